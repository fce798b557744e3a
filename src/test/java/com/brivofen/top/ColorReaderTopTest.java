/*
 * Robolectric tests for the main screen: launching it through the launcher intent, feeding fake
 * camera frames and images, and checking the colour bar, history, favourites, sharing, the tool
 * bar, the menu, the purchase and web flows, and back-key handling. start resolves and builds the
 * launcher activity, camera runs the preview's surface callbacks and sizes its fake camera, and
 * frame builds an NV21 preview frame for the preview callback. start is public and HelpersTest
 * uses it too. Within one test, stored settings and lists carry over from one start to the next,
 * so a value saved before a start is what that start reads.
 */
package com.brivofen.top;

import static com.brivofen.ColorReaderStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivofen.add_tools.ColorReaderAddTools;
import com.brivofen.camera.ColorReaderCameraManager;
import com.brivofen.colorreader.ColorReaderApplication;
import com.brivofen.colorreader.FavoriteAndHistoryItem;
import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;
import com.brivofen.helper.ColorReaderManager;
import com.brivofen.helper.HistoryAndFavoriteManager;
import com.brivofen.helper.PurchaseManager;
import com.brivofen.history_and_favorite.ColorReaderHistoryAndFavorite;
import com.brivofen.purchase.PurchaseActivity;
import com.brivofen.rgb.ColorReaderRGB;
import com.brivofen.setting.ColorReaderSetting;
import com.brivofen.setting.SettingDeleteItemActivity;
import com.brivofen.twitter.TwitterActivity;
import com.brivofen.webview.ColorReaderWebViewFragment;
import com.girish.cameraLibrary.CamPreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The main screen as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class ColorReaderTopTest {

    /**
     * Resolves the launcher intent through the package manager and asserts that it names
     * ColorReaderTop, so the manifest's entry point is checked as well. The screen is then built
     * with that same intent, and the main looper is idled so posted start-up work has run before
     * the controller is returned.
     */
    public static ActivityController<ColorReaderTop> start() throws Exception {
        ColorReaderApplication app = (ColorReaderApplication) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        Class<?> activity = Class.forName(info.activityInfo.name);
        assertEquals(ColorReaderTop.class, activity);
        ActivityController<ColorReaderTop> controller = Robolectric.buildActivity(ColorReaderTop.class, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Takes the CamPreview inside the camera fragment and calls surfaceCreated on every callback
     * registered on its fake holder by hand, so preview setup runs as on a device. The fake
     * camera's preview size is then set to the view's size, so frame() builds data of matching
     * dimensions.
     */
    static CamPreview camera(ColorReaderTop top) {
        NewCameraFragment fragment = (NewCameraFragment) top.getSupportFragmentManager()
                .findFragmentById(R.id.new_camera_fragment_contaner);
        CamPreview preview = find(fragment.getView(), CamPreview.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera.Parameters parameters = preview.mCamera.getParameters();
        parameters.setPreviewSize(preview.getWidth(), preview.getHeight());
        preview.mCamera.setParameters(parameters);
        return preview;
    }

    /** An NV21 frame of the preview's size: grey level y where inside says so, else black. */
    public static byte[] frame(Camera camera, int side) {
        // NV21 takes width × height luma bytes followed by width × height / 2 interleaved chroma
        // bytes. Chroma set to 128 is neutral, so every pixel comes out grey. Luma left at 0 is
        // black, and only the centred square gets luma 128.
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] data = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(data, size.width * size.height, data.length, (byte) 128);
        // The square covers height / 2 − side / 2 up to height / 2 + (side + 1) / 2. For a height
        // of 480 and a side of 4, that is rows 238 to 241; a side of 1 gives only row 240. The
        // clamps let an oversized side such as 4000 fill the whole frame.
        for (int y = Math.max(0, size.height / 2 - side / 2); y < Math.min(size.height, size.height / 2 + (side + 1) / 2); y++) {
            for (int x = Math.max(0, size.width / 2 - side / 2); x < Math.min(size.width, size.width / 2 + (side + 1) / 2); x++) {
                data[y * size.width + x] = (byte) 128;
            }
        }
        return data;
    }

    static String text(ColorReaderTop top, int id) {
        return ((TextView) top.findViewById(id)).getText().toString();
    }

    /**
     * Finds the tool bar row whose label equals the string resource, clicks its button and idles.
     * The test fails if no row carries that label.
     */
    public static void clickTool(ColorReaderTop top, int titleRes) {
        LinearLayout bar = (LinearLayout) top.findViewById(R.id.sliding_drawer_layout);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View row = bar.getChildAt(i);
            if (top.getString(titleRes).equals(((TextView) row.findViewById(R.id.sliding_row_text)).getText().toString())) {
                row.findViewById(R.id.sliding_row_button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tool " + top.getString(titleRes));
    }

    /**
     * Takes the next started intent off the queue, so each call returns a newer intent.
     */
    static Intent next(ColorReaderTop top) {
        return shadowOf(top).getNextStartedActivity();
    }

    /** Reads a grey preview frame with the camera point at 20, so the colour bar shows it. */
    static ColorReaderTop readGrey() throws Exception {
        // Camera type 20 is saved before start so the new screen reads it. A frame with side 4000
        // fills the whole preview with grey 128, so any read range gives 128.
        ColorReaderCameraManager.savedCameraType(RuntimeEnvironment.getApplication(), AppConst.STATUS_CAMERA_CENTER_20);
        ColorReaderTop top = start().get();
        CamPreview preview = camera(top);
        shadowOf(preview.mCamera).invokePreviewCallback(frame(preview.mCamera, 4000));
        return top;
    }

    @Test
    public void startShowsCameraColourBarAndToolBar() throws Exception {
        ColorReaderTop top = start().get();
        assertEquals("Color Reader", top.getTitle().toString());
        assertTrue(top.getSupportFragmentManager().findFragmentById(R.id.new_camera_fragment_contaner) instanceof NewCameraFragment);
        LinearLayout bar = (LinearLayout) top.findViewById(R.id.sliding_drawer_layout);
        assertEquals(AppConst.INIT_COLOR_READER_DATA.length, bar.getChildCount());
        for (int i = 0; i < bar.getChildCount(); i++) {
            assertEquals(top.getString((Integer) AppConst.INIT_COLOR_READER_DATA[i][0]),
                    ((TextView) bar.getChildAt(i).findViewById(R.id.sliding_row_text)).getText().toString());
        }
        assertEquals(View.VISIBLE, top.findViewById(R.id.top_color_bar_layout).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.top_favorite_button).getVisibility());
    }

    @Test
    public void liveFrameFillsColourBar() throws Exception {
        ColorReaderTop top = readGrey();
        // Grey 128 is hex 80 in every channel, and its CMYK is 50.50.50.0.
        assertEquals("128.128.128", text(top, R.id.top_rgb_text));
        assertEquals("#808080", text(top, R.id.top_16_text));
        assertEquals("50.50.50.0", text(top, R.id.top_cmyk_text));
        assertEquals("Gray", text(top, R.id.top_color_name_text));
    }

    @Test
    public void cameraPointSetsTheReadRange() throws Exception {
        // centre: one pixel; a lone bright pixel reads in full
        ColorReaderTop top = start().get();
        CamPreview preview = camera(top);
        // Side 1 lights only the centre pixel, which is all that the default point reads.
        shadowOf(preview.mCamera).invokePreviewCallback(frame(preview.mCamera, 1));
        assertEquals("128.128.128", text(top, R.id.top_rgb_text));
        // 20: a 40 x 40 square; a 20 x 20 bright square is a quarter of it
        ColorReaderCameraManager.savedCameraType(top, AppConst.STATUS_CAMERA_CENTER_20);
        top = start().get();
        preview = camera(top);
        shadowOf(preview.mCamera).invokePreviewCallback(frame(preview.mCamera, 20));
        // The 20 x 20 square is 400 of the 1600 pixels read. 128 × 400 / 1600 gives 32 in each
        // channel.
        assertEquals("32.32.32", text(top, R.id.top_rgb_text));
        shadowOf(preview.mCamera).invokePreviewCallback(frame(preview.mCamera, 40));
        // Side 40 fills the whole read square, so the average is back to 128.
        assertEquals("128.128.128", text(top, R.id.top_rgb_text));
    }

    @Test
    public void touchTakesPictureIntoImageModeAndHistory() throws Exception {
        ColorReaderTop top = readGrey();
        CamPreview preview = find(top.findViewById(R.id.new_camera_fragment_contaner), CamPreview.class);
        Camera camera = preview.mCamera;
        View layout = (View) preview.getParent();
        // A touch on the preview's parent layout asks for autofocus. Reporting focus success
        // through the shadow camera leads to the capture, and idling runs the posted work. The
        // captured grey then becomes the main image and the newest history entry.
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(top.getImageBitmap());
        assertEquals(View.VISIBLE, top.findViewById(R.id.top_image).getVisibility());
        assertEquals("128.128.128", HistoryAndFavoriteManager.getHistoryData(top).get(0).getRgbName());
    }

    @Test
    public void touchOnImageReadsThatPixel() throws Exception {
        ColorReaderTop top = start().get();
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(255, 0, 0));
        // An all-red 40 x 40 bitmap is set as the image and passed to onCameraImage, which puts
        // the screen into image mode.
        top.setColorReaderTopImage(image);
        top.onCameraImage(image);
        ImageView view = (ImageView) top.findViewById(R.id.top_image);
        long now = SystemClock.uptimeMillis();
        // A down and up at the view's centre picks one pixel. Every pixel is red, so the readings
        // do not depend on how view coordinates map to the bitmap. The reading also becomes
        // history entry 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2, view.getHeight() / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2, view.getHeight() / 2, 0));
        assertEquals("255.0.0", text(top, R.id.top_rgb_text));
        assertEquals("#FF0000", text(top, R.id.top_16_text));
        assertEquals("0.100.100.0", text(top, R.id.top_cmyk_text));
        assertEquals("Red", text(top, R.id.top_color_name_text));
        assertEquals("Red", HistoryAndFavoriteManager.getHistoryData(top).get(0).getColorName());
    }

    @Test
    public void favouriteButtonStoresCurrentColourFirst() throws Exception {
        ColorReaderTop top = readGrey();
        top.findViewById(R.id.top_favorite_button).performClick();
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        // The new favourite is stored at index 0, ahead of any older ones.
        assertEquals("#808080", HistoryAndFavoriteManager.getFavoriteData(top).get(0).getRgbName16());
        // Counts the process's open file descriptors under /proc/self/fd. After 20 more saves the
        // count must be unchanged, so repeated saves must leave no file open.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            top.findViewById(R.id.top_favorite_button).performClick();
        }
        assertEquals(open, new File("/proc/self/fd").list().length);
    }

    @Test
    public void favouritesStopAtFifty() throws Exception {
        ColorReaderTop top = readGrey();
        // Adds 50 empty items straight into the list that getFavoriteData returns. The button must
        // then show the limit toast and leave the size at 50.
        for (int i = 0; i < 50; i++) {
            HistoryAndFavoriteManager.getFavoriteData(top).add(new FavoriteAndHistoryItem());
        }
        top.findViewById(R.id.top_favorite_button).performClick();
        assertEquals(top.getString(R.string.top_toast_max_favorite), ShadowToast.getTextOfLatestToast());
        assertEquals(50, HistoryAndFavoriteManager.getFavoriteData(top).size());
    }

    @Test
    public void shareButtonsSendTheColour() throws Exception {
        ColorReaderTop top = readGrey();
        // The mail button sends ACTION_SEND with createSendMessage built from the grey reading.
        top.findViewById(R.id.top_send_event).performClick();
        Intent mail = next(top);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(ColorReaderManager.createSendMessage(top, "128.128.128", "#808080", "50.50.50.0", "Gray"),
                mail.getStringExtra(Intent.EXTRA_TEXT));
        top.findViewById(R.id.top_send_line).performClick();
        assertEquals(top.getString(R.string.history_and_favorite_send_line_error), ShadowToast.getTextOfLatestToast());
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        line.applicationInfo = new android.content.pm.ApplicationInfo();
        line.applicationInfo.packageName = line.packageName;
        shadowOf(top.getPackageManager()).installPackage(line);
        top.findViewById(R.id.top_send_line).performClick();
        assertTrue(next(top).getData().toString().startsWith("line://msg/text/RGB"));
    }

    @Test
    public void toolsOpenTheirScreens() throws Exception {
        ColorReaderTop top = start().get();
        // Each row pairs a tool's label resource with the activity class that its click must
        // start.
        Object[][] tools = {
                { R.string.top_btn_icon_twitter, TwitterActivity.class },
                { R.string.top_btn_icon_paint, ColorReaderRGB.class },
                { R.string.top_btn_icon_favorite, ColorReaderHistoryAndFavorite.class },
                { R.string.top_btn_icon_history, ColorReaderHistoryAndFavorite.class },
                { R.string.top_btn_icon_setting, ColorReaderSetting.class },
                { R.string.top_btn_icon_add_tools, ColorReaderAddTools.class },
                { R.string.top_btn_icon_purchase, PurchaseActivity.class } };
        for (Object[] tool : tools) {
            // Each click's own intent is taken off the queue before the next tool is tried.
            clickTool(top, (Integer) tool[0]);
            assertEquals(((Class<?>) tool[1]).getName(), next(top).getComponent().getClassName());
        }
        // The History tool passes STATUS_HISTORY in the status extra; 0 is the fallback when the
        // extra is missing.
        clickTool(top, R.string.top_btn_icon_history);
        assertEquals(AppConst.STATUS_HISTORY, next(top).getIntExtra(
                ColorReaderHistoryAndFavorite.HISTORY_AND_FAVORITE_INTENT_KEY_STATUS, 0));
        clickTool(top, R.string.top_btn_icon_image);
        assertEquals(Intent.ACTION_PICK, next(top).getAction());
        clickTool(top, R.string.top_btn_icon_analysis);
        // Analysis with no image loaded shows a toast instead of opening anything.
        assertEquals(top.getString(R.string.analysis_not_image), ShadowToast.getTextOfLatestToast());
        clickTool(top, R.string.top_btn_icon_web);
        // Web and Camera swap fragments inside the same container instead of starting activities.
        assertTrue(top.getSupportFragmentManager().findFragmentById(R.id.new_camera_fragment_contaner) instanceof ColorReaderWebViewFragment);
        clickTool(top, R.string.top_btn_icon_camera);
        assertTrue(top.getSupportFragmentManager().findFragmentById(R.id.new_camera_fragment_contaner) instanceof NewCameraFragment);
    }

    @Test
    public void addedToolJoinsTheToolBar() throws Exception {
        ActivityController<ColorReaderTop> controller = start();
        ColorReaderTop top = controller.get();
        clickTool(top, R.string.top_btn_icon_add_tools);
        // Builds the result that the add-tools screen returns: title, image resource and status of
        // the new tool.
        Intent result = new Intent().putExtra(AppConst.KEY_TITLE, "Web").putExtra(AppConst.KEY_IMAGE_RESOURCE, 1)
                .putExtra(AppConst.KEY_STATUS, AppConst.STATUS_WEB);
        shadowOf(top).receiveResult(next(top), ColorReaderTop.RESULT_OK, result);
        // Pausing and resuming lets the tool bar be rebuilt, and the test expects one row more
        // than the defaults.
        controller.pause().resume();
        LinearLayout bar = (LinearLayout) top.findViewById(R.id.sliding_drawer_layout);
        assertEquals(AppConst.INIT_COLOR_READER_DATA.length + 1, bar.getChildCount());
    }

    @Test
    public void pickedGalleryImageBecomesMainImage() throws Exception {
        ColorReaderTop top = start().get();
        clickTool(top, R.string.top_btn_icon_image);
        // An 8 x 6 PNG is registered under a content URI with the shadow content resolver, so the
        // picked result decodes to an image 8 pixels wide.
        android.net.Uri picked = android.net.Uri.parse("content://media/external/images/media/1");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(top.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(top).receiveResult(next(top), ColorReaderTop.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, top.getImageBitmap().getWidth());
        assertEquals(View.VISIBLE, top.findViewById(R.id.top_image).getVisibility());
        // Image mode leaves the fragment container empty.
        assertNull(top.getSupportFragmentManager().findFragmentById(R.id.new_camera_fragment_contaner));
    }

    @Test
    public void boughtToolFromPurchaseScreenOpens() throws Exception {
        ColorReaderTop top = start().get();
        clickTool(top, R.string.top_btn_icon_purchase);
        // The result code alone, with no data, selects the bought tool and opens the web fragment.
        shadowOf(top).receiveResult(next(top), PurchaseActivity.RESULT_CODE_WEB, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top.getSupportFragmentManager().findFragmentById(R.id.new_camera_fragment_contaner) instanceof ColorReaderWebViewFragment);
    }

    @Test
    public void webConvertOffersTrialThenPurchaseScreen() throws Exception {
        ColorReaderTop top = start().get();
        clickTool(top, R.string.top_btn_icon_web);
        View convert = top.findViewById(R.id.webview_convert_button);
        // The first convert offers a trial dialog; accepting it marks the web trial as started.
        convert.performClick();
        AlertDialog trial = (AlertDialog) ShadowDialog.getLatestDialog();
        trial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PurchaseManager.getIsTrialWeb(top));
        // Five more setTrialWeb calls use the trial up. Convert then shows the end message, opens
        // the purchase screen and captures nothing, so the image stays null.
        for (int i = 0; i < 5; i++) {
            PurchaseManager.setTrialWeb(top);
        }
        convert.performClick();
        assertEquals(top.getString(R.string.purchase_trial_end_message), ShadowToast.getTextOfLatestToast());
        assertEquals(PurchaseActivity.class.getName(), next(top).getComponent().getClassName());
        assertNull(top.getImageBitmap());

        // Robolectric's WebView has no size to capture: hand the main screen's listener a capture
        java.lang.reflect.Field listener = ColorReaderWebViewFragment.class.getDeclaredField("listener");
        listener.setAccessible(true);
        Bitmap capture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        ((ColorReaderWebViewFragment.onWebViewImageDownloadListener) listener.get(top.getSupportFragmentManager()
                .findFragmentById(R.id.new_camera_fragment_contaner))).onImageDownload(capture);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(capture, top.getImageBitmap());
        assertEquals(View.VISIBLE, top.findViewById(R.id.top_image).getVisibility());
        assertEquals(View.VISIBLE, top.findViewById(R.id.top_favorite_button).getVisibility());
    }

    @Test
    public void menuOpensItsScreens() throws Exception {
        ColorReaderTop top = start().get();
        RoboMenu menu = new RoboMenu(top);
        top.onCreateOptionsMenu(menu);
        // The main menu has four items; each one chosen below must start its screen.
        assertEquals(4, menu.size());
        top.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
        assertEquals(ColorReaderSetting.class.getName(), next(top).getComponent().getClassName());
        top.onOptionsItemSelected(menu.findItem(R.id.menu_add_tools));
        assertEquals(ColorReaderAddTools.class.getName(), next(top).getComponent().getClassName());
        top.onOptionsItemSelected(menu.findItem(R.id.menu_delete_and_sort));
        assertEquals(SettingDeleteItemActivity.class.getName(), next(top).getComponent().getClassName());
    }

    @Test
    public void backLeavesWebThenAsksForReview() throws Exception {
        ColorReaderTop top = start().get();
        clickTool(top, R.string.top_btn_icon_web);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Back in web mode returns to the camera fragment instead of leaving.
        top.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top.getSupportFragmentManager().findFragmentById(R.id.new_camera_fragment_contaner) instanceof NewCameraFragment);
        // Back in camera mode shows the review dialog and keeps the screen open. After the
        // negative button, the next back finishes the screen.
        top.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(review.isShowing());
        assertFalse(top.isFinishing());
        review.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        top.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(top.isFinishing());
        // The stored close count must be 2 after this run; the default of 1 in getInt only applies
        // when the key was never written.
        assertEquals(2, top.getSharedPreferences(AppConst.KEY_PREFS_NAME, 0).getInt("CloseAppCountKey", 1));
    }

    @Test
    public void newSettingsApplyOnReturn() throws Exception {
        ActivityController<ColorReaderTop> controller = start();
        ColorReaderTop top = controller.get();
        clickTool(top, R.string.top_btn_icon_setting);
        Intent settings = next(top);
        // Camera point 40 and an alpha of 0x40 are written straight to storage, as the settings
        // screen would write them.
        ColorReaderCameraManager.savedCameraType(top, AppConst.STATUS_CAMERA_CENTER_40);
        com.brivofen.helper.ColorReaderTransParentManager.savedTransparent(top, "#40FFFFFF");
        // Even a cancelled result with no data must be followed, after pause and resume, by the
        // new camera status and bar colour being applied.
        shadowOf(top).receiveResult(settings, ColorReaderTop.RESULT_CANCELED, null);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        NewCameraFragment fragment = (NewCameraFragment) top.getSupportFragmentManager().findFragmentById(R.id.new_camera_fragment_contaner);
        assertEquals(40, fragment.mCameraStatus);
        assertEquals(Color.argb(0x40, 255, 255, 255),
                ((android.graphics.drawable.ColorDrawable) top.findViewById(R.id.top_color_bar_layout).getBackground()).getColor());
    }
}
