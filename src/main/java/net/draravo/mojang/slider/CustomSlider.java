/*
 * A slider button that maps a knob position to an integer value through a SliderOption and its
 * SliderCallback. Pressing the button sets the value from the mouse x and starts dragging. While
 * dragging, mouseDragged keeps updating the value and draws the knob, and mouseReleased ends the
 * drag. The position is kept as a fraction of the track, and the label comes from the callback's
 * title for the current value.
 */
package net.draravo.mojang.slider;

import net.draravo.core.LabyModCore;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;

public class CustomSlider extends GuiSliderButton {

    /**
     * A fraction from 0 to 1 along the track. The knob's left edge is at x + sliderValue * (width
     * - 8).
     */
    private float sliderValue = 1.0f;

    /**
     * Set by mousePressed and cleared by mouseReleased. mouseDragged only moves the knob while
     * this is set.
     */
    public boolean dragging;

    private SliderOption options;

    /**
     * The color used for the flat knob. 50 is added to it while dragging.
     */
    private int colorSlider = 0;

    public CustomSlider(int id, int x, int y, SliderOption options, int width, int height) {
        super(id, x, y, width, height, "");
        this.options = options;
        // The knob starts at the callback's current value, normalized by the option.
        this.sliderValue = options.normalizeValue(options.getCallback().getValue());
        this.displayString = options.getCallback().getTitle(options.getCallback().getValue());
    }

    @Override
    public void setClassicDesign(boolean classicDesign) {
        this.classicDesign = classicDesign;
    }

    public void setColorSlider(int colorSlider) {
        this.colorSlider = colorSlider;
    }

    protected int getHoverState(boolean mouseOver) {
        return 0;
    }

    protected void mouseDragged(Minecraft mc, int mouseX, int mouseY) {
        if (this.visible) {
            if (this.dragging) {
                // The track is inset 4 pixels on each side, leaving width - 8 usable. With x = 0,
                // width = 200 and mouseX = 104, the fraction is (104 - 4) / 192 ≈ 0.52. The clamp
                // keeps positions past either end at 0 or 1.
                this.sliderValue = (float) (mouseX - (LabyModCore.getMinecraft().getXPosition(this) + 4)) / (float) (this.width - 8);
                this.sliderValue = LabyModCore.getMath().clamp_float(this.sliderValue, 0.0F, 1.0F);
                float value = options.denormalizeValue(this.sliderValue);
                // The denormalized value is truncated to an int before it is stored. Normalizing
                // that int again snaps the knob to the stored step.
                options.getCallback().setValue((int) value);
                this.sliderValue = options.normalizeValue((int) value);
                this.displayString = options.getCallback().getTitle(options.getCallback().getValue());
            }

            // The classic knob is drawn as two 4-pixel-wide, 20-pixel-tall strips from the buttons
            // texture at v 66. The left strip is taken from u 0 and the right strip from u 196.
            if (this.classicDesign) {
                mc.getTextureManager().bindTexture(LabyModCore.getRenderImplementation().getButtonsTexture());
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                this.drawTexturedModalRect(LabyModCore.getMinecraft().getXPosition(this) + (int) (this.sliderValue * (float) (this.width - 8)),
                        LabyModCore.getMinecraft().getYPosition(this), 0, 66, 4, 20);
                this.drawTexturedModalRect(LabyModCore.getMinecraft().getXPosition(this) + (int) (this.sliderValue *
                        (float) (this.width - 8)) + 4, LabyModCore.getMinecraft().getYPosition(this), 196, 66, 4, 20);
            } else {
                int hover = 0;

                if (dragging)
                    hover = 50;

                // The flat knob is a rectangle 6 pixels wide, from knob x + 1 to + 7, and spans y
                // + 1 to y + 19.
                this.drawRect(LabyModCore.getMinecraft().getXPosition(this) + (int) (this.sliderValue *
                                (float) (this.width - 8)) + 1, LabyModCore.getMinecraft().getYPosition(this) + 1,
                        LabyModCore.getMinecraft().getXPosition(this) + (int) (this.sliderValue * (float) (this.width - 8)) + 7,
                        LabyModCore.getMinecraft().getYPosition(this) + 19, colorSlider + hover);
            }
        }
    }

    public boolean mousePressed(Minecraft mc, int mouseX, int mouseY) {
        if (super.mousePressed(mc, mouseX, mouseY)) {
            // This uses the same mapping as dragging, but sliderValue is not renormalized from the
            // stored int here. The next drag update snaps it.
            this.sliderValue = (float) (mouseX - (LabyModCore.getMinecraft().getXPosition(this) + 4)) / (float) (this.width - 8);
            this.sliderValue = LabyModCore.getMath().clamp_float(this.sliderValue, 0.0F, 1.0F);
            options.getCallback().setValue((int) options.denormalizeValue(this.sliderValue));
            this.displayString = options.getCallback().getTitle(options.getCallback().getValue());
            this.dragging = true;
            // Returning true claims the press, and dragging begins.
            return true;
        } else {
            return false;
        }
    }

    public void mouseReleased(int mouseX, int mouseY) {
        // Dragging ends on any release, wherever the mouse is.
        this.dragging = false;
    }

}
