package net.minecraft.scoreboard;

import java.util.Comparator;

/**
 * Minecraft stand-in: one player's points in an objective.
 */
public class Score {

  /** Lowest points first; equal points by name. */
  public static final Comparator<Score> SCORE_COMPARATOR = Comparator.comparingInt(Score::getScorePoints)
      .thenComparing(Score::getPlayerName, String.CASE_INSENSITIVE_ORDER.reversed());

  private final String scorePlayerName;
  private int scorePoints;

  /**
   * Scoreboard and objective are ignored, unlike Minecraft's Score.
   */
  public Score(Scoreboard scoreboard, ScoreObjective objective, String playerName) {
    this.scorePlayerName = playerName;
  }

  public int getScorePoints() {
    return this.scorePoints;
  }

  public void setScorePoints(int points) {
    this.scorePoints = points;
  }

  public String getPlayerName() {
    return this.scorePlayerName;
  }
}
