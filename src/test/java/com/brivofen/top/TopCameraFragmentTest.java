/*
 * Hosts TopCameraFragment in a Robolectric BaseActivity and drives it through the shadow camera.
 * Synthetic preview frames are fed in, and the test checks the colour strings the fragment reports
 * to its listener, in order. A touch-up on the preview must then deliver a picture both to the
 * listener and to the activity. host() must run first, because every assertion reads the listener
 * state it wires up.
 */
package com.brivofen.top;

import static com.brivofen.ColorReaderStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.brivofen.camera.ColorReaderCameraManager;
import com.brivofen.colorreader.BaseActivity;
import com.brivofen.helper.AppConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopCameraFragmentTest {

    /**
     * Holds one entry per listener call, in call order: a joined colour string for each reading,
     * or "error". The test compares whole lists and indexes, so an extra or missing call fails it.
     */
    private final List<String> readings = new ArrayList<String>();
    /**
     * Stays null until onCameraPicture fires.
     */
    private Bitmap picture;

    private BaseActivity host() {
        // The camera type is stored before the activity is built, so the setting is already
        // present when the activity and fragment start up.
        ColorReaderCameraManager.savedCameraType(RuntimeEnvironment.getApplication(), AppConst.STATUS_CAMERA_CENTER_20);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The id 1 must match the container id passed to add() below, or the fragment has no view
        // to attach to.
        container.setId(1);
        activity.setContentView(container);
        TopCameraFragment fragment = (TopCameraFragment) TopCameraFragment.newInstance();
        fragment.setOnTopCameraEventListener(new TopCameraFragment.onTopCameraEventListener() {
            public void onCameraPicture(Bitmap bitmap) {
                picture = bitmap;
            }

            public void onCameraEvent(int rgbColor, String rgb, String rgb16, String cmyk, String colorName) {
                readings.add(rgb + " " + rgb16 + " " + cmyk + " " + colorName);
            }

            public void onCameraError() {
                // An error is recorded as an entry rather than thrown, so the list equality checks
                // below fail if any frame errors.
                readings.add("error");
            }

            public void onTouch(Bitmap bitmap) {
            }
        });
        // commit() is asynchronous, so nothing is attached until the main looper runs.
        activity.getSupportFragmentManager().beginTransaction().add(1, fragment).commit();
        // Robolectric's main looper is paused, so idling it for one second is what runs the commit
        // and any work posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void previewFramesGiveReadingsAndTouchGivesPicture() {
        BaseActivity activity = host();
        TopCameraPreView preview = find(activity.getWindow().getDecorView(), TopCameraPreView.class);
        // The camera is read straight from the preview's field. A non-null value shows the preview
        // opened the camera while the looper idled.
        Camera camera = preview.mCamera;
        assertNotNull(camera);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to the view's size before any frame is built from this camera.
        parameters.setPreviewSize(preview.getWidth(), preview.getHeight());
        camera.setParameters(parameters);
        // The expected strings fit a simple pattern. Hex is the channel in base 16 (128 = 0x80, 32
        // = 0x20). Each CMY value is (255 - channel) / 255 as a rounded percent with K 0, for
        // example 127 / 255 = 49.8 gives 50 and 223 / 255 = 87.45 gives 87.
        shadowOf(camera).invokePreviewCallback(ColorReaderTopTest.frame(camera, 40));
        assertEquals(List.of("128.128.128 #808080 50.50.50.0 Gray"), readings);
        shadowOf(camera).invokePreviewCallback(ColorReaderTopTest.frame(camera, 20));
        assertEquals("32.32.32 #202020 87.87.87.0 Midnight Blue", readings.get(1));

        // Only a single ACTION_UP at (5, 5) is dispatched, with no ACTION_DOWN before it. The
        // picture must arrive synchronously during this dispatch, since it is checked on the next
        // line.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertNotNull(picture);
        // assertSame requires the very Bitmap instance given to the listener to be the one the
        // activity holds.
        assertSame(picture, activity.getImageBitmap());
    }
}
