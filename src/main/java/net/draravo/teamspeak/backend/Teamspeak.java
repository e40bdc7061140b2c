/*
 * Keeps a text connection to a TeamSpeak client query interface on the local machine and routes
 * each incoming line to listeners. init closes any previous socket and connects on a new thread,
 * authenticates through TeamspeakAuth, sends the event registration and asks for the server
 * connection handler list. That thread then reads lines, while two more threads send a keep-alive
 * every five seconds and refresh the client and channel lists each minute. The connected flag
 * tracks the live socket, and loadIcon turns cached icon files into game textures.
 */
package net.draravo.teamspeak.backend;

import java.io.ByteArrayInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.nio.file.Files;

import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.enums.EnumDisplayType;
import net.draravo.ingamegui.modules.TeamSpeakModule;
import net.draravo.ingamegui.modules.TeamSpeakTextModule;
import net.draravo.teamspeak.backend.listener.ChannelListListener;
import net.draravo.teamspeak.backend.listener.ClientListListener;
import net.draravo.teamspeak.backend.listener.InternetAddressListener;
import net.draravo.teamspeak.backend.listener.Listener;
import net.draravo.teamspeak.backend.listener.SchandlerListener;
import net.draravo.teamspeak.backend.listener.VirtualServerUniqueIdentifierListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyChannelCreatedListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyChannelEditedListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyChannelGroupChangedListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyChannelGroupListListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyChannelMovedListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyChannelSubscribedListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyClientEnterViewListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyClientLeftViewListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyClientMovedListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyClientPoke;
import net.draravo.teamspeak.backend.listener.notify.NotifyClientUpdatedListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyConnectStatusChangeListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyCurrentServerConnectionListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyServerGroupListListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyTalkStatusChangeListener;
import net.draravo.teamspeak.backend.listener.notify.NotifyTextMessage;
import net.draravo.support.util.Debug;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.NativeImage;
import net.minecraft.util.ResourceLocation;

public class Teamspeak {
	/**
	 * Handler id from the latest "selected schandlerid=" line; the minute refresh reads it.
	 */
	private int currentQuerySchandlerId;
	private Socket querySocket;

	/**
	 * Writer and reader for the current socket, replaced by each init; other classes reach them
	 * through the getters.
	 */
	private PrintWriter outputStream;
	private BufferedReader inputStream;
	private boolean initFinished;
	/**
	 * Raw output stream of the socket, which the writer wraps.
	 */
	private OutputStream outputDirect;

	private boolean connected;
	/**
	 * Maps an icon's cache path to its texture name, so each icon file is registered once.
	 */
	private Map<String, ResourceLocation> iconCache = new HashMap<>();
	/**
	 * Constructed with this instance; authAll runs once the socket is open.
	 */
	private TeamspeakAuth teamspeakAuth = new TeamspeakAuth(this);
	private static Teamspeak instance;

	/**
	 * Built-in handlers, tried in this order; only the first whose prefix matches a line handles
	 * it.
	 */
	private static List<Listener> listeners = new ArrayList<>();
	/**
	 * Handlers added from outside through getAddonListeners; every matching one runs.
	 */
	private static List<Listener> addonListeners = new ArrayList<>();

	static {
		listeners.add(new SchandlerListener());
		listeners.add(new ChannelListListener());
		listeners.add(new ClientListListener());
		listeners.add(new NotifyChannelGroupListListener());
		listeners.add(new NotifyServerGroupListListener());
		listeners.add(new NotifyTalkStatusChangeListener());
		listeners.add(new NotifyCurrentServerConnectionListener());
		listeners.add(new NotifyChannelEditedListener());
		listeners.add(new NotifyChannelMovedListener());
		listeners.add(new NotifyChannelCreatedListener());
		listeners.add(new NotifyConnectStatusChangeListener());
		listeners.add(new NotifyChannelSubscribedListener());
		listeners.add(new NotifyClientLeftViewListener());
		listeners.add(new NotifyClientEnterViewListener());
		listeners.add(new NotifyClientUpdatedListener());
		listeners.add(new NotifyClientMovedListener());
		listeners.add(new NotifyChannelGroupChangedListener());
		listeners.add(new NotifyClientPoke());
		listeners.add(new NotifyTextMessage());
		listeners.add(new InternetAddressListener());
		listeners.add(new VirtualServerUniqueIdentifierListener());
	}

	public boolean isTeamSpeakEnabled() {
		// True if the first module shows on the escape screen or the second shows in game.
		return Module.getModuleByClass(TeamSpeakModule.class).isEnabled(EnumDisplayType.ESCAPE)
				|| Module.getModuleByClass(TeamSpeakTextModule.class).isEnabled(EnumDisplayType.INGAME);
	}

	public boolean init() {
		Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Init teamspeak instance..");
		// Cleared on every init; it is set again only through setInitFinished.
		this.initFinished = false;

		// Closing the old socket makes that connection's loops see a closed socket and exit.
		if (this.querySocket != null && this.querySocket.isConnected()) {
			try {
				this.querySocket.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		try {
			// Connecting happens on this new thread. init returns true once the thread starts;
			// connected is set when the socket is open, before the keys are sent.
			new Thread(new Runnable() {
				@Override
				public void run() {

					try {
						Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Connect to teamspeak..");
						// Blocks until the local client accepts or refuses; a refusal lands in the
						// catch below and leaves connected false.
						querySocket = new Socket("127.0.0.1", 25639);
						// Auto-flush is on, so every println is sent at once.
						outputStream = new PrintWriter(new OutputStreamWriter(
								outputDirect = querySocket.getOutputStream(), Charset.forName("UTF-8")), true);
						inputStream = new BufferedReader(
								new InputStreamReader(querySocket.getInputStream(), Charset.forName("UTF-8")));
						connected = true;

						// auth
						teamspeakAuth.authAll();

						// Replies to both commands come back through the read loop below.
						outputStream.println("clientnotifyregister schandlerid=0 event=any");
						outputStream.println("serverconnectionhandlerlist");
						Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Connected with teamspeak!");
					} catch (Exception e1) {
						e1.printStackTrace();
						connected = false;
						return;
					}
					// The loops below keep to this connection's socket and streams, and once a newer
					// connection has replaced it they leave its state alone.
					final Socket socket = querySocket;
					final PrintWriter writer = outputStream;
					final BufferedReader reader = inputStream;

					// Keep alive
					new Thread(new Runnable() {
						@Override
						public void run() {
							// Sends whoami every five seconds; checkError turns true once a write
							// fails, which ends this thread.
							while (socket.isConnected() && !socket.isClosed()) {
								writer.println("whoami");
								if (writer.checkError()) {
									Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Lost connection!");
									if (socket == querySocket) connected = false;
									return;
								}
								try {
									Thread.sleep(1000 * 5);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							if (socket == querySocket) connected = false;
							Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Lost connection!");
						}
					}).start();
					new Thread(new Runnable() {
						@Override
						public void run() {
							while (socket.isConnected() && !socket.isClosed()) {

								try {
									// Waits a minute before each refresh, so the first one runs a
									// minute after connecting.
									Thread.sleep(1000 * 60);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}

								// Refresh client and channel list
								SchandlerListener.init(getInstance().currentQuerySchandlerId, SchandlerListener.InitMode.ALL);
							}
							if (socket == querySocket) connected = false;
							Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Lost connection!");
						}
					}).start();

					while (socket.isConnected() && !socket.isClosed()) {
						try {
							// ready avoids blocking while no data is waiting; the thread then
							// sleeps 100 ms and checks again.
							if (reader.ready()) {
								String line = null;
								// Once data arrives, readLine blocks for each next line, so this
								// inner loop holds the thread until the stream ends or a read
								// fails.
								while ((line = reader.readLine()) != null) {
									messageReceived(line);
								}
								// The stream ended: the client closed the query connection.
								socket.close();
							}
							Thread.sleep(100);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (socket == querySocket) connected = false;
					Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Lost connection!");
				}
			}).start();
		} catch (Exception e) {
			// Reached only if creating or starting the thread fails; connection errors happen
			// later, on that thread.
			connected = false;
			return false;
		}
		return true;
	}

	public boolean isConnected() {
		return this.connected;
	}

	public boolean isInitFinished() {
		return initFinished;
	}

	public void setInitFinished(boolean initFinished) {
		this.initFinished = initFinished;
	}

	/**
	 * Connects the shared instance, without the game.
	 */
	public static void main(String[] args) {
		// init only reports whether the connecting thread started, not whether the connection
		// worked.
		if (!getInstance().init()) {
			Debug.log(Debug.EnumDebugMode.TEAMSPEAK, "Couldn't connect!");
		}
	}

	private void messageReceived(String msg) {
		if (msg.isEmpty()) {
			return;
		}

		// Replies starting with "error id=" are logged unless the id is 0.
		if (msg.startsWith("error id=") && !msg.startsWith("error id=0")) {
			Debug.log(Debug.EnumDebugMode.TEAMSPEAK, msg);
		}

		for (Listener listener : listeners) {
			if (!listener.startsWith(msg)) {
				continue;
			}

			listener.handle(msg);

			break;
		}

		// Addon listeners also see lines that a built-in listener has already handled.
		if (!addonListeners.isEmpty()) {
			for (Listener listener : addonListeners) {
				if (!listener.startsWith(msg)) {
					continue;
				}

				listener.handle(msg);
			}
		}

		if (msg.startsWith("selected schandlerid=")) {
			// E.g. "selected schandlerid=2" stores 2; a non-numeric rest throws into the read
			// loop's catch.
			currentQuerySchandlerId = Integer.parseInt(msg.replace("selected schandlerid=", ""));
		}
	}

	public void setCurrentQuerySchandlerId(int currentQuerySchandlerId) {
		this.currentQuerySchandlerId = currentQuerySchandlerId;
	}

	public int getCurrentQuerySchandlerId() {
		return currentQuerySchandlerId;
	}

	public PrintWriter getOutputStream() {
		return this.outputStream;
	}

	public BufferedReader getInputStream() {
		return this.inputStream;
	}

	public static Teamspeak getInstance() {
		// Created on first use; the static main and the refresh thread both go through it.
		if (instance == null) {
			instance = new Teamspeak();
		}
		return instance;
	}

	public ResourceLocation loadIcon(String serverUniqueIdentifierBase64, String iconId) {
		// Gives no icon for a null or "0" id, or before the auth has a cache folder.
		if (iconId == null || iconId.equals("0") || this.teamspeakAuth.getCacheFolder() == null) {
			return null;
		}

		// E.g. server "abc" and icon "42" give file "abc/icons/icon_42" under the cache folder.
		String iconPath = serverUniqueIdentifierBase64 + "/icons/icon_" + iconId;

		// A hit returns at once, even if its texture is still loading.
		ResourceLocation cachedResourceLocation = this.iconCache.get(iconPath);
		if (cachedResourceLocation != null) {
			return cachedResourceLocation;
		}

		File file = new File(this.teamspeakAuth.getCacheFolder(), iconPath);
		if (file.exists()) {
			// Texture names take no Base64 characters such as "+" or "=", so the path is hashed.
			ResourceLocation iconResourceLocation = new ResourceLocation("teamspeak",
					"icons/" + Integer.toHexString(iconPath.hashCode()));
			// Cached before loading, so later calls reuse this name rather than schedule another
			// load; a failed load is not retried.
			this.iconCache.put(iconPath, iconResourceLocation);
			// Texture work runs on the game's main thread, and this method returns the name before
			// the image is read.
			Minecraft.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					try {
						NativeImage read = NativeImage.read(new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
						if (read != null) {
							Minecraft.getInstance().getTextureManager().loadTexture(iconResourceLocation,
									new DynamicTexture(read));
						}
					} catch (Exception error) {
						error.printStackTrace();
					}
				}
			});
			return iconResourceLocation;
		}

		// A missing file is not cached, so it is checked again on each call.
		return null;
	}

	public OutputStream getOutputDirect() {
		return this.outputDirect;
	}

	public TeamspeakAuth getTeamspeakAuth() {
		return teamspeakAuth;
	}

	/**
	 * Returns the live list, so an addition takes effect from the next received line.
	 */
	public static List<Listener> getAddonListeners() {
		return addonListeners;
	}
}
