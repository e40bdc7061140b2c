/*
 * Draws the current track as one line, name then artist, and stores that line's drawn width for
 * getWidth; the height is a fixed 10. The package-level getTrack is shared with SpotifyModule and
 * returns null when there is no Spotify instance or no track, which hides both modules.
 */
package net.draravo.ingamegui.modules;

import net.draravo.ingamegui.Module;
import net.draravo.main.LabyMod;
import net.draravo.spotify.Spotify;
import net.draravo.spotify.SpotifyTrack;

/**
 * The track that Spotify plays, in one line.
 */
public class SpotifyTextModule extends Module {

    private double width;

    static SpotifyTrack getTrack() {
        Spotify spotify = Spotify.getInstance();
        return spotify == null ? null : spotify.getSpotifyTrack();
    }

    @Override
    public void draw(int x, int y, int rightX) {
        SpotifyTrack track = getTrack();
        String line = track.getTrackName() + " - " + track.getTrackArtist();
        LabyMod.getInstance().getDrawUtils().drawString(line, x, y);
        this.width = LabyMod.getInstance().getDrawUtils().getStringWidth(line);
    }

    @Override
    public double getWidth() {
        return this.width;
    }

    @Override
    public double getHeight() {
        return 10;
    }

    @Override
    public boolean isShown() {
        return getTrack() != null;
    }
}
