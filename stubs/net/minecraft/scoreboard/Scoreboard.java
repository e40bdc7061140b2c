package net.minecraft.scoreboard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.text.ITextComponent;

/**
 * Minecraft stand-in: the world's objectives, the players' scores in them, and the objective shown
 * in each display slot (1 is the sidebar).
 */
public class Scoreboard {

  private final Map<String, ScoreObjective> scoreObjectives = new HashMap<>();
  private final Map<ScoreObjective, Map<String, Score>> entitiesScoreObjectives = new HashMap<>();
  private final ScoreObjective[] objectiveDisplaySlots = new ScoreObjective[19];

  public ScoreObjective addObjective(String name, ScoreCriteria criteriaIn, ITextComponent displayNameIn,
      ScoreCriteria.RenderType renderType) {
    // A name already in use gives back the existing objective here; Minecraft's scoreboard throws
    // IllegalArgumentException.
    return this.scoreObjectives.computeIfAbsent(name,
        key -> new ScoreObjective(this, name, criteriaIn, displayNameIn, renderType));
  }

  public Score getOrCreateScore(String username, ScoreObjective objective) {
    // No length check here; Minecraft rejects player names over 40 characters.
    return this.entitiesScoreObjectives.computeIfAbsent(objective, key -> new LinkedHashMap<>())
        .computeIfAbsent(username, key -> new Score(this, objective, username));
  }

  /** The objective's scores, lowest first. */
  public Collection<Score> getSortedScores(ScoreObjective objective) {
    List<Score> scores = new ArrayList<>(this.entitiesScoreObjectives.getOrDefault(objective, Collections.emptyMap()).values());
    scores.sort(Score.SCORE_COMPARATOR);
    return scores;
  }

  public void setObjectiveInDisplaySlot(int objectiveSlot, ScoreObjective objective) {
    this.objectiveDisplaySlots[objectiveSlot] = objective;
  }

  public ScoreObjective getObjectiveInDisplaySlot(int slotIn) {
    return this.objectiveDisplaySlots[slotIn];
  }
}
