package ui.preview.listeners;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.iven.iconify.R;
import com.iven.vectorify.ui.PreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the bitmap as the device wallpaper when set is true, else writes it as a new PNG file in the
 * app's pictures folder; then hides the indicator and tells the result on the main thread.
 */
public final class ApplyBitmapCoroutine extends Lambda implements Function2 {

    public final PreviewActivity activity;
    public final Bitmap bitmap;
    public final boolean set;

    public ApplyBitmapCoroutine(PreviewActivity activity, Bitmap bitmap, boolean set, Object continuation) {
        super(2);
        this.activity = activity;
        this.bitmap = bitmap;
        this.set = set;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        int message;
        try {
            if (set) {
                WallpaperManager.getInstance(activity).setBitmap(bitmap);
                message = R.string.wallpaper_set;
            } else {
                File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                try (FileOutputStream out = new FileOutputStream(File.createTempFile("wallpaper", ".png", dir))) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                message = R.string.saved;
            }
        } catch (IOException e) {
            message = R.string.failed;
        }
        final int text = message;
        activity.runOnUiThread(() -> {
            activity.binding.progressIndicator.hide();
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        });
        return Unit.INSTANCE;
    }
}
