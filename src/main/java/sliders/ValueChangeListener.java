/*
 * Callback for a slider's new value, with whether the user made it.
 */
package sliders;

public interface ValueChangeListener {
    void onSliderChanged(Object slider, float value, boolean fromUser);
}
