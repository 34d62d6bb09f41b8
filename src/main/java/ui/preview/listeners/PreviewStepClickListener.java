/*
 * Click listener with two actions chosen by which constructor built it. Mode 0 enlarges the vector
 * view's scale by one step; mode 1 resets its rotation to zero. Both redraw the view and copy the
 * new value into the activity's saved field, so the activity's state matches what is shown.
 */
package ui.preview.listeners;

import android.view.View;

import com.iven.vectorify.ui.PreviewActivity;
import com.iven.vectorify.ui.VectorView;

import databinding.PreviewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewStepClickListener implements View.OnClickListener {

    public final PreviewActivity activity;
    public final PreviewBinding binding;
    public final int mode;

    /**
     * Activity-first argument order selects mode 0, the scale step.
     */
    public PreviewStepClickListener(PreviewActivity activity, PreviewBinding binding) {
        this.mode = 0;
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * Binding-first argument order selects mode 1, the rotation reset.
     */
    public PreviewStepClickListener(PreviewBinding binding, PreviewActivity activity) {
        this.mode = 1;
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                final PreviewActivity self = activity;
                final PreviewBinding binding = this.binding;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                final VectorView vectorView = binding.vectorView;
                // Adds one step, e.g. scale 1.0 with step 0.1 becomes 1.1.
                vectorView.scale += vectorView.step;
                vectorView.invalidate();
                self.savedScale = vectorView.scale;
                break;
            default:
                final PreviewBinding binding2 = this.binding;
                final PreviewActivity self2 = activity;
                Intrinsics.checkNotNullParameter(binding2, "$this_with");
                Intrinsics.checkNotNullParameter(self2, "this$0");
                final VectorView vectorView2 = binding2.vectorView;
                vectorView2.rotation = 0.0f;
                vectorView2.invalidate();
                self2.savedRotation = 0.0f;
                break;
        }
    }
}
