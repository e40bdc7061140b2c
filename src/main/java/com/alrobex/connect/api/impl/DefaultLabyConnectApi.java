/*
 * Wraps one native LabyConnect connection and moves it through connection states: connect,
 * authenticate, logout, reconnect and close, reporting each change to an optional watcher. Every
 * sub-API is built with this instance and kept in a cache list. The caches are initialized after
 * authentication and invalidated whenever the session is lost. A task scheduled every 5 s compares
 * the last keep-alive time and any pending reconnect time against the clock. prepareReconnect only
 * schedules an attempt with a random delay; the scheduled task later performs it by tearing
 * everything down and calling connect then authenticate. Once the state is CLOSED, further state
 * changes are ignored and most accessors throw.
 */
package com.alrobex.connect.api.impl;

import com.alrobex.connect.AnonymousStatistics;
import com.alrobex.connect.LabyConnect;
import com.alrobex.connect.api.CachedObject;
import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.LabyConnectInfo;
import com.alrobex.connect.api.LabyConnectState;
import com.alrobex.connect.api.PlayerProfile;
import com.alrobex.connect.api.chat.ChatApi;
import com.alrobex.connect.api.emote.Emotes;
import com.alrobex.connect.api.impl.chat.DefaultChatApi;
import com.alrobex.connect.api.impl.emote.DefaultEmotes;
import com.alrobex.connect.api.impl.role.DefaultRoles;
import com.alrobex.connect.api.impl.sticker.DefaultStickers;
import com.alrobex.connect.api.impl.user.DefaultPlayerViews;
import com.alrobex.connect.api.impl.user.DefaultUsers;
import com.alrobex.connect.api.impl.user.friend.DefaultFriends;
import com.alrobex.connect.api.log.LabyConnectLogger;
import com.alrobex.connect.api.log.NOPLabyConnectLogger;
import com.alrobex.connect.api.role.Roles;
import com.alrobex.connect.api.sticker.Stickers;
import com.alrobex.connect.api.user.PlayerViews;
import com.alrobex.connect.api.user.Users;
import com.alrobex.connect.api.user.friend.Friends;
import com.alrobex.connect.exception.LabyConnectLoadException;
import com.alrobex.connect.internal.Session;
import com.alrobex.connect.os.LibraryLoader;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

public class DefaultLabyConnectApi implements LabyConnectApi {

  /**
   * If no keep-alive arrives for this long, the scheduled check calls prepareReconnect.
   */
  private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(45);

  /**
   * A reconnect is delayed by a random amount between these bounds, i.e. 10 000 to 29 999 ms after
   * prepareReconnect.
   */
  private static final long MIN_RECONNECT_DELAY = TimeUnit.SECONDS.toMillis(10);
  private static final long MAX_RECONNECT_DELAY = TimeUnit.SECONDS.toMillis(30);

  private final LabyConnect labyConnect;
  private final LabyConnectInfo info;
  private final ChatApi chat;
  private final Friends friends;
  private final Emotes emotes;
  private final Users users;
  private final Roles roles;
  private final PlayerViews playerViews;
  private final Stickers stickers;
  /**
   * initialize and invalidate walk the caches in this order.
   */
  private final Collection<CachedObject> caches;

  private LabyConnectLogger logger;
  private Consumer<LabyConnectState> stateWatcher;

  private LabyConnectState currentState;
  private Session session;
  private PlayerProfile profile;
  /**
   * -1 means no keep-alive has been seen yet, so the timeout check is skipped until connect stamps
   * it.
   */
  private long lastKeepAlive;
  /**
   * -1 means no reconnect is pending; otherwise it holds the epoch millis at which the scheduled
   * task reconnects.
   */
  private long nextReconnect;

  private final Random random;

  private DefaultLabyConnectApi(LabyConnect labyConnect, LabyConnectInfo info) {
    this.currentState = LabyConnectState.NOT_CONNECTED;
    this.lastKeepAlive = -1;
    this.nextReconnect = -1;
    this.random = new Random();

    this.labyConnect = labyConnect;
    this.info = info;
    this.chat = new DefaultChatApi(this);
    this.emotes = new DefaultEmotes(this);
    this.users = new DefaultUsers(this);
    this.friends = new DefaultFriends(this);
    this.roles = new DefaultRoles(this);
    this.playerViews = new DefaultPlayerViews(this);
    this.stickers = new DefaultStickers(this);
    this.caches = Arrays
      .asList(this.users, this.friends, this.playerViews, this.roles, this.chat, this.emotes, this.stickers);

    // A due reconnect is checked first, so the keep-alive timeout is only looked at when no
    // attempt is due. Later timeout ticks call prepareReconnect again, but that does nothing while
    // an attempt is already pending.
    this.labyConnect.getExecutorService().scheduleWithFixedDelay(() -> {
      if (this.nextReconnect != -1 && this.nextReconnect <= System.currentTimeMillis()) {
        // The pending time is cleared before reconnecting, so a failed attempt's prepareReconnect
        // can schedule a new one.
        this.nextReconnect = -1;
        this.reconnect();
      } else if (this.lastKeepAlive != -1 && System.currentTimeMillis() - this.lastKeepAlive >= TIMEOUT_MILLIS) {
        this.prepareReconnect();
      }
    }, 5, 5, TimeUnit.SECONDS);
  }

  @Override
  public Users users() {
    this.checkClosed();
    return this.users;
  }

  @Override
  public Friends friends() {
    this.checkClosed();
    return this.friends;
  }

  @Override
  public PlayerViews playerViews() {
    this.checkClosed();
    return this.playerViews;
  }

  @Override
  public Roles roles() {
    this.checkClosed();
    return this.roles;
  }

  @Override
  public ChatApi chat() {
    this.checkClosed();
    return this.chat;
  }

  @Override
  public Emotes emotes() {
    this.checkClosed();
    return this.emotes;
  }

  @Override
  public Stickers stickers() {
    this.checkClosed();
    return this.stickers;
  }

  @Override
  public LabyConnectLogger getLogger() {
    this.checkClosed();
    // Falls back to a no-op logger when none has been set.
    return this.logger != null ? this.logger : NOPLabyConnectLogger.INSTANCE;
  }

  @Override
  public void setLogger(LabyConnectLogger logger) {
    this.checkClosed();
    this.logger = logger;
  }

  @Override
  public void setStateWatcher(Consumer<LabyConnectState> stateWatcher) {
    this.checkClosed();
    this.stateWatcher = stateWatcher;
  }

  @Override
  public LabyConnectState getCurrentState() {
    // No closed check, so the state can still be read after close.
    return this.currentState;
  }

  @Override
  public void prepareReconnect() {
    this.checkClosed();
    // Only schedules when nothing is pending, so repeated calls do not push the attempt further
    // back. Example: now = 1 000 and nextInt returns 7 000, so nextReconnect = 1 000 + 10 000 + 7
    // 000 = 18 000, acted on by the first 5 s tick at or after that time.
    if (this.nextReconnect == -1) {
      this.nextReconnect = System.currentTimeMillis() + MIN_RECONNECT_DELAY
        + this.random.nextInt((int) (MAX_RECONNECT_DELAY - MIN_RECONNECT_DELAY));
      this.updateState(LabyConnectState.NOT_CONNECTED);
    }
  }

  /**
   * Runs on the scheduler thread. It drops the session, disconnects, clears the caches, then
   * connects and authenticates from scratch.
   */
  private void reconnect() {
    if (this.session != null) {
      this.session.close();
    }
    this.session = null;

    try {
      // A disconnect failure is only logged, so the reconnect still goes ahead.
      this.labyConnect.disconnect();
    } catch (Throwable throwable) {
      this.getLogger().error("Failed to disconnect from LabyConnect", throwable);
    }
    // Caches are cleared so they reload against the new session once authenticate initializes
    // them.
    this.invalidate();

    try {
      this.connect();
      this.authenticate();
    } catch (Throwable throwable) {
      this.getLogger().error("Failed to reconnect to LabyConnect", throwable);
      // Any failure schedules another attempt 10–30 s later; this works because nextReconnect was
      // reset to -1 before this call.
      this.prepareReconnect();
    }
  }

  @Override
  public void connect() {
    // A missing or broken native library surfaces as UnsatisfiedLinkError. It is logged and
    // recorded as NATIVES_FAILED instead of being thrown to the caller.
    try {
      this.updateState(LabyConnectState.CONNECTING);
      try {
        // Waits up to 5 s. A failure or timeout reverts to NOT_CONNECTED and throws.
        this.labyConnect.connect(this.info.getHost(), this.info.getPort()).get(5, TimeUnit.SECONDS);
      } catch (ExecutionException | InterruptedException | TimeoutException e) {
        this.updateState(LabyConnectState.NOT_CONNECTED);
        throw new IllegalStateException("Failed to connect to LabyConnect", e.getCause());
      }
      this.updateState(LabyConnectState.CONNECTED);

      try {
        // Each keep-alive refreshes the timestamp that the scheduled 45 s timeout check compares
        // against. If registering the listener fails, this throws while the state stays CONNECTED.
        this.labyConnect.setKeepAliveListener(() -> {
          this.lastKeepAlive = System.currentTimeMillis();
        }).get(5, TimeUnit.SECONDS);
      } catch (ExecutionException | TimeoutException | InterruptedException exception) {
        throw new IllegalStateException("Failed to set keep alive listener", exception);
      }
      // Stamps the time now so the 45 s window starts at connect instead of staying disabled at
      // -1.
      this.lastKeepAlive = System.currentTimeMillis();

      // Statistics are optional. Sending them is not awaited; a failure only goes through
      // errorHandler, which may schedule a reconnect.
      AnonymousStatistics statistics = this.info.getStatisticsSupplier().get();
      if (statistics != null) {
        FutureUtils.errorHandler(this, this.labyConnect.sendAnonymousStatistics(statistics));
      }
    } catch (UnsatisfiedLinkError error) {
      this.getLogger().error("Native Error while trying to connect to LabyConnect", error);
      this.updateState(LabyConnectState.NATIVES_FAILED);
    }
  }

  @Override
  public void authenticate() {
    // Re-authenticating first drops the existing session and profile and clears the caches,
    // reporting CONNECTED before AUTHENTICATING.
    if (this.session != null) {
      this.updateState(LabyConnectState.CONNECTED);
      this.session.close();
      this.session = null;
      this.profile = null;
      this.invalidate();
    }
    this.updateState(LabyConnectState.AUTHENTICATING);
    String serverId;
    try {
      // Each remote step below waits at most 5 s and reports AUTHENTICATION_FAILED before
      // throwing.
      serverId = this.labyConnect.getMojangServerId().get(5, TimeUnit.SECONDS);
    } catch (ExecutionException | InterruptedException | TimeoutException exception) {
      this.updateState(LabyConnectState.AUTHENTICATION_FAILED);
      throw new RuntimeException("Failed to get the mojang server id", exception);
    }
    try {
      // The authenticator receives the server id before LabyConnect is asked to authenticate.
      // Anything it throws is rethrown unchanged after the state is updated.
      this.info.getAuthenticator().accept(serverId);
    } catch (Throwable throwable) {
      this.updateState(LabyConnectState.AUTHENTICATION_FAILED);
      throw throwable;
    }
    // The profile's name is what authenticates the session; the profile is stored only after the
    // session is initialized.
    PlayerProfile profile = this.info.getProfileSupplier().get();
    try {
      this.session = this.labyConnect
        .authenticate(profile.getName(), serverId, this.info.getVersion(), this.info.getTimeZone())
        .get(5, TimeUnit.SECONDS);
    } catch (ExecutionException | InterruptedException | TimeoutException e) {
      this.updateState(LabyConnectState.AUTHENTICATION_FAILED);
      throw new RuntimeException("Failed to authenticate at LabyConnect", e);
    }
    // The session is initialized and the profile stored before AUTHENTICATED is reported, and the
    // caches are only initialized after that.
    this.session.init();
    this.profile = profile;
    this.updateState(LabyConnectState.AUTHENTICATED);
    this.initialize();
  }

  @Override
  public void logout() {
    // Does nothing when not authenticated. Otherwise it falls back to CONNECTED and clears the
    // caches; the connection stays open.
    if (this.session != null) {
      this.session.close();
      this.session = null;
      this.updateState(LabyConnectState.CONNECTED);
      this.invalidate();
    }
  }

  @Override
  public Session getSession() {
    // Throws when there is no session, both before authentication and after logout.
    this.checkAuthenticated();
    return this.session;
  }

  @Override
  public PlayerProfile getProfile() {
    this.checkAuthenticated();
    return this.profile;
  }

  private void checkAuthenticated() {
    this.checkClosed();
    if (this.session == null) {
      throw new IllegalStateException("LabyConnect is not authenticated");
    }
  }

  /**
   * Needs an open instance, unlike invalidate, which close also calls after switching to CLOSED.
   */
  @Override
  public void initialize() {
    this.checkClosed();
    for (CachedObject object : this.caches) {
      object.initialize();
    }
  }

  @Override
  public void invalidate() {
    for (CachedObject object : this.caches) {
      object.invalidate();
    }
  }

  /**
   * Native libraries are loaded from the given directory before the LabyConnect instance is
   * constructed; loading can throw LabyConnectLoadException.
   */
  public static LabyConnectApi create(Path nativesDirectory, LabyConnectInfo info) throws LabyConnectLoadException {
    LibraryLoader.load(nativesDirectory);

    LabyConnect labyConnect = new LabyConnect();

    return new DefaultLabyConnectApi(labyConnect, info);
  }

  @Override
  public void close() {
    // CLOSED is set first, so later updateState calls are ignored and guarded accessors throw.
    // Shutting down the executor stops the scheduled keep-alive and reconnect check.
    this.updateState(LabyConnectState.CLOSED);
    this.labyConnect.disconnect();
    this.labyConnect.getExecutorService().shutdown();
    this.invalidate();
  }

  private void checkClosed() {
    if (this.currentState == LabyConnectState.CLOSED) {
      throw new IllegalStateException("This LabyConnect instance has already been closed");
    }
  }

  /**
   * The watcher runs before the field changes, so it can still read the previous state through
   * getCurrentState. The switch to CLOSED itself is still reported, because the guard tests the
   * current state.
   */
  private void updateState(LabyConnectState state) {
    if (this.currentState == LabyConnectState.CLOSED) {
      return;
    }
    if (this.stateWatcher != null) {
      this.stateWatcher.accept(state);
    }
    this.currentState = state;
  }

}
