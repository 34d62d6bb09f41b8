package ui.preview.listeners;

import com.google.android.material.slider.Slider;
import com.iven.vectorify.ui.PreviewActivity;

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
        final PreviewBinding $this_run = this.binding;
        final FloatRef $userProgress = this.userProgress;
        int requestCode = PreviewActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter($this_run, "$this_run");
        Intrinsics.checkNotNullParameter($userProgress, "$userProgress");
        // Only user drags count. Values at or below 0.05 are ignored, so scale and userProgress
        // keep the last value above that.
        if (fromUser && value > 0.05f) {
            $this_run.vectorView.setScaleFactor(value);
            $userProgress.element = value;
        }
    }
}
