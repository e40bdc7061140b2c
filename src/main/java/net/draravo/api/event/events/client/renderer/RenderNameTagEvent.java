package net.draravo.api.event.events.client.renderer;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.draravo.api.event.Event;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;

/**
 * Event will be called when the player name tag gets rendered.
 *
 * <br>
 * Called when: The player name tag gets rendered.
 */
public class RenderNameTagEvent implements Event {

    private final Position position;
    private final AbstractClientPlayerEntity entity;
    private final MatrixStack matrixStack;
    private final IRenderTypeBuffer buffer;
    private final int packedLight;
    private ITextComponent displayName;

    public RenderNameTagEvent(Position position, AbstractClientPlayerEntity entity, ITextComponent displayName, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        this.position = position;
        this.entity = entity;
        this.displayName = displayName;
        this.matrixStack = matrixStack;
        this.buffer = buffer;
        this.packedLight = packedLight;
    }

    /**
     * Get the tag position.
     *
     * @return the tag position
     */
    public Position getPosition() {
        return position;
    }

    /**
     * Get the entity.
     *
     * @return the entity
     */
    public AbstractClientPlayerEntity getEntity() {
        return entity;
    }

    /**
     * Get the display name.
     *
     * @return the display name
     */
    public ITextComponent getDisplayName() {
        return displayName;
    }

    /**
     * Set the display name.
     */
    public void setDisplayName(ITextComponent displayName) {
        this.displayName = displayName;
    }

    /**
     * Get the {@link MatrixStack}.
     *
     * @return the {@link MatrixStack}
     */
    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    /**
     * Get the {@link IRenderTypeBuffer}.
     *
     * @return the {@link IRenderTypeBuffer}
     */
    public IRenderTypeBuffer getBuffer() {
        return buffer;
    }

    /**
     * Get the name tag packed light.
     *
     * @return the packed light
     */
    public int getPackedLight() {
        return packedLight;
    }

    /**
     * Render a tag with the given values.
     *
     * @param text   the tag text
     * @param height the height on the tag
     * @param size   the tag size
     */
    public void renderTag(ITextComponent text, float height, float size) {
        this.renderTag(text, height, size, false);
    }

    /**
     * Render a tag with the given values.
     *
     * @param text     the tag text
     * @param height   the height on the tag
     * @param size     the tag size
     * @param upwards  if the tag should render upwards
     */
    public void renderTag(ITextComponent text, float height, float size, boolean upwards) {
        // Converts the size factor into world units; with size 1 the scale is about 0.0167, so 60
        // font pixels span roughly one block.
        float scale = 0.01666668F * size;
        // The push here and the pop below keep the rotation and scale local to this tag.
        this.matrixStack.push();

        // Turns the tag to face the camera so it reads the same from any view angle.
        this.matrixStack.rotate(Minecraft.getInstance().getRenderManager().getCameraOrientation());
        // Negative x and y flip the font's screen axes into world space, so the text reads left to
        // right and upright.
        this.matrixStack.scale(-scale, -scale, scale);
        float textOpacity = Minecraft.getInstance().gameSettings.getTextBackgroundOpacity(0.25F);
        // Puts the opacity into the alpha byte of an ARGB colour; at 0.25 this is 63 << 24 with
        // black RGB.
        int opacity = (int) (textOpacity * 255.0F) << 24;
        // x is the negative half width, so a 40-pixel text gives -20 and the text is centred on
        // the origin.
        float x = this.getWidth(text);
        RenderSystem.enableColorMaterial();
        RenderSystem.disableLighting();
        // Depth testing is turned off so the tag stays visible through blocks; it is turned back
        // on after drawing.
        RenderSystem.disableDepthTest();
        // The background spans from the left edge to the right edge, trimmed by one pixel on each
        // side, and ten pixels high.
        AbstractGui.fill(this.matrixStack, (int) -x + 1, 10, (int) x - 1, 0, opacity);
        Minecraft.getInstance().fontRenderer.func_238422_b_(this.matrixStack, text.func_241878_f(), x, 1.0F, -1);

        RenderSystem.enableDepthTest();
        RenderSystem.disableColorMaterial();
        // The pop comes before the translate below, so the upward shift builds up on the caller's
        // stack across calls.
        this.matrixStack.pop();
        if (upwards) {
            // Moves the next tag up by one line height, 9 pixels times 1.15 spacing, in the same
            // scaled units.
            this.matrixStack.translate(0.0D, (9.0F * 1.15F * scale), 0.0D);
        }
    }

    /**
     * Get the negative half width of the given {@link ITextProperties}.
     *
     * @param properties the properties
     */
    private float getWidth(ITextProperties properties) {
        // The result is negative; the caller uses it both as the left start and, negated, as the
        // right edge.
        return -Minecraft.getInstance().fontRenderer.getStringPropertyWidth(properties) / 2.0F;
    }

    /**
     * The tag position relative to the score and name tag.
     */
    public enum Position {
        /**
         * Each tag position is handled in a separate pass, so a listener draws only for the
         * position it wants.
         */
        BEFORE_SCORE_TAG, BETWEEN_SCORE_AND_NAME_TAG, AFTER_NAME_TAG
    }

}
