/*
 * Single click listener class serving three actions chosen by mode. Mode 0 turns the vector view
 * back by one step; mode 1 resets its scale to zero; any other mode passes the wallpaper payload
 * to the picker fragment's callback. Each view change is followed by invalidate and mirrored into
 * the activity's saved field. owner and payload are cast according to mode, so a mode paired with
 * the wrong argument types throws ClassCastException on click.
 */
package ui.preview.listeners;

import android.view.View;

import com.iven.vectorify.models.VectorifyWallpaper;
import com.iven.vectorify.ui.PreviewActivity;
import com.iven.vectorify.ui.VectorView;

import databinding.PreviewBinding;
import fragments.WallpaperPickerFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PreviewButtonClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object payload;
    // Selects which of the click actions this listener performs.
    public final int mode;

    /**
     * mode decides how owner and payload are cast in onClick.
     */
    public PreviewButtonClickListener(Object owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Fixes mode 1, the scale reset, for a preview binding and activity.
     */
    public PreviewButtonClickListener(PreviewBinding payload, PreviewActivity owner) {
        this.mode = 1;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                final PreviewActivity self = (PreviewActivity) owner;
                final PreviewBinding binding = (PreviewBinding) payload;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                final VectorView vectorView = binding.vectorView;
                // Subtracts one step, e.g. rotation 30 with step 5 becomes 25.
                vectorView.rotation -= vectorView.step;
                vectorView.invalidate();
                self.savedRotation = vectorView.rotation;
                break;
            case 1:
                final PreviewBinding binding2 = (PreviewBinding) payload;
                final PreviewActivity self2 = (PreviewActivity) owner;
                Intrinsics.checkNotNullParameter(binding2, "$this_with");
                Intrinsics.checkNotNullParameter(self2, "this$0");
                final VectorView vectorView2 = binding2.vectorView;
                vectorView2.scale = 0.0f;
                vectorView2.invalidate();
                self2.savedScale = 0.0f;
                break;
            default:
                final WallpaperPickerFragment self3 = (WallpaperPickerFragment) owner;
                final VectorifyWallpaper wp = (VectorifyWallpaper) payload;
                Intrinsics.checkNotNullParameter(self3, "this$0");
                Intrinsics.checkNotNullParameter(wp, "$wallpaper");
                final Function1 callback = self3.callback;
                // With no callback registered, the click does nothing.
                if (callback != null) {
                    callback.invoke(wp);
                }
                break;
        }
    }
}
