/*
 * Robolectric tests of PreviewActivity's layout and controls, driven by real clicks, touch events
 * and main-looper time. Each test builds a fresh activity and keeps its ActivityController, so a
 * test can also pause, resume or recreate it. The assertions check that each control changes both
 * the VectorView and the activity's saved rotation or scale, that those saved values survive
 * recreation and picker loads, and that the menu listener throws on an activity whose onCreate
 * never ran.
 */
package com.iven.vectorify.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;

import com.iven.iconify.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fragments.WallpaperPickerFragment;
import kotlin.UninitializedPropertyAccessException;
import ui.preview.listeners.PreviewToolbarMenuListener;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {
    private ActivityController<PreviewActivity> controller;
    private PreviewActivity activity;
    private VectorView vectorView;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        activity = controller.get();
        vectorView = activity.binding.vectorView;
    }

    /**
     * Builds and dispatches one event at (x, y) with down time equal to event time; callers send
     * DOWN, MOVE and UP in order to make a gesture.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void opensWithToolbarMenuVectorAndControls() {
        assertNotNull(activity.binding.toolbar.getMenu().findItem(R.id.live_wallpaper));
        assertEquals("Grow", activity.binding.scaleUp.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.controls.getVisibility());
        assertEquals(View.GONE, activity.binding.progressIndicator.getVisibility());
        // The vector's container starts where the toolbar ends, so the toolbar does not cover the
        // vector.
        assertEquals(activity.binding.toolbar.getBottom(), ((View) vectorView.getParent()).getTop());
        assertTrue(vectorView.getHeight() > 0);
    }

    @Test
    public void turnButtonsKeepSavedRotation() {
        // One click subtracts one step: from 0 with step 0.25 the rotation becomes -0.25 radians,
        // and savedRotation must follow it.
        activity.binding.rotateBack.performClick();
        assertEquals(-vectorView.step, vectorView.rotation, 0f);
        assertEquals(vectorView.rotation, activity.savedRotation, 0f);
        activity.binding.resetRotation.performClick();
        assertEquals(0f, vectorView.rotation, 0f);
        assertEquals(0f, activity.savedRotation, 0f);
    }

    @Test
    public void scaleButtonsKeepSavedScale() {
        // One click adds one step: 0 becomes 0.25, which VectorView draws at 1.25 times the
        // default size.
        activity.binding.scaleUp.performClick();
        assertEquals(vectorView.step, vectorView.scale, 0f);
        assertEquals(vectorView.scale, activity.savedScale, 0f);
        activity.binding.resetScale.performClick();
        assertEquals(0f, vectorView.scale, 0f);
        assertEquals(0f, activity.savedScale, 0f);
    }

    @Test
    public void sliderScalesOnlyAboveTheThreshold() {
        View slider = activity.binding.slider;
        // A tap at the middle of the slider should land near 0.5; the 0.05 tolerance allows for
        // where the track begins and ends.
        touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, 1);
        touch(slider, MotionEvent.ACTION_UP, slider.getWidth() / 2f, 1);
        float value = vectorView.scale;
        assertEquals(0.5f, value, 0.05f);
        assertEquals(value, activity.userProgress.element, 0f);
        // A tap at the far left sets the slider to 0, yet the scale must stay at the earlier
        // value, because values not above the listener's threshold are not applied.
        touch(slider, MotionEvent.ACTION_DOWN, 0, 1);
        touch(slider, MotionEvent.ACTION_UP, 0, 1);
        assertEquals(0, activity.binding.slider.getProgress());
        assertEquals(value, vectorView.scale, 0f);
    }

    @Test
    public void dragMovesTheVector() {
        // A drag from (100,100) to (150,130) is far beyond the touch slop, so GestureDetector
        // reports it as a scroll and the vector moves by (50,30), the finger's own distance.
        touch(vectorView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(vectorView, MotionEvent.ACTION_MOVE, 150, 130);
        touch(vectorView, MotionEvent.ACTION_UP, 150, 130);
        assertEquals(50f, vectorView.translation.x, 0f);
        assertEquals(30f, vectorView.translation.y, 0f);
    }

    @Test
    public void longPressTogglesTheControls() {
        // Two long presses: the first hides the controls, the second shows them again.
        for (int visibility : new int[] {View.GONE, View.VISIBLE}) {
            touch(vectorView, MotionEvent.ACTION_DOWN, 100, 100);
            // Advancing the clock past the long-press timeout lets the view's pending long click
            // run before UP cancels it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
            touch(vectorView, MotionEvent.ACTION_UP, 100, 100);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(visibility, activity.binding.controls.getVisibility());
        }
    }

    @Test
    public void turnAndScaleSurviveRecreation() {
        activity.binding.rotateBack.performClick();
        activity.binding.scaleUp.performClick();
        // recreate saves state, destroys the activity and builds a new one; savedRotation comes
        // back from the Bundle and the scale reaches the new view through onCreate.
        PreviewActivity recreated = controller.recreate().get();
        assertEquals(-vectorView.step, recreated.savedRotation, 0f);
        assertEquals(vectorView.step, recreated.binding.vectorView.scale, 0f);
    }

    @Test
    public void pickerTapLoadsTheStoredLook() {
        // Builds a red look with one step of rotation and persists it, then changes the on-screen
        // view (rotation reset, scale up, fill cleared) so that a later load is visible.
        vectorView.fillColor = 0xFFFF0000;
        activity.binding.rotateBack.performClick();
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.live_wallpaper, 0);
        activity.binding.resetRotation.performClick();
        activity.binding.scaleUp.performClick();
        vectorView.fillColor = 0;
        // Pausing and resuming makes the picker's onResume rebuild its thumbnails from the store.
        controller.pause().resume();
        WallpaperPickerFragment picker = (WallpaperPickerFragment)
                activity.getFragmentManager().findFragmentById(WallpaperPickerFragment.Companion.ID);
        // The first thumbnail, day before night.
        View item = ((ViewGroup) picker.getView()).getChildAt(0);
        item.performClick();
        assertEquals(0xFFFF0000, vectorView.fillColor);
        // Loading replaces the saved values with the stored look's -step rotation and 0 scale, not
        // what the buttons set afterwards.
        assertEquals(-vectorView.step, activity.savedRotation, 0f);
        assertEquals(0f, activity.savedScale, 0f);
        // With no callback, a tap on the thumbnail must leave the view alone, so the scale stays
        // at the step just set.
        picker.callback = null;
        activity.binding.scaleUp.performClick();
        item.performClick();
        assertEquals(vectorView.step, vectorView.scale, 0f);
    }

    @Test
    public void menuWithoutBindingThrows() {
        // An activity made by its constructor never ran onCreate, so binding is unset; the menu
        // item comes from the live activity's toolbar, and the listener is expected to throw
        // Kotlin's UninitializedPropertyAccessException.
        PreviewToolbarMenuListener listener = new PreviewToolbarMenuListener(new PreviewActivity());
        assertThrows(UninitializedPropertyAccessException.class, () -> listener.onMenuItemClick(
                activity.binding.toolbar.getMenu().findItem(R.id.live_wallpaper)));
    }
}
