/*
 * Robolectric tests for the helper classes: the tool bar list saved and read back through
 * ColorReaderManager, the colour-bar transparency store, the share text, colour-name lookup, the
 * one-time showcase guides on the main screen, and the cut-in ad shown on the fifth start. The
 * tests read and write stored preferences and the shared application object. Several calls inside
 * one test see what earlier calls left behind, and the guide and ad tests depend on this.
 */
package com.brivofen.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.brivofen.colorreader.ColorReaderApplication;
import com.brivofen.colorreader.R;
import com.brivofen.setting.SettingDeleteItemActivity;
import com.brivofen.top.ColorConvert;
import com.brivofen.top.ColorReaderTop;
import com.brivofen.top.ColorReaderTopTest;
import com.espian.showcaseview.ShowcaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * The Robolectric application; tests cast it to ColorReaderApplication to reach its cached
     * fields.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void toolBarIsSavedAndReadBackAfterRestart() {
        // Copied into a new list, so the reverse and remove below change only this test's list and
        // not the one the manager returned.
        ArrayList<HashMap<String, Object>> tools = new ArrayList<HashMap<String, Object>>(
                ColorReaderManager.sharedColorReaderManager(context));
        assertEquals("Camera", tools.get(0).get(AppConst.KEY_TITLE));
        // There are 11 default tools with Camera first. Reversing puts the old last tool first and
        // remove drops it, which leaves 10. The old index 9, Analysis, is now first and Camera is
        // last, at index 9.
        Collections.reverse(tools);
        tools.remove(0);
        ColorReaderManager.chengedColorReaderData(context, tools);
        ColorReaderApplication application = (ColorReaderApplication) context;
        assertTrue(application.isColorReaderDataChanged);

        // The cached list is emptied, so the test expects the next call to rebuild the tools from
        // what chengedColorReaderData stored rather than from memory.
        application.colorReaderTopData.clear();
        ArrayList<HashMap<String, Object>> restored = ColorReaderManager.sharedColorReaderManager(context);
        assertEquals(10, restored.size());
        assertEquals("Analysis", restored.get(0).get(AppConst.KEY_TITLE));
        assertEquals(AppConst.STATUS_CAMERA, restored.get(9).get(AppConst.KEY_STATUS));
    }

    @Test
    public void transparencyIsSavedAndReadBackWithAReadableDefault() {
        // loadTransparent returns {alpha, red, green, blue}. Before anything is saved the alpha is
        // 200 over white. After saving the string built from 7, only the alpha changes.
        assertArrayEquals(new int[] { 200, 255, 255, 255 }, ColorReaderTransParentManager.loadTransparent(context));
        ColorReaderTransParentManager.savedTransparent(context, ColorReaderTransParentManager.convertArgbString(7));
        assertArrayEquals(new int[] { 7, 255, 255, 255 }, ColorReaderTransParentManager.loadTransparent(context));
    }

    @Test
    public void shareTextHasOneLinePerFormat() {
        // The four values pass through unchanged, one labelled line each, and every line ends in a
        // newline, including the last.
        assertEquals("RGB: 1.2.3\nHEX: #010203\nCMYK: 100.99.99.0\nName: Black\n",
                ColorReaderManager.createSendMessage(context, "1.2.3", "#010203", "100.99.99.0", "Black"));
    }

    @Test
    public void colourNamesMatchTheTableExactlyOrByNearest() {
        // Every RGB_ARR entry needs a name at the same index, so the two tables must be the same
        // length.
        assertEquals(RGBColorsConst.RGB_ARR.length, context.getResources().getStringArray(R.array.color_names).length);
        ColorConvert.setRGB(255, 215, 0);
        assertEquals("Gold", ColorConvert.getColorName(context));
        // (250, 3, 2) has no exact entry in the table, so the nearest entry is used, which is Red.
        ColorConvert.setRGB(250, 3, 2);
        assertEquals("Red", ColorConvert.getColorName(context));
        ColorConvert.setRGB(255, 255, 255);
        assertEquals("White", ColorConvert.getColorName(context));
    }

    /**
     * Reads ShowcaseView's private target field by reflection, to check which view a guide points
     * at.
     */
    private static Object target(ShowcaseView guide) throws Exception {
        Field target = ShowcaseView.class.getDeclaredField("target");
        target.setAccessible(true);
        return target.get(guide);
    }

    /**
     * A shown guide sits as the last child of the window's decor view; any other last child gives
     * null.
     */
    private static ShowcaseView guide(ColorReaderTop top) {
        ViewGroup decor = (ViewGroup) top.getWindow().getDecorView();
        View last = decor.getChildAt(decor.getChildCount() - 1);
        return last instanceof ShowcaseView ? (ShowcaseView) last : null;
    }

    @Test
    public void eachGuideShowsOnceUnderItsOwnKey() throws Exception {
        // The sort-and-delete screen is opened first, to show that its own guide does not use up
        // the main screen's guides.
        Robolectric.buildActivity(SettingDeleteItemActivity.class).setup();
        ColorReaderTop top = ColorReaderTopTest.start().get();
        ShowcaseView camera = guide(top);
        assertEquals(top.findViewById(R.id.top_show_case_camera_icon_view), target(camera));
        assertEquals(View.VISIBLE, top.findViewById(R.id.top_show_case_camera_icon_view).getVisibility());
        // Hiding the camera guide also hides the marker view it pointed at.
        camera.hide();
        assertEquals(View.GONE, top.findViewById(R.id.top_show_case_camera_icon_view).getVisibility());

        // A new image puts the screen into image mode, where the favourite-button guide appears
        // next.
        top.onCameraImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ShowcaseView favorite = guide(top);
        assertEquals(top.findViewById(R.id.top_favorite_button), target(favorite));
        favorite.hide();

        // Both guides were dismissed once, so a new start and a new image show neither of them
        // again.
        top = ColorReaderTopTest.start().get();
        assertNull(guide(top));
        top.onCameraImage(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        assertNull(guide(top));
    }

    @Test
    public void everyFifthStartShowsTheCutInAd() throws Exception {
        // All five starts share one application and its stored start count. Starts 1 to 4 must log
        // no "callCutin" under the AppCCloud tag, and start 5 must log it.
        for (int i = 1; i <= 5; i++) {
            // The log is cleared first, so only this start's messages are checked.
            ShadowLog.clear();
            ColorReaderTopTest.start();
            boolean cutIn = false;
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppCCloud")) {
                cutIn |= item.msg.equals("callCutin");
            }
            assertEquals(i == 5, cutIn);
        }
    }
}
