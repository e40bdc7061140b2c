/*
 * Adds accessors to ModelRenderer: getters and setters for its three rotation angles, plus its
 * child and cube lists. Each one reads or writes the target instance's own shadowed field
 * directly.
 */
package net.draravo.core.asm.version_116.client.renderer.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import it.unimi.dsi.fastutil.objects.ObjectList;

import net.draravo.core_implementation.mc116.client.renderer.renderer.model.LabyModModelRenderer;
import net.minecraft.client.renderer.model.ModelRenderer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ModelRenderer.class)
public abstract class MixinModelRenderer implements LabyModModelRenderer {

    @Shadow @Final private ObjectList<ModelRenderer> childModels;

    /**
     * The setters write these fields with no clamping or normalising. Any value passed in is what
     * the renderer later rotates by.
     */
    @Shadow public float rotateAngleX;
    @Shadow public float rotateAngleZ;
    @Shadow public float rotateAngleY;

    @Shadow @Final private ObjectList<ModelRenderer.ModelBox> cubeList;

    @Shadow public abstract void render(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red, float green, float blue, float alpha);

    @Override
    public void setRotateAngleX(float rotateAngleX) {
        this.rotateAngleX = rotateAngleX;
    }

    @Override
    public float getRotateAngleX() {
        return rotateAngleX;
    }

    @Override
    public void setRotateAngleY(float rotateAngleY) {
        this.rotateAngleY = rotateAngleY;
    }

    @Override
    public float getRotateAngleY() {
        return rotateAngleY;
    }

    @Override
    public void setRotateAngleZ(float rotateAngleZ) {
        this.rotateAngleZ = rotateAngleZ;
    }

    @Override
    public float getRotateAngleZ() {
        return rotateAngleZ;
    }

    @Override
    public ObjectList<ModelRenderer> getChildModels() {
        // Returns the model's own list, not a copy, so changes a caller makes are seen by the
        // model.
        return childModels;
    }

    @Override
    public ObjectList<ModelRenderer.ModelBox> getCubes() {
        // The stuck-in-body layer picks cubes from this list by random index, so an empty list
        // there must be checked before indexing.
        return cubeList;
    }

}
