/*
 * On a long press, shows the preview controls through toggleControls(true). Returning true
 * consumes the long press, so no ordinary click follows it.
 */
package ui.preview.listeners;

import android.view.View;

import com.iven.vectorify.ui.PreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PreviewLongClickListener implements View.OnLongClickListener {

    public final PreviewActivity activity;

    public PreviewLongClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        final PreviewActivity self = activity;
        Intrinsics.checkNotNullParameter(self, "this$0");
        self.toggleControls(true);
        return true;
    }

}
