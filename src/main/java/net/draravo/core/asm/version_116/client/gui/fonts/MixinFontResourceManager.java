/*
 * Mixin into the vanilla font resource manager that exposes its shadowed map from resource
 * location to font through AccessibleFontResourceManager. This lets code outside the vanilla class
 * read the loaded fonts.
 */
package net.draravo.core.asm.version_116.client.gui.fonts;

import java.util.Map;

import net.draravo.core_implementation.mc116.client.gui.fonts.AccessibleFontResourceManager;
import net.minecraft.client.gui.fonts.Font;
import net.minecraft.client.gui.fonts.FontResourceManager;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(FontResourceManager.class)
public class MixinFontResourceManager implements AccessibleFontResourceManager {

  @Shadow
  @Final
  private Map<ResourceLocation, Font> field_238546_d_;
  @Shadow
  @Final
  private Font field_238545_c_;
  @Shadow
  private Map<ResourceLocation, ResourceLocation> field_238547_f_;

  /**
   * The field reference is handed out directly, so callers get the manager's own live map rather
   * than a copy.
   */
  @Override
  public Map<ResourceLocation, Font> getFonts() {
    return this.field_238546_d_;
  }
}
