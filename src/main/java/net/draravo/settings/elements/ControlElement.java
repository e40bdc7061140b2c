package net.draravo.settings.elements;

import net.draravo.ingamegui.Module;
import net.draravo.utils.Material;
import net.minecraft.util.ResourceLocation;

/**
 * A setting that changes one attribute of a module, shown with an icon.
 */
public abstract class ControlElement extends SettingsElement {

  protected final Module module;
  protected final IconData iconData;
  protected final String attribute;

  protected ControlElement(Module module, IconData iconData, String displayName, String attribute) {
    super(displayName);
    this.module = module;
    this.iconData = iconData;
    this.attribute = attribute;
  }

  /** An icon: an item's look or a texture. */
  public static class IconData {
    /**
     * Only one of these two is set, by whichever constructor ran; the other stays null.
     */
    private Material materialIcon;
    private ResourceLocation textureIcon;

    public IconData(Material materialIcon) {
      this.materialIcon = materialIcon;
    }

    public IconData(ResourceLocation textureIcon) {
      this.textureIcon = textureIcon;
    }

    /**
     * Null for an icon built from a Material.
     */
    public ResourceLocation getTextureIcon() {
      return this.textureIcon;
    }
  }
}
