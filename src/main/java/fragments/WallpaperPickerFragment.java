/*
 * Shows the store's day and night looks as 64dp VectorView thumbnails in a row. onCreateView only
 * creates the empty LinearLayout; onResume rebuilds its children from WallpaperStore each time, so
 * looks stored while the fragment was paused appear once it resumes. Each thumbnail's click goes
 * to a PreviewButtonClickListener given this fragment, the look and selector 2.
 */
package fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iven.iconify.R;
import com.iven.vectorify.models.VectorifyWallpaper;
import com.iven.vectorify.ui.VectorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import storage.WallpaperStore;
import storage.WallpaperStoreHolder;
import ui.preview.listeners.PreviewButtonClickListener;

/** Lists the stored day and night wallpapers; a tap hands one to callback. */
public final class WallpaperPickerFragment extends Fragment {

    public static final class Companion {
        /** The container the picker is shown in. */
        public static final int ID = R.id.picker;
    }

    /**
     * Set by PreviewActivity in each onCreate, replacing any earlier callback.
     */
    public Function1<VectorifyWallpaper, Unit> callback;
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new LinearLayout(getActivity());
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the last resume's thumbnails so repeated resumes don't add them twice.
        list.removeAllViews();
        WallpaperStore store = WallpaperStoreHolder.getStore();
        // 64dp in pixels: at density 2.0 this is 128.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (VectorifyWallpaper wallpaper : new VectorifyWallpaper[] {store.getDayWallpaper(), store.getNightWallpaper()}) {
            // Unset looks are skipped, so the row holds zero, one or two items, day first.
            if (wallpaper != null) {
                VectorView item = new VectorView(getActivity(), null);
                item.load(wallpaper);
                item.setOnClickListener(new PreviewButtonClickListener(this, wallpaper, 2));
                list.addView(item, size, size);
            }
        }
    }
}
