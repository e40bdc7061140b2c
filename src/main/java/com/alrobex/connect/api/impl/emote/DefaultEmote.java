/*
 * Holds an emote's id and name, both read once from the internal emote at construction. Playing
 * the emote goes through the current session's emote system by id. That result is passed through
 * FutureUtils.errorHandler.
 */
package com.alrobex.connect.api.impl.emote;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.emote.Emote;
import com.alrobex.connect.api.impl.FutureUtils;

import java.util.concurrent.CompletableFuture;

public class DefaultEmote implements Emote {

    private final LabyConnectApi labyConnect;
    private final int id;
    private final String name;

    public DefaultEmote(LabyConnectApi labyConnect, com.alrobex.connect.internal.Emote emote) {
        this.labyConnect = labyConnect;
        // Only the id and name are kept; the internal emote object itself is not stored.
        this.id = emote.getEmoteId();
        this.name = emote.getEmoteName();
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public CompletableFuture<Void> playEmote() {
        // The emote system is looked up from the session on each call, not cached.
        return FutureUtils.errorHandler(this.labyConnect, this.labyConnect.getSession().getEmoteSystem().playEmote(this.id));
    }
}
