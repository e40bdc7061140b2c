/*
 * Tests two parts of addon loading. A mixin configuration registered after the game has started
 * still changes a target class that is used afterwards. An addon transformer keeps one
 * configuration name per transformer type, and a later registration for a type replaces the
 * earlier one.
 */
package net.draravo.addon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;
import java.util.UUID;
import net.draravo.TestGame;
import net.draravo.addon.mixin.MixinAddonConfigurationRegistry;
import net.draravo.api.TransformerType;
import org.junit.jupiter.api.Test;

/**
 * An addon's mixins registered while the game runs, and its transformer configs.
 */
class AddonMixinTest {

  @Test
  void addonMixinAppliesToAClassLoadedAfterIt() throws Exception {
    TestGame.start();
    // Class.forName is called with initialize false, so the mixin class is looked up but not
    // initialized. AddonTarget is first named in this test on the next line, after the
    // registration.
    MixinAddonConfigurationRegistry.getInstance().registerMixinConfiguration(UUID.randomUUID(),
        Collections.singletonList(Class.forName("net.draravo.testaddon.MixinAddonTarget", false,
            AddonMixinTest.class.getClassLoader())));
    assertEquals("from the addon", new net.minecraft.testaddon.AddonTarget().greeting());
  }

  @Test
  void transformerKeepsOneConfigPerType() {
    AddonTransformer transformer = new AddonTransformer() {
      @Override
      public void registerTransformers() {
        this.registerTransformer(TransformerType.VANILLA, "first.json");
        this.registerTransformer(TransformerType.VANILLA, "addon.mixins.json");
        this.registerTransformer(TransformerType.FABRIC, "fabric.mixins.json");
      }
    };
    transformer.registerTransformers();
    // The second VANILLA registration replaced "first.json", so the two types give a size of 2.
    assertEquals("addon.mixins.json", transformer.getMixinConfiguration().get(TransformerType.VANILLA));
    assertEquals(2, transformer.getMixinConfiguration().size());
  }
}
