/*
 * Handles preview toolbar items. The save item calls setWallpaper(false) and the set item calls
 * setWallpaper(true). Any other item applies the design as the live wallpaper. It snapshots the
 * view's colors, stroke, translation, rotation and scale, stores the snapshot as the day or night
 * wallpaper to match the current theme, and persists it. It then either opens the system
 * live-wallpaper chooser or reports that this app's wallpaper is already active. Every item is
 * reported as handled.
 */
package ui.preview.listeners;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.iven.iconify.R;
import com.iven.vectorify.LiveWallpaper;
import com.iven.vectorify.models.VectorifyWallpaper;
import com.iven.vectorify.ui.PreviewActivity;
import com.iven.vectorify.ui.VectorView;

import databinding.PreviewBinding;
import kotlin.jvm.internal.Intrinsics;
import storage.WallpaperStore;
import storage.WallpaperStoreHolder;
import utils.ThemeUtils;

import java.util.Objects;

public final class PreviewToolbarMenuListener implements Toolbar.OnMenuItemClickListener {

    public final PreviewActivity activity;

    public PreviewToolbarMenuListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        final PreviewActivity self = activity;
        Intrinsics.checkNotNullParameter(self, "this$0");
        final int itemId = it.getItemId();
        if (itemId == R.id.save) {
            self.setWallpaper(false);
        } else if (itemId == R.id.set) {
            self.setWallpaper(true);
        } else {
            final PreviewBinding previewBinding = self.binding;
            boolean alreadyLive = false;
            if (previewBinding == null) {
                // Throws if the binding is not assigned yet, so menu clicks must not arrive before
                // it is.
                Intrinsics.throwUninitializedPropertyAccessException("mPreviewActivityBinding");
            }
            final VectorView vectorView = previewBinding.vectorView;
            final VectorifyWallpaper wp = new VectorifyWallpaper(vectorView.fillColor,
                    vectorView.strokeColor,
                    vectorView.strokeWidth,
                    vectorView.strokeAlpha,
                    vectorView.translation,
                    vectorView.rotation,
                    vectorView.scale);
            final Resources resources = vectorView.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // The night-mode check picks which of the two stored wallpapers this snapshot
            // replaces.
            if (ThemeUtils.isNightMode(resources)) {
                WallpaperStoreHolder.getStore().setNightWallpaper(wp);
            } else {
                WallpaperStoreHolder.getStore().setDayWallpaper(wp);
            }
            vectorView.commit();
            final WallpaperStore store = WallpaperStoreHolder.getStore();
            final Resources res = self.getResources();
            Intrinsics.checkNotNullExpressionValue(res, "resources");
            // Reads back the wallpaper for the current mode, which is the one just stored above,
            // and persists it to prefs.
            final VectorifyWallpaper vectorifyWallpaper = ThemeUtils.isNightMode(res) ? WallpaperStoreHolder.getStore().getNightWallpaper() : WallpaperStoreHolder.getStore().getDayWallpaper();
            Objects.requireNonNull(store);
            store.save(store.prefs, vectorifyWallpaper, VectorifyWallpaper.class);
            // Open the live wallpaper picker unless this app's wallpaper is already active.
            final WallpaperInfo info = WallpaperManager.getInstance(self).getWallpaperInfo();
            // The wallpaper counts as already live only when the active wallpaper belongs to this
            // app's package.
            if (info != null && Intrinsics.areEqual(info.getPackageName(), self.getPackageName())) {
                alreadyLive = true;
            }
            if (!alreadyLive) {
                // Opens the chooser preselected to LiveWallpaper, in a new cleared task kept out
                // of recents and shown without a transition animation.
                final Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(self, LiveWallpaper.class));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
                        | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                self.startActivity(intent);
            } else {
                Toast.makeText(self, R.string.title_already_live, Toast.LENGTH_LONG).show();
            }
        }
        return true;
    }
}
