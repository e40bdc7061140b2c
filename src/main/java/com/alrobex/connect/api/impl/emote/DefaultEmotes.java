/*
 * Exposes the caller's own emotes as a lazily loaded, unmodifiable list of DefaultEmote wrappers.
 * Emote-played events from the session's emote system are fanned out to registered listeners.
 * initialize installs the single internal listener; until it runs, added listeners receive no
 * events. refreshOwnEmotes calls loadAsync on the shared LoadableValue, and invalidate calls its
 * invalidate.
 */
package com.alrobex.connect.api.impl.emote;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.emote.Emote;
import com.alrobex.connect.api.emote.Emotes;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.impl.LoadableValue;
import com.alrobex.connect.internal.EmoteSystem;
import com.alrobex.connect.listener.EmoteListener;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class DefaultEmotes implements Emotes {

    private final LabyConnectApi labyConnect;
    private final LoadableValue<Collection<Emote>> ownEmotes;

    /**
     * Copy-on-write, so listeners may be added or removed while an emote event is dispatched.
     */
    private final Collection<EmoteListener> emoteListeners = new CopyOnWriteArrayList<>();

    public DefaultEmotes(LabyConnectApi labyConnect) {
        this.labyConnect = labyConnect;

        // Each internal emote becomes a DefaultEmote, and the list is wrapped unmodifiable; an
        // empty list is passed as the default value.
        this.ownEmotes = LoadableValue.async(labyConnect, "emotes", () ->
                FutureUtils.map(emoteSystem().getUserEmotes(),
                        emotes -> Collections.unmodifiableList(emotes.stream().map(emote -> new DefaultEmote(this.labyConnect, emote)).collect(Collectors.toList()))), Collections.emptyList());
    }

    /**
     * The session is read on every call, so each call reaches whichever emote system the current
     * session holds.
     */
    private EmoteSystem emoteSystem() {
        return this.labyConnect.getSession().getEmoteSystem();
    }

    @Override
    public LoadableValue<Collection<Emote>> getOwnEmotes() {
        return this.ownEmotes;
    }

    @Override
    public CompletableFuture<Void> stopPlaying() {
        return emoteSystem().stopPlayEmote();
    }

    @Override
    public void removeEmoteListener(EmoteListener emoteListener) {
        this.emoteListeners.remove(emoteListener);
    }

    @Override
    public void addEmoteListener(EmoteListener emoteListener) {
        this.emoteListeners.add(emoteListener);
    }

    @Override
    public CompletableFuture<Collection<Emote>> refreshOwnEmotes() {
        return this.ownEmotes.loadAsync();
    }

    @Override
    public void initialize() {
        // Only the internal listener is registered here. The listener list is read at event time,
        // so listeners added after initialize still receive events. The future returned by
        // errorHandler is not kept.
        FutureUtils.errorHandler(this.labyConnect, emoteSystem().setEmoteListener((uuid, emoteId) -> {
            for (EmoteListener emoteListener : this.emoteListeners) {
                emoteListener.onEmotePlayed(uuid, emoteId);
            }
        }));
    }

    @Override
    public void invalidate() {
        this.ownEmotes.invalidate();
    }
}
