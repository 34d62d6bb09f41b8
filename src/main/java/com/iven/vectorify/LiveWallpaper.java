/*
 * Wallpaper service whose engine repaints the whole surface when it is created, when its size
 * changes and when it becomes visible. Each paint locks the canvas, builds a fresh VectorView,
 * loads the look persisted in the app's store, draws it at the canvas size and posts the canvas.
 */
package com.iven.vectorify;

import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.iven.vectorify.models.VectorifyWallpaper;
import com.iven.vectorify.ui.VectorView;

import storage.WallpaperStoreHolder;

/** Draws the persisted wallpaper over the whole surface, with VectorView's drawing. */
public class LiveWallpaper extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onSurfaceCreated(SurfaceHolder holder) {
                draw(holder);
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                draw(holder);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    draw(getSurfaceHolder());
                }
            }
        };
    }

    private void draw(SurfaceHolder holder) {
        Canvas canvas = holder.lockCanvas();
        // lockCanvas gives null when the surface can't be drawn; then nothing is locked, so
        // nothing is posted.
        if (canvas == null) {
            return;
        }
        VectorView vectorView = new VectorView(this, null);
        // Null until a look has been persisted; the view's own defaults are drawn then.
        VectorifyWallpaper wallpaper = WallpaperStoreHolder.getStore().load(VectorifyWallpaper.class);
        if (wallpaper != null) {
            vectorView.load(wallpaper);
        }
        vectorView.drawVector(canvas, canvas.getWidth(), canvas.getHeight());
        holder.unlockCanvasAndPost(canvas);
    }
}
