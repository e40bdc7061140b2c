/*
 * An emote has a numeric id and a name, and can be played asynchronously.
 */
package com.alrobex.connect.api.emote;

import java.util.concurrent.CompletableFuture;

public interface Emote {

  int getId();

  String getName();

  CompletableFuture<Void> playEmote();

}
