package spotifyhelper;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Spotify's local helper (a desktop program) and the sign-in service that hands out
 * its OAuth token: a small HTTP server on this machine that hands out the tokens, answers
 * /remote/status.json with the track and play state that a test or the example sets, and applies
 * /remote/pause.json. The playing position runs on while the track plays.
 */
public class SpotifyHelper {

  private final HttpServer server;
  private final String oauthToken = UUID.randomUUID().toString();
  private final String csrfToken = UUID.randomUUID().toString();
  private JsonObject track;
  private boolean playing;
  private double position;
  private long positionSince = System.currentTimeMillis();

  /** Starts on the port, or on a free one for 0. */
  public SpotifyHelper(int port) throws IOException {
    this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    this.server.createContext("/token", exchange -> this.answer(exchange, "t", this.oauthToken));
    this.server.createContext("/simplecsrf/token.json", exchange -> this.answer(exchange, "token", this.csrfToken));
    this.server.createContext("/remote/status.json", exchange -> this.status(exchange, null));
    this.server.createContext("/remote/pause.json", exchange -> this.status(exchange, query(exchange).get("pause")));
    this.server.start();
  }

  public int getPort() {
    return this.server.getAddress().getPort();
  }

  public void stop() {
    this.server.stop(0);
  }

  public synchronized void setTrack(String name, String uri, String artist, String album, int length) {
    this.track = new JsonObject();
    this.track.addProperty("length", length);
    this.track.addProperty("track_type", "normal");
    this.track.add("track_resource", resource(name, uri));
    this.track.add("artist_resource", resource(artist, "spotify:artist:" + artist.hashCode()));
    this.track.add("album_resource", resource(album, "spotify:album:" + album.hashCode()));
    this.position = 0;
    this.positionSince = System.currentTimeMillis();
  }

  public synchronized void setPlaying(boolean playing) {
    this.position = this.getPosition();
    this.positionSince = System.currentTimeMillis();
    this.playing = playing;
  }

  public synchronized boolean isPlaying() {
    return this.playing;
  }

  /**
   * While playing, the position grows without bound, even past the track's length; the real helper
   * never reports a position beyond the track's end.
   */
  public synchronized double getPosition() {
    return this.position + (this.playing ? (System.currentTimeMillis() - this.positionSince) / 1000.0D : 0);
  }

  private static JsonObject resource(String name, String uri) {
    JsonObject resource = new JsonObject();
    resource.addProperty("name", name);
    resource.addProperty("uri", uri);
    return resource;
  }

  private static Map<String, String> query(HttpExchange exchange) {
    Map<String, String> query = new HashMap<>();
    String raw = exchange.getRequestURI().getRawQuery();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      int equals = pair.indexOf('=');
      if (equals > 0) {
        query.put(pair.substring(0, equals), pair.substring(equals + 1));
      }
    }
    return query;
  }

  private synchronized void status(HttpExchange exchange, String pause) throws IOException {
    Map<String, String> query = query(exchange);
    JsonObject answer = new JsonObject();
    if (!this.oauthToken.equals(query.get("oauth")) || !this.csrfToken.equals(query.get("csrf"))) {
      JsonObject error = new JsonObject();
      error.addProperty("type", "4102");
      error.addProperty("message", "Invalid OAuth or CSRF token");
      answer.add("error", error);
    } else {
      if (pause != null) {
        this.setPlaying(!Boolean.parseBoolean(pause));
      }
      // The real helper's status also carries fields such as volume, shuffle and repeat, which
      // this stub leaves out.
      answer.addProperty("playing", this.playing);
      answer.addProperty("playing_position", this.getPosition());
      if (this.track != null) {
        answer.add("track", this.track);
      }
    }
    this.send(exchange, answer);
  }

  private void answer(HttpExchange exchange, String key, String value) throws IOException {
    JsonObject answer = new JsonObject();
    answer.addProperty(key, value);
    this.send(exchange, answer);
  }

  private void send(HttpExchange exchange, JsonObject answer) throws IOException {
    byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}
