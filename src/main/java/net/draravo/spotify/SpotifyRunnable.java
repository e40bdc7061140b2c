/*
 * Creates the task that polls Spotify's status and copies the track, play state and position into
 * a Spotify object. The callback parses the JSON reply and replaces the stored track only when its
 * URI changes. Then, if repeat is set and either Spotify module has enabled entries, it sleeps for
 * the update interval and submits a fresh task to the shared instance's executor, forming a
 * self-rescheduling chain. Any early return ends that chain, so an error or a disabled module
 * stops polling until something submits a new task.
 */
package net.draravo.spotify;

import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.modules.SpotifyModule;
import net.draravo.ingamegui.modules.SpotifyTextModule;

public class SpotifyRunnable {

    /**
     * Looked up on first use and then shared by every task this class creates.
     */
    private static SpotifyModule spotifyModule;
    private static SpotifyTextModule spotifyTextModule;

    public static Runnable createRunnable(final Spotify spotify, final boolean repeat) {
        return new Runnable() {
            @Override
            public void run() {
                SpotifyRequests.getStatus(new SpotifyRequest.SpotifyRequestCallback() {
                    @Override
                    public void accept(String status, int responseId, Throwable error) {
                        // On a failed request the Spotify object is reinitialised and no further
                        // poll is scheduled.
                        if(error != null) {
                            System.out.println("[Spotify] Failed getting status! " + error.getMessage());
                            spotify.reinit();
                            return;
                        }

                        // Taken before any update so the new reply can be compared with the track
                        // already stored.
                        SpotifyTrack prevTrack = spotify.getSpotifyTrack();

                        if(Spotify.getInstance().isErrorPresent(JsonParse.parse(status))) {
                            return;
                        }

                        if(JsonParse.parse(status, "track", "track_type").equals("ad")) {
                            // Ads get a placeholder track whose string fields are all "ad", so
                            // consecutive ad polls keep it instead of building a new one each
                            // time.
                            if(prevTrack == null || !(prevTrack.getTrackURI().equals("ad"))) {
                                int length = Integer.parseInt(JsonParse.parse(status, "track", "length"));
                                spotify.setSpotifyTrack(new SpotifyTrack(length, "ad", "ad", "ad", "ad", "ad"));

                                System.out.println("[Spotify] Detected ad...");
                            }
                        } else if((prevTrack == null || !prevTrack.getTrackURI().equals(JsonParse.parse(status, "track", "track_resource", "uri"))) && JsonParse.parse(status, "track", "length") != null) {
                            // Reached only when the URI differs from the stored one and the reply
                            // carries a length, which is parsed as an int.
                            int length = Integer.parseInt(JsonParse.parse(status, "track", "length"));
                            String trackName = JsonParse.parse(status, "track", "track_resource", "name");
                            String trackURI = JsonParse.parse(status, "track", "track_resource", "uri");
                            String artistName = JsonParse.parse(status, "track", "artist_resource", "name");
                            String albumName = JsonParse.parse(status, "track", "album_resource", "name");
                            String albumURI = JsonParse.parse(status, "track", "album_resource", "uri");
                            spotify.setSpotifyTrack(new SpotifyTrack(length, trackName, trackURI, artistName, albumName, albumURI));

                            System.out.println("[Spotify] New song! " + trackName + " - " + artistName);
                        }

                        spotify.setPlaying(Boolean.parseBoolean(JsonParse.parse(status, "playing")));
                        // The position arrives as a decimal and is truncated, e.g. 42.9 becomes
                        // 42.
                        spotify.setPlayingPosition((int) Double.parseDouble(JsonParse.parse(status, "playing_position")));

                        if (spotifyModule == null) {
                            spotifyModule = Module.getModuleByClass(SpotifyModule.class);
                        }

                        if (spotifyTextModule == null) {
                            spotifyTextModule = Module.getModuleByClass(SpotifyTextModule.class);
                        }

                        if (spotifyModule.getEnabled().size() == 0 && spotifyTextModule.getEnabled().size() == 0) {
                            return;
                        }

                        if (!repeat) {
                            return;
                        }

                        try {
                            // The interval is in seconds and the sleep blocks the executor thread,
                            // e.g. an interval of 2 waits 2000 ms.
                            Thread.sleep(Spotify.updateInterval * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Submit the runnable again
                        Spotify.getInstance().getExecutorService().submit(createRunnable(Spotify.getInstance(), true));
                    }
                });
            }
        };
    }
}
