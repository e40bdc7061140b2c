/*
 * Driven by the client tick event, this class manages the Spotify connection's lifetime. While the
 * player is in game or a module screen is open, and either Spotify module is enabled, it creates
 * and initialises a Spotify object and starts one polling chain for it. It drops the object on
 * leaving the game, on disabling both modules, or while a reinit wait is pending.
 */
package net.draravo.spotify;

import net.draravo.core.LabyModCore;
import net.draravo.ingamegui.Module;
import net.draravo.ingamegui.modules.SpotifyModule;
import net.draravo.ingamegui.modules.SpotifyTextModule;
import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.TickEvent;

public class SpotifyTick {

    private Spotify currentSpotify;

    private SpotifyModule spotifyModule;
    private SpotifyTextModule spotifyTextModule;
    /**
     * Whether the polling chain has been submitted for the current object; reset whenever the
     * object is dropped or replaced.
     */
    private boolean requested;

    public Spotify getCurrentSpotify() {
        return this.currentSpotify;
    }

    @Subscribe
    public void onTick(TickEvent e) {
        // Ticks fire in two phases, so only POST is handled, once per tick.
        if(e.getPhase() != TickEvent.Phase.POST)
            return;

        if(this.spotifyModule == null)
            this.spotifyModule = Module.getModuleByClass(SpotifyModule.class);

        if(this.spotifyModule == null)
            return;

        if(this.spotifyTextModule == null)
            this.spotifyTextModule = Module.getModuleByClass(SpotifyTextModule.class);

        boolean enabled = !(this.spotifyModule.getEnabled().size() <= 0 && this.spotifyTextModule.getEnabled().size() <= 0);

        if(!enabled) {
            this.requested = false;
            this.currentSpotify = null;
            return;
        }

        boolean ingame = LabyModCore.getMinecraft().getPlayer() != null || Module.getCurrentModuleGui() != null;

        if(this.currentSpotify != null) {
            // A reinit time in the future means a wait is pending, so the object is discarded here
            // and rebuilt once that time has passed.
            if(!ingame || Spotify.getReinitTime() > System.currentTimeMillis()) {
                this.currentSpotify.setIngame(ingame);
                this.requested = false;
                this.currentSpotify = null;
            }

            // Polling starts only after init has produced a CSRF token, and only once per object.
            if(this.currentSpotify != null && this.currentSpotify.getCsrfToken() != null && this.currentSpotify.isIngame() && Spotify.getReinitTime() < System.currentTimeMillis() && !this.requested) {
                this.currentSpotify.getExecutorService().submit(SpotifyRunnable.createRunnable(this.currentSpotify, true));
                this.requested = true;
            }
        }

        // Leaving the game clears any wait, so re-entering creates a new object at once.
        if(!ingame)
            Spotify.setReinitTime(0L);

        if(this.currentSpotify == null && ingame && System.currentTimeMillis() >= Spotify.getReinitTime()) {
            this.requested = false;
            this.currentSpotify = new Spotify();
            this.currentSpotify.init();
        }
    }
}
