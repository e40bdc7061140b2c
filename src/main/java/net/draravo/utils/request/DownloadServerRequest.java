/*
 * Downloads a URL's whole body into memory, allowing 5 s to connect and 10 s for reads. Any status
 * other than 200 ends in an IOException.
 */
package net.draravo.utils.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP.
 */
public class DownloadServerRequest {

  /** The body of the URL; an answer other than 200 throws. */
  public static byte[] getBytes(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setConnectTimeout(5000);
    connection.setReadTimeout(10000);
    // The status is checked before the body is read, so the body of an error answer is never
    // returned as content.
    if (connection.getResponseCode() != 200) {
      throw new IOException("Server answered " + connection.getResponseCode() + " for " + url);
    }
    try (InputStream in = connection.getInputStream()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      // Copies each chunk of up to 8192 bytes as it arrives, until read returns -1 at the end of
      // the stream.
      for (int read; (read = in.read(buffer)) != -1; ) {
        out.write(buffer, 0, read);
      }
      return out.toByteArray();
    }
  }
}
