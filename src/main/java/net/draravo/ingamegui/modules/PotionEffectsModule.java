/*
 * Lists the player's active effects, one line each, as name, level and minutes:seconds left, 10
 * pixels apart. draw measures the lines as it paints them and stores the size that getWidth and
 * getHeight report, so those hold the last frame's size. isShown keeps the module out of the drawn
 * list when there is no player or no effect.
 */
package net.draravo.ingamegui.modules;

import net.draravo.ingamegui.Module;
import net.draravo.main.LabyMod;
import net.draravo.utils.DrawUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.potion.EffectInstance;

/**
 * The player's active effects with their level and remaining time.
 */
public class PotionEffectsModule extends Module {

    private double width;
    private double height;

    @Override
    public void draw(int x, int y, int rightX) {
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();
        int lineY = y;
        int maxWidth = 0;
        for (EffectInstance effect : Minecraft.getInstance().player.getActivePotionEffects()) {
            // Durations count ticks, 20 per second: 1250 ticks gives 62 seconds, shown as 1:02.
            int seconds = effect.getDuration() / 20;
            // The amplifier counts from 0, so 0 is shown as level 1.
            String line = effect.getPotion().getDisplayName().getString() + " " + (effect.getAmplifier() + 1) + " " + seconds / 60 + ":"
                    + String.format("%02d", seconds % 60);
            draw.drawString(line, x, lineY);
            maxWidth = Math.max(maxWidth, draw.getStringWidth(line));
            lineY += 10;
        }
        this.width = maxWidth;
        this.height = lineY - y;
    }

    @Override
    public double getWidth() {
        return this.width;
    }

    @Override
    public double getHeight() {
        return this.height;
    }

    @Override
    public boolean isShown() {
        return Minecraft.getInstance().player != null && !Minecraft.getInstance().player.getActivePotionEffects().isEmpty();
    }
}
