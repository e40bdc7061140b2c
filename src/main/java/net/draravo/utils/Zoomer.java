/*
 * Drives the zoom key: tick reads the key each tick and switches the zoom state by hold or toggle
 * mode, updateMultiplier eases a FOV multiplier toward 1 / divisor or back to 1, and
 * getModifiedZoomFOV applies that result to the FOV passed in. All three share the fields of one
 * lazily created singleton, and settings are re-read on each call.
 */
package net.draravo.utils;

import net.draravo.main.LabyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.util.math.MathHelper;

public class Zoomer {

    private static Zoomer instance;
    private boolean state = false;
    private boolean lastState = false;
    private float fovMultiplier = 1;
    private float lastFovMultiplier = 1;
    private double divisor;
    private boolean lastPress = false;
    private boolean persistent = false;

    private Zoomer() {
        this.divisor = LabyMod.getSettings().zoomDivisor;
    }

    public static Zoomer getInstance() {
        if (instance == null)
            instance = new Zoomer();
        return instance;
    }

    /**
     * With no transition the FOV jumps, e.g. fov 70 and divisor 4 give 17.5; otherwise the
     * multiplier is interpolated between the last two ticks by partialTicks.
     */
    public double getModifiedZoomFOV(Minecraft minecraft, float partialTicks, boolean changingFov, double fov) {
        if (LabyMod.getSettings().zoomTransition == Transition.NONE) {
            if (this.state) return fov / divisor;
        } else {
            if (this.fovMultiplier != 1) {
                return fov * MathHelper.lerp(partialTicks, this.lastFovMultiplier, this.fovMultiplier);
            }
        }
        // lastState is true on the tick a zoom ends, so entity display lists are rebuilt once the
        // FOV is back to normal.
        if (this.lastState && changingFov) {
            minecraft.worldRenderer.setDisplayListEntitiesDirty();
        }
        return fov;
    }

    public void updateMultiplier() {
        float multiplier = 1.0F;
        double dividedZoomMultiplier = 1.0D / divisor;
        if (state) {
            multiplier = (float) dividedZoomMultiplier;
        }
        this.lastFovMultiplier = this.fovMultiplier;
        if (LabyMod.getSettings().zoomTransition == Transition.SMOOTH) {
            // Closes a fixed share of the gap each call, e.g. multiplier 1, target 0.25 and
            // zoomSmoothMultiplier 50 give 0.625.
            this.fovMultiplier += (multiplier - this.fovMultiplier) * (LabyMod.getSettings().zoomSmoothMultiplier / 100.0D);
        } else if (LabyMod.getSettings().zoomTransition == Transition.LINEAR) {
            // The step is 1 / divisor clamped to 0.125, so divisor 4 moves from 1 to 0.25 in six
            // calls of 0.125.
            double linear = dividedZoomMultiplier;
            if (linear < 0.0D) linear = 0.0D;
            if (linear > 0.125D) linear = 0.125D;
            this.fovMultiplier = MathHelper.approach(this.fovMultiplier, multiplier, (float) linear);
        }
    }

    private void reset() {
        if (this.state || this.lastPress || this.lastState)
            Minecraft.getInstance().worldRenderer.setDisplayListEntitiesDirty();
        this.lastState = false;
        this.lastPress = false;
        this.state = false;
        Minecraft.getInstance().gameSettings.smoothCamera = false;
    }

    public void tick() {
        if (Minecraft.getInstance().currentScreen != null) {
            // While any screen is open, zoom is forced off and smooth camera is disabled.
            reset();
            return;
        }

        // Switching mode sets lastPress, so a key still held across the switch is not seen as a
        // fresh press.
        if (getMode() != Mode.HOLD) {
            if (!persistent) {
                persistent = true;
                lastPress = true;
                divisor = LabyMod.getSettings().zoomDivisor;
            }
        } else if (persistent) {
            persistent = false;
            lastPress = true;
        }

        // Values below -1 encode a mouse button as button minus 100, e.g. -98 means button 2.
        boolean keyPressed = LabyMod.getSettings().keyZoom < -1
                ? Mouse.isButtonDown(LabyMod.getSettings().keyZoom + 100)
                : Keyboard.isKeyDown(LabyMod.getSettings().keyZoom);
        // Only a change of key state since the last tick goes further.
        if (keyPressed == this.lastPress) return;
        if (getMode() == Mode.HOLD) {
            this.state = keyPressed;
            divisor = LabyMod.getSettings().zoomDivisor;
        } else if (getMode() == Mode.TOGGLE && keyPressed) {
            // Toggle flips only on the press edge; releases just update lastPress.
            this.state = !this.state;
            divisor = LabyMod.getSettings().zoomDivisor;
        }

        if (LabyMod.getSettings().zoomCinematic) {
            Minecraft.getInstance().gameSettings.smoothCamera = this.state;
        }

        // Uses the previous lastPress, so this is true only when zoom is off and the key was held
        // on the last tick.
        this.lastState = (!this.state && this.lastPress);
        this.lastPress = keyPressed;
    }

    private Mode getMode() {
        return LabyMod.getSettings().zoomHoldKey ? Mode.HOLD : Mode.TOGGLE;
    }

    public boolean isState() {
        return this.state;
    }

    public enum Transition {
        NONE, LINEAR, SMOOTH;

    }

    public enum Mode {
        HOLD, TOGGLE;

    }
}
