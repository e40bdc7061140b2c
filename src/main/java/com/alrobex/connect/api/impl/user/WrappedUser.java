package com.alrobex.connect.api.impl.user;

import com.alrobex.connect.api.chat.DirectChat;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.api.role.Role;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.listener.CosmeticUpdateListener;
import com.alrobex.connect.listener.ServerStatusListener;

import java.util.UUID;

/**
 * A wrapped user instance for live updates of users.
 * To refresh data a user invalidates it internally, so a wrapped instance must replace itself
 * with a new User instance immediately after invalidating it to keep data up to date after the
 * current user instance is compromised.
 * That's why this class is responsible for continuing the data cycle.
 */
public class WrappedUser implements User {

  /**
   * All calls forward to this instance; it is swapped on invalidate, so callers should hold the
   * wrapper, not the wrapped user.
   */
  protected User wrapped;

  public WrappedUser(User wrapped) {this.wrapped = wrapped;}

  /**
   * The previous instance is invalidated before being replaced, so the old one stops updating
   * while the wrapper keeps forwarding to the new one.
   */
  public void setWrapped(User wrapped) {
    if (this.wrapped != null) {
      this.wrapped.invalidate();
    }

    this.wrapped = wrapped;
  }

  @Override
  public boolean isLoaded() {
    return this.wrapped.isLoaded();
  }

  @Override
  public boolean exists() {
    return this.wrapped.exists();
  }

  @Override
  public UUID getUniqueId() {
    return this.wrapped.getUniqueId();
  }

  @Override
  public boolean isOnline() {
    return this.wrapped.isOnline();
  }

  @Override
  public LoadableValue<Role> getVisibleRole() {
    return this.wrapped.getVisibleRole();
  }

  @Override
  public void addServerStatusListener(ServerStatusListener serverStatusListener) {
    this.wrapped.addServerStatusListener(serverStatusListener);
  }

  @Override
  public void removeServerStatusListener(ServerStatusListener serverStatusListener) {
    this.wrapped.removeServerStatusListener(serverStatusListener);
  }

  @Override
  public void addCosmeticUpdateListener(CosmeticUpdateListener cosmeticUpdateListener) {
    this.wrapped.addCosmeticUpdateListener(cosmeticUpdateListener);
  }

  @Override
  public void removeCosmeticUpdateListener(CosmeticUpdateListener cosmeticUpdateListener) {
    this.wrapped.removeCosmeticUpdateListener(cosmeticUpdateListener);
  }

  @Override
  public LoadableValue<DirectChat> getDirectChat() {
    return this.wrapped.getDirectChat();
  }

  @Override
  public void initialize() {
    this.wrapped.initialize();
  }

  @Override
  public void invalidate() {
    // Immediately fill the wrapped value again
    if (this.wrapped instanceof LoadedUser) {
      this.setWrapped(((LoadedUser) wrapped).toPending());
    } else if (!(this.wrapped instanceof PendingUser)) {
      // A pending user stays as it is, with its listeners; of any other instance only the unique
      // id carries over, so its data is loaded again.
      this.setWrapped(new PendingUser(this.wrapped.getUniqueId()));
    }
  }

  public User getWrapped() {
    return wrapped;
  }
}
