package net.draravo.spotify;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import net.draravo.main.LabyMod;

/**
 * A request to Spotify's local helper, at the host and port of the spotifyHelper setting.
 */
public class SpotifyRequest {

	/** GETs the path with the parameters (each "&name=value") and hands the answer to the callback. */
	public static void get(String path, String[] parameters, SpotifyRequestCallback callback) {
		// Ends with '?' even without parameters, so "/token" becomes "host/token?"; each parameter
		// brings its own '&'.
		StringBuilder url = new StringBuilder("http://").append(LabyMod.getSettings().spotifyHelper).append(path).append('?');
		for (String parameter : parameters) {
			url.append(parameter);
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
			connection.setConnectTimeout(3000);
			connection.setReadTimeout(10000);
			connection.setRequestProperty("Origin", "https://open.spotify.com");
			int responseId = connection.getResponseCode();
			// Answers of 400 and above are read from the error stream, so the callback still gets
			// their body with the code.
			try (InputStream in = responseId < 400 ? connection.getInputStream() : connection.getErrorStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// The error stream can be null when there is no body; the callback then gets an
				// empty string.
				for (int read; in != null && (read = in.read(buffer)) != -1; ) {
					body.write(buffer, 0, read);
				}
				callback.accept(new String(body.toByteArray(), StandardCharsets.UTF_8), responseId, null);
			}
		} catch (Exception exception) {
			// Any failure, such as a bad URL or a timeout, reaches the callback as code -1 with a
			// null answer.
			callback.accept(null, -1, exception);
		}
	}

	public interface SpotifyRequestCallback {
		void accept(String status, int responseId, Throwable error);
	}
}
