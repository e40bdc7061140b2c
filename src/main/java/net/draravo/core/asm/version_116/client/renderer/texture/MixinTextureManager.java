/*
 * Lets textures be registered from the async texture loader thread. On that thread, loadTexture
 * runs func_230183_b_ at once, but the map update and tickable bookkeeping are queued to the main
 * thread with runAsync, followed by a TextureAsyncLoadEvent. On any other thread, everything runs
 * right away. deleteTexture is also hooked to drop the map entry before its texture id is
 * released, and hasOptimizedResource reports whether a location is mapped.
 */
package net.draravo.core.asm.version_116.client.renderer.texture;

import java.util.Map;
import java.util.Set;

import net.draravo.api.event.events.client.renderer.TextureAsyncLoadEvent;
import net.draravo.core.TextureManagerAdapter;
import net.draravo.main.LabyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.ITickable;
import net.minecraft.client.renderer.texture.MissingTextureSprite;
import net.minecraft.client.renderer.texture.Texture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TextureManager.class)
public abstract class MixinTextureManager implements TextureManagerAdapter {

    @Shadow @Mutable @Final private Map<ResourceLocation, Texture> mapTextureObjects;

    @Shadow @Final private Set<ITickable> listTickables;

    @Shadow protected abstract Texture func_230183_b_(
        ResourceLocation location, Texture texture
    );

    @Shadow protected abstract void func_243505_b(ResourceLocation location, Texture texture);

    @Overwrite
    public void loadTexture(ResourceLocation textureLocation, Texture textureObj) {
        LabyMod instance = LabyMod.getInstance();
        // Compares thread identity. With no instance, every call takes the synchronous path.
        if(instance != null && Thread.currentThread() == instance.getAsyncTextureLoader()) {
            this.loadTexture0(textureLocation, textureObj, true);
        } else {
            Texture newTexture = this.func_230183_b_(textureLocation, textureObj);
            this.loadTexture0(textureLocation, newTexture, false);
        }
    }

    /**
     * When async is true, the texture is loaded now and its map registration is queued on the main
     * thread. When async is false, registration happens immediately on the calling thread.
     */
    private void loadTexture0(ResourceLocation textureLocation, Texture textureObj, boolean async) {
        if(async) {
            Texture newTexture = this.func_230183_b_(textureLocation, textureObj);
            Minecraft.getInstance().runAsync(() -> {
                // The recursive call with async false does the registration on the main thread.
                // The event fires only after it, so listeners find the texture already mapped.
                this.loadTexture0(textureLocation, newTexture, false);
                if (LabyMod.getInstance() != null)
                    LabyMod.getInstance().getEventService()
                        .fireEvent(new TextureAsyncLoadEvent(textureLocation, newTexture));
            });
        } else {
            // put returns the previous mapping. If the same object is registered again, nothing
            // more happens.
            Texture prevTexture = this.mapTextureObjects.put(textureLocation, textureObj);
            if(prevTexture != textureObj) {
               // The old texture leaves the tickable set and goes to func_243505_b, unless it is
               // null or the shared missing-texture dynamic texture, which is left alone.
               if(prevTexture != null && prevTexture != MissingTextureSprite.getDynamicTexture()) {
                  this.listTickables.remove(prevTexture);
                  this.func_243505_b(textureLocation, prevTexture);
               }

               // Only textures that implement ITickable are added, so the set holds nothing else.
               if(textureObj instanceof ITickable) {
                  this.listTickables.add((ITickable)textureObj);
               }
            }
        }
    }

    /**
     * Runs just before the first releaseTextureId call in deleteTexture.
     */
    @Inject(method = "deleteTexture", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/texture/TextureUtil;releaseTextureId(I)V", shift = At.Shift.BEFORE, ordinal = 0))
    public void fixWhiteTextureBug(ResourceLocation textureLocation, CallbackInfo ci) {
        // Drop the mapping before the texture id is released
        this.mapTextureObjects.remove(textureLocation);
    }

    @Override
    public boolean hasOptimizedResource(ResourceLocation location) {
        // A missing key and a key mapped to null both give false.
        return this.mapTextureObjects.get(location) != null;
    }

}
