package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.entity.Entity;

/**
 * Minecraft stand-in: a renderer with a model that layers draw onto.
 */
public interface IEntityRenderer<T extends Entity, M extends EntityModel<T>> {

  M getEntityModel();
}
