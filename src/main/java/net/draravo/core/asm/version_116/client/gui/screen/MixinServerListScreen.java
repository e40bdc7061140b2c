/*
 * Lets outside code read the server list screen's private final ServerData field by implementing
 * LabyModServerListScreen with a getter that returns the shadowed field itself.
 */
package net.draravo.core.asm.version_116.client.gui.screen;

import net.draravo.core_implementation.mc116.client.gui.screen.LabyModServerListScreen;
import net.minecraft.client.gui.screen.ServerListScreen;
import net.minecraft.client.multiplayer.ServerData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ServerListScreen.class)
public class MixinServerListScreen implements LabyModServerListScreen {

  @Shadow
  @Final
  private ServerData serverData;

  @Override
  public ServerData getServerData() {
    return this.serverData;
  }
}
