/*
 * A chat system behind a long handle, wrapped in a DeletableObject whose delete calls the static
 * native delete. Group chats are created by native code from a list of members.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class ChatSystem implements ObjectWithHandle {

    private final DeletableObject<Long> handle;

    private ChatSystem(long handle) {
        this.handle = new DeletableObject<>(handle, ChatSystem::delete);
    }

    /**
     * Varargs form: Arrays.asList wraps the array as a fixed-size list for the native overload,
     * and passing no members gives an empty list.
     */
    public CompletableFuture<GroupChat> createGroupChat(User... members) {
        return createGroupChat(Arrays.asList(members));
    }

    public native CompletableFuture<GroupChat> createGroupChat(List<User> members);

    @Override public long getHandle() {return handle.get();}
    @Override public void clearHandle() {handle.delete();}
    private static native void delete(long handle);
}
