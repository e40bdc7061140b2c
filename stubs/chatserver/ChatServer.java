/*
 * Serves every native call inside this JVM: handles are keys into refs, each asynchronous request
 * runs under LOCK on one server thread, and results and listener events go out on other daemon
 * threads, with no socket or native code behind them.
 */
package chatserver;

import com.alrobex.connect.RoleDisplayType;
import com.alrobex.connect.ffi.ObjectWithHandle;
import com.alrobex.connect.internal.KeepAliveListener;
import com.alrobex.connect.internal.Reflect;
import com.alrobex.connect.listener.ChatMessageListener;
import com.alrobex.connect.listener.ChatTypingListener;
import com.alrobex.connect.listener.CosmeticUpdateListener;
import com.alrobex.connect.listener.EmoteListener;
import com.alrobex.connect.listener.FriendRequestListener;
import com.alrobex.connect.listener.ServerStatusListener;
import com.alrobex.connect.listener.StickerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/**
 * Stand-in for the chat library's native client (a Rust library) and the chat server it talks to.
 * stubs/native/labyconnect.c forwards every native method to {@link #call}; the server's state
 * (accounts, friends, requests, chats, catalogues) lives here in memory for every client of this
 * JVM. Futures are completed and listeners called on the stand-in's own threads, as the native
 * client would. The static methods before {@link #call} play the server operator and the Minecraft
 * session service (join), for the example and the tests.
 */
public class ChatServer {

    static final int PAGE_SIZE = 10;
    static final long KEEP_ALIVE_MILLIS = 2000;
    private static final String PACKAGE = "com.alrobex.connect.internal.";

    private static final Object LOCK = new Object();
    private static final ExecutorService SERVER = Executors.newSingleThreadExecutor(ChatServer::daemon);
    private static final ExecutorService POOL = Executors.newCachedThreadPool(ChatServer::daemon);
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(ChatServer::daemon);
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(ChatServer::daemon);
    private static final AtomicLong HANDLES = new AtomicLong();
    private static final Map<Long, Ref> refs = new ConcurrentHashMap<>();

    private static int port = -1;
    private static final Map<String, Account> joins = new HashMap<>();
    private static final Map<UUID, Account> accounts = new HashMap<>();
    private static final List<Request> requests = new ArrayList<>();
    private static final List<Chat> chats = new ArrayList<>();
    private static final Map<Integer, Role> roles = new HashMap<>();
    private static final Map<Integer, Item> emotes = new HashMap<>();
    private static final Map<Integer, Item> stickerPacks = new HashMap<>();
    private static final List<Session> sessions = new ArrayList<>();
    private static final List<Listen> listeners = new CopyOnWriteArrayList<>();
    private static final List<String> statistics = new ArrayList<>();

    public static class Role {
        public final int id;
        public final String name;
        public String niceName = "", colorIngameBadge = "", colorMinecraft = "", tagName = "", shortName = "", categoryNiceName = "";
        public int priority;
        public boolean staff;
        public RoleDisplayType displayType = RoleDisplayType.NONE;

        public Role(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static class Item {
        final int id;
        final String name;
        final List<Item> children = new ArrayList<>();

        Item(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static class Account {
        final UUID uuid;
        final String name;
        String statusMessage = "";
        boolean showServer = true;
        String network, serverName;
        int serverPort;
        final Set<Integer> roles = new LinkedHashSet<>(), emotes = new LinkedHashSet<>(), stickerPacks = new LinkedHashSet<>();
        final Set<UUID> friends = new LinkedHashSet<>(), tablist = new LinkedHashSet<>(), visible = new LinkedHashSet<>();

        Account(UUID uuid, String name) {
            this.uuid = uuid;
            this.name = name;
        }

        boolean online() {
            return sessions.stream().anyMatch(session -> session.account == this && session.open());
        }
    }

    static class Request {
        final UUID sender, receiver;

        Request(UUID sender, UUID receiver) {
            this.sender = sender;
            this.receiver = receiver;
        }
    }

    static class Chat {
        final int id;
        final boolean group;
        final List<UUID> members;
        final List<Message> messages = new ArrayList<>();

        Chat(int id, boolean group, List<UUID> members) {
            this.id = id;
            this.group = group;
            this.members = members;
        }

        /** Page 0 holds the newest messages, each page in the order they were sent. */
        List<Message> page(int page) {
            int end = this.messages.size() - page * PAGE_SIZE;
            return new ArrayList<>(this.messages.subList(Math.max(0, end - PAGE_SIZE), end));
        }

        int pageCount() {
            return (this.messages.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }
    }

    static class Message {
        final UUID sender;
        final String text;
        final long timestamp = System.currentTimeMillis();
        final Set<UUID> readBy = new LinkedHashSet<>();

        Message(UUID sender, String text) {
            this.sender = sender;
            this.text = text;
            this.readBy.add(sender);
        }
    }

    static class Connection {
        String serverId;
        KeepAliveListener keepAlive;
        boolean closed, dropped;
    }

    static class Session {
        final Connection connection;
        final Account account;
        boolean closed;

        Session(Connection connection, Account account) {
            this.connection = connection;
            this.account = account;
        }

        boolean open() {
            return !this.closed && !this.connection.closed && !this.connection.dropped;
        }
    }

    /** What a handle stands for: the object, and the session and chat it was handed out in. */
    static class Ref {
        final Connection connection;
        final Session session;
        final Object target;
        final Chat chat;

        Ref(Connection connection, Session session, Object target, Chat chat) {
            this.connection = connection;
            this.session = session;
            this.target = target;
            this.chat = chat;
        }
    }

    /** A listener set on one native handle (its Ref), for the events of that kind and key. */
    static class Listen {
        final Ref ref;
        final Session session;
        final String kind;
        final Object key;
        final Object listener;

        Listen(Ref ref, String kind, Object key, Object listener) {
            this.ref = ref;
            this.session = ref.session;
            this.kind = kind;
            this.key = key;
            this.listener = listener;
        }
    }

    // ---- the operator's and the session service's side

    /** Starts accepting connections on the given port of this machine. */
    public static void start(int port) {
        // Unlike a listening server, this only records the port; no socket is opened, and connect
        // accepts just this port on a loopback host.
        ChatServer.port = port;
    }

    /** The session service's join: the client proves that it owns the account for this server id. */
    public static void join(UUID uuid, String name, String serverId) {
        // Unlike the session service's join, which needs the account's access token, this stores
        // the uuid and name under the server id with no check; authenticate then removes the
        // entry, so each join serves one authentication.
        synchronized (LOCK) {
            joins.put(serverId, new Account(uuid, name));
        }
    }

    public static void addRole(Role role, UUID... holders) {
        synchronized (LOCK) {
            roles.put(role.id, role);
            for (UUID holder : holders) {
                account(holder).roles.add(role.id);
            }
        }
    }

    public static void addEmote(int id, String name, UUID... owners) {
        synchronized (LOCK) {
            emotes.put(id, new Item(id, name));
            for (UUID owner : owners) {
                account(owner).emotes.add(id);
            }
        }
    }

    /** Stickers are given as id and name pairs, e.g. addStickerPack(1, "Cats", 11, "Happy", 12, "Sad"). */
    public static void addStickerPack(int id, String name, Object... stickers) {
        synchronized (LOCK) {
            Item pack = new Item(id, name);
            for (int i = 0; i + 1 < stickers.length; i += 2) {
                pack.children.add(new Item((Integer) stickers[i], (String) stickers[i + 1]));
            }
            stickerPacks.put(id, pack);
        }
    }

    public static void grantStickerPack(UUID owner, int packId) {
        synchronized (LOCK) {
            account(owner).stickerPacks.add(packId);
        }
    }

    /** The cosmetics of a user changed: everyone watching that user is told. */
    public static void updateCosmetics(UUID uuid, String cosmetic) {
        synchronized (LOCK) {
            notify("cosmetic", uuid, null, listener -> ((CosmeticUpdateListener) listener).onCosmeticUpdate(cosmetic));
        }
    }

    /** Drops every open connection, as a server restart would; later connections work again. */
    public static void dropConnections() {
        synchronized (LOCK) {
            sessions.forEach(session -> session.connection.dropped = true);
            refs.values().stream().filter(ref -> ref.target instanceof Connection)
                    .forEach(ref -> ((Connection) ref.target).dropped = true);
        }
    }

    public static List<String> statistics() {
        synchronized (LOCK) {
            return new ArrayList<>(statistics);
        }
    }

    public static int liveHandles() {
        return refs.size();
    }

    // ---- the native side

    /**
     * Called by the C stand-in for every native method: name is "package_Class.method" (package
     * left out for com.alrobex.connect), self the receiver (the class for static methods), args the
     * boxed arguments.
     */
    public static Object call(String name, Object self, Object[] args) throws Throwable {
        String method = name.substring(name.indexOf('_') + 1);
        if (method.endsWith(".delete")) {
            Ref removed = refs.remove((Long) args[0]);
            listeners.removeIf(listen -> listen.ref == removed);
            return null;
        }
        if (method.equals("LabyConnect.create")) {
            return connect(self, (String) args[0], (Integer) args[1]);
        }
        if (method.equals("LabyConnect.disconnect")) {
            Ref ref = self instanceof ObjectWithHandle ? connectionOf((ObjectWithHandle) self) : null;
            if (ref != null) {
                ((Connection) ref.target).closed = true;
            }
            return null;
        }

        long handle = ((ObjectWithHandle) self).getHandle();
        Ref ref = refs.get(handle);
        if (ref == null) {
            throw (Throwable) Reflect.newException(self, "com/alrobex/connect/exception/RustPanic", "No object behind handle " + handle);
        }
        switch (method) {
            case "Session.close":
                synchronized (LOCK) {
                    ref.session.closed = true;
                    listeners.removeIf(listen -> listen.session == ref.session);
                }
                return null;
            case "Session.getCurrentUserNative":
                return wrap(self, ref, "User", ref.session.account.uuid, null);
            case "Session.getUserSystemNative":
            case "Session.getChatSystemNative":
            case "Session.getRoleSystemNative":
            case "Session.getEmoteSystemNative":
            case "Session.getStickerSystemNative":
                return wrap(self, ref, method.substring(11, method.length() - 6), null, null);
            case "Emote.getEmoteId":
                return ((Item) ref.target).id;
            case "Emote.getEmoteName":
                return ((Item) ref.target).name;
        }
        return future(() -> {
            if (ref.connection.dropped) {
                throw new RuntimeException("CapnpError(Disconnected: unexpected end of file)");
            }
            if (ref.connection.closed || (ref.session != null && ref.session.closed)) {
                throw (Throwable) Reflect.newException(self, "com/alrobex/connect/exception/ConnectionException", "Connection closed");
            }
            return handle(method, self, ref, args);
        });
    }

    private static Object handle(String method, Object self, Ref ref, Object[] args) throws Throwable {
        Session session = ref.session;
        Object target = ref.target;
        Chat chat = ref.chat;
        switch (method) {
            case "LabyConnect.getMojangServerId":
                return ((Connection) target).serverId = Long.toHexString(new java.util.Random().nextLong());
            case "LabyConnect.authenticate":
                return authenticate(self, ref, (String) args[0], (String) args[1]);
            case "LabyConnect.setKeepAliveListener":
                ((Connection) target).keepAlive = (KeepAliveListener) args[0];
                return null;
            case "LabyConnect.sendAnonymousStatistics":
                statistics.add(args[0].toString());
                return null;

            case "UserSystem.getUserByUuid":
                return accounts.containsKey((UUID) args[0]) ? wrap(self, ref, "User", args[0], null) : null;
            case "UserSystem.getUserByName":
                return accounts.values().stream().filter(account -> account.name.equalsIgnoreCase((String) args[0]))
                        .findFirst().map(account -> wrap(self, ref, "User", account.uuid, null)).orElse(null);

            case "ChatSystem.createGroupChat": {
                List<UUID> members = new ArrayList<>(Collections.singletonList(session.account.uuid));
                for (Object user : (List<?>) args[0]) {
                    UUID member = (UUID) ref(user).target;
                    if (!members.contains(member)) {
                        members.add(member);
                    }
                }
                if (members.size() < 2) {
                    throw fail(self, "GroupChatException", "A group chat needs another member");
                }
                Chat created = new Chat(chats.size() + 1, true, members);
                chats.add(created);
                return wrap(self, ref, "GroupChat", null, created);
            }

            case "RoleSystem.getRoles":
                return roles.values().stream().map(role -> wrap(self, ref, "Role", role, null)).collect(Collectors.toList());
            case "RoleSystem.getRoleById":
                return roles.containsKey((Integer) args[0]) ? wrap(self, ref, "Role", roles.get((Integer) args[0]), null) : null;

            case "EmoteSystem.getUserEmotes":
                return session.account.emotes.stream().map(id -> wrap(self, ref, "Emote", emotes.get(id), null)).collect(Collectors.toList());
            case "EmoteSystem.playEmote":
            case "EmoteSystem.stopPlayEmote": {
                int id = args.length > 0 ? (Integer) args[0] : -1;
                if (id != -1 && !session.account.emotes.contains(id)) {
                    throw fail(self, "UserSystemException", "Emote " + id + " is not owned");
                }
                UUID player = session.account.uuid;
                notifyViewers(player, "emote", listener -> ((EmoteListener) listener).onEmotePlayed(player, id));
                return null;
            }
            case "EmoteSystem.setEmoteListener":
                return listen(ref, "emote", null, args[0]);

            case "StickerSystem.getUserStickerPacks":
                return session.account.stickerPacks.stream().map(id -> wrap(self, ref, "StickerPack", stickerPacks.get(id), null)).collect(Collectors.toList());
            case "StickerSystem.playSticker":
            case "StickerSystem.stopPlaySticker": {
                int id = args.length > 0 ? (Integer) args[0] : -1;
                if (id != -1 && session.account.stickerPacks.stream().noneMatch(pack -> stickerPacks.get(pack).children.stream().anyMatch(sticker -> sticker.id == id))) {
                    throw fail(self, "UserSystemException", "Sticker " + id + " is not owned");
                }
                UUID player = session.account.uuid;
                notifyViewers(player, "sticker", listener -> ((StickerListener) listener).onStickerPlayed(player, id));
                return null;
            }
            case "StickerSystem.setStickerListener":
                return listen(ref, "sticker", null, args[0]);
            case "StickerPack.getStickers":
                return ((Item) target).children.stream().map(sticker -> wrap(self, ref, "Sticker", sticker, null)).collect(Collectors.toList());
            case "StickerPack.getId":
            case "Sticker.getId":
                return ((Item) target).id;
            case "StickerPack.getName":
            case "Sticker.getName":
                return ((Item) target).name;

            case "Role.getName": return ((Role) target).name;
            case "Role.getId": return ((Role) target).id;
            case "Role.getNiceName": return ((Role) target).niceName;
            case "Role.getPriority": return ((Role) target).priority;
            case "Role.getColorIngameBadge": return ((Role) target).colorIngameBadge;
            case "Role.getColorMinecraft": return ((Role) target).colorMinecraft;
            case "Role.getTagName": return ((Role) target).tagName;
            case "Role.getDisplayType": return ((Role) target).displayType;
            case "Role.isStaff": return ((Role) target).staff;
            case "Role.getShortName": return ((Role) target).shortName;
            case "Role.getCategoryNiceName": return ((Role) target).categoryNiceName;

            case "FriendRequest.getSender":
                return wrap(self, ref, "User", ((Request) target).sender, null);
            case "FriendRequest.getReceiver":
                return wrap(self, ref, "User", ((Request) target).receiver, null);
            case "FriendRequest.accept": {
                Request request = (Request) target;
                if (!request.receiver.equals(session.account.uuid) || !requests.remove(request)) {
                    throw fail(self, "FriendRequestException", "No such friend request");
                }
                accounts.get(request.sender).friends.add(request.receiver);
                accounts.get(request.receiver).friends.add(request.sender);
                return null;
            }

            case "DirectChat.getPageCount":
            case "GroupChat.getPageCount":
                return chat.pageCount();
            case "DirectChat.getPage":
            case "GroupChat.getPage": {
                int page = (Integer) args[0];
                if (page < 0 || page >= chat.pageCount()) {
                    throw fail(self, "ChatException", "No page " + page);
                }
                return wrap(self, ref, chat.group ? "GroupChatMessagePage" : "DirectChatMessagePage", page, chat);
            }
            case "DirectChat.getPages":
            case "GroupChat.getPages": {
                List<Object> pages = new ArrayList<>();
                for (int page = 0; page < chat.pageCount(); page++) {
                    pages.add(wrap(self, ref, chat.group ? "GroupChatMessagePage" : "DirectChatMessagePage", page, chat));
                }
                return pages;
            }
            case "DirectChat.setChatMessageListener":
            case "GroupChat.setChatMessageListener":
                return listen(ref, "message", chat, args[0]);
            case "DirectChat.setChatTypingListener":
            case "GroupChat.setChatTypingListener":
                return listen(ref, "typing", chat, args[0]);
            case "DirectChat.getSelfUser":
                return wrap(self, ref, "DirectChatMember", session.account.uuid, chat);
            case "DirectChat.getOtherUser":
                return wrap(self, ref, "DirectChatMember", chat.members.stream()
                        .filter(member -> !member.equals(session.account.uuid)).findFirst().orElse(null), chat);
            case "GroupChat.getMembers":
                return chat.members.stream().map(member -> wrap(self, ref, "GroupChatMember", member, chat)).collect(Collectors.toList());
            case "GroupChat.getMember":
                return chat.members.contains((UUID) args[0]) ? wrap(self, ref, "GroupChatMember", args[0], chat) : null;

            case "DirectChatMessagePage.getMessages":
            case "GroupChatMessagePage.getMessages":
                return chat.page((Integer) target).stream()
                        .map(message -> wrap(self, ref, chat.group ? "GroupChatMessage" : "DirectChatMessage", message, chat)).collect(Collectors.toList());
            case "DirectChatMessage.getMessage":
            case "GroupChatMessage.getMessage":
                return ((Message) target).text;
            case "DirectChatMessage.getTimestamp":
            case "GroupChatMessage.getTimestamp":
                return ((Message) target).timestamp;
            case "DirectChatMessage.getSender":
            case "GroupChatMessage.getSender":
                return wrap(self, ref, chat.group ? "GroupChatMember" : "DirectChatMember", ((Message) target).sender, chat);
            case "DirectChatMessage.isReadBy":
            case "GroupChatMessage.isReadBy":
                return ((Message) target).readBy.contains((UUID) ref(args[0]).target);
            case "DirectChatMessage.readBy":
            case "GroupChatMessage.readBy":
                ((Message) target).readBy.add(own(self, ref(args[0])));
                return null;

            case "DirectChatMember.sendMessage":
            case "GroupChatMember.sendMessage": {
                UUID sender = own(self, ref);
                chat.messages.add(new Message(sender, (String) args[0]));
                notify("message", chat, sender, listener -> ((ChatMessageListener) listener).onMessageReceive(sender, chat.id, (String) args[0]));
                return null;
            }
            case "DirectChatMember.updateTyping":
            case "GroupChatMember.updateTyping": {
                UUID sender = own(self, ref);
                notify("typing", chat, sender, listener -> ((ChatTypingListener) listener).onType(sender, chat.id));
                return null;
            }
            case "GroupChatMember.read":
                for (Message message : chat.messages) {
                    message.readBy.add(own(self, ref(args[0])));
                }
                return null;
            case "GroupChatMember.hasRead":
                return chat.messages.stream().allMatch(message -> message.readBy.contains((UUID) ref(args[0]).target));
        }
        return user(method.substring(method.indexOf('.') + 1), self, ref, accounts.get((UUID) target), args);
    }

    private static Object user(String method, Object self, Ref ref, Account account, Object[] args) throws Throwable {
        switch (method) {
            case "getUuid": return account.uuid;
            case "getName": return account.name;
            case "isOnline": return account.online();
            case "getStatusMessage": return account.statusMessage;
            case "isShowServer": return account.showServer;
            case "getRoles":
                return account.roles.stream().map(id -> wrap(self, ref, "Role", roles.get(id), null)).collect(Collectors.toList());
            case "getVisibleRole":
                return account.roles.stream().map(roles::get).max(Comparator.comparingInt(role -> role.priority))
                        .map(role -> wrap(self, ref, "Role", role, null)).orElse(null);
            case "getFriends":
                return account.friends.stream().map(friend -> wrap(self, ref, "Friend", friend, null)).collect(Collectors.toList());
            case "getIncomingFriendRequests":
            case "getOutgoingFriendRequests":
                boolean incoming = method.startsWith("getIncoming");
                return requests.stream().filter(request -> (incoming ? request.receiver : request.sender).equals(account.uuid))
                        .map(request -> wrap(self, ref, "FriendRequest", request, null)).collect(Collectors.toList());
            case "getGroupChats":
                return chats.stream().filter(chat -> chat.group && chat.members.contains(account.uuid))
                        .map(chat -> wrap(self, ref, "GroupChat", null, chat)).collect(Collectors.toList());
            case "getDirectChatWith": {
                List<UUID> members = Arrays.asList(account.uuid, (UUID) ref(args[0]).target);
                Chat chat = chats.stream().filter(c -> !c.group && c.members.containsAll(members) && members.containsAll(c.members))
                        .findFirst().orElse(null);
                if (chat == null) {
                    chats.add(chat = new Chat(chats.size() + 1, false, members));
                }
                return wrap(self, ref, "DirectChat", null, chat);
            }
            case "setFriendRequestListener":
                return listen(ref, "friend", account.uuid, args[0]);
            case "setServerStatusListener":
                return listen(ref, "status", account.uuid, args[0]);
            case "setCosmeticUpdateListener":
                return listen(ref, "cosmetic", account.uuid, args[0]);
            case "getTablistPlayers": return new ArrayList<>(account.tablist);
            case "getVisiblePlayers": return new ArrayList<>(account.visible);
        }

        own(self, ref);
        switch (method) {
            case "sendFriendRequest": {
                UUID receiver = (UUID) ref(args[0]).target;
                if (receiver.equals(account.uuid) || account.friends.contains(receiver)
                        || requests.stream().anyMatch(request -> request.sender.equals(account.uuid) && request.receiver.equals(receiver))) {
                    throw fail(self, "FriendRequestException", "Can't send a friend request to " + receiver);
                }
                requests.add(new Request(account.uuid, receiver));
                notify("friend", receiver, null, listener -> ((FriendRequestListener) listener).onReceive(account.uuid, receiver));
                return null;
            }
            case "generateDashboardToken":
                return UUID.randomUUID().toString().replace("-", "");
            case "updateServerStatus":
                account.network = (String) args[0];
                account.serverPort = (Integer) args[1];
                account.serverName = (String) args[3];
                notify("status", account.uuid, null, listener -> ((ServerStatusListener) listener)
                        .onServerStatusUpdate(account.uuid, (String) args[0], (Integer) args[1], (Boolean) args[2], (String) args[3]));
                return null;
            case "disconnect":
                account.network = account.serverName = null;
                account.serverPort = 0;
                notify("status", account.uuid, null, listener -> ((ServerStatusListener) listener)
                        .onServerStatusUpdate(account.uuid, (String) args[0], 0, false, null));
                return null;
            case "setShowServer": account.showServer = (Boolean) args[0]; return null;
            case "setStatusMessage": account.statusMessage = (String) args[0]; return null;
            case "addTablistPlayer": account.tablist.add((UUID) args[0]); return null;
            case "removeTablistPlayer": account.tablist.remove((UUID) args[0]); return null;
            case "clearTablistPlayers": account.tablist.clear(); return null;
            case "addVisiblePlayer": account.visible.add((UUID) args[0]); return null;
            case "removeVisiblePlayer": account.visible.remove((UUID) args[0]); return null;
            case "clearVisiblePlayers": account.visible.clear(); return null;
        }
        throw new UnsupportedOperationException(method);
    }

    private static long connect(Object self, String host, int port) throws Throwable {
        if (port != ChatServer.port || !java.net.InetAddress.getByName(host).isLoopbackAddress()) {
            throw fail(self, "ConnectionException", "Connection refused: " + host + ":" + port);
        }
        Connection connection = new Connection();
        TIMER.scheduleWithFixedDelay(() -> {
            if (connection.closed || connection.dropped) {
                // An exception ends a fixed-delay task: no keep-alive after the connection ended.
                throw new IllegalStateException("Connection ended");
            }
            if (connection.keepAlive != null) {
                connection.keepAlive.keepAlive();
            }
        }, KEEP_ALIVE_MILLIS, KEEP_ALIVE_MILLIS, TimeUnit.MILLISECONDS);
        return register(new Ref(connection, null, connection, null));
    }

    private static Object authenticate(Object self, Ref ref, String name, String serverId) throws Throwable {
        Connection connection = (Connection) ref.target;
        Account joined = joins.remove(serverId);
        if (joined == null || !serverId.equals(connection.serverId) || !joined.name.equals(name)) {
            throw fail(self, "AuthenticationException", "Not joined as " + name);
        }
        Account account = accounts.computeIfAbsent(joined.uuid, uuid -> joined);
        Session session = new Session(connection, account);
        sessions.add(session);
        return wrap(self, new Ref(connection, session, null, null), "Session", null, null);
    }

    // ---- helpers

    private static Ref connectionOf(ObjectWithHandle labyConnect) {
        try {
            return refs.get(labyConnect.getHandle());
        } catch (IllegalStateException notConnected) {
            return null;
        }
    }

    private static Ref ref(Object wrapper) {
        return refs.get(((ObjectWithHandle) wrapper).getHandle());
    }

    /** Only the session's own user may act as the given user or member. */
    private static UUID own(Object self, Ref ref) throws Throwable {
        if (!ref.session.account.uuid.equals(ref.target)) {
            throw fail(self, "UserSystemException", "Not allowed for another user");
        }
        return (UUID) ref.target;
    }

    private static long register(Ref ref) {
        long handle = HANDLES.incrementAndGet();
        refs.put(handle, ref);
        return handle;
    }

    private static Object wrap(Object self, Ref parent, String type, Object target, Chat chat) {
        if (target == null && chat == null && !type.endsWith("System") && !type.equals("Session")) {
            return null;
        }
        try {
            long handle = register(new Ref(parent.connection, parent.session, target, chat));
            return Reflect.newInstance(self, PACKAGE + type, handle);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }

    private static Throwable fail(Object self, String type, String message) throws ReflectiveOperationException {
        return (Throwable) Reflect.newException(self, "com/alrobex/connect/exception/" + type, message);
    }

    private static Object listen(Ref ref, String kind, Object key, Object listener) {
        listeners.removeIf(listen -> listen.ref == ref && listen.kind.equals(kind));
        listeners.add(new Listen(ref, kind, key, listener));
        return null;
    }

    /** Tells the listeners of that kind and key, in order, leaving out the sessions of the user who caused it. */
    private static void notify(String kind, Object key, UUID cause, java.util.function.Consumer<Object> call) {
        for (Listen listen : listeners) {
            if (listen.kind.equals(kind) && Objects.equals(listen.key, key) && listen.session.open()
                    && !listen.session.account.uuid.equals(cause)) {
                EVENTS.execute(() -> call.accept(listen.listener));
            }
        }
    }

    /** Emotes and stickers reach the player and those who have the player among their visible players. */
    private static void notifyViewers(UUID player, String kind, java.util.function.Consumer<Object> call) {
        for (Listen listen : listeners) {
            if (listen.kind.equals(kind) && listen.session.open()
                    && (listen.session.account.uuid.equals(player) || listen.session.account.visible.contains(player))) {
                EVENTS.execute(() -> call.accept(listen.listener));
            }
        }
    }

    interface Work {
        Object run() throws Throwable;
    }

    /** Requests are served one at a time in the order they were sent; their futures complete on the pool. */
    private static CompletableFuture<Object> future(Work work) {
        CompletableFuture<Object> future = new CompletableFuture<>();
        SERVER.execute(() -> {
            try {
                Object result;
                synchronized (LOCK) {
                    result = work.run();
                }
                POOL.execute(() -> future.complete(result));
            } catch (Throwable throwable) {
                POOL.execute(() -> future.completeExceptionally(throwable));
            }
        });
        return future;
    }

    private static Account account(UUID uuid) {
        Account account = accounts.get(uuid);
        if (account == null) {
            throw new IllegalArgumentException("Unknown account " + uuid);
        }
        return account;
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "chat server stand-in");
        thread.setDaemon(true);
        return thread;
    }
}
