package net.minecraft.client.renderer.model;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.util.math.vector.Vector3f;
import standin.Recorder;

/**
 * Minecraft stand-in: a part of a model, with its boxes (in model pixels), its pivot and rotation,
 * and child parts.
 */
public class ModelRenderer {

  public final String name;
  public float rotationPointX;
  public float rotationPointY;
  public float rotationPointZ;
  public float rotateAngleX;
  public float rotateAngleY;
  public float rotateAngleZ;
  public boolean showModel = true;
  private final ObjectList<ModelBox> cubeList = new ObjectArrayList<>();
  private final ObjectList<ModelRenderer> childModels = new ObjectArrayList<>();

  public ModelRenderer(String name) {
    this.name = name;
  }

  public ModelRenderer addBox(float x, float y, float z, float width, float height, float depth) {
    this.cubeList.add(new ModelBox(x, y, z, x + width, y + height, z + depth));
    return this;
  }

  public void addChild(ModelRenderer renderer) {
    this.childModels.add(renderer);
  }

  public void setRotationPoint(float x, float y, float z) {
    this.rotationPointX = x;
    this.rotationPointY = y;
    this.rotationPointZ = z;
  }

  /** Moves to the pivot (pixels to blocks) and turns by the rotation, Z then Y then X. */
  public void translateRotate(MatrixStack matrixStack) {
    matrixStack.translate(this.rotationPointX / 16.0F, this.rotationPointY / 16.0F, this.rotationPointZ / 16.0F);
    if (this.rotateAngleZ != 0.0F) {
      matrixStack.rotate(Vector3f.ZP.rotation(this.rotateAngleZ));
    }
    if (this.rotateAngleY != 0.0F) {
      matrixStack.rotate(Vector3f.YP.rotation(this.rotateAngleY));
    }
    if (this.rotateAngleX != 0.0F) {
      matrixStack.rotate(Vector3f.XP.rotation(this.rotateAngleX));
    }
  }

  public void render(MatrixStack matrixStackIn, IVertexBuilder bufferIn, int packedLightIn, int packedOverlayIn, float red,
      float green, float blue, float alpha) {
    if (this.showModel && (!this.cubeList.isEmpty() || !this.childModels.isEmpty())) {
      matrixStackIn.push();
      this.translateRotate(matrixStackIn);
      // Minecraft draws the part's boxes here; this records only the pivot's screen point, so box
      // sizes never change what is recorded.
      float[] at = AbstractGui.toScreen(matrixStackIn, 0, 0);
      Recorder.draw(String.format("model part %s at %.2f,%.2f", this.name, at[0], at[1]));
      for (ModelRenderer child : this.childModels) {
        child.render(matrixStackIn, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
      }
      matrixStackIn.pop();
    }
  }

  public static class ModelBox {
    public final float posX1;
    public final float posY1;
    public final float posZ1;
    public final float posX2;
    public final float posY2;
    public final float posZ2;

    public ModelBox(float x1, float y1, float z1, float x2, float y2, float z2) {
      this.posX1 = x1;
      this.posY1 = y1;
      this.posZ1 = z1;
      this.posX2 = x2;
      this.posY2 = y2;
      this.posZ2 = z2;
    }
  }
}
