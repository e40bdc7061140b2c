package com.mojang.blaze3d.vertex;

/**
 * Minecraft stand-in: where model vertices go; nothing is buffered here.
 */
public interface IVertexBuilder {
}
