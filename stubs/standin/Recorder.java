package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the Minecraft stand-in: records what is drawn in a frame (text, rectangles, textures and
 * items, at their screen positions) and what is played, so a run can print what a person would see.
 */
public class Recorder {

  private static List<String> frame = new ArrayList<>();
  private static List<String> lastFrame = Collections.emptyList();
  private static final List<String> sounds = new ArrayList<>();

  public static void beginFrame() {
    frame = new ArrayList<>();
  }

  public static void endFrame() {
    lastFrame = frame;
  }

  public static void draw(String what) {
    frame.add(what);
  }

  public static void sound(String what) {
    sounds.add(what);
  }

  /** What the last finished frame drew, in drawing order. */
  public static List<String> lastFrame() {
    return lastFrame;
  }

  public static List<String> sounds() {
    return sounds;
  }
}
