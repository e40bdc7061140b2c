/*
 * A group chat behind a long handle. Members are listed, or looked up by UUID. Messages are
 * fetched as GroupChatMessagePage objects through getPages, getPageCount and getPage, and message
 * and typing listeners are passed to native code. The handle sits in a DeletableObject whose
 * delete runs the static native delete, after which getHandle throws IllegalStateException.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;
import com.alrobex.connect.listener.ChatMessageListener;
import com.alrobex.connect.listener.ChatTypingListener;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public class GroupChat implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    protected GroupChat(long handle) {
        this.handle = new DeletableObject<>(handle, GroupChat::delete);
    }

    public native CompletableFuture<List<GroupChatMember>> getMembers();

    public native CompletableFuture<GroupChatMember> getMember(UUID uniqueId);

    public native CompletableFuture<List<GroupChatMessagePage>> getPages();

    public native CompletableFuture<Integer> getPageCount();
    public native CompletableFuture<GroupChatMessagePage> getPage(int page);

    public static native void delete(long handle);

    public native CompletableFuture<Void> setChatMessageListener(ChatMessageListener listener);

    public native CompletableFuture<Void> setChatTypingListener(ChatTypingListener listener);

    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}

}
