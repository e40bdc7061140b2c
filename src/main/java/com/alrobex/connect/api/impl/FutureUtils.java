/*
 * Helpers that chain and combine CompletableFutures, each returning a new future that carries any
 * failure from earlier stages or callbacks. The collection helpers start one future per element
 * and complete once all of them are done. errorHandler attaches a side handler that asks the API
 * to reconnect on a specific native transport error.
 */
package com.alrobex.connect.api.impl;

import com.alrobex.connect.api.LabyConnectApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

public class FutureUtils {

  /**
   * Completes out with the inner future's result; a failure of either stage, or an exception thrown
   * by function, fails out.
   */
  public static <I, O> CompletableFuture<O> mapAsync(CompletableFuture<I> in, Function<I, CompletableFuture<O>> function) {
    CompletableFuture<O> out = new CompletableFuture<>();
    // handle sees both success and failure, so out is completed in every case instead of waiting
    // forever.
    in.handle((i, throwable) -> {
      if (throwable != null) {
        out.completeExceptionally(throwable);
      } else {
        try {
          function.apply(i).handle((o, innerThrowable) -> {
            if (innerThrowable != null) {
              out.completeExceptionally(innerThrowable);
            } else {
              out.complete(o);
            }
            return null;
          });
        } catch (Throwable functionThrowable) {
          out.completeExceptionally(functionThrowable);
        }
      }
      return null;
    });
    return out;
  }

  /**
   * An exception thrown by function fails out.
   */
  public static <I, O> CompletableFuture<O> map(CompletableFuture<I> in, Function<I, O> function) {
    CompletableFuture<O> out = new CompletableFuture<>();
    in.handle((i, throwable) -> {
      if (throwable != null) {
        out.completeExceptionally(throwable);
      } else {
        try {
          out.complete(function.apply(i));
        } catch (Throwable functionThrowable) {
          out.completeExceptionally(functionThrowable);
        }
      }
      return null;
    });
    return out;
  }

  public static <I, O> CompletableFuture<List<O>> mapList(List<I> in, Function<I, CompletableFuture<O>> mapper) {
    // Copies the combined result into a new ArrayList, keeping input order.
    return map(mapCollection(in, mapper), ArrayList::new);
  }

  /**
   * Results come back in input order once all are done. An empty input completes at once.
   */
  public static <I, O> CompletableFuture<Collection<O>> mapCollection(Collection<I> in,
    Function<I, CompletableFuture<O>> mapper) {
    if (in.isEmpty()) {
      return CompletableFuture.completedFuture(Collections.emptyList());
    }
    // The mapper runs eagerly on the calling thread for each element, so all requests start before
    // any is awaited.
    List<CompletableFuture<O>> futures = in.stream().map(mapper).collect(Collectors.toList());
    return map(
      CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])),
      unused -> futures.stream().map(CompletableFuture::join).collect(Collectors.toList()));
  }

  /**
   * Keeps the elements whose filter future yields true, with null counted as false. The result
   * order follows the order in which filters complete, not input order. Any failed filter fails
   * the returned future.
   */
  public static <T> CompletableFuture<Collection<T>> filterCollection(Collection<T> in,
    Function<T, CompletableFuture<Boolean>> filter) {
    if (in.isEmpty()) {
      return CompletableFuture.completedFuture(Collections.emptyList());
    }
    // Filter callbacks may add from different threads, hence a thread-safe list.
    List<T> result = new CopyOnWriteArrayList<>();
    return map(
      CompletableFuture
        .allOf(in.stream().map(t -> {
          return filter.apply(t).thenAccept(filtered -> {
            if (filtered != null && filtered) {
              result.add(t);
            }
          });
        }).toArray(CompletableFuture[]::new)), unused -> result);
  }

  /**
   * Returns the same future it was given, so callers still see the failure; the handler only adds
   * a side effect. A reconnect is scheduled only for a RuntimeException whose message starts with
   * "CapnpError(" and mentions "unexpected end of file".
   */
  public static <T> CompletableFuture<T> errorHandler(LabyConnectApi labyConnect,
    CompletableFuture<T> future) {
    future.exceptionally(throwable -> {
      if (throwable instanceof RuntimeException && throwable.getMessage().startsWith("CapnpError(")) {
        if (throwable.getMessage().contains("unexpected end of file")) {
          labyConnect.prepareReconnect();
        }
      }
      return null;
    });
    return future;
  }

}
