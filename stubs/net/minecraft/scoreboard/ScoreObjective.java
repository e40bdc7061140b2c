package net.minecraft.scoreboard;

import net.minecraft.util.text.ITextComponent;

/**
 * Minecraft stand-in: a scoreboard objective, shown by its display name.
 */
public class ScoreObjective {

  private final ITextComponent displayName;

  public ScoreObjective(Scoreboard scoreboard, String nameIn, ScoreCriteria objectiveCriteriaIn, ITextComponent displayNameIn,
      ScoreCriteria.RenderType renderTypeIn) {
    // Only the display name is kept here, unlike Minecraft.
    this.displayName = displayNameIn;
  }

  public ITextComponent getDisplayName() {
    return this.displayName;
  }
}
