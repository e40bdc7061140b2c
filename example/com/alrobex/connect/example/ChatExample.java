/*
 * Runs a chat walkthrough: it starts a chat server on the given local port, connects two clients
 * with random ids, and has them look each other up, become friends, chat directly and in a group,
 * and play an emote. Every asynchronous call is waited on for at most 5 seconds, so a missing
 * answer ends main with a TimeoutException. Listener callbacks put lines into the shared events
 * queue, and print() takes out one line at a time after the action that should cause it. Later
 * steps rely on earlier ones, for example the direct chat needs the friendship made before it.
 */
package com.alrobex.connect.example;

import chatserver.ChatServer;
import com.alrobex.connect.AnonymousStatistics;
import com.alrobex.connect.api.LabyConnectApi;
import com.alrobex.connect.api.LabyConnectInfo;
import com.alrobex.connect.api.PlayerProfile;
import com.alrobex.connect.api.chat.ChatMessage;
import com.alrobex.connect.api.chat.DirectChat;
import com.alrobex.connect.api.chat.GroupChat;
import com.alrobex.connect.api.emote.Emote;
import com.alrobex.connect.api.user.User;
import com.alrobex.connect.api.user.friend.IncomingFriendRequest;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/**
 * Uses the chat library as a client would: two players connect to the chat server on this machine
 * (the stand-in in stubs/), become friends, chat directly and in a group, and play an emote.
 * Arguments: the natives directory (default target/natives) and the server's port (default 7600).
 */
public class ChatExample {

    /**
     * Listener lambdas add lines here and print() removes one per call, so each print() reports
     * only the oldest event still waiting, not necessarily the one the last action caused.
     */
    private static final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    public static void main(String[] args) throws Exception {
        Path natives = Paths.get(args.length > 0 ? args[0] : "target/natives");
        // A second argument that is not a number makes Integer.parseInt throw
        // NumberFormatException before anything starts.
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 7600;
        // The server has to be running before connect() targets localhost on this port.
        ChatServer.start(port);

        UUID aliceId = UUID.randomUUID();
        UUID bobId = UUID.randomUUID();
        System.out.println("Alice is " + aliceId + ", Bob is " + bobId);
        LabyConnectApi alice = connect(natives, port, "Alice", aliceId);
        LabyConnectApi bob = connect(natives, port, "Bob", bobId);
        System.out.println("Statistics received by the server: " + ChatServer.statistics());

        User bobSeenByAlice = alice.users().getUser("Bob").get(5, TimeUnit.SECONDS);
        // The value of this first call is thrown away; the line below reads it again after a 500
        // ms pause.
        bobSeenByAlice.isOnline();
        Thread.sleep(500);
        System.out.println("Alice looks up Bob by name: " + bobSeenByAlice.getUniqueId() + ", online " + bobSeenByAlice.isOnline());
        System.out.println("Alice looks up 'Nobody': " + alice.users().getUser("Nobody").get(5, TimeUnit.SECONDS));

        // The listener is added before the request is sent, so its line is already in the queue
        // when print() runs.
        bob.friends().addFriendRequestListener(sender -> events.add("Bob got a friend request from " + sender.getUniqueId()));
        alice.friends().sendFriendRequest(bobId).get(5, TimeUnit.SECONDS);
        print();
        System.out.println("Alice's outgoing requests go to: " + alice.friends().getOutgoingFriendRequests().getValueAsync().get(5, TimeUnit.SECONDS)
                .stream().map(request -> request.getReceiver().getUniqueId()).collect(Collectors.toList()));
        // If Bob has no incoming requests, the loop does nothing and Alice's friend list below is
        // printed without Bob.
        for (IncomingFriendRequest request : bob.friends().getIncomingFriendRequests().getValueAsync().get(5, TimeUnit.SECONDS)) {
            System.out.println("Bob accepts the request of " + request.getSender().getUniqueId());
            request.accept().get(5, TimeUnit.SECONDS);
        }
        System.out.println("Alice's friends: " + alice.friends().getFriends().getValueAsync().get(5, TimeUnit.SECONDS)
                .stream().map(User::getUniqueId).collect(Collectors.toList()));

        // loaded() waits up to about 5 seconds for the user fetched by id before its direct chat
        // is requested.
        DirectChat aliceToBob = loaded(alice.users().getUser(bobId)).getDirectChat().getValueAsync().get(5, TimeUnit.SECONDS);
        DirectChat bobToAlice = loaded(bob.users().getUser(aliceId)).getDirectChat().getValueAsync().get(5, TimeUnit.SECONDS);
        // Both listeners are added before Alice types and sends, so the two print() calls below
        // each find one line.
        bobToAlice.addMessageListener((sender, message) -> events.add("Bob received from " + sender.getUniqueId() + ": " + message));
        bobToAlice.addTypingListener(user -> events.add("Bob sees " + user.getUniqueId() + " typing"));
        aliceToBob.getSelfMember().getValueAsync().get(5, TimeUnit.SECONDS).sendTyping();
        print();
        aliceToBob.getSelfMember().getValueAsync().get(5, TimeUnit.SECONDS).sendMessage("Hi Bob!").get(5, TimeUnit.SECONDS);
        print();
        // Marking each message as read is what can make Bob show up in the read-by list that Alice
        // fetches below.
        for (ChatMessage message : bobToAlice.loadMoreMessages().get(5, TimeUnit.SECONDS)) {
            System.out.println("Bob's direct chat history: " + message.getMessage());
            message.markAsRead().get(5, TimeUnit.SECONDS);
        }
        // get(0) throws IndexOutOfBoundsException if Alice's history comes back empty.
        ChatMessage sent = aliceToBob.loadMoreMessages().get(5, TimeUnit.SECONDS).get(0);
        System.out.println("Alice's message read by: " + sent.getReadBy().getValueAsync().get(5, TimeUnit.SECONDS)
                .stream().map(User::getUniqueId).collect(Collectors.toList()));

        // Bob's own user object becomes the single other member of the group.
        GroupChat group = alice.chat().createGroupChat(Collections.singletonList(bob.users().self())).get(5, TimeUnit.SECONDS);
        group.getSelfMember().getValueAsync().get(5, TimeUnit.SECONDS).sendMessage("Hello group").get(5, TimeUnit.SECONDS);
        for (GroupChat chat : bob.chat().getGroupChats().getValueAsync().get(5, TimeUnit.SECONDS)) {
            System.out.println("Bob's group chat history: " + chat.loadMoreMessages().get(5, TimeUnit.SECONDS)
                    .stream().map(ChatMessage::getMessage).collect(Collectors.toList()));
        }

        // The server grants Alice emote 3 ("Wave"), and her refreshOwnEmotes() call below then
        // returns it to be played.
        ChatServer.addEmote(3, "Wave", aliceId);
        // Bob marks Alice as a visible player before the emote plays, and his emote listener is
        // added before the play as well.
        bob.playerViews().addVisiblePlayer(aliceId).get(5, TimeUnit.SECONDS);
        bob.emotes().addEmoteListener((player, emote) -> events.add("Bob sees " + player + " play emote " + emote));
        for (Emote emote : alice.emotes().refreshOwnEmotes().get(5, TimeUnit.SECONDS)) {
            System.out.println("Alice plays her emote " + emote.getName());
            emote.playEmote().get(5, TimeUnit.SECONDS);
        }
        print();

        alice.close();
        bob.close();
        // The state is read after close() so that it shows what the client reports once it is shut
        // down.
        System.out.println("Alice after close: " + alice.getCurrentState());
    }

    private static LabyConnectApi connect(Path natives, int port, String name, UUID uuid) throws Exception {
        // Builds the connection data: the profile and the session join are given as lambdas that
        // the library calls when it needs them. The statistics supplier fills only the OS name and
        // version and the Java version, and passes null for the other parts.
        LabyConnectInfo info = new LabyConnectInfo("localhost", port, () -> new PlayerProfile(name, uuid),
                // The join at the session service that the server checks on authentication
                serverId -> ChatServer.join(uuid, name, serverId), "example", "UTC",
                () -> new AnonymousStatistics(null, new AnonymousStatistics.Os(System.getProperty("os.name"), System.getProperty("os.version")),
                        null, new AnonymousStatistics.Java(System.getProperty("java.version")), null));
        LabyConnectApi api = LabyConnectApi.create(natives, info);
        // The watcher is set before connect() so that state changes during connect and
        // authentication are printed.
        api.setStateWatcher(state -> System.out.println(name + ": " + state));
        api.connect();
        // Authentication follows the connect call; the join callback above is what lets the server
        // accept it.
        api.authenticate();
        return api;
    }

    /** Users load in the background; a caller waits until the user is loaded. */
    private static User loaded(User user) throws InterruptedException {
        // Checks at most 50 times with 100 ms between checks (about 5 seconds) and returns the
        // user even if it is still not loaded.
        for (int i = 0; i < 50 && !user.isLoaded(); i++) {
            Thread.sleep(100);
        }
        return user;
    }

    private static void print() throws InterruptedException {
        // Waits up to 5 seconds for a line; on timeout poll returns null and "(no event)" is
        // printed.
        String event = events.poll(5, TimeUnit.SECONDS);
        System.out.println(event != null ? event : "(no event)");
    }
}
