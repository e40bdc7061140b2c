package net.minecraft.scoreboard;

/**
 * Minecraft stand-in: what an objective counts; only the dummy criteria, whose points the server sets.
 */
public class ScoreCriteria {

  public static final ScoreCriteria DUMMY = new ScoreCriteria();

  public enum RenderType {
    INTEGER
  }
}
