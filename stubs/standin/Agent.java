package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for the host's mod loading (Minecraft's launcher and its mod loader): a Java agent that
 * boots the real Mixin library with {@link StandInMixinService}, creates the mod's entry class named
 * in the agent's argument (which hands over its mixin config), then applies the mixins to the game's
 * classes as they load. A mixin that fails to apply throws, as in the real host.
 */
public class Agent {

  public static void premain(String modEntry, Instrumentation instrumentation) throws Exception {
    MixinBootstrap.init();
    Class.forName(modEntry).getConstructor().newInstance();

    // Mixin selects its configs when the environment reaches the default phase.
    Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
    gotoPhase.setAccessible(true);
    gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
    gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

    instrumentation.addTransformer(new ClassFileTransformer() {
      @Override
      public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
          ProtectionDomain domain, byte[] bytes) {
        if (loader == null || className == null || !(className.startsWith("net/minecraft/")
            || className.startsWith("com/mojang/") || className.startsWith("net/draravo/"))) {
          return null;
        }
        String name = className.replace('/', '.');
        try {
          selectLateConfigs();
          return StandInMixinService.transformer.transformClassBytes(name, name, bytes);
        } catch (Throwable failure) {
          // The JVM would load the class unchanged; the real host stops the game instead.
          failure.printStackTrace();
          Runtime.getRuntime().halt(1);
          return null;
        }
      }
    });
  }

  /**
   * This host lets mods register mixin configs while the game runs (addons); Mixin itself only
   * selects configs before it has applied its first mixin, so new ones are selected here.
   */
  private static synchronized void selectLateConfigs() throws ReflectiveOperationException {
    if (Mixins.getUnvisitedCount() > 0) {
      Field processorField = StandInMixinService.transformer.getClass().getDeclaredField("processor");
      processorField.setAccessible(true);
      Object processor = processorField.get(StandInMixinService.transformer);
      Method select = processor.getClass().getDeclaredMethod("select", MixinEnvironment.class);
      select.setAccessible(true);
      select.invoke(processor, MixinEnvironment.getCurrentEnvironment());
    }
  }
}
