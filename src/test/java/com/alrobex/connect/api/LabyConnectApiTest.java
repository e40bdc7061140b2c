/*
 * Runs LabyConnectApi end to end against a local ChatServer on port 7601. Most tests open clients
 * through connect, which starts the server, creates the api from the natives directory, records
 * its state changes in the events queue, then connects and authenticates. Futures are awaited
 * through get with a five second limit. Pushed events are read in arrival order through next.
 * closeAll closes every api opened after each test. Role, emote and sticker ids are computed from
 * a random UUID's hash.
 */
package com.alrobex.connect.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chatserver.ChatServer;
import com.alrobex.connect.AnonymousStatistics;
import com.alrobex.connect.api.chat.ChatMessage;
import com.alrobex.connect.api.chat.DirectChat;
import com.alrobex.connect.api.chat.GroupChat;
import com.alrobex.connect.api.emote.Emote;
import com.alrobex.connect.api.impl.FutureUtils;
import com.alrobex.connect.api.role.Role;
import com.alrobex.connect.api.sticker.StickerPack;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.api.user.friend.IncomingFriendRequest;
import com.alrobex.connect.exception.LabyConnectLoadException;
import com.alrobex.connect.internal.UserSystem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The chat library through LabyConnectApi, as a caller uses it, against the native
 * stand-in built into target/natives.
 */
class LabyConnectApiTest {

    /**
     * The path is relative, so it resolves against the working directory. A directory with no
     * library makes create fail, as createWithoutLibraryFails expects.
     */
    private static final Path NATIVES = Paths.get("natives");
    /**
     * Every test's server listens here. wrongPortIsNotConnected aims its client one port higher,
     * where nothing listens.
     */
    private static final int PORT = 7601;

    /**
     * Every api is added here as soon as it is created, so closeAll still closes it when an
     * assertion fails partway through a test.
     */
    private final List<LabyConnectApi> opened = new ArrayList<>();
    /**
     * State watchers and listeners of all clients in a test feed this one queue as strings such as
     * "Bob CONNECTED". JUnit makes a new test instance for each test method, so the queue starts
     * out empty for each test.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    @AfterEach
    void closeAll() {
        this.opened.forEach(LabyConnectApi::close);
    }

    private LabyConnectApi connect(String name, UUID uuid) throws Exception {
        // The statistics supplier returns null, so no statistics are given.
        return this.connect(name, uuid, () -> null);
    }

    /**
     * The join callback registers the player with ChatServer under the server id it receives.
     * refusedAuthenticationFails shows that authentication fails when this join does not happen.
     * connect must come before authenticate.
     */
    private LabyConnectApi connect(String name, UUID uuid, java.util.function.Supplier<AnonymousStatistics> statistics) throws Exception {
        ChatServer.start(PORT);
        LabyConnectApi api = LabyConnectApi.create(NATIVES, new LabyConnectInfo("localhost", PORT, () -> new PlayerProfile(name, uuid),
                serverId -> ChatServer.join(uuid, name, serverId), "test", "UTC", statistics));
        this.opened.add(api);
        // The watcher is set before connect so that the first state, CONNECTING, is recorded too.
        api.setStateWatcher(state -> this.events.add(name + " " + state));
        api.connect();
        api.authenticate();
        return api;
    }

    private static <T> T get(CompletableFuture<T> future) throws Exception {
        // A future that does not finish within 5 s throws TimeoutException, so the test fails
        // instead of hanging.
        return future.get(5, TimeUnit.SECONDS);
    }

    /**
     * Polls up to 100 times at 50 ms intervals, which is about five seconds. The final assertTrue
     * checks once more, so a condition that never turns true fails the test.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static User loaded(User user) throws InterruptedException {
        await(user::isLoaded);
        // the user's listeners are registered right after it has loaded
        Thread.sleep(200);
        return user;
    }

    private String next() throws InterruptedException {
        // Returns null when nothing arrives within 5 s, so a missing event makes the assertEquals
        // that follows fail.
        return this.events.poll(5, TimeUnit.SECONDS);
    }

    private static UUID id(User user) {
        return user.getUniqueId();
    }

    @Test
    void createWithoutLibraryFails(@TempDir Path empty) {
        // Port 0 and the other values are never used, because create already fails on loading from
        // the empty temporary directory.
        LabyConnectInfo info = new LabyConnectInfo("localhost", 0, () -> null, serverId -> {}, "1.0", "UTC", () -> null);
        assertThrows(LabyConnectLoadException.class, () -> LabyConnectApi.create(empty, info));
    }

    @Test
    void connectsAndReconnectsAfterDroppedConnection() throws Exception {
        UUID palId = UUID.randomUUID();
        UUID friendId = UUID.randomUUID();
        // Pal and Friend each log in once and close again, so the server has seen both UUIDs
        // before Dropped looks them up.
        this.connect("Pal", palId).close();
        this.connect("Friend", friendId).close();
        // Clears the states of those two sessions so that the four next calls below read only
        // Dropped's states.
        this.events.clear();
        LabyConnectApi api = this.connect("Dropped", UUID.randomUUID());
        loaded(api.users().self());
        DirectChat toPal = get(loaded(api.users().getUser(palId)).getDirectChat().getValueAsync());
        // A healthy login goes through exactly these four states in this order.
        assertEquals(Arrays.asList("Dropped CONNECTING", "Dropped CONNECTED", "Dropped AUTHENTICATING", "Dropped AUTHENTICATED"),
                Arrays.asList(this.next(), this.next(), this.next(), this.next()));

        // Once the server cuts every connection, requests that need it fail and surface as
        // ExecutionException from get.
        ChatServer.dropConnections();
        assertThrows(ExecutionException.class, () -> get(api.users().self().generateDashboardToken()));
        // the chat's own member can't be looked up now, and says so
        assertThrows(ExecutionException.class, () -> get(toPal.getSelfMember().getValueAsync()));
        // a user asked for now stays pending, and keeps its listeners through the reconnect
        User friend = api.users().getUser(friendId);
        friend.addCosmeticUpdateListener(cosmetic -> this.events.add("cosmetic " + cosmetic));
        // After the drop the client reports NOT_CONNECTED before any reconnect attempt.
        assertEquals("Dropped NOT_CONNECTED", this.next());
        await(() -> api.getCurrentState() == LabyConnectState.NOT_CONNECTED);

        // the watchdog reconnects after 10 to 30 s
        String state;
        // Waits up to 40 s for each state until one ends in AUTHENTICATED, and fails at once on
        // any state ending in FAILED. After 40 s with no event the loop ends with null, and the
        // assertEquals below fails.
        while ((state = this.events.poll(40, TimeUnit.SECONDS)) != null && !state.endsWith(" AUTHENTICATED")) {
            assertFalse(state.endsWith("FAILED"), state);
        }
        assertEquals("Dropped AUTHENTICATED", state);
        // the caches are filled right after
        Thread.sleep(500);
        // Requests work again on the new session.
        assertFalse(get(api.users().self().generateDashboardToken()).isEmpty());
        // The friend that was requested while disconnected now loads. Its listener, added during
        // the outage, hears the cosmetic change.
        loaded(friend);
        ChatServer.updateCosmetics(friendId, "cape");
        assertEquals("cosmetic cape", this.next());
    }

    @Test
    void mappingThatThrowsFailsTheResult() {
        // Covers both map and mapAsync. An exception thrown by the mapping function must complete
        // the mapped future exceptionally, and get reports it as an ExecutionException whose cause
        // is that same exception.
        CompletableFuture<Integer> one = CompletableFuture.completedFuture(1);
        CompletableFuture<Object> mapped = FutureUtils.map(one, i -> {
            throw new IllegalStateException("map");
        });
        CompletableFuture<Object> mappedAsync = FutureUtils.mapAsync(one, i -> {
            throw new IllegalStateException("mapAsync");
        });
        assertEquals("map", assertThrows(ExecutionException.class, () -> get(mapped)).getCause().getMessage());
        assertEquals("mapAsync", assertThrows(ExecutionException.class, () -> get(mappedAsync)).getCause().getMessage());
    }

    @Test
    void refusedAuthenticationFails() throws Exception {
        // The server is started directly here because connect would pass a join callback.
        ChatServer.start(PORT);
        UUID uuid = UUID.randomUUID();
        // the authenticator never joins, so the server can't check the account
        LabyConnectApi api = LabyConnectApi.create(NATIVES, new LabyConnectInfo("localhost", PORT, () -> new PlayerProfile("Cheat", uuid),
                serverId -> {}, "test", "UTC", () -> null));
        this.opened.add(api);
        // The connection itself succeeds; only the account check fails.
        api.connect();
        assertThrows(RuntimeException.class, api::authenticate);
        // The failed login leaves the state at AUTHENTICATION_FAILED, and there is no session to
        // hand out.
        assertEquals(LabyConnectState.AUTHENTICATION_FAILED, api.getCurrentState());
        assertThrows(IllegalStateException.class, api::getSession);
    }

    @Test
    void wrongPortIsNotConnected() throws Exception {
        ChatServer.start(PORT);
        LabyConnectApi api = LabyConnectApi.create(NATIVES, new LabyConnectInfo("localhost", PORT + 1, () -> null, serverId -> {}, "test", "UTC", () -> null));
        this.opened.add(api);
        // connect throws IllegalStateException when nothing listens on the port, and the state
        // stays NOT_CONNECTED.
        assertThrows(IllegalStateException.class, api::connect);
        assertEquals(LabyConnectState.NOT_CONNECTED, api.getCurrentState());
    }

    @Test
    void logoutAndCloseEndTheSession() throws Exception {
        UUID uuid = UUID.randomUUID();
        LabyConnectApi api = this.connect("Leaver", uuid);
        // The profile is the one the supplier built.
        assertEquals(uuid, api.getProfile().getUniqueId());

        // logout ends only the session. The connection stays at CONNECTED, so authenticate can run
        // again on it.
        api.logout();
        assertEquals(LabyConnectState.CONNECTED, api.getCurrentState());
        assertThrows(IllegalStateException.class, api::getSession);

        api.authenticate();
        // The user system is kept from the live session so that, after close, its native side can
        // still be called.
        UserSystem users = api.getSession().getUserSystem();
        api.close();
        // After close the api refuses further use. users throws IllegalStateException and
        // authenticate throws a RuntimeException.
        assertEquals(LabyConnectState.CLOSED, api.getCurrentState());
        assertThrows(IllegalStateException.class, api::users);
        assertThrows(RuntimeException.class, api::authenticate);
        // the native session is closed as well
        assertThrows(ExecutionException.class, () -> get(users.getUserByUuid(uuid)));
    }

    @Test
    void usersRolesAndTheirEvents() throws Exception {
        UUID aliceId = UUID.randomUUID();
        LabyConnectApi alice = this.connect("RoleHolder", aliceId);
        LabyConnectApi bob = this.connect("RoleViewer", UUID.randomUUID());
        // The remainder lies between -99999 and 99999, so base is a multiple of 10 from 0 to
        // 999990, which leaves base + 1 free for the second role. For example, a hash of 1234567
        // gives 34567 and base 345670, so the roles are 345670 and 345671.
        int base = Math.abs(aliceId.hashCode() % 100000) * 10;
        ChatServer.Role member = new ChatServer.Role(base, "member");
        // The member role gets priority 1. The staff role gets priority 5 and the staff flag.
        member.priority = 1;
        ChatServer.Role staff = new ChatServer.Role(base + 1, "staff");
        staff.priority = 5;
        staff.staff = true;
        ChatServer.addRole(member, aliceId);
        ChatServer.addRole(staff, aliceId);

        User seen = loaded(bob.users().getUser(aliceId));
        assertTrue(seen.exists());
        // The lowercase name finds the user that logged in as "RoleHolder", so the name lookup is
        // expected to ignore case.
        assertEquals(aliceId, id(get(bob.users().getUser("roleholder"))));
        await(seen::isOnline);
        Role visible = get(seen.getVisibleRole().getValueAsync());
        // The visible role is expected to be the staff role, base + 1, which has priority 5
        // against the member role's 1.
        assertEquals(base + 1, visible.getId());
        assertTrue(visible.isStaff());
        assertTrue(bob.roles().getRole(base).isPresent());
        // Id -1 was never added, so getRole finds nothing.
        assertFalse(bob.roles().getRole(-1).isPresent());
        // The ids are sorted before comparing because the order of the role list is not fixed.
        assertEquals(Arrays.asList(base, base + 1), get(alice.users().self().getRoles().getValueAsync()).stream()
                .map(Role::getId).sorted().collect(Collectors.toList()));

        // A UUID that never logged in still finishes loading, but exists() is false.
        User unknown = bob.users().getUser(UUID.randomUUID());
        await(unknown::isLoaded);
        assertFalse(unknown.exists());
        // The name carries base so that it is unique to this run; looking up an unknown name
        // completes with null.
        assertNull(get(bob.users().getUser("nobody-" + base)));

        // The listener also receives the UUID and the rich flag, but only address, port and game
        // are recorded.
        seen.addServerStatusListener((uuid, address, port, rich, game) -> this.events.add(address + ":" + port + " " + game));
        seen.addCosmeticUpdateListener(cosmetic -> this.events.add("cosmetic " + cosmetic));
        this.events.clear();
        get(alice.users().self().updateServerStatus("play.example.org", 25565, true, "Survival"));
        assertEquals("play.example.org:25565 Survival", this.next());
        get(alice.users().self().disconnect("play.example.org"));
        // After disconnect, the status arrives with the same address, port 0 and no game.
        assertEquals("play.example.org:0 null", this.next());
        ChatServer.updateCosmetics(aliceId, "cape");
        assertEquals("cosmetic cape", this.next());
    }

    @Test
    void selfUserActions() throws Exception {
        LabyConnectApi api = this.connect("Self", UUID.randomUUID());
        loaded(api.users().self());
        String token = get(api.users().self().generateDashboardToken());
        assertFalse(token.isEmpty());
        // Each call yields a new token, so two calls in a row give different tokens.
        assertFalse(token.equals(get(api.users().self().generateDashboardToken())));

        get(api.users().self().setStatusMessage("Building"));
        get(api.users().self().setShowServer(false));
        // loadAsync fetches the values again, so they are read back from the server rather than
        // taken from a cache.
        assertEquals("Building", get(api.users().self().getStatusMessage().loadAsync()));
        assertFalse(get(api.users().self().isShowServer().loadAsync()));
    }

    @Test
    void friendRequestsAccepted() throws Exception {
        UUID aliceId = UUID.randomUUID();
        UUID bobId = UUID.randomUUID();
        LabyConnectApi alice = this.connect("Asker", aliceId);
        LabyConnectApi bob = this.connect("Accepter", bobId);
        // Only the receiver listens, so the events seen are the requests arriving at Bob.
        bob.friends().addFriendRequestListener(sender -> this.events.add("request from " + id(sender)));
        this.events.clear();

        get(alice.friends().sendFriendRequest(bobId));
        assertEquals("request from " + aliceId, this.next());
        // Alice's outgoing list names Bob as receiver while the request is still open.
        assertEquals(Collections.singletonList(bobId), get(alice.friends().getOutgoingFriendRequests().loadAsync()).stream()
                .map(request -> id(request.getReceiver())).collect(Collectors.toList()));
        // a second request to the same user is refused
        assertThrows(ExecutionException.class, () -> get(alice.friends().sendFriendRequest(bobId)));

        // Bob's incoming list holds the one request, with Alice as sender, and accepting it
        // befriends both sides.
        List<IncomingFriendRequest> incoming = get(bob.friends().getIncomingFriendRequests().loadAsync());
        assertEquals(Collections.singletonList(aliceId), incoming.stream().map(request -> id(request.getSender())).collect(Collectors.toList()));
        get(incoming.get(0).accept());
        assertEquals(Collections.singletonList(bobId), get(alice.friends().getFriends().loadAsync()).stream().map(User::getUniqueId).collect(Collectors.toList()));
        assertEquals(Collections.singletonList(aliceId), get(bob.friends().getFriends().loadAsync()).stream().map(User::getUniqueId).collect(Collectors.toList()));
        // An accepted request leaves the incoming list.
        assertTrue(get(bob.friends().getIncomingFriendRequests().loadAsync()).isEmpty());
    }

    @Test
    void playerViewsKeptOnTheServer() throws Exception {
        LabyConnectApi api = this.connect("Viewer", UUID.randomUUID());
        // the views are loaded from the server right after login
        Thread.sleep(300);
        UUID first = UUID.randomUUID();
        UUID second = UUID.randomUUID();
        get(api.playerViews().addTablistPlayer(first));
        get(api.playerViews().addTablistPlayer(second));
        get(api.playerViews().removeTablistPlayer(first));
        get(api.playerViews().addVisiblePlayer(first));
        get(api.playerViews().clearVisiblePlayers());

        // a new session loads the views from the server
        api.authenticate();
        // The views reload in the background, so the test polls until the tablist matches.
        await(() -> api.playerViews().getTablistPlayers().equals(Collections.singleton(second)));
        assertTrue(api.playerViews().getVisiblePlayers().isEmpty());
    }

    @Test
    void directChatPagesTypingAndReadReceipts() throws Exception {
        UUID aliceId = UUID.randomUUID();
        UUID bobId = UUID.randomUUID();
        LabyConnectApi alice = this.connect("Alice", aliceId);
        LabyConnectApi bob = this.connect("Bob", bobId);
        // Each side opens the direct chat toward the other. loaded waits until the user's
        // listeners are registered.
        DirectChat toBob = get(loaded(alice.users().getUser(bobId)).getDirectChat().getValueAsync());
        DirectChat toAlice = get(loaded(bob.users().getUser(aliceId)).getDirectChat().getValueAsync());
        // Only Bob's side of the chat listens, so the events show what Alice sends.
        toAlice.addMessageListener((sender, message) -> this.events.add(id(sender) + ": " + message));
        toAlice.addTypingListener(user -> this.events.add(id(user) + " typing"));
        this.events.clear();

        get(get(toBob.getSelfMember().getValueAsync()).sendTyping());
        assertEquals(aliceId + " typing", this.next());
        // Sends twelve messages, two more than the ten that page 0 holds.
        for (int i = 1; i <= 12; i++) {
            get(get(toBob.getSelfMember().getValueAsync()).sendMessage("message " + i));
        }
        // Only the first message event is checked, and the other eleven stay in the queue.
        assertEquals(aliceId + ": message 1", this.next());

        // page 0 holds the newest ten, page 1 the two before them, each in the order they were sent
        List<String> newest = get(toAlice.loadMoreMessages()).stream().map(ChatMessage::getMessage).collect(Collectors.toList());
        assertEquals(Arrays.asList("message 3", "message 4", "message 5", "message 6", "message 7", "message 8",
                "message 9", "message 10", "message 11", "message 12"), newest);
        // the page count loads in the background on first use
        await(toAlice::hasMoreMessages);
        List<ChatMessage> oldest = get(toAlice.loadMoreMessages());
        assertEquals(Arrays.asList("message 1", "message 2"), oldest.stream().map(ChatMessage::getMessage).collect(Collectors.toList()));
        assertFalse(toAlice.hasMoreMessages());
        // After both pages, getMessages holds all twelve messages.
        assertEquals(12, toAlice.getMessages().size());

        // message 1 was sent by Alice, and Bob is the only user still pending to read it.
        ChatMessage message = oldest.get(0);
        assertEquals(aliceId, id(message.getSender()));
        assertEquals(Collections.singletonList(bobId), get(message.getPendingReads().getValueAsync()).stream().map(User::getUniqueId).collect(Collectors.toList()));
        get(message.markAsRead());
        assertTrue(get(message.getPendingReads().loadAsync()).isEmpty());
        assertEquals(2, get(message.getReadBy().loadAsync()).size());
    }

    @Test
    void groupChatsCreatedListedAndMessaged() throws Exception {
        UUID bobId = UUID.randomUUID();
        LabyConnectApi alice = this.connect("Alice", UUID.randomUUID());
        LabyConnectApi bob = this.connect("Bob", bobId);
        // Alice creates the chat with Bob as the one given member.
        GroupChat created = get(alice.chat().createGroupChat(Collections.singletonList(loaded(alice.users().getUser(bobId)))));

        // A copy of Bob's list is kept, so the wrapper it holds stays the same object after the
        // reload below.
        List<GroupChat> bobs = new ArrayList<>(get(bob.chat().getGroupChats().getValueAsync()));
        assertEquals(1, bobs.size());
        bobs.get(0).addMessageListener((sender, message) -> this.events.add("group: " + message));
        // loading the chats again makes new wrappers; the kept one still hears its chat
        get(bob.chat().getGroupChats().loadAsync());
        this.events.clear();
        get(get(created.getSelfMember().getValueAsync()).sendMessage("hello all"));
        // The message reaches the listener on the wrapper kept from before the reload.
        assertEquals("group: hello all", this.next());
        List<ChatMessage> history = get(bobs.get(0).loadMoreMessages());
        assertEquals("hello all", history.get(0).getMessage());
        // Bob has not marked the message read.
        assertFalse(history.get(0).isRead());
    }

    @Test
    void emotesOwnedPlayedAndStopped() throws Exception {
        UUID dancerId = UUID.randomUUID();
        LabyConnectApi dancer = this.connect("Dancer", dancerId);
        LabyConnectApi watcher = this.connect("Watcher", UUID.randomUUID());
        // The emote id is the absolute remainder of the dancer's hash by 100000, so it lies
        // between 0 and 99999.
        int id = Math.abs(dancerId.hashCode() % 100000);
        ChatServer.addEmote(id, "Dab", dancerId);
        get(watcher.playerViews().addVisiblePlayer(dancerId));
        // Each event is recorded as the player's UUID and the emote id.
        watcher.emotes().addEmoteListener((player, emote) -> this.events.add(player + " " + emote));
        this.events.clear();

        List<Emote> own = new ArrayList<>(get(dancer.emotes().refreshOwnEmotes()));
        assertEquals("Dab", own.get(0).getName());
        get(own.get(0).playEmote());
        assertEquals(dancerId + " " + id, this.next());
        get(dancer.emotes().stopPlaying());
        // Stopping reports the emote id -1.
        assertEquals(dancerId + " -1", this.next());
    }

    @Test
    void stickersOwnedPlayedAndStopped() throws Exception {
        UUID ownerId = UUID.randomUUID();
        LabyConnectApi owner = this.connect("Owner", ownerId);
        // The pack id comes from the owner's hash. Its two stickers are given the ids pack * 10
        // and pack * 10 + 1; for example, pack 4321 has stickers 43210 and 43211.
        int pack = Math.abs(ownerId.hashCode() % 100000);
        ChatServer.addStickerPack(pack, "Cats", pack * 10, "Happy", pack * 10 + 1, "Sad");
        ChatServer.grantStickerPack(ownerId, pack);
        owner.stickers().addStickerListener((player, sticker) -> this.events.add(player + " " + sticker));
        this.events.clear();

        owner.stickers().refreshOwnStickerPacks();
        StickerPack cats = owner.stickers().getOwnStickerPacks().getValue().get(0);
        assertEquals("Cats", cats.getName());
        // The names are sorted before comparing because sticker order is not asserted.
        assertEquals(Arrays.asList("Happy", "Sad"), cats.getStickers().stream().map(sticker -> sticker.getName()).sorted().collect(Collectors.toList()));
        cats.getStickers().get(0).playSticker();
        // The event carries the id of the sticker that was played, and stopping reports -1 as for
        // emotes.
        assertEquals(ownerId + " " + cats.getStickers().get(0).getId(), this.next());
        get(owner.stickers().stopPlaying());
        assertEquals(ownerId + " -1", this.next());
    }

    @Test
    void statisticsSentAsJsonOnConnect() throws Exception {
        // A random value stands in for the MAC address so that this run's entry can be told apart
        // from every other statistics entry the server has received.
        String mac = UUID.randomUUID().toString();
        // The memory is 1L << 33, that is 8589934592, which checks that a value above the int
        // range arrives intact.
        this.connect("Counted", UUID.randomUUID(), () -> new AnonymousStatistics(null, null,
                new AnonymousStatistics.Hardware("cpu", 1L << 33, mac, new AnonymousStatistics.Monitor[]{new AnonymousStatistics.Monitor(1920, 1080, 60)}),
                new AnonymousStatistics.Java("1.8"), null));
        // The statistics arrive in the background after connect, so the test polls for the entry.
        await(() -> ChatServer.statistics().stream().anyMatch(json -> json.contains(mac)));
        JsonObject json = JsonParser.parseString(ChatServer.statistics().stream().filter(text -> text.contains(mac)).findFirst().get()).getAsJsonObject();
        // The JSON uses the keys hardware.memory, hardware.monitors[n].refresh_rate and
        // java.version.
        assertEquals(1L << 33, json.getAsJsonObject("hardware").get("memory").getAsLong());
        assertEquals(60, json.getAsJsonObject("hardware").getAsJsonArray("monitors").get(0).getAsJsonObject().get("refresh_rate").getAsInt());
        assertEquals("1.8", json.getAsJsonObject("java").get("version").getAsString());
    }

    @Test
    void handlesReleasedWhenDeletedOrCollected() throws Exception {
        UUID uuid = UUID.randomUUID();
        LabyConnectApi api = this.connect("Handles", uuid);
        UserSystem users = api.getSession().getUserSystem();

        com.alrobex.connect.internal.User user = get(users.getUserByUuid(uuid));
        int before = ChatServer.liveHandles();
        // Clearing a handle releases its native object at once, so one fewer handle is live. The
        // user can no longer be read afterwards and throws IllegalStateException.
        user.clearHandle();
        assertEquals(before - 1, ChatServer.liveHandles());
        assertThrows(IllegalStateException.class, user::getUuid);

        // Fifty lookups make wrappers that are not kept. The loop below requests garbage
        // collection on every poll until at least fifty handles have been released.
        for (int i = 0; i < 50; i++) {
            get(users.getUserByUuid(uuid));
        }
        int made = ChatServer.liveHandles();
        await(() -> {
            System.gc();
            return ChatServer.liveHandles() <= made - 50;
        });
    }
}
