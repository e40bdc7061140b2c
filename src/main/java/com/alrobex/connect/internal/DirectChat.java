/*
 * A direct chat between the local user and one other member, held through a long handle in a
 * DeletableObject. Messages are read page by page through getPages, getPageCount and getPage. Both
 * participants come back as DirectChatMember, and listeners for messages and typing are passed to
 * native code. After clearHandle, getHandle throws IllegalStateException.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;
import com.alrobex.connect.listener.ChatMessageListener;
import com.alrobex.connect.listener.ChatTypingListener;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public class DirectChat implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    /**
     * A protected constructor that takes the raw handle. Wrapping it submits the handle to the
     * garbage collector controller.
     */
    protected DirectChat(long handle) {
        this.handle = new DeletableObject<>(handle, DirectChat::delete);
    }

    public native CompletableFuture<List<DirectChatMessagePage>> getPages();

    public native CompletableFuture<Integer> getPageCount();
    public native CompletableFuture<DirectChatMessagePage> getPage(int page);
    public native CompletableFuture<Void> setChatTypingListener(ChatTypingListener listener);
    public native CompletableFuture<DirectChatMember> getSelfUser();
    public native CompletableFuture<DirectChatMember> getOtherUser();
    public static native void delete(long handle);
    public native CompletableFuture<Void> setChatMessageListener(ChatMessageListener listener);
    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}
}
