package net.draravo.core_implementation.mc116.client.gui.screen;

import java.util.List;
import net.minecraft.client.gui.screen.ServerSelectionList;

/**
 * Server list members that the mod reaches through its mixin.
 */
public interface LabyModServerSelectionList {

  /**
   * The list's internet server entries, reached by casting the server list.
   */
  List<ServerSelectionList.NormalEntry> getServerListInternet();
}
