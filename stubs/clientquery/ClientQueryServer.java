/*
 * Stand-in for the TeamSpeak 3 client's ClientQuery plugin (which can't be had): a small local
 * server on 127.0.0.1:25639 that answers the query lines the mod sends from the state a test or
 * the example sets (server connection handlers, channels, clients, server and channel groups), and
 * sends the notify lines when that state changes.
 */
package clientquery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientQueryServer {

  public static final int PORT = 25639;

  public static class Channel {
    public int cid, pid, order, talkPower, maxClients = -1;
    public String name;
    public boolean password;

    String line() {
      return "cid=" + cid + " pid=" + pid + " channel_order=" + order + " channel_name=" + escape(name)
          + " channel_flag_permanent=1 channel_flag_semi_permanent=0 channel_flag_password=" + flag(password)
          + " channel_codec=4 channel_codec_quality=6 channel_needed_talk_power=" + talkPower
          + " channel_maxclients=" + maxClients + " channel_maxfamilyclients=-1 channel_flag_are_subscribed=1";
    }
  }

  public static class Client {
    public int clid, cid, talkPower, channelGroup = 8, iconId;
    public String nickname, serverGroups = "8", country = "DE";
    public boolean talking, inputMuted, outputMuted, away;

    String fields() {
      return "client_database_id=" + (clid + 100) + " client_nickname=" + escape(nickname) + " client_type=0"
          + " client_away=" + flag(away) + " client_away_message client_flag_talking=" + flag(talking)
          + " client_input_muted=" + flag(inputMuted) + " client_output_muted=" + flag(outputMuted)
          + " client_outputonly_muted=0 client_input_hardware=1 client_output_hardware=1 client_talk_power="
          + talkPower + " client_is_recording=0 client_is_talker=0 client_is_channel_commander=0 client_is_muted=0"
          + " client_servergroups=" + serverGroups + " client_channel_group_id=" + channelGroup
          + " client_icon_id=" + iconId + " client_country=" + country;
    }
  }

  /** One server connection tab of the client. */
  public static class Handler {
    public final int id;
    public String name, uid, ip = "127.0.0.1";
    public int port = 9987, me;
    public final Map<Integer, Channel> channels = new LinkedHashMap<>();
    public final Map<Integer, Client> clients = new LinkedHashMap<>();
    public final List<String> serverGroups = new ArrayList<>();
    public final List<String> channelGroups = new ArrayList<>();

    Handler(int id, String name) {
      this.id = id;
      this.name = name;
      this.uid = "uid" + id + "+AbC=";
    }

    public Channel channel(int cid, int pid, int order, String name) {
      Channel channel = new Channel();
      channel.cid = cid;
      channel.pid = pid;
      channel.order = order;
      channel.name = name;
      channels.put(cid, channel);
      return channel;
    }

    public Client client(int clid, int cid, String nickname) {
      Client client = new Client();
      client.clid = clid;
      client.cid = cid;
      client.nickname = nickname;
      clients.put(clid, client);
      return client;
    }

    public void serverGroup(int sgid, String name, int iconId, int sortId) {
      serverGroups.add("sgid=" + sgid + " name=" + escape(name) + " type=1 iconid=" + iconId + " sortid=" + sortId);
    }

    public void channelGroup(int cgid, String name, int iconId, int sortId) {
      channelGroups.add("cgid=" + cgid + " name=" + escape(name) + " type=1 iconid=" + iconId + " sortid=" + sortId);
    }
  }

  private final Map<Integer, Handler> handlers = new LinkedHashMap<>();
  private final List<PrintWriter> listeners = new CopyOnWriteArrayList<>();
  private final List<String> received = new CopyOnWriteArrayList<>();
  private final String apiKey;
  private ServerSocket serverSocket;
  private int currentHandler = 1;

  /** Accepts only the given key, as the client does with the key of its clientquery.ini. */
  public ClientQueryServer(String apiKey) {
    this.apiKey = apiKey;
  }

  /** Runs on its own with one server, for the mod's command line start. Argument: the API key. */
  public static void main(String[] args) throws Exception {
    ClientQueryServer server = new ClientQueryServer(args[0]);
    Handler handler = server.handler(1, "Local Server");
    handler.channel(1, 0, 0, "Lobby");
    handler.serverGroup(8, "Guest", 0, 10);
    handler.channelGroup(8, "Guest", 0, 10);
    handler.client(1, 1, System.getProperty("user.name"));
    handler.me = 1;
    server.start();
    Thread.currentThread().join();
  }

  public synchronized Handler handler(int id, String name) {
    Handler handler = new Handler(id, name);
    handlers.put(id, handler);
    return handler;
  }

  public void start() throws IOException {
    serverSocket = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
    Thread thread = new Thread(() -> {
      while (!serverSocket.isClosed()) {
        try {
          Socket socket = serverSocket.accept();
          new Thread(() -> serve(socket), "ClientQuery connection").start();
        } catch (IOException closed) {
          return;
        }
      }
    }, "ClientQuery");
    thread.setDaemon(true);
    thread.start();
  }

  /** Closes the server and every connection, as when the client is quit. */
  public void stop() throws IOException {
    serverSocket.close();
    for (PrintWriter listener : listeners) {
      listener.close();
    }
    listeners.clear();
  }

  /** The command lines received so far, in order. */
  public List<String> getReceived() {
    return received;
  }

  private void serve(Socket socket) {
    try (Socket open = socket;
        BufferedReader in = new BufferedReader(new InputStreamReader(open.getInputStream(), StandardCharsets.UTF_8));
        PrintWriter out = new PrintWriter(open.getOutputStream(), true)) {
      out.println("TS3 Client");
      out.println("Welcome to the TeamSpeak 3 ClientQuery interface.");
      out.println("selected schandlerid=" + currentHandler);
      boolean authed = false;
      int selected = currentHandler;
      String line;
      while ((line = in.readLine()) != null) {
        received.add(line);
        String[] words = line.split(" ");
        Map<String, String> args = new HashMap<>();
        for (String word : words) {
          String[] pair = word.split("=", 2);
          args.put(pair[0], pair.length > 1 ? unescape(pair[1]) : "");
        }
        if (words[0].equals("auth")) {
          authed = apiKey.equals(args.get("apikey"));
          out.println(authed ? "error id=0 msg=ok" : "error id=256 msg=invalid\\sparameter");
          continue;
        }
        if (!authed) {
          out.println("error id=1796 msg=currently\\snot\\spossible");
          continue;
        }
        synchronized (this) {
          Handler handler = handlers.get(selected);
          switch (words[0]) {
            // Registers this connection for every notify line of every handler, whatever events or
            // schandlerid the command names, unlike ClientQuery, which sends only the registered
            // events for the given handler.
            case "clientnotifyregister":
              listeners.add(out);
              break;
            case "use":
              selected = Integer.parseInt(words[1]);
              out.println("selected schandlerid=" + selected);
              break;
            case "serverconnectionhandlerlist":
              StringJoiner ids = new StringJoiner("|");
              for (Handler each : handlers.values()) {
                ids.add("schandlerid=" + each.id);
              }
              out.println(ids);
              break;
            case "currentschandlerid":
              out.println("schandlerid=" + currentHandler);
              break;
            case "whoami":
              out.println("clid=" + handler.me + " cid=" + handler.clients.get(handler.me).cid);
              break;
            case "channellist":
              StringJoiner channels = new StringJoiner("|");
              for (Channel channel : handler.channels.values()) {
                channels.add(channel.line());
              }
              out.println(channels);
              break;
            case "clientlist":
              StringJoiner clients = new StringJoiner("|");
              for (Client client : handler.clients.values()) {
                clients.add("clid=" + client.clid + " cid=" + client.cid + " " + client.fields());
              }
              out.println(clients);
              break;
            case "servergrouplist":
              out.println("notifyservergrouplist schandlerid=" + handler.id + " " + String.join("|", handler.serverGroups));
              break;
            case "channelgrouplist":
              out.println("notifychannelgrouplist schandlerid=" + handler.id + " " + String.join("|", handler.channelGroups));
              break;
            case "serverconnectinfo":
              out.println("ip=" + handler.ip + " port=" + handler.port);
              break;
            case "servervariable":
              // Ignores which properties are asked for and always answers with both the unique
              // identifier and the name, while ClientQuery returns only the requested variables.
              out.println("virtualserver_unique_identifier=" + escape(handler.uid) + " virtualserver_name=" + escape(handler.name));
              break;
            case "clientmove":
              move(handler.id, Integer.parseInt(args.get("clid")), Integer.parseInt(args.get("cid")));
              break;
            case "sendtextmessage":
              int mode = Integer.parseInt(args.get("targetmode"));
              text(handler.id, mode, handler.me, mode == 1 ? Integer.parseInt(args.get("target")) : 0, args.get("msg"));
              break;
            // Answered ok, but no poke is delivered and no notify line is sent, unlike
            // ClientQuery, which pokes the target client.
            case "clientpoke":
              break;
            default:
              out.println("error id=256 msg=command\\snot\\sfound");
              continue;
          }
        }
        out.println("error id=0 msg=ok");
      }
    } catch (IOException closed) {
      // the client went away
    }
  }

  private void notify(String line) {
    for (PrintWriter listener : listeners) {
      listener.println(line);
    }
  }

  /** A client starts or stops talking. */
  public synchronized void talk(int handlerId, int clid, boolean talking) {
    handlers.get(handlerId).clients.get(clid).talking = talking;
    notify("notifytalkstatuschange schandlerid=" + handlerId + " status=" + flag(talking) + " isreceivedwhisper=0 clid=" + clid);
  }

  /** A client's microphone or sound is muted or unmuted. */
  public synchronized void mute(int handlerId, int clid, boolean input, boolean output) {
    Client client = handlers.get(handlerId).clients.get(clid);
    client.inputMuted = input;
    client.outputMuted = output;
    notify("notifyclientupdated schandlerid=" + handlerId + " clid=" + clid + " client_input_muted=" + flag(input)
        + " client_output_muted=" + flag(output));
  }

  public synchronized void move(int handlerId, int clid, int cid) {
    handlers.get(handlerId).clients.get(clid).cid = cid;
    notify("notifyclientmoved schandlerid=" + handlerId + " ctid=" + cid + " reasonid=0 clid=" + clid);
  }

  public synchronized Client enter(int handlerId, int clid, int cid, String nickname) {
    Client client = handlers.get(handlerId).client(clid, cid, nickname);
    notify("notifycliententerview schandlerid=" + handlerId + " cfid=0 ctid=" + cid + " reasonid=0 clid=" + clid
        + " " + client.fields());
    return client;
  }

  public synchronized void leave(int handlerId, int clid) {
    Client client = handlers.get(handlerId).clients.remove(clid);
    notify("notifyclientleftview schandlerid=" + handlerId + " cfid=" + client.cid + " ctid=0 reasonid=8 reasonmsg=bye clid=" + clid);
  }

  public synchronized void poke(int handlerId, int invokerId, String message) {
    Client invoker = handlers.get(handlerId).clients.get(invokerId);
    notify("notifyclientpoke schandlerid=" + handlerId + " invokerid=" + invokerId + " invokername="
        + escape(invoker.nickname) + " msg=" + escape(message));
  }

  /** A text message: target mode 1 private (to target), 2 channel, 3 server. */
  public synchronized void text(int handlerId, int targetMode, int invokerId, int target, String message) {
    Client invoker = handlers.get(handlerId).clients.get(invokerId);
    notify("notifytextmessage schandlerid=" + handlerId + " targetmode=" + targetMode + " msg=" + escape(message)
        + (targetMode == 1 ? " target=" + target : "") + " invokerid=" + invokerId + " invokername="
        + escape(invoker.nickname));
  }

  static String flag(boolean value) {
    return value ? "1" : "0";
  }

  static String escape(String text) {
    // Escapes only backslash, slash, space and pipe; ClientQuery also escapes control characters
    // such as newline and tab, so here those go out raw.
    return text.replace("\\", "\\\\").replace("/", "\\/").replace(" ", "\\s").replace("|", "\\p");
  }

  static String unescape(String text) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\\' && i + 1 < text.length()) {
        char next = text.charAt(++i);
        // Any escape other than \s and \p yields the bare next character, so \n becomes the letter
        // n here rather than the newline ClientQuery defines.
        c = next == 's' ? ' ' : next == 'p' ? '|' : next;
      }
      result.append(c);
    }
    return result.toString();
  }
}
