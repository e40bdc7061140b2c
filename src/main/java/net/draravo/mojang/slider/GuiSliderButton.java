/*
 * A base slider button with two looks. The classic look draws through the superclass. The flat
 * look draws a thin bar in colorBar across the middle of the button. It then calls mouseDragged,
 * which lets a subclass update and draw its knob every frame, and finally draws the centered label
 * over both. The overload with partial ticks ignores them and delegates.
 */
package net.draravo.mojang.slider;

import net.draravo.core.LabyModCore;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;

public class GuiSliderButton extends GuiButtonUniversal {


    /**
     * Defaults to the classic look until setClassicDesign switches it off.
     */
    public boolean classicDesign = true;

    private int colorBar = 0;

    public GuiSliderButton(int buttonId, int x, int y, String buttonText) {
        // The default size is 200 by 20.
        this(buttonId, x, y, 200, 20, buttonText);
    }

    public GuiSliderButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText) {
        super(buttonId, x, y, widthIn, heightIn, buttonText);
    }

    public void setClassicDesign(boolean classicDesign) {
        this.classicDesign = classicDesign;
    }

    public void setColorBar(int colorBar) {
        this.colorBar = colorBar;
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        if (classicDesign) {
            super.drawButton(mc, mouseX, mouseY);
        } else if (this.visible) {



            // The bar runs from x + 1 to x + width - 1 and is 4 pixels tall around the middle. At
            // height 20 it covers y + 8 to y + 12.
            Gui.drawRect(LabyModCore.getMinecraft().getXPosition(this) + 1, LabyModCore.getMinecraft().getYPosition(this) + height / 2 - 2, LabyModCore.getMinecraft().getXPosition(this) + width - 1, LabyModCore.getMinecraft().getYPosition(this) + height / 2 + 2, colorBar);

            // Drag handling happens during drawing. Calling it after the bar and before the label
            // draws the knob over the bar and under the text.
            this.mouseDragged(mc, mouseX, mouseY);
            // For height 20 the text is drawn at y + 6, in color -1.
            this.drawCenteredString(LabyModCore.getMinecraft().getFontRenderer(), this.displayString, LabyModCore.getMinecraft().getXPosition(this) + this.width / 2, LabyModCore.getMinecraft().getYPosition(this) + (this.height - 8) / 2, -1);
        }
    }

    @Override
    public void drawButton(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        drawButton(mc, mouseX, mouseY);
    }
}
