/*
 * Exposes KeyBinding's bound key and press counter through an interface by reading and writing the
 * shadowed fields directly. The pressed flag is shadowed but not used here.
 */
package net.draravo.core.asm.version_116.client.settings;

import net.draravo.core_implementation.mc116.client.settings.LabyModKeyBinding;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(KeyBinding.class)
public class MixinKeyBinding implements LabyModKeyBinding {

    @Shadow private InputMappings.Input keyCode;
    @Shadow private int pressTime;
    @Shadow private boolean pressed;

    @Override
    public InputMappings.Input getKey() {
        return this.keyCode;
    }

    @Override
    public int getPressTime() {
        return this.pressTime;
    }

    @Override
    public void setPressTime(int pressTime) {
        // Overwrites the counter with no range check, so callers decide how many queued presses
        // remain.
        this.pressTime = pressTime;
    }

}
