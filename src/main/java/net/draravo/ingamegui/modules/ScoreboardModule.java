/*
 * Draws the objective in sidebar display slot 1 as a title line followed by one line per score,
 * name then points, highest first, 9 pixels apart. Like the other measured modules, it records its
 * drawn width and height for getWidth and getHeight, so the size reflects the previous draw. The
 * static isEnabled lets other code ask whether the registered instance is enabled for the in-game
 * display.
 */
package net.draravo.ingamegui.modules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.enums.EnumDisplayType;
import net.draravo.main.LabyMod;
import net.draravo.utils.DrawUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;

/**
 * The sidebar scoreboard, drawn as a module where the player placed it.
 */
public class ScoreboardModule extends Module {

    private double width;
    private double height;

    public static boolean isEnabled() {
        ScoreboardModule module = Module.getModuleByClass(ScoreboardModule.class);
        // The module is null when loadModules registered no instance of this class.
        return module != null && module.isEnabled(EnumDisplayType.INGAME);
    }

    private static ScoreObjective getObjective() {
        Minecraft minecraft = Minecraft.getInstance();
        // With no world there is no scoreboard, and isShown treats the null objective as nothing
        // to draw.
        return minecraft.world == null ? null : minecraft.world.getScoreboard().getObjectiveInDisplaySlot(1);
    }

    @Override
    public void draw(int x, int y, int rightX) {
        ScoreObjective objective = getObjective();
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();
        String title = objective.getDisplayName().getString();
        int maxWidth = draw.getStringWidth(title);
        draw.drawString(title, x, y);
        int lineY = y;
        // The scores come lowest first; the sidebar shows the highest first
        List<Score> scores = new ArrayList<>(Minecraft.getInstance().world.getScoreboard().getSortedScores(objective));
        Collections.reverse(scores);
        for (Score score : scores) {
            lineY += 9;
            String line = score.getPlayerName() + " " + score.getScorePoints();
            draw.drawString(line, x, lineY);
            maxWidth = Math.max(maxWidth, draw.getStringWidth(line));
        }
        this.width = maxWidth;
        // The last line starts at lineY, so its 9 pixels are added: a title and 3 scores leave
        // lineY at y + 27, giving a height of 36.
        this.height = lineY + 9 - y;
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
        return getObjective() != null;
    }
}
