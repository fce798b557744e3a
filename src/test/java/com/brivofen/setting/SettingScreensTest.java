package com.brivofen.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import ca.laplanete.mobile.pageddragdropgrid.PagedDragDropGrid;

import com.brivofen.camera.ColorReaderCameraManager;
import com.brivofen.colorreader.R;
import com.brivofen.helper.ColorReaderManager;
import com.brivofen.helper.ColorReaderTransParentManager;
import com.brivofen.twitter.TwitterActivity;
import com.espian.showcaseview.ShowcaseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A full press, down then up, as a hardware back key delivers it.
     */
    private static void back(SettingDeleteItemActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * A layout 4000 pixels tall leaves room for all six rows, so each SettingAdapter position has
     * a child view to click.
     */
    private static ListView settingsList(ColorReaderSetting settings) {
        ListView list = (ListView) settings.findViewById(R.id.setting_listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void settingsRowsOpenTheirScreensAndShowVersion() {
        ColorReaderSetting settings = Robolectric.buildActivity(ColorReaderSetting.class).setup().get();
        ListView list = settingsList(settings);
        assertEquals(6, list.getChildCount());
        assertEquals(settings.getString(R.string.setting_title_camera_point),
                ((TextView) list.getChildAt(SettingAdapter.POSITION_CAMERA_POINT).findViewById(R.id.setting_row_text)).getText().toString());
        // The version line is read from the screen's own TextView.
        assertEquals("Version 1.0", ((TextView) settings.findViewById(R.id.setting_version_text)).getText().toString());
        Class<?>[] targets = { TwitterActivity.class, SettingDeleteItemActivity.class, SettingCopyrightActivity.class };
        int[] rows = { SettingAdapter.POSITION_TWITTER, SettingAdapter.POSITION_DELETE_ITEM, SettingAdapter.POSITION_COPYRIGHT };
        // getNextStartedActivity takes each intent off the queue, so each pass checks only the
        // screen its own click started.
        for (int i = 0; i < rows.length; i++) {
            list.performItemClick(list.getChildAt(rows[i]), rows[i], rows[i]);
            assertEquals(targets[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void cameraPointAndTransparencyAreSavedOnLeaving() {
        ActivityController<ColorReaderSetting> controller = Robolectric.buildActivity(ColorReaderSetting.class).setup();
        ListView list = settingsList(controller.get());
        RadioGroup points = (RadioGroup) list.getChildAt(SettingAdapter.POSITION_CAMERA_POINT).findViewById(R.id.setting_row_camera_point);
        // The radio button at index 3 picks camera type 3. It is only stored on pause, as the read
        // of 0 below shows.
        points.getChildAt(3).performClick();
        View row = list.getChildAt(SettingAdapter.POSITION_COLOR_BAR_TRANSPARENT);
        ((SeekBar) row.findViewById(R.id.setting_transparent_seekbar)).setProgress(64);
        // Progress 64 is hex 0x40, so the preview bar turns at once into white with alpha 0x40,
        // which is 0x40FFFFFF.
        assertEquals(0x40FFFFFF, ((android.graphics.drawable.ColorDrawable) row.findViewById(R.id.top_color_bar_layout).getBackground()).getColor());
        assertEquals(0, ColorReaderCameraManager.loadCameraType(controller.get()));
        // Pausing stores both choices: camera type 3 and a transparency alpha of 64.
        controller.pause();
        assertEquals(3, ColorReaderCameraManager.loadCameraType(controller.get()));
        assertEquals(64, ColorReaderTransParentManager.loadTransparent(controller.get())[0]);
    }

    @Test
    public void copyrightShowsTheLicences() {
        SettingCopyrightActivity copyright = Robolectric.buildActivity(SettingCopyrightActivity.class).setup().get();
        String text = ((TextView) copyright.findViewById(R.id.setting_copyright_text)).getText().toString();
        assertTrue(text.contains("ListViewAnimations"));
        assertTrue(text.contains("Apache License"));
    }

    /**
     * Presses at the centre of from, then moves and lifts at the target, all at one timestamp. The
     * grid is then measured and laid out again at its current size, so its children take their new
     * order before names are read.
     */
    private static void drag(PagedDragDropGrid grid, View from, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        // The centre comes from the view's layout bounds, which are relative to the grid that
        // receives the events.
        float x = from.getLeft() + from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, toX, toY, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
        grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
    }

    /**
     * Reads the label of the grid's i-th child.
     */
    private static String name(ViewGroup grid, int i) {
        return ((TextView) grid.getChildAt(i).findViewById(R.id.sort_and_delete_item_text)).getText().toString();
    }

    @Test
    public void sortAndDeleteChangesTheToolBarWhenSaved() {
        ActivityController<SettingDeleteItemActivity> controller = Robolectric.buildActivity(SettingDeleteItemActivity.class).setup();
        SettingDeleteItemActivity activity = controller.get();
        idle();
        PagedDragDropGrid grid = (PagedDragDropGrid) activity.findViewById(R.id.setting_sort_and_delete_gridview);
        assertEquals("Camera", name(grid, 0));
        assertEquals("Twitter", name(grid, 1));
        // swap the first two tools, then drop the first onto the delete bar
        View second = grid.getChildAt(1);
        // Dropping the first cell on the centre of the second swaps them, giving Twitter then
        // Camera.
        drag(grid, grid.getChildAt(0), second.getLeft() + second.getWidth() / 2f, second.getTop() + second.getHeight() / 2f);
        assertEquals("Twitter", name(grid, 0));
        assertEquals("Camera", name(grid, 1));
        // The delete bar is the grid's last child. Dropping 5 pixels inside its left edge removes
        // the dragged cell, Twitter, so Camera is first again.
        View deleteBar = grid.getChildAt(grid.getChildCount() - 1);
        drag(grid, grid.getChildAt(0), deleteBar.getLeft() + 5, deleteBar.getTop() + deleteBar.getHeight() / 2f);
        assertEquals("Camera", name(grid, 0));
        // Storage still holds all 11 tools, because the edits are only kept on screen until saved.
        assertEquals(11, ColorReaderManager.sharedColorReaderManager(activity).size());

        // Back after a change asks whether to save; the positive button stores the list and
        // finishes the screen.
        back(activity);
        AlertDialog save = (AlertDialog) ShadowDialog.getLatestDialog();
        save.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        ArrayList<HashMap<String, Object>> tools = ColorReaderManager.sharedColorReaderManager(activity);
        // 11 minus the deleted Twitter leaves 10, with Gallery moved up behind Camera.
        assertEquals(10, tools.size());
        assertEquals("Camera", tools.get(0).get("ColorReaderTitle"));
        assertEquals("Gallery", tools.get(1).get("ColorReaderTitle"));
    }

    @Test
    public void backWithoutChangeLeavesAndGuideShowsOnce() {
        ActivityController<SettingDeleteItemActivity> first = Robolectric.buildActivity(SettingDeleteItemActivity.class).setup();
        ViewGroup decor = (ViewGroup) first.get().getWindow().getDecorView();
        // The first open shows its guide as the topmost child of the decor view.
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof ShowcaseView);
        // With nothing changed, back finishes at once and no save dialog appears.
        back(first.get());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(first.get().isFinishing());

        SettingDeleteItemActivity second = Robolectric.buildActivity(SettingDeleteItemActivity.class).setup().get();
        decor = (ViewGroup) second.getWindow().getDecorView();
        // The second open shows no guide, because the guide only appears once.
        assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof ShowcaseView);
    }
}
