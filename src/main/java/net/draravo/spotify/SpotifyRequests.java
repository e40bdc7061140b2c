/*
 * Builds the query parameter strings for Spotify remote calls from the shared Spotify instance's
 * OAuth and CSRF tokens and hands them, with a path, to SpotifyRequest.get, which answers through
 * the callback. If building the parameters throws, the trace is printed and the callback is never
 * called.
 */
package net.draravo.spotify;

import java.net.URLEncoder;

public class SpotifyRequests {

	/*
	 * Get track data
	 */
	public static void getStatus(SpotifyRequest.SpotifyRequestCallback callback) {
		try {
			String oauth = "&oauth=" + Spotify.getInstance().getOauthToken();
			String returnOn = "&returnon=" + URLEncoder.encode("login logout play pause error ap", "UTF-8");
			String csrf = "&csrf=" + Spotify.getInstance().getCsrfToken();
			String returnAfter = "&returnafter=" + URLEncoder.encode("60", "UTF-8");

			SpotifyRequest.get("/remote/status.json", new String[] { oauth, csrf }, callback);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Pause track
	 */
	public static void pauseTrack(SpotifyRequest.SpotifyRequestCallback callback, boolean pause) {
		try {
			String oauth = "&oauth=" + Spotify.getInstance().getOauthToken();
			String csrf = "&csrf=" + Spotify.getInstance().getCsrfToken();
			// A boolean concatenates as its word, e.g. "&pause=true".
			String pauseParam = "&pause=" + pause;

			SpotifyRequest.get("/remote/pause.json", new String[] { oauth, csrf, pauseParam }, callback);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
