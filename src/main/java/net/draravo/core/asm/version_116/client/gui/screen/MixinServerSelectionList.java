/*
 * Exposes the server selection list's internal list of normal entries through
 * LabyModServerSelectionList. The getter returns the shadowed list object itself, so callers share
 * the same list the widget holds rather than a copy.
 */
package net.draravo.core.asm.version_116.client.gui.screen;

import java.util.List;

import net.draravo.core_implementation.mc116.client.gui.screen.LabyModServerSelectionList;
import net.minecraft.client.gui.screen.ServerSelectionList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(ServerSelectionList.class)
public class MixinServerSelectionList implements LabyModServerSelectionList {

  @Shadow
  @Final
  private List<ServerSelectionList.NormalEntry> serverListInternet;

  @Override
  public List<ServerSelectionList.NormalEntry> getServerListInternet() {
    return serverListInternet;
  }
}
