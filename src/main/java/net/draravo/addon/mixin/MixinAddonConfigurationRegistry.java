package net.draravo.addon.mixin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigSource;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.include.com.google.gson.Gson;

public class MixinAddonConfigurationRegistry {

  /**
   * Single instance of this registry.
   */
  private static final MixinAddonConfigurationRegistry instance = new MixinAddonConfigurationRegistry();

  /**
   * The config class of the mixin library.
   */
  private final Class<?> mixinConfigClass;

  /**
   * The "onLoad" method from the config class.
   */
  private final Method onLoadMethod;

  /**
   * MixinConfig and its onLoad method are reached by reflection because they are not public;
   * failure here aborts construction of the singleton.
   */
  private MixinAddonConfigurationRegistry() {
    this.mixinConfigClass = this.loadClass("org.spongepowered.asm.mixin.transformer.MixinConfig");
    try {
      this.onLoadMethod = this.mixinConfigClass.getDeclaredMethod("onLoad", IMixinService.class, String.class, MixinEnvironment.class, IMixinConfigSource.class);
      this.onLoadMethod.setAccessible(true);
    } catch (NoSuchMethodException exception) {
      throw new RuntimeException(exception);
    }
  }

  public static MixinAddonConfigurationRegistry getInstance() {
    return instance;
  }

  /**
   * Method that should be executed, so that a configuration gets loaded and
   * instantiated from the mixin library.
   *
   * @param uniqueId The unique id of the addon.
   * @param classes A list with all mixin class types that should be registered in the config.
   */
  public void registerMixinConfiguration(UUID uniqueId, List<Class<?>> classes) {
    JsonObject mixinConfiguration = this.getMixinConfiguration(classes);

    // Gson fills the MixinConfig fields straight from the generated JSON, bypassing its normal
    // file loading; it must be the Gson that the Mixin library bundles, whose field names
    // MixinConfig declares.
    Object configuration = new Gson().fromJson(new StringReader(mixinConfiguration.toString()), this.mixinConfigClass);

    IMixinService service = MixinService.getService();

    try {
      // The name is synthetic, built from the addon id, e.g. "mixins.<uuid>.json"; onLoad returns
      // false when the config is not to be used, and then nothing is registered.
      boolean load = (boolean)this.onLoadMethod.invoke(configuration, service, "mixins." + uniqueId.toString() + ".json", MixinEnvironment.getCurrentEnvironment(), null);

      if (load) {
        Method getHandleMethod = this.mixinConfigClass.getDeclaredMethod("getHandle");
        getHandleMethod.setAccessible(true);

        // Add the mixin configuration to the global mixin configuration list.
        Method registerConfigurationMethod = Mixins.class.getDeclaredMethod("registerConfiguration", Config.class);
        registerConfigurationMethod.setAccessible(true);
        // Registers the config's handle, since registerConfiguration takes a Config rather than a
        // MixinConfig.
        registerConfigurationMethod.invoke(null, getHandleMethod.invoke(configuration));
      }
    } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException exception) {
      // Any reflection failure is rethrown unchecked, so one failing addon config stops the
      // caller.
      throw new RuntimeException(exception);
    }
  }

  /**
   * Create a JsonObject that represents the mixin configuration for the
   * provided class list.
   * @param classes A list with datatypes from mixins that should get load.
   * @return The created JsonObject.
   */
  private JsonObject getMixinConfiguration(List<Class<?>> classes) {
    // Mixin names are relative to the config's package, here the package of the first class; the
    // addon's mixin classes lie in it or below it.
    JsonObject object = new JsonObject();
    object.addProperty("required", true);
    object.addProperty("compatibilityLevel", "JAVA_8");
    object.addProperty("minVersion", "0.7");
    String mixinPackage = classes.get(0).getPackage().getName();
    object.addProperty("package", mixinPackage);
    JsonArray mixins = new JsonArray();
    for (Class<?> cls : classes) {
      mixins.add(new JsonPrimitive(cls.getName().substring(mixinPackage.length() + 1)));
    }
    object.add("mixins", mixins);

    return object;
  }

  /**
   * Load a class by a {@link Class#forName(String)}-method.
   * @param name The name of the class.
   * @return The loaded class instance.
   * @throws IllegalArgumentException When the class does not exist.
   */
  private Class<?> loadClass(String name) {
    // Uses the caller's class loader; a missing class becomes an IllegalArgumentException.
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException exception) {
      throw new IllegalArgumentException(exception);
    }
  }

}
