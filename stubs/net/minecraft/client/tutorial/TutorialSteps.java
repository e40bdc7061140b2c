package net.minecraft.client.tutorial;

/**
 * Minecraft stand-in: how far the tutorial hints have got.
 */
public enum TutorialSteps {
  MOVEMENT, FIND_TREE, PUNCH_TREE, OPEN_INVENTORY, CRAFT_PLANKS, NONE
}
