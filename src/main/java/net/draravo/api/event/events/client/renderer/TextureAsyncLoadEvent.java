package net.draravo.api.event.events.client.renderer;

import net.draravo.api.event.Event;
import net.minecraft.client.renderer.texture.Texture;
import net.minecraft.util.ResourceLocation;

/**
 * Event will be called when an texture is going to be loaded.
 *
 * <br>
 * Called when: An texture is going to be loaded
 */
public class TextureAsyncLoadEvent implements Event {

    /**
     * Both fields can be changed, so listeners may point the load at another location or supply a
     * different texture.
     */
    private ResourceLocation textureLocation;
    private Texture texture;

    /**
     * The texture may be replaced by a later listener; whatever is left in place after dispatch is
     * what the caller reads back.
     */
    public TextureAsyncLoadEvent(ResourceLocation textureLocation, Texture texture) {
        this.textureLocation = textureLocation;
        this.texture = texture;
    }

    /**
     * Get the texture location.
     *
     * @return the texture location
     */
    public ResourceLocation getTextureLocation() {
        return this.textureLocation;
    }

    /**
     * Set the texture location.
     *
     * @param textureLocation the texture location
     */
    public void setTextureLocation(ResourceLocation textureLocation) {
        this.textureLocation = textureLocation;
    }

    /**
     * Get the loaded texture.
     *
     * @return the loaded texture
     */
    public Texture getTexture() {
        return texture;
    }

    /**
     * Set the texture resource.
     *
     * @param texture the loaded texture
     */
    public void setTexture(Texture texture) {
        this.texture = texture;
    }
    
}
