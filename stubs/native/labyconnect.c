/*
 * Stand-in for the chat library's native client (a Rust library that can't be had here): one JNI
 * function for every native method of com.alrobex.connect, each forwarding its call, arguments
 * boxed, to chatserver.ChatServer.call(name, self, args) and unboxing the result. Built by the Maven
 * build into target/natives, under the file name that LibraryLoader loads.
 */
#include <jni.h>

static jobject fwd(JNIEnv *env, const char *name, jobject self, int n, jobject *args) {
    jclass server = (*env)->FindClass(env, "chatserver/ChatServer");
    if (server == NULL) return NULL;
    jmethodID call = (*env)->GetStaticMethodID(env, server, "call",
            "(Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
    jobjectArray array = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/Object"), NULL);
    for (int i = 0; i < n; i++) (*env)->SetObjectArrayElement(env, array, i, args[i]);
    return (*env)->CallStaticObjectMethod(env, server, call, (*env)->NewStringUTF(env, name), self, array);
}

static jobject box(JNIEnv *env, const char *type, const char *signature, jlong value) {
    jclass cls = (*env)->FindClass(env, type);
    jmethodID valueOf = (*env)->GetStaticMethodID(env, cls, "valueOf", signature);
    if (signature[1] == 'J') return (*env)->CallStaticObjectMethod(env, cls, valueOf, value);
    return (*env)->CallStaticObjectMethod(env, cls, valueOf, (jint) value);
}

static jlong unbox(JNIEnv *env, jobject value) {
    if (value == NULL) return 0;
    jclass number = (*env)->FindClass(env, "java/lang/Number");
    return (*env)->CallLongMethod(env, value, (*env)->GetMethodID(env, number, "longValue", "()J"));
}

#define I(v) box(env, "java/lang/Integer", "(I)Ljava/lang/Integer;", v)
#define Z(v) box(env, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", v)
#define J(v) box(env, "java/lang/Long", "(J)Ljava/lang/Long;", v)
#define FN(ret, cls, m, ...) JNIEXPORT ret JNICALL Java_com_alrobex_connect_##cls##_##m(JNIEnv *env, jobject self, ##__VA_ARGS__)
#define CALL(cls, m, ...) jobject v[] = {NULL, ##__VA_ARGS__}; return fwd(env, #cls "." #m, self, sizeof(v) / sizeof(jobject) - 1, v + 1)

/* the ten shapes: O object, I int, Z boolean, J long, V void */
#define O0(cls, m) FN(jobject, cls, m) { CALL(cls, m); }
#define O1(cls, m) FN(jobject, cls, m, jobject a) { CALL(cls, m, a); }
#define OI(cls, m) FN(jobject, cls, m, jint a) { CALL(cls, m, I(a)); }
#define OZ(cls, m) FN(jobject, cls, m, jboolean a) { CALL(cls, m, Z(a)); }
#define O4(cls, m) FN(jobject, cls, m, jobject a, jobject b, jobject c, jobject d) { CALL(cls, m, a, b, c, d); }
#define OIZO(cls, m) FN(jobject, cls, m, jobject a, jint b, jboolean c, jobject d) { CALL(cls, m, a, I(b), Z(c), d); }
#define V0(cls, m) FN(void, cls, m) { jobject v[] = {NULL}; fwd(env, #cls "." #m, self, 0, v); }
#define I0(cls, m) FN(jint, cls, m) { jobject v[] = {NULL}; return (jint) unbox(env, fwd(env, #cls "." #m, self, 0, v)); }
#define JOI(cls, m) FN(jlong, cls, m, jobject a, jint b) { jobject v[] = {a, I(b)}; return unbox(env, fwd(env, #cls "." #m, self, 2, v)); }
#define DEL(cls) FN(void, cls, delete, jlong handle) { jobject v[] = {J(handle)}; fwd(env, #cls ".delete", self, 1, v); }

V0(LabyConnect, disconnect)
JOI(LabyConnect, create)
O0(LabyConnect, getMojangServerId)
O4(LabyConnect, authenticate)
O1(LabyConnect, setKeepAliveListener)
O1(LabyConnect, sendAnonymousStatistics)
DEL(LabyConnect)

O1(internal_ChatSystem, createGroupChat)
DEL(internal_ChatSystem)

O0(internal_DirectChat, getPages)
O0(internal_DirectChat, getPageCount)
OI(internal_DirectChat, getPage)
O1(internal_DirectChat, setChatTypingListener)
O0(internal_DirectChat, getSelfUser)
O0(internal_DirectChat, getOtherUser)
DEL(internal_DirectChat)
O1(internal_DirectChat, setChatMessageListener)

O1(internal_DirectChatMember, sendMessage)
O0(internal_DirectChatMember, updateTyping)

DEL(internal_DirectChatMessage)
O0(internal_DirectChatMessage, getMessage)
O0(internal_DirectChatMessage, getTimestamp)
O0(internal_DirectChatMessage, getSender)
O1(internal_DirectChatMessage, isReadBy)
O1(internal_DirectChatMessage, readBy)

DEL(internal_DirectChatMessagePage)
O0(internal_DirectChatMessagePage, getMessages)

I0(internal_Emote, getEmoteId)
O0(internal_Emote, getEmoteName)
DEL(internal_Emote)

OI(internal_EmoteSystem, playEmote)
O0(internal_EmoteSystem, stopPlayEmote)
O1(internal_EmoteSystem, setEmoteListener)
O0(internal_EmoteSystem, getUserEmotes)
DEL(internal_EmoteSystem)

O0(internal_FriendRequest, getSender)
O0(internal_FriendRequest, getReceiver)
DEL(internal_FriendRequest)
O0(internal_FriendRequest, accept)

O0(internal_GroupChat, getMembers)
O1(internal_GroupChat, getMember)
O0(internal_GroupChat, getPages)
O0(internal_GroupChat, getPageCount)
OI(internal_GroupChat, getPage)
DEL(internal_GroupChat)
O1(internal_GroupChat, setChatMessageListener)
O1(internal_GroupChat, setChatTypingListener)

O1(internal_GroupChatMember, sendMessage)
O1(internal_GroupChatMember, hasRead)
O1(internal_GroupChatMember, read)
O0(internal_GroupChatMember, updateTyping)

DEL(internal_GroupChatMessage)
O0(internal_GroupChatMessage, getMessage)
O0(internal_GroupChatMessage, getTimestamp)
O0(internal_GroupChatMessage, getSender)
O1(internal_GroupChatMessage, isReadBy)
O1(internal_GroupChatMessage, readBy)

DEL(internal_GroupChatMessagePage)
O0(internal_GroupChatMessagePage, getMessages)

O0(internal_Role, getName)
O0(internal_Role, getId)
O0(internal_Role, getNiceName)
O0(internal_Role, getPriority)
O0(internal_Role, getColorIngameBadge)
O0(internal_Role, getColorMinecraft)
O0(internal_Role, getTagName)
O0(internal_Role, getDisplayType)
O0(internal_Role, isStaff)
O0(internal_Role, getShortName)
O0(internal_Role, getCategoryNiceName)
DEL(internal_Role)

OI(internal_RoleSystem, getRoleById)
O0(internal_RoleSystem, getRoles)
DEL(internal_RoleSystem)

O0(internal_Session, getCurrentUserNative)
O0(internal_Session, getRoleSystemNative)
O0(internal_Session, getChatSystemNative)
O0(internal_Session, getStickerSystemNative)
O0(internal_Session, getEmoteSystemNative)
O0(internal_Session, getUserSystemNative)
V0(internal_Session, close)
DEL(internal_Session)

O0(internal_Sticker, getId)
O0(internal_Sticker, getName)
DEL(internal_Sticker)

DEL(internal_StickerPack)
O0(internal_StickerPack, getStickers)
O0(internal_StickerPack, getId)
O0(internal_StickerPack, getName)

OI(internal_StickerSystem, playSticker)
O0(internal_StickerSystem, stopPlaySticker)
O1(internal_StickerSystem, setStickerListener)
O0(internal_StickerSystem, getUserStickerPacks)
DEL(internal_StickerSystem)

O0(internal_User, getUuid)
O0(internal_User, getIncomingFriendRequests)
O0(internal_User, getOutgoingFriendRequests)
O1(internal_User, sendFriendRequest)
O1(internal_User, setFriendRequestListener)
O0(internal_User, generateDashboardToken)
O0(internal_User, isOnline)
O0(internal_User, getName)
O0(internal_User, getRoles)
O0(internal_User, getVisibleRole)
O0(internal_User, getFriends)
DEL(internal_User)
O0(internal_User, getGroupChats)
O1(internal_User, getDirectChatWith)
O1(internal_User, setServerStatusListener)
OIZO(internal_User, updateServerStatus)
O1(internal_User, disconnect)
OZ(internal_User, setShowServer)
O0(internal_User, isShowServer)
O1(internal_User, setStatusMessage)
O0(internal_User, getStatusMessage)
O1(internal_User, setCosmeticUpdateListener)
O0(internal_User, getTablistPlayers)
O1(internal_User, addTablistPlayer)
O1(internal_User, removeTablistPlayer)
O0(internal_User, getVisiblePlayers)
O1(internal_User, addVisiblePlayer)
O1(internal_User, removeVisiblePlayer)
O0(internal_User, clearVisiblePlayers)
O0(internal_User, clearTablistPlayers)

O1(internal_UserSystem, getUserByUuid)
O1(internal_UserSystem, getUserByName)
DEL(internal_UserSystem)
