/*
 * Wraps a native session pointer and hands out the user, emote, sticker, role and chat systems
 * plus the current user. Each of these comes from a private native getter and is cached in a
 * field. Each public getter calls native code only while its field is null, so repeated calls
 * return the same Java object. init() warms the five system caches in one pass. The handle itself
 * lives in a DeletableObject tied to the static native delete.
 */
package com.alrobex.connect.internal;

import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.ffi.gc.DeletableObject;

import java.io.Closeable;

@SuppressWarnings("unused")
public class Session implements ObjectWithHandle, Closeable {
    /**
     * getHandle and clearHandle both forward to this wrapper, which was built with Session::delete
     * as its cleanup.
     */
    private final DeletableObject<Long> handle;
    private UserSystem userSystem;
    private EmoteSystem emoteSystem;
    private StickerSystem stickerSystem;
    private RoleSystem roleSystem;
    private ChatSystem chatSystem;
    private User currentUser;

    private Session(final long handle) {
        this.handle = new DeletableObject<>(handle, Session::delete);
    }

    /**
     * Only the five systems are primed here; the current user stays lazy until getCurrentUser is
     * first called.
     */
    public void init() {
        this.getUserSystem();
        this.getEmoteSystem();
        this.getStickerSystem();
        this.getRoleSystem();
        this.getChatSystem();
    }

    @Override
    public long getHandle() {
        return this.handle.get();
    }

    @Override
    public void clearHandle() {
        this.handle.delete();
    }

    public User getCurrentUser() {
        if (this.currentUser != null) {
            return this.currentUser;
        }
        // The assignment both caches and returns the value; a null native result is not cached, so
        // the next call asks native code again.
        return this.currentUser = this.getCurrentUserNative();
    }

    private native User getCurrentUserNative();

    public RoleSystem getRoleSystem() {
        if (this.roleSystem == null) {
            this.roleSystem = this.getRoleSystemNative();
        }
        return this.roleSystem;
    }

    private native RoleSystem getRoleSystemNative();

    public ChatSystem getChatSystem() {
        if (this.chatSystem == null) {
            this.chatSystem = this.getChatSystemNative();
        }
        return this.chatSystem;
    }

    private native ChatSystem getChatSystemNative();

    public StickerSystem getStickerSystem() {
        if (this.stickerSystem == null) {
            this.stickerSystem = this.getStickerSystemNative();
        }
        return this.stickerSystem;
    }

    private native StickerSystem getStickerSystemNative();

    public EmoteSystem getEmoteSystem() {
        if (this.emoteSystem == null) {
            this.emoteSystem = this.getEmoteSystemNative();
        }
        return this.emoteSystem;
    }

    private native EmoteSystem getEmoteSystemNative();

    public UserSystem getUserSystem() {
        if (this.userSystem == null) {
            this.userSystem = this.getUserSystemNative();
        }
        return this.userSystem;
    }

    private native UserSystem getUserSystemNative();

    @Override
    public native void close();

    private static native void delete(long pointer);

}
