/*
 * Hosts the editable preview. onCreate inflates PreviewBinding, restores the saved rotation and
 * scale into the VectorView, wires the toolbar menu, four buttons, slider, long press and drag to
 * their listeners, and adds or reuses the picker fragment. savedRotation and savedScale are what
 * onSaveInstanceState keeps across recreation, so whatever changes the view's rotation or scale
 * must update them too, as the picker callback does. setWallpaper renders the current view into a
 * bitmap and passes it on to PreviewBitmapLambda. onDestroy stops the executor.
 */
package com.iven.vectorify.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.iven.iconify.R;
import com.iven.vectorify.models.VectorifyWallpaper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import databinding.PreviewBinding;
import fragments.WallpaperPickerFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.FloatRef;
import ui.preview.listeners.GestureTouchListener;
import ui.preview.listeners.PreviewBitmapLambda;
import ui.preview.listeners.PreviewButtonClickListener;
import ui.preview.listeners.PreviewLongClickListener;
import ui.preview.listeners.PreviewStepClickListener;
import ui.preview.listeners.PreviewToolbarMenuListener;
import ui.preview.listeners.ProgressSliderListener;

/** The app's start: the vector, its toolbar, and the controls that change it. */
public class PreviewActivity extends Activity {
    /**
     * Assigned in onCreate; unset on an activity whose onCreate has not run.
     */
    public PreviewBinding binding;
    /** Where the bitmap work runs, off the main thread. */
    public final ExecutorService scope = Executors.newSingleThreadExecutor();
    /**
     * The same instance is handed to ProgressSliderListener in onCreate; the slider tests expect
     * element to match the scale the slider last applied.
     */
    public final FloatRef userProgress = new FloatRef();
    /**
     * Both start at 0 and are written to the Bundle in onSaveInstanceState, so they are what
     * survives recreation.
     */
    public float savedRotation;
    public float savedScale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final VectorView vectorView = binding.vectorView;
        // On first start there is no Bundle and both stay 0, which matches the view's own
        // defaults.
        if (savedInstanceState != null) {
            savedRotation = savedInstanceState.getFloat("rotation");
            savedScale = savedInstanceState.getFloat("scale");
        }
        // Pushed into the view before any listener is attached, so the first draw already uses
        // them.
        vectorView.rotation = savedRotation;
        vectorView.scale = savedScale;

        binding.toolbar.inflateMenu(R.menu.preview);
        binding.toolbar.setOnMenuItemClickListener(new PreviewToolbarMenuListener(this));
        // The same listener classes serve several buttons; the constructor form or the trailing
        // int selects the action, so keep each argument order as it is.
        binding.rotateBack.setOnClickListener(new PreviewButtonClickListener(this, binding, 0));
        binding.resetRotation.setOnClickListener(new PreviewStepClickListener(binding, this));
        binding.scaleUp.setOnClickListener(new PreviewStepClickListener(this, binding));
        binding.resetScale.setOnClickListener(new PreviewButtonClickListener(binding, this));
        binding.slider.addOnChangeListener(new ProgressSliderListener(binding, userProgress));
        vectorView.setOnLongClickListener(new PreviewLongClickListener(this));
        // GestureDetector reports scroll distance as previous minus current position, so
        // subtracting dx and dy moves the vector with the finger: a drag from (100,100) to
        // (150,130) gives dx -50, dy -30 and adds (50,30).
        vectorView.setOnTouchListener(new GestureTouchListener(new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                        // A new PointF replaces the old one instead of changing it, because load
                        // may have set translation to the PointF of a stored VectorifyWallpaper.
                        vectorView.translation = new PointF(vectorView.translation.x - dx,
                                vectorView.translation.y - dy);
                        vectorView.invalidate();
                        return true;
                    }
                })));

        // After recreation the fragment manager already holds the picker, so it is reused rather
        // than added twice; the callback is still reassigned, since the old one captured the
        // previous activity's view.
        WallpaperPickerFragment picker = (WallpaperPickerFragment)
                getFragmentManager().findFragmentById(WallpaperPickerFragment.Companion.ID);
        if (picker == null) {
            picker = new WallpaperPickerFragment();
            getFragmentManager().beginTransaction().add(WallpaperPickerFragment.Companion.ID, picker).commit();
        }
        // Loading a stored look also replaces the saved rotation and scale, so they survive
        // recreation like button changes do.
        picker.callback = (VectorifyWallpaper wallpaper) -> {
            vectorView.load(wallpaper);
            savedRotation = vectorView.rotation;
            savedScale = vectorView.scale;
            return Unit.INSTANCE;
        };
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the ones read back in onCreate.
        outState.putFloat("rotation", savedRotation);
        outState.putFloat("scale", savedScale);
    }

    @Override
    protected void onDestroy() {
        // Stops the executor taking new work; tasks already queued still run.
        scope.shutdown();
        super.onDestroy();
    }

    /** Hides the controls when they show, and shows them when they are hidden. */
    public void toggleControls(boolean fromUser) {
        View controls = binding.controls;
        controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Draws the vector into a bitmap, and sets it as the wallpaper when set is true, else saves it. */
    public void setWallpaper(boolean set) {
        VectorView vectorView = binding.vectorView;
        // Sized to the laid-out view; Bitmap.createBitmap throws when either side is 0, so the
        // view must have been laid out first.
        Bitmap bitmap = Bitmap.createBitmap(vectorView.getWidth(), vectorView.getHeight(), Bitmap.Config.ARGB_8888);
        // View.draw paints background and onDraw, the same picture the screen shows.
        vectorView.draw(new Canvas(bitmap));
        new PreviewBitmapLambda(this).invoke(set, bitmap);
    }
}
