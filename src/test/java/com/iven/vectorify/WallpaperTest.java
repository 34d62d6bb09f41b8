/*
 * Robolectric tests of the save, set and live-wallpaper toolbar actions and of the live wallpaper
 * engine, with native graphics so pixel colours can be checked. Each test starts a fresh
 * PreviewActivity and fires actions through tap. The live-wallpaper helper runs in day and in
 * night configuration to check which slot the store fills, what is persisted and which service the
 * chooser intent names.
 */
package com.iven.vectorify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.iven.iconify.R;
import com.iven.vectorify.models.VectorifyWallpaper;
import com.iven.vectorify.ui.PreviewActivity;
import com.iven.vectorify.ui.VectorView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import storage.WallpaperStore;
import storage.WallpaperStoreHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
    private PreviewActivity activity;
    private VectorView vectorView;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(PreviewActivity.class).setup().get();
        vectorView = activity.binding.vectorView;
    }

    /**
     * Order matters: waiting on an empty task makes everything queued before it on the
     * single-thread executor finish, then idling the main looper runs what that work posted with
     * runOnUiThread, such as hiding the indicator and the toast.
     */
    private void tap(int item) throws Exception {
        activity.binding.toolbar.getMenu().performIdentifierAction(item, 0);
        activity.scope.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesAPicture() throws Exception {
        // With scale 0 the square's half-size is a quarter of the shorter side around the centre,
        // so the centre pixel must be the fill colour, not stroke or background.
        tap(R.id.save);
        File[] files = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        byte[] png = Files.readAllBytes(files[0].toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(vectorView.getWidth(), saved.getWidth());
        assertEquals(vectorView.getHeight(), saved.getHeight());
        assertEquals(vectorView.fillColor, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        // Indicator and toast prove the UI step after the file write has run.
        assertEquals(android.view.View.GONE, activity.binding.progressIndicator.getVisibility());
        assertEquals(activity.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        // A second save gives a second file, since each write asks for a fresh temp file name.
        tap(R.id.save);
        assertEquals(2, activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles().length);
    }

    @Test
    public void setMakesTheDeviceWallpaper() throws Exception {
        tap(R.id.set);
        // The shadow records the bitmap given to setBitmap under the system flag.
        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(vectorView.getWidth(), set.getWidth());
        assertEquals(vectorView.getHeight(), set.getHeight());
        assertEquals(activity.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Rotates back one step, runs the live-wallpaper action, then checks that the slot for the
     * other time of day is still empty, that the persisted look carries rotation -step, and that
     * the chooser intent names LiveWallpaper.
     */
    private void keepsTheLookAndOpensTheChooser(boolean night) throws Exception {
        activity.binding.rotateBack.performClick();
        tap(R.id.live_wallpaper);
        WallpaperStore store = WallpaperStoreHolder.getStore();
        assertNull(night ? store.getDayWallpaper() : store.getNightWallpaper());
        // Reads through load, so this checks the JSON that was persisted, not an in-memory slot.
        assertEquals(-vectorView.step, store.load(VectorifyWallpaper.class).rotation, 0f);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The component extra the live wallpaper chooser reads.
        ComponentName service = intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(LiveWallpaper.class.getName(), service.getClassName());
    }

    @Test
    public void liveWallpaperKeepsTheDayLook() throws Exception {
        keepsTheLookAndOpensTheChooser(false);
    }

    @Test
    @Config(qualifiers = "night")
    public void liveWallpaperKeepsTheNightLook() throws Exception {
        keepsTheLookAndOpensTheChooser(true);
    }

    @Test
    public void alreadyLiveShowsAToast() throws Exception {
        Application app = activity.getApplication();
        // Setting a wallpaper component needs this permission, so it is granted on the app's
        // shadow first.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, LiveWallpaper.class));
        tap(R.id.live_wallpaper);
        assertEquals(activity.getString(R.string.title_already_live), ShadowToast.getTextOfLatestToast());
        // No chooser intent: with LiveWallpaper already the current component the action only
        // shows the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void engineDrawsThePersistedLook() {
        // Set on the field without commit, so the on-screen paint keeps its old colour; the red
        // pixel below can only come from the look the action persists.
        vectorView.fillColor = 0xFFFF0000;
        // Called without waiting on the executor, so the test expects the look to be stored before
        // the call returns.
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.live_wallpaper, 0);
        Bitmap surface = Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888);
        // A proxy SurfaceHolder: lockCanvas returns a canvas over the test bitmap and every other
        // method returns null, which draw can use since it ignores what unlockCanvasAndPost
        // returns.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(surface) : null);
        Robolectric.setupService(LiveWallpaper.class).onCreateEngine().onSurfaceCreated(holder);
        // (150,250) is the centre of 300x500; half-size is 300/4 = 75, so the red square spans 75
        // to 225 across and 175 to 325 down, covering it.
        assertEquals(0xFFFF0000, surface.getPixel(150, 250));
    }
}
