/*
 * Turns off the ofFastRender option by setting that field to false through reflection.
 * getDeclaredField looks only at the runtime class itself; when it declares no such field, the
 * exception is swallowed and nothing changes.
 */
package net.draravo.utils;

import java.lang.reflect.Field;

import net.minecraft.client.GameSettings;

public class OptiFineUtils {

  private static final OptiFineUtils instance = new OptiFineUtils();
  private Field ofFastRenderField;

  private OptiFineUtils() {
  }

  public static OptiFineUtils getInstance() {
    return instance;
  }

  public void disableFastRender(GameSettings gameSettings) {
    Class<? extends GameSettings> cls = gameSettings.getClass();

    try {
      this.ofFastRenderField = cls.getDeclaredField("ofFastRender");
      this.ofFastRenderField.setAccessible(true);
      this.ofFastRenderField.set(gameSettings, false);
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
  }
}
