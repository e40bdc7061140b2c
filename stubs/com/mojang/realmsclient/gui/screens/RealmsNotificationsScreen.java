package com.mojang.realmsclient.gui.screens;

import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.StringTextComponent;

/**
 * Minecraft stand-in: the Realms invitations, drawn inside the title screen; there are none here.
 */
public class RealmsNotificationsScreen extends Screen {

  public RealmsNotificationsScreen() {
    super(StringTextComponent.EMPTY);
  }
}
