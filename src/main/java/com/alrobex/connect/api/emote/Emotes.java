/*
 * Emote access for the player: their own emotes as a lazily loaded cached value, a refresh and a
 * stop action that return futures, and listener registration.
 */
package com.alrobex.connect.api.emote;

import com.alrobex.connect.api.CachedObject;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.listener.EmoteListener;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

public interface Emotes extends CachedObject {

  LoadableValue<Collection<Emote>> getOwnEmotes();

  CompletableFuture<Void> stopPlaying();

  void removeEmoteListener(EmoteListener listener);

  void addEmoteListener(EmoteListener listener);

  CompletableFuture<Collection<Emote>> refreshOwnEmotes();

}
