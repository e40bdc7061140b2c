/*
 * Adds LabyModButton to the game's Button, so the mod can swap the action a button runs when
 * pressed.
 */
package net.draravo.core.asm.version_116.client.gui.widget;

import net.draravo.core_implementation.mc116.client.gui.widget.button.LabyModButton;
import net.minecraft.client.gui.widget.button.Button;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Lets the mod replace what a button does when pressed.
 */
@Mixin(Button.class)
public class MixinButton implements LabyModButton {

  @Mutable
  @Shadow
  @Final
  protected Button.IPressable onPress;

  @Override
  public void setPressable(Button.IPressable pressable) {
    this.onPress = pressable;
  }
}
