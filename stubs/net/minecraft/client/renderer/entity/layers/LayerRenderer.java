package net.minecraft.client.renderer.entity.layers;

import net.minecraft.entity.Entity;

/**
 * Minecraft stand-in: a layer drawn over an entity's model.
 */
public abstract class LayerRenderer<T extends Entity, M> {
}
