package net.draravo.listeners;

import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.player.FOVUpdateEvent;
import net.draravo.core.LabyModCore;
import net.draravo.main.LabyMod;
import net.minecraft.client.entity.player.ClientPlayerEntity;

/**
 * Recomputes the FOV modifier from fixed movement speeds instead of the player's actual speed,
 * unless the speedFov setting is on.
 */
public class FOVUpdateListener {

    @Subscribe
    public void onFovUpdate(FOVUpdateEvent event) {
        if(LabyMod.getSettings().speedFov)
            return;

        ClientPlayerEntity entityPlayerSP = LabyModCore.getMinecraft().getPlayer();

        float f = 1.0F;

        if (entityPlayerSP.abilities.isFlying) {
            f *= 1.1F;
        }

        // Fixed walking and sprinting speeds, so the FOV ignores speed effects
        double speed = 0.10000000149011612D;

        if (entityPlayerSP.isSprinting()) {
            speed = 0.13000000312924387D;
        }

        // With walk speed 0.1 and not sprinting, (0.1 / 0.1 + 1) / 2 gives 1.0; sprinting gives
        // (1.3 + 1) / 2 = 1.15.
        f = (float) (f * ((speed / (double) entityPlayerSP.abilities.getWalkSpeed() + 1.0D) / 2.0D));

        // A zero walk speed divides by zero, so the result falls back to the neutral 1.0 instead
        // of an infinite or NaN FOV.
        if ((entityPlayerSP.abilities.getWalkSpeed() == 0.0F) || Float.isNaN(f) || Float.isInfinite(f)) {
            f = 1.0F;
        }

        if (LabyModCore.getMinecraft().isHandActive() && LabyModCore.getMinecraft().getItemInUse().getItem() == LabyModCore.getMinecraft().getItemBow()) {
            int i = LabyModCore.getMinecraft().getItemInUseMaxCount();
            // Twenty ticks of drawing give full charge; below that the zoom grows with the square,
            // so half charge gives 0.25 and at most 15% zoom.
            float f1 = (float) i / 20.0F;

            if (f1 > 1.0F) {
                f1 = 1.0F;
            } else {
                f1 = f1 * f1;
            }

            f *= 1.0F - f1 * 0.15F;
        }

        event.setFov(f);
    }
}
