package net.draravo.api.event.events.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.draravo.api.event.Event;

/**
 * Event will be called when the game overlay will be render.
 *
 * <br>
 * Called when: The game overlay will be render
 */
public class RenderGameOverlayEvent implements Event {

    /**
     * The phase tells listeners whether they run before or after the overlay is drawn, so one
     * handler can serve both points.
     */
    private final Phase phase;
    /**
     * Listeners draw through this shared stack; anything they push must be popped again before
     * returning, or later overlay drawing is left transformed.
     */
    private final MatrixStack matrixStack;
    /**
     * The fraction of the current tick already elapsed, for interpolating smooth motion between
     * ticks.
     */
    private final float partialTicks;

    public RenderGameOverlayEvent(Phase phase, MatrixStack matrixStack, float partialTicks) {
        this.phase = phase;
        this.matrixStack = matrixStack;
        this.partialTicks = partialTicks;
    }

    /**
     * Get the render phase.
     *
     * @return the render phase
     */
    public Phase getPhase() {
        return phase;
    }

    /**
     * Get the matrix stack.
     *
     * @return the matrix stack
     */
    public MatrixStack getMatrixStack() {
        return matrixStack;
    }

    /**
     * Get the partial ticks.
     *
     * @return the partial ticks
     */
    public float getPartialTicks() {
        return partialTicks;
    }

    /**
     * Phase enum is used to make a difference between two phases where something will be painted.
     *
     * @see RenderGameOverlayEvent#getPhase()
     */
    public enum Phase {
        /**
         * before something will be painted.
         */
        PRE,
        /**
         * after something was painted.
         */
        POST
    }
}
