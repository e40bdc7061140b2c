/*
 * Draws a fixed 150 by 32 panel for the current track: a translucent black box, the trimmed name,
 * the artist in grey, the position and length right-aligned with a paused marker, and a green
 * progress bar along the bottom. It reads the track through SpotifyTextModule.getTrack and is only
 * shown while that returns one.
 */
package net.draravo.ingamegui.modules;

import net.draravo.ingamegui.Module;
import net.draravo.main.LabyMod;
import net.draravo.spotify.Spotify;
import net.draravo.spotify.SpotifyTrack;
import net.draravo.utils.DrawUtils;
import net.draravo.utils.ModColor;

/**
 * The track that Spotify plays: its name, artist, whether it plays, and how far it has got.
 */
public class SpotifyModule extends Module {

    private static final int WIDTH = 150;

    @Override
    public void draw(int x, int y, int rightX) {
        SpotifyTrack track = SpotifyTextModule.getTrack();
        Spotify spotify = Spotify.getInstance();
        DrawUtils draw = LabyMod.getInstance().getDrawUtils();
        draw.drawRectangle(x, y, x + WIDTH, y + 32, ModColor.toRGB(0, 0, 0, 120));
        draw.drawString(draw.trimStringToWidth(track.getTrackName(), WIDTH - 4), x + 2, y + 2);
        draw.drawString(ModColor.cl("7") + draw.trimStringToWidth(track.getTrackArtist(), WIDTH - 4), x + 2, y + 12);
        String time = (spotify.isPlaying() ? "" : "paused ") + format(spotify.getPlayingPosition()) + " / " + format(track.getLength());
        draw.drawRightString(time, x + WIDTH - 2, y + 22);
        // The bar can span WIDTH - 4 = 146 pixels. At 60 of 240 seconds it is 36 pixels long, and
        // min stops it at full length once the position passes the length. A length of 0 or less
        // gives no bar instead of dividing by it.
        int done = track.getLength() <= 0 ? 0 : (int) ((WIDTH - 4) * Math.min(1.0D, (double) spotify.getPlayingPosition() / track.getLength()));
        draw.drawRectangle(x + 2, y + 30, x + 2 + done, y + 31, ModColor.toRGB(30, 215, 96, 255));
    }

    private static String format(int seconds) {
        return seconds / 60 + ":" + String.format("%02d", seconds % 60);
    }

    @Override
    public double getWidth() {
        return WIDTH;
    }

    @Override
    public double getHeight() {
        return 32;
    }

    @Override
    public boolean isShown() {
        return SpotifyTextModule.getTrack() != null;
    }
}
