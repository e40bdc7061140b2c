/*
 * A placeholder User for an id that matched no player: it reports itself as already loaded but
 * neither existing nor online, hands out null-result loadable values, and ignores listener
 * registration and invalidation. Only the unique id passed in is kept, so it can still be
 * identified and, inside a WrappedUser, replaced by a PendingUser for the same id.
 */
package com.alrobex.connect.api.impl.user;

import com.alrobex.connect.api.chat.DirectChat;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.role.Role;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.listener.CosmeticUpdateListener;
import com.alrobex.connect.listener.ServerStatusListener;

import java.util.UUID;

/**
 * Default implementation for a player that does not exist.
 */
public class UnknownUser implements User {

  private final UUID uniqueId;

  public UnknownUser(UUID uniqueId) {this.uniqueId = uniqueId;}

  @Override
  public boolean isLoaded() {
    // Reports loaded at once, since there is no data to fetch; exists() returning false is what
    // tells callers the id has no player.
    return true;
  }

  @Override
  public boolean exists() {
    return false;
  }

  @Override
  public UUID getUniqueId() {
    return this.uniqueId;
  }

  @Override
  public boolean isOnline() {
    return false;
  }

  @Override
  public LoadableValue<Role> getVisibleRole() {
    // The role and direct chat are both LoadableValue.nullResult() rather than a load.
    return LoadableValue.nullResult();
  }

  /**
   * The listener add and remove methods have empty bodies, so listeners registered here are not
   * stored and get no events from this instance.
   */
  @Override
  public void addServerStatusListener(ServerStatusListener serverStatusListener) {

  }

  @Override
  public void removeServerStatusListener(ServerStatusListener serverStatusListener) {

  }

  @Override
  public void addCosmeticUpdateListener(CosmeticUpdateListener cosmeticUpdateListener) {

  }

  @Override
  public void removeCosmeticUpdateListener(CosmeticUpdateListener cosmeticUpdateListener) {

  }

  @Override
  public LoadableValue<DirectChat> getDirectChat() {
    return LoadableValue.nullResult();
  }

  @Override
  public void invalidate() {

  }
}
