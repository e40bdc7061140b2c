/*
 * Caches one value fetched either by a plain supplier or by a supplier of futures. It tracks
 * loaded and loading flags and the time of the last update. The getters start a load on first use,
 * after invalidate, or once a timed value's validMillis has passed; loaded() records a result and
 * clears the flags. Failures are logged under the id and routed through errorHandler, which may
 * schedule a reconnect. A failure leaves the value unloaded, so the next access tries again.
 */
package com.alrobex.connect.api.impl;

import com.alrobex.connect.api.LabyConnectApi;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

public class LoadableValue<T> {

  /**
   * Shared instance whose loader yields null; nullResult hands it out for any type through an
   * unchecked cast.
   */
  @SuppressWarnings("rawtypes")
  private static final LoadableValue NULL = LoadableValue.sync(null, "null", () -> null);

  private final LabyConnectApi labyConnect;
  private final String id;
  private final Supplier<CompletableFuture<T>> loader;
  private final Supplier<T> syncLoader;
  private final Supplier<T> asyncDefaultValue;

  private volatile T value;
  private volatile boolean loaded;
  private volatile long lastUpdate = -1;
  private transient volatile boolean loading;
  /**
   * -1 means a loaded value never expires.
   */
  private long validMillis = -1;
  /**
   * The in-flight future, handed to getValueAsync callers while a load runs so they share one
   * request; loaded() clears it.
   */
  private CompletableFuture<T> loadingFuture;

  @SuppressWarnings("unchecked")
  public static <T> LoadableValue<T> nullResult() {
    return (LoadableValue<T>) LoadableValue.NULL;
  }

  private LoadableValue(LabyConnectApi labyConnect, String id, Supplier<CompletableFuture<T>> loader,
    Supplier<T> syncLoader, Supplier<T> asyncDefaultValue) {
    this.labyConnect = labyConnect;
    this.id = id;
    this.loader = loader;
    this.syncLoader = syncLoader;
    this.asyncDefaultValue = asyncDefaultValue;
  }

  public static <T> LoadableValue<T> sync(LabyConnectApi labyConnect, String id, Supplier<T> loader) {
    return new LoadableValue<>(labyConnect, id, null, loader, null);
  }

  public static <T> LoadableValue<T> async(LabyConnectApi labyConnect, String id,
    Supplier<CompletableFuture<T>> loader) {
    return new LoadableValue<>(labyConnect, id, loader, null, null);
  }

  public static <T> LoadableValue<T> async(LabyConnectApi labyConnect, String id,
    Supplier<CompletableFuture<T>> loader, T defaultValue) {
    // The cast picks the Supplier overload below instead of resolving back to this method.
    return LoadableValue.async(labyConnect, id, loader, (Supplier<T>) () -> defaultValue);
  }

  public static <T> LoadableValue<T> async(LabyConnectApi labyConnect, String id,
    Supplier<CompletableFuture<T>> loader, Supplier<T> defaultValue) {
    return new LoadableValue<>(labyConnect, id, loader, null, defaultValue);
  }

  public static <T> LoadableValue<T> timed(LabyConnectApi labyConnect, String id, long validMillis,
    Supplier<CompletableFuture<T>> loader, T defaultValue) {
    LoadableValue<T> value = LoadableValue.async(labyConnect, id, loader, defaultValue);
    // Example: validMillis 60 000 with a load finishing at time 1 000 makes the value expire at 61
    // 000.
    value.validMillis = validMillis;
    return value;
  }

  public static <T> LoadableValue<T> timed(LabyConnectApi labyConnect, String id, long validMillis,
    Supplier<CompletableFuture<T>> loader) {
    LoadableValue<T> value = LoadableValue.async(labyConnect, id, loader);
    value.validMillis = validMillis;
    return value;
  }

  public CompletableFuture<T> getValueAsync() {
    // While a load runs, no new one starts and the in-flight future is returned if there is one.
    if (!loading) {
      if (!this.loaded) {
        return this.loadAsync();
      }
      // lastUpdate is -1 only when nothing is loaded, a case already handled above.
      if (this.validMillis != -1 && this.lastUpdate != -1) {
        long invalidTime = this.lastUpdate + this.validMillis;
        if (invalidTime <= System.currentTimeMillis()) {
          return this.loadAsync();
        }
      }
    }
    return this.loadingFuture != null ? this.loadingFuture : CompletableFuture.completedFuture(this.value);
  }

  /**
   * Blocks up to 10 s on first use unless a default exists; then the default is returned while
   * loading runs. Expired values are returned stale while reloading. Callers on other threads wait
   * for a first load in progress rather than reading the value before it is set.
   */
  public synchronized T getValue() {
    if (!loading) {
      if (!this.loaded) {
        if (this.asyncDefaultValue != null) {
          // An invalidated value keeps its old value until the reload finishes.
          if (this.value == null) {
            this.value = this.asyncDefaultValue.get();
          }
          this.loadAsync();
        } else {
          // Blocking load on the caller's thread with no default to fall back on; after a failure
          // this returns the old value, or null.
          this.load();
        }
      }
      // A load that just finished sets lastUpdate to now, so this only triggers for a value that
      // was already loaded and has expired.
      if (this.validMillis != -1 && this.lastUpdate != -1) {
        long invalidTime = this.lastUpdate + this.validMillis;
        if (invalidTime <= System.currentTimeMillis()) {
          this.loadAsync();
        }
      }
    }
    return this.value;
  }

  /**
   * Keeps the current value and does not cancel a load in progress; only the next access reloads.
   */
  public void invalidate() {
    this.loaded = false;
    this.lastUpdate = -1;
  }

  /**
   * A sync loader runs on the calling thread; an async loader is awaited for at most 10 s.
   * Exceptions other than the three caught are not logged but propagate, while finally still
   * clears the loading flag.
   */
  public void load() {
    this.loading = true;
    try {
      if (this.syncLoader != null) {
        this.loaded(this.syncLoader.get());
      } else {
        CompletableFuture<T> future = FutureUtils.errorHandler(this.labyConnect, this.loader.get());
        this.loadingFuture = future;
        this.loaded(future.get(10, TimeUnit.SECONDS));
      }
    } catch (InterruptedException | ExecutionException | TimeoutException exception) {
      this.labyConnect.getLogger().error("Sync request on '" + this.id + "' failed", exception);
      this.loaded = false;
    } finally {
      this.loading = false;
    }
  }

  public CompletableFuture<T> loadAsync() {
    this.loading = true;

    CompletableFuture<T> raw;
    if (this.syncLoader != null) {
      // A sync loader is moved onto the common pool so this method never blocks.
      raw = CompletableFuture.supplyAsync(this.syncLoader);
    } else {
      raw = this.loader.get();
    }

    CompletableFuture<T> future = FutureUtils.errorHandler(this.labyConnect, raw);
    // On failure the previous value is kept and both flags are cleared so a later access retries.
    future.handle((value, throwable) -> {
      if (throwable != null) {
        this.labyConnect.getLogger().error("Async request on '" + this.id + "' failed", throwable);
        this.loaded = false;
        this.loading = false;
      } else {
        this.loaded(value);
      }
      return null;
    });

    this.loadingFuture = future;

    return future;
  }

  /**
   * Never blocks and ignores expiry. Until a load succeeds it starts one if needed and returns a
   * freshly supplied default, or null.
   */
  public T getIfPresent() {
    if (this.isLoaded()) {
      return this.value;
    }
    if (!this.isLoading()) {
      this.loadAsync();
    }
    return this.asyncDefaultValue != null ? this.asyncDefaultValue.get() : null;
  }

  /**
   * Clearing loadingFuture lets getValueAsync return the stored value directly from now on.
   */
  private void loaded(T value) {
    this.value = value;
    this.lastUpdate = System.currentTimeMillis();
    this.loaded = true;
    this.loading = false;
    this.loadingFuture = null;
  }

  public boolean isLoaded() {
    return this.loaded;
  }

  public boolean isLoading() {
    return this.loading;
  }

}
