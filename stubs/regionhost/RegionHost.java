package regionhost;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the remote world's region host (a game's server side): an HTTP server on this
 * machine that serves the region files of a folder by their path, 404 for a file it does not have.
 */
public class RegionHost {

  private final HttpServer server;

  public RegionHost(File folder) throws IOException {
    this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    this.server.createContext("/", exchange -> {
      File file = new File(folder, exchange.getRequestURI().getPath());
      byte[] body = file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())
          ? Files.readAllBytes(file.toPath()) : null;
      exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        if (body != null) {
          out.write(body);
        }
      }
    });
    this.server.start();
  }

  /** The address that the folder is served under, ending in "/". */
  public String getUrl() {
    return "http://localhost:" + this.server.getAddress().getPort() + "/";
  }

  public void stop() {
    this.server.stop(0);
  }
}
