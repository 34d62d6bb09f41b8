/*
 * Two-argument callback that takes a set flag and a bitmap. It shows the preview's progress
 * indicator, then hands both to ApplyBitmapCoroutine, launched on the activity's scope, so the
 * heavy work runs off the click path.
 */
package ui.preview.listeners;

import android.graphics.Bitmap;

import com.iven.vectorify.ui.PreviewActivity;

import coroutines.CoroutineBuilders;
import databinding.PreviewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreviewBitmapLambda extends Lambda implements Function2 {

    public final PreviewActivity activity;

    public PreviewBitmapLambda(PreviewActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The first argument is unboxed, so a null flag throws here.
        final boolean set = (Boolean) first;
        final Bitmap bitmap = (Bitmap) second;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        final PreviewBinding binding = activity.binding;
        if (binding == null) {
            // Throws if the activity's binding has not been assigned yet, so this callback must
            // not run before that.
            Intrinsics.throwUninitializedPropertyAccessException("mPreviewActivityBinding");
        }
        binding.progressIndicator.show();
        CoroutineBuilders.launch(activity.scope, null, 0, new ApplyBitmapCoroutine(activity, bitmap, set, null), 3, null);
        return Unit.INSTANCE;
    }
}
