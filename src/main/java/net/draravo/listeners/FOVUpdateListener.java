/*
 * Replaces the field-of-view modifier on each FOV update event with one built from fixed walking
 * and sprinting speeds, so speed effects do not widen or narrow the view. When the speedFov
 * setting is on, the method returns early and leaves the event's FOV as it came in. Flying and
 * drawing a bow still change the result.
 */
package net.draravo.listeners;

import net.draravo.api.event.Subscribe;
import net.draravo.api.event.events.client.player.FOVUpdateEvent;
import net.draravo.core.LabyModCore;
import net.draravo.main.LabyMod;
import net.minecraft.client.entity.player.ClientPlayerEntity;

public class FOVUpdateListener {

    @Subscribe
    public void onFovUpdate(FOVUpdateEvent event) {
        if(LabyMod.getSettings().speedFov)
            return;

        ClientPlayerEntity entityPlayerSP = LabyModCore.getMinecraft().getPlayer();

        float fovModifier = 1.0F;

        // Flying scales the result by 1.1 before the speed term is applied.
        if (entityPlayerSP.abilities.isFlying) {
            fovModifier *= 1.1F;
        }

        // Fixed walking and sprinting speeds, so the FOV ignores speed effects
        double speed = 0.10000000149011612D;

        if (entityPlayerSP.isSprinting()) {
            speed = 0.13000000312924387D;
        }

        // Dividing by the player's walk speed gives 1.0 when walking at a walk speed of 0.1, since
        // (0.1 / 0.1 + 1) / 2 = 1.0. Sprinting gives (0.13 / 0.1 + 1) / 2 = 1.15.
        fovModifier = (float) (fovModifier * ((speed / (double) entityPlayerSP.abilities.getWalkSpeed() + 1.0D) / 2.0D));

        // A walk speed of zero makes the division infinite or NaN, so the modifier falls back to
        // 1.0.
        if ((entityPlayerSP.abilities.getWalkSpeed() == 0.0F) || Float.isNaN(fovModifier) || Float.isInfinite(fovModifier)) {
            fovModifier = 1.0F;
        }

        if (LabyModCore.getMinecraft().isHandActive() && LabyModCore.getMinecraft().getItemInUse().getItem() == LabyModCore.getMinecraft().getItemBow()) {
            int useTicks = LabyModCore.getMinecraft().getItemInUseMaxCount();
            // Twenty ticks of use counts as a full draw. At 10 ticks the progress is 0.5, squared
            // to 0.25, so the modifier is multiplied by 0.9625. At 20 or more ticks it is
            // multiplied by 0.85.
            float drawProgress = (float) useTicks / 20.0F;

            if (drawProgress > 1.0F) {
                drawProgress = 1.0F;
            } else {
                drawProgress = drawProgress * drawProgress;
            }

            fovModifier *= 1.0F - drawProgress * 0.15F;
        }

        event.setFov(fovModifier);
    }
}
