package net.draravo.spotify;

import com.google.gson.JsonObject;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A connection to Spotify's local helper: its tokens, the current track and play state. After an
 * error it is replaced by a new connection once the re-init time has passed.
 */
public class Spotify {

	/** Seconds between two status polls. */
	public static int updateInterval = 3;

	private static Spotify instance;
	private static long reinitTime;

	/**
	 * One daemon thread, so requests run one at a time and never keep the JVM from exiting.
	 */
	private final ExecutorService executorService = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "Spotify");
		thread.setDaemon(true);
		return thread;
	});
	private String oauthToken;
	private String csrfToken;
	private SpotifyTrack spotifyTrack;
	private boolean playing;
	private int playingPosition;
	private boolean ingame = true;

	public Spotify() {
		// The newest connection is the one getInstance returns from then on.
		instance = this;
	}

	public static Spotify getInstance() {
		return instance;
	}

	public static long getReinitTime() {
		return reinitTime;
	}

	public static void setReinitTime(long time) {
		reinitTime = time;
	}

	/** Asks the helper for the OAuth token, then for the CSRF token. */
	public void init() {
		// The CSRF request runs only after a 200 for the OAuth token, still on the executor
		// thread, since SpotifyRequest.get calls back before it returns.
		this.executorService.submit(() -> SpotifyRequest.get("/token", new String[0], (answer, responseId, error) -> {
			if (error != null || responseId != 200) {
				System.out.println("[Spotify] Failed getting the OAuth token! " + (error != null ? error.getMessage() : responseId));
				this.reinit();
				return;
			}
			// Null if the answer has no "t" key; the 200 still counts as success.
			this.oauthToken = JsonParse.parse(answer, "t");
			SpotifyRequest.get("/simplecsrf/token.json", new String[0], (csrf, csrfResponseId, csrfError) -> {
				if (csrfError != null || csrfResponseId != 200) {
					System.out.println("[Spotify] Failed getting the CSRF token! " + (csrfError != null ? csrfError.getMessage() : csrfResponseId));
					this.reinit();
					return;
				}
				this.csrfToken = JsonParse.parse(csrf, "token");
			});
		}));
	}

	/** Drops this connection; a new one is made 10 seconds later. */
	public void reinit() {
		// Only sets the shared time to 10,000 ms from now; this object's tokens and executor are
		// left as they are.
		reinitTime = System.currentTimeMillis() + 10000L;
	}

	/** Whether the helper answered with an error, which is then shown. */
	public boolean isErrorPresent(JsonObject answer) {
		// Any "error" key counts, whatever its value, and also schedules a reinit.
		if (answer.has("error")) {
			System.out.println("[Spotify] Error: " + answer.get("error"));
			this.reinit();
			return true;
		}
		return false;
	}

	public String getOauthToken() {
		return this.oauthToken;
	}

	public String getCsrfToken() {
		return this.csrfToken;
	}

	public ExecutorService getExecutorService() {
		return this.executorService;
	}

	public SpotifyTrack getSpotifyTrack() {
		return this.spotifyTrack;
	}

	public void setSpotifyTrack(SpotifyTrack spotifyTrack) {
		this.spotifyTrack = spotifyTrack;
	}

	public boolean isPlaying() {
		return this.playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public int getPlayingPosition() {
		return this.playingPosition;
	}

	public void setPlayingPosition(int playingPosition) {
		this.playingPosition = playingPosition;
	}

	public boolean isIngame() {
		return this.ingame;
	}

	public void setIngame(boolean ingame) {
		this.ingame = ingame;
	}
}
