/*
 * Applies slider movement to the vector view's scale factor and records it in a FloatRef shared
 * with the code that created the listener. Only user-driven values above 0.05 are used.
 */
package ui.preview.listeners;

import com.google.android.material.slider.Slider;

import databinding.PreviewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.FloatRef;
import sliders.ValueChangeListener;

public final class ProgressSliderListener implements ValueChangeListener {

    public final PreviewBinding binding;
    public final FloatRef userProgress;

    public ProgressSliderListener(PreviewBinding binding, FloatRef userProgress) {
        this.binding = binding;
        this.userProgress = userProgress;
    }

    @Override
    public final void onSliderChanged(Object inst, float value, boolean fromUser) {
        final Slider it = (Slider) inst;
        Intrinsics.checkNotNullParameter(binding, "$this_run");
        Intrinsics.checkNotNullParameter(userProgress, "$userProgress");
        // Programmatic changes and values at or below the threshold are ignored, e.g. 0.04 changes
        // nothing while 0.5 scales the view.
        if (fromUser && value > 0.05f) {
            binding.vectorView.setScaleFactor(value);
            userProgress.element = value;
        }
    }
}
