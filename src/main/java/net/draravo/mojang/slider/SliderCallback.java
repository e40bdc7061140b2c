package net.draravo.mojang.slider;

/**
 * The callback of the slider for setting the value
 */
public interface SliderCallback {

    /**
     * Set the value of the slider
     *
     * @param value value of the slider
     */
    void setValue(int value);

    /**
     * Get the current value of the slider
     *
     * @return current value
     */
    int getValue();

    /**
     * Get the name of the current slider value
     *
     * @param value current slider value
     * @return name of the value
     */
    String getTitle(int value);
}
