package net.minecraft.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Minecraft stand-in: a scoreboard objective with the players' scores.
 */
public class ScoreObjective {

  private final String displayName;
  private final Map<String, Integer> scores = new LinkedHashMap<>();

  public ScoreObjective(String displayName) {
    this.displayName = displayName;
  }

  public String getDisplayName() {
    return this.displayName;
  }

  public Map<String, Integer> getScores() {
    return this.scores;
  }
}
