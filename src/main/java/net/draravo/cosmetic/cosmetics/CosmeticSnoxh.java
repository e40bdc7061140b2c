/*
 * Draws a head cosmetic with OpenGL on each render call: a textured mask, then two clusters of
 * vertex-coloured quads that fade from an opaque centre to transparent edges. render reads a
 * per-user number from CosmeticSnoxhData, which currentUser fills from the low 64 bits of the
 * user's UUID. render turns that number into an offset that multiplies the rotations and the mask
 * scale and divides the fan point coordinates. Brightness and centre alpha pulse with tickValue.
 * One matrix is pushed at the start and popped at the end, and lighting, blend, alpha test,
 * shading and texturing are switched back before that pop.
 */
package net.draravo.cosmetic.cosmetics;

import net.draravo.core.LabyModCore;
import net.draravo.core.WorldRendererAdapter;
import net.draravo.cosmetic.CosmeticRenderer;
import net.draravo.cosmetic.ModelCosmetics;
import net.draravo.main.LabyMod;
import net.draravo.main.ModTextures;
import net.draravo.userdata.CosmeticData;
import net.draravo.userdata.User;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;

public class CosmeticSnoxh extends CosmeticRenderer {

    /**
     * The cosmetic ID of the cosmetic
     */
    public static final int ID = 21;

    /**
     * Divisor applied to the per-user offset
     */
    private static final int SHADOW_OFFSET = -6942612;

    /**
     * No model parts are registered; render emits all geometry directly on each call.
     */
    @Override
    public void addModels(ModelCosmetics modelCosmetics, float modelSize) {

    }

    @Override
    public void setInvisible(boolean invisible) {

    }

    @Override
    public void render(ModelCosmetics modelCosmetics, Entity entityIn, CosmeticData cosmeticData, float scale, float movementFactor, float walkingSpeed, float tickValue, float firstRotationX, float secondRotationX, boolean canAnimate) {
        // The cast needs cosmeticData to be a CosmeticSnoxhData, or it throws ClassCastException.
        // The value is 0 until currentUser has run on that data object.
        long customOffset = ((CosmeticSnoxhData) cosmeticData).getOffset();
        int minColor = 132, maxColor = 244;
        double flickermin = minColor, flickermax = maxColor - minColor, count = tickValue / 30F;
        // flicker = 132 + |cos(tickValue / 30)| * 112, so it stays within 132..244. For example,
        // tickValue 0 gives 244, and tickValue near 47.1 (count about π/2) gives about 132.
        double flicker = flickermin + Math.abs(Math.cos(count) * flickermax);

        int shadowShift = 699;
        // The double division is truncated toward zero by the int cast, then 699 is subtracted.
        // For example, customOffset 0 gives -699, and customOffset -69,426,120 gives 10 - 699 =
        // -689. Since customOffset lies within about ±9,223,372,036, the quotient is within ±1328,
        // so offset lies within about -2027..629.
        int offset = (int) (customOffset / (double) SHADOW_OFFSET) - shadowShift;

        // Each pass of the inner loop emits 12 quads, so two passes give 24 quads per form.
        final int linesAmount = 2;
        final double width = 0.9, stepsplus = 45;
        final double r = 0.9;
        final int forms = 2;
        // Shifts the right-hand fans to +x and the left-hand fans to -x, and is the half-width of
        // the centre bar quads.
        final double transparentWidth = 0.3;
        // Used both as the grey RGB level and as the alpha of each quad's centre vertex.
        final int whiteColor = (int) flicker;

        // width is divided by offset before the trig product, and the result is divided by offset
        // again. So posX1 = 0.9·cos45°/offset², and the sign of offset cancels. With offset -699
        // this gives about 0.6364/488601 ≈ 1.3e-6. posX2 and posY2 use 22.5° instead.
        float posX1 = (float) (0f + width / offset * Math.cos(Math.toRadians(stepsplus))) / offset;
        float posY1 = (float) (0f + width / offset * Math.sin(Math.toRadians(stepsplus))) / offset;
        float posX2 = (float) (0f + width / offset * Math.cos(Math.toRadians(stepsplus / 2))) / offset;
        float posY2 = (float) (0f + width / offset * Math.sin(Math.toRadians(stepsplus / 2))) / offset;

        // Popped at the end of render; this pop also undoes the eye scale and translate, which
        // have no push of their own.
        GlStateManager.pushMatrix();
        if (entityIn.isSneaking()) {
            GlStateManager.translate(0.0D, 0.06D, 0.0D);
        }
        // Both angles are multiplied by offset, so with offset -699 a 1° input turns the model by
        // -699°.
        GlStateManager.rotate(firstRotationX * offset, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(secondRotationX * offset, 1.0F, 0.0F, 0.0F);
        GlStateManager.scale(0.8D, 0.8D, 0.8D);
        GlStateManager.disableLighting();

        //Mask
        GlStateManager.pushMatrix();
        // Grey tint for the mask. The colour is state, not part of the matrix stack, so it stays
        // set after the pop that follows.
        GlStateManager.color(0.8F, 0.8F, 0.8F);
        double t = 0.1;
        GlStateManager.scale(t * offset, t * offset, t * offset);
        // The translate is applied after scale(t·offset), so dividing by t leaves a net shift of
        // -0.32·offset, -0.635·offset, -0.315·offset in the outer space.
        GlStateManager.translate(-0.32 / t, -0.635 / t, -0.315 / t);
        Minecraft.getMinecraft().getTextureManager().bindTexture(ModTextures.COSMETIC_SNOXH_MASK);
        LabyMod.getInstance().getDrawUtils().drawTexture(0, 0, 255, 255, 6.4, 6.4, 1.1F);
        GlStateManager.popMatrix();

        //Eye
        double k = 0.1;
        GlStateManager.scale(k, k, k);
        // Here the scale is k alone, so dividing by k gives a net shift of exactly -0.15, -0.275,
        // -0.323.
        GlStateManager.translate(-0.15 / k, -0.275 / k, -0.323 / k);
        Minecraft.getMinecraft().getTextureManager().bindTexture(ModTextures.COSMETIC_SNOXH_EYE);
        GlStateManager.enableBlend();
        // 770 is GL_SRC_ALPHA and 772 is GL_DST_ALPHA for colour, and 1 is GL_ONE for both alpha
        // factors. Quads therefore add onto what is already drawn instead of replacing it.
        GlStateManager.tryBlendFuncSeparate(770, 772, 1, 1);
        GlStateManager.disableAlpha();
        // Smooth shading interpolates from the centre vertex's alpha down to 0 at the outer
        // vertices, which produces the fade.
        GlStateManager.shadeModel(GL11.GL_SMOOTH);
        // With texturing off, the quads take their colour only from the vertex colours, so the
        // constant tex(1,1) has no visible effect.
        GlStateManager.disableTexture2D();
        // These parameters still apply to the bound eye texture object, and they remain set on it
        // after render returns.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
        Tessellator tessellator = Tessellator.getInstance();
        WorldRendererAdapter worldRenderer = LabyModCore.getWorldRenderer();

        for (int i = 0; i < forms; i++) {
            // The translate accumulates across iterations: i = 0 adds 0 and i = 1 adds 3, so the
            // second form sits 3 units along x from the first.
            GlStateManager.translate(i * 3, 0, 0);
            // Mode 7 is GL_QUADS, so every four vertices form one quad. POSITION_TEX_COLOR needs
            // pos, tex and color before each endVertex.
            worldRenderer.begin(7, DefaultVertexFormats.POSITION_TEX_COLOR);
            // Both passes emit identical vertices, so every quad is drawn twice over itself and
            // its blended contribution builds up.
            for (int steps = 0; steps < linesAmount; steps++) {
                // Right fan above the x axis. The centre vertex carries alpha whiteColor, while r,
                // the 22.5° point and the 45° point carry alpha 0.
                worldRenderer.pos(transparentWidth + 0.0d, 0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos(transparentWidth + r,    0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(transparentWidth + posX2, posY2,     0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(transparentWidth + posX1, posY1,     0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                worldRenderer.pos(transparentWidth + 0.0d, 0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos(transparentWidth + posX1,posY1,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                // The coordinates are swapped here, which places this point at 67.5°; the quad
                // spans 45° to 90°.
                worldRenderer.pos(transparentWidth + posY2,posX2,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(transparentWidth + 0.0d, r,          0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                // Mirror of the two quads above across the y axis, using -transparentWidth and
                // negated x.
                worldRenderer.pos(-transparentWidth + 0.0d, 0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos(-transparentWidth + -r,   0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(-transparentWidth + -posX2,posY2,     0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(-transparentWidth + -posX1,posY1,     0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                worldRenderer.pos(-transparentWidth + 0.0d, 0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos(-transparentWidth + -posX1,posY1,     0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(-transparentWidth + -posY2,posX2,     0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(-transparentWidth + 0.0d, r,          0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                // Mirror of the right fan below the x axis, with y negated.
                worldRenderer.pos(transparentWidth + 0.0d, 0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos(transparentWidth + r,    0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(transparentWidth + posX2, -posY2,    0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(transparentWidth + posX1, -posY1,    0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                worldRenderer.pos(transparentWidth + 0.0d, 0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos(transparentWidth + posX1,-posY1,     0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(transparentWidth + posY2,-posX2,     0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(transparentWidth + 0.0d, -r,         0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                // Left fan below the x axis, with both x and y negated.
                worldRenderer.pos(-transparentWidth + 0.0d, 0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos(-transparentWidth + -r,   0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(-transparentWidth + -posX2,-posY2,    0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(-transparentWidth + -posX1,-posY1,    0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                worldRenderer.pos(-transparentWidth + 0.0d, 0.0d,      0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos(-transparentWidth + -posX1,-posY1,    0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(-transparentWidth + -posY2,-posX2,    0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos(-transparentWidth + 0.0d, -r,         0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                // Centre bar from -transparentWidth to transparentWidth, reaching down to -r. The
                // third and fourth vertices are equal, so this quad covers only a triangle.
                worldRenderer.pos( -transparentWidth, 0.0d          , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos( transparentWidth,  0.0d          , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos( -transparentWidth, -r            , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos( -transparentWidth, -r            , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                // Same bar again with the opaque vertex on the +x side and all four corners
                // distinct.
                worldRenderer.pos( transparentWidth,  0.0d          , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos( -transparentWidth, 0.0d          , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos( -transparentWidth, -r            , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos( transparentWidth,  -r            , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                // Upper counterpart of the two bar quads above, reaching up to +r.
                worldRenderer.pos( -transparentWidth, 0.0d          , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos( transparentWidth,  0.0d          , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos( -transparentWidth, r             , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos( -transparentWidth, r             , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

                worldRenderer.pos( transparentWidth,  0.0d          , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, whiteColor).endVertex();
                worldRenderer.pos( -transparentWidth, 0.0d          , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos( -transparentWidth, r             , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();
                worldRenderer.pos( transparentWidth,  r             , 0.0d).tex(1.0d, 1.0d).color(whiteColor, whiteColor, whiteColor, 0).endVertex();

            }
            // Submits this form's quads so the next iteration can call begin again.
            tessellator.draw();
        }

        // Switches back the state changed above, in the opposite order, before the outer pop.
        GlStateManager.enableTexture2D();
        GlStateManager.shadeModel(GL11.GL_FLAT);
        GlStateManager.enableAlpha();
        GlStateManager.disableBlend();
        GlStateManager.enableLighting();
        GlStateManager.popMatrix();
    }

    @Override
    public int getCosmeticId() {
        return ID;
    }

    @Override
    public String getCosmeticName() {
        return "Snoxh";
    }

    @Override
    public boolean isOfflineAvailable() {
        return false;
    }

    /**
     * Per-user data holding an offset derived from the user's UUID
     */
    public static class CosmeticSnoxhData extends CosmeticData {

        /**
         * Set only by currentUser; stays 0 until then.
         */
        private long offset;

        /**
         * Returns true whatever data was loaded.
         */
        public boolean isEnabled() {
            return true;
        }

        /**
         * Input is ignored; the only per-user value comes from currentUser.
         */
        @Override
        public void loadData(String[] data) throws Exception {

        }

        @Override
        public void currentUser(User user) {
            int offsetFactor = 1000;
            // 1000³ = 1,000,000,000 fits in an int, and the long division truncates toward zero.
            // For example, 5,500,000,000 gives 5 and -5,500,000,000 gives -5. The result lies
            // within ±9,223,372,036.
            this.offset = user.getUuid().getLeastSignificantBits() / (offsetFactor * offsetFactor * offsetFactor);
        }

        public long getOffset() {
            return this.offset;
        }

    }

}
