package com.alrobex.connect.api.impl.chat;

import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.chat.Chat;
import com.alrobex.connect.api.chat.ChatMessage;
import com.alrobex.connect.api.chat.listener.ChatMessageListener;
import com.alrobex.connect.api.chat.listener.ChatTypingListener;
import com.alrobex.connect.api.impl.LoadableValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/**
 * Base for paged chats: messages accumulates every page loaded so far, and at most one page load
 * runs at a time.
 */
public abstract class DefaultChat implements Chat {

    protected final Collection<ChatTypingListener> typingListeners = new ArrayList<>();
    protected final Collection<ChatMessageListener> messageListeners = new ArrayList<>();
    protected final List<ChatMessage> messages = new ArrayList<>();
    /**
     * The last page loaded; -1 before the first load, so that it asks for page 0.
     */
    protected int currentPage = -1;
    protected LoadableValue<Integer> pageCount;
    /**
     * Non-null only while a page load is in flight; repeat callers share that same future.
     */
    private CompletableFuture<List<ChatMessage>> currentLoadFuture = null;

    protected DefaultChat(LabyConnectApi labyConnect) {
        // Page count starts at 0 until loaded, so hasMoreMessages reports false before the first
        // load completes.
        this.pageCount = LoadableValue.async(labyConnect, "pageCount", this::getPageCount, 0);
    }

    protected abstract void loadMessages(int page, Consumer<List<ChatMessage>> onLoad);

    protected abstract CompletableFuture<Integer> getPageCount();

    protected void reloadPages() {
        this.pageCount.loadAsync();
    }

    @Override
    public void addTypingListener(ChatTypingListener listener) {
        this.typingListeners.add(listener);
    }

    @Override
    public void removeTypingListener(ChatTypingListener listener) {
        this.typingListeners.remove(listener);
    }

    @Override
    public void addMessageListener(ChatMessageListener listener) {
        this.messageListeners.add(listener);
    }

    @Override
    public void removeMessageListener(ChatMessageListener listener) {
        this.messageListeners.remove(listener);
    }

    @Override
    public boolean hasMoreMessages() {
        // Pages are 0-based, so with a page count of 3 this is true while currentPage is -1, 0 or
        // 1.
        return this.pageCount.getValue() > this.currentPage + 1;
    }

    @Override
    public CompletableFuture<List<ChatMessage>> loadMoreMessages() {
        // Return the pending load instead of starting a second one, so the same page is not
        // fetched twice.
        if (this.currentLoadFuture != null) {
            return this.currentLoadFuture;
        }

        CompletableFuture<List<ChatMessage>> future = new CompletableFuture<>();
        this.currentLoadFuture = future;
        // The page number is advanced before loading, so the first call asks for page 0; if onLoad
        // is never invoked, this future never completes and later calls keep returning it.
        this.loadMessages(++this.currentPage, newMessages -> {
            this.currentLoadFuture = null;
            this.messages.addAll(newMessages);
            future.complete(newMessages);
        });

        return future;
    }

    @Override
    public List<ChatMessage> getMessages() {
        // Returns the live backing list, which grows as further pages load.
        return this.messages;
    }
}
