package net.draravo.support.util;

/**
 * Debug output of the mod, printed only while debug mode is on (JVM property debugMode=true).
 */
public class Debug {

  public static boolean isActive() {
    // Reads the system property on every call, so setting it at runtime takes effect at once.
    return Boolean.getBoolean("debugMode");
  }

  public static void log(EnumDebugMode debugMode, String message) {
    if (isActive()) {
      System.out.println("[DEBUG] [" + debugMode + "] " + message);
    }
  }

  public enum EnumDebugMode {
    GENERAL, API, CFW, PLUGINMESSAGE, TEAMSPEAK
  }
}
