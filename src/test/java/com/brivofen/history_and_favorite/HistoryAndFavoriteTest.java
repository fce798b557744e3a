/*
 * Robolectric tests for the history-and-favourites screen: the rows it shows, copying one format
 * to the clipboard, delete mode from the menu, and the mail and second share buttons. open stores
 * the same colours before each launch and starts the screen on the tab given in the intent. page
 * picks a tab's ListView out of the pager, and text reads one TextView of a row.
 */
package com.brivofen.history_and_favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivofen.colorreader.ColorReaderApplication;
import com.brivofen.colorreader.FavoriteAndHistoryItem;
import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;
import com.brivofen.helper.ColorReaderManager;
import com.brivofen.helper.HistoryAndFavoriteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HistoryAndFavoriteTest {

    /**
     * The constructor takes red, green and blue, then the RGB, hex, CMYK and name strings that a
     * row displays.
     */
    private static final FavoriteAndHistoryItem RED = new FavoriteAndHistoryItem(255, 0, 0, "255.0.0", "#FF0000", "0.100.100.0", "Red");
    private static final FavoriteAndHistoryItem NAVY = new FavoriteAndHistoryItem(0, 0, 128, "0.0.128", "#000080", "100.100.50.0", "Navy");

    private static ActivityController<ColorReaderHistoryAndFavorite> open(int status) {
        Context context = RuntimeEnvironment.getApplication();
        // Red goes to favourites and to history, and Navy goes only to history. History therefore
        // has 2 entries, and Navy, the latest added, is expected as row 0.
        HistoryAndFavoriteManager.addFavorite(context, RED);
        HistoryAndFavoriteManager.addHisory(context, RED);
        HistoryAndFavoriteManager.addHisory(context, NAVY);
        Intent intent = new Intent(context, ColorReaderHistoryAndFavorite.class)
                .putExtra(ColorReaderHistoryAndFavorite.HISTORY_AND_FAVORITE_INTENT_KEY_STATUS, status);
        ActivityController<ColorReaderHistoryAndFavorite> controller = Robolectric.buildActivity(ColorReaderHistoryAndFavorite.class, intent).setup();
        // Runs main-looper work scheduled up to one second ahead, so posted or delayed setup has
        // finished before rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller;
    }

    /**
     * Counts only ListView children, in child order. found++ is compared before it increments, so
     * index 0 matches the first list found. The tests expect that first list to be the tab that
     * open chose.
     */
    private static ListView page(ColorReaderHistoryAndFavorite activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.color_reader_history_and_favorite_pager);
        int found = 0;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof ListView && found++ == index) {
                return (ListView) child;
            }
        }
        // Fails the test when the pager has fewer than index + 1 lists.
        throw new AssertionError("no page " + index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyFirstWithRowsOfTheStoredColours() {
        ColorReaderHistoryAndFavorite activity = open(AppConst.STATUS_HISTORY).get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.color_reader_history_and_favorite_pager);
        assertEquals("History", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Favorites", pager.getAdapter().getPageTitle(1).toString());
        ListView history = page(activity, 0);
        assertEquals(2, history.getAdapter().getCount());
        // The newest history entry, Navy, is shown first; each of its four strings appears in its
        // own TextView.
        View row = history.getChildAt(0);
        assertEquals("0.0.128", text(row, R.id.history_and_favorite_color_list_row_rgb_text));
        assertEquals("#000080", text(row, R.id.history_and_favorite_color_list_row_16_text));
        assertEquals("100.100.50.0", text(row, R.id.history_and_favorite_color_list_row_cmyk_text));
        assertEquals("Navy", text(row, R.id.history_and_favorite_color_list_row_color_name_text));
    }

    @Test
    public void tapCopiesTheChosenFormat() {
        ColorReaderHistoryAndFavorite activity = open(AppConst.STATUS_FAVORITE).get();
        ListView favorites = page(activity, 0);
        // Tapping the only favourite opens a dialog listing the formats. Item 1 is the hex line,
        // and OK copies it.
        favorites.performItemClick(favorites.getChildAt(0), 0, 0);
        AlertDialog copy = (AlertDialog) ShadowDialog.getLatestDialog();
        copy.getListView().performItemClick(copy.getListView().getChildAt(1), 1, 1);
        copy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work finish before the clipboard and the toast are read.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HEX: #FF0000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_is_clipboard_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuShowsDeleteButtonsAndDeleteRemovesTheStoredItem() {
        ActivityController<ColorReaderHistoryAndFavorite> controller = open(AppConst.STATUS_HISTORY);
        ColorReaderHistoryAndFavorite activity = controller.get();
        ListView history = page(activity, 0);
        // Remove buttons start hidden; the menu's on/off item is what shows them.
        assertEquals(View.GONE, history.getChildAt(0).findViewById(R.id.history_and_favorite_remove_button).getVisibility());
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_favorite_and_history_remove_on_or_off));
        // Gives delayed work up to a second to show the remove buttons before their visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View remove = history.getChildAt(0).findViewById(R.id.history_and_favorite_remove_button);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // Two seconds of scheduled time let the row removal complete before the adapter count is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, history.getAdapter().getCount());
        // The activity is taken through pause, stop and destroy, so whatever the screen writes on
        // leaving is done before storage is reread.
        controller.pause().stop().destroy();

        ((ColorReaderApplication) RuntimeEnvironment.getApplication()).historyAndFavoriteData.clear();
        HistoryAndFavoriteManager.initColorReaderHistoryAndFavorite(RuntimeEnvironment.getApplication());
        assertEquals(1, HistoryAndFavoriteManager.getHistoryData(RuntimeEnvironment.getApplication()).size());
        assertEquals("Red", HistoryAndFavoriteManager.getHistoryData(RuntimeEnvironment.getApplication()).get(0).getColorName());
    }

    @Test
    public void rowSharesByMailOrTellsLineIsMissing() {
        ColorReaderHistoryAndFavorite activity = open(AppConst.STATUS_FAVORITE).get();
        View row = page(activity, 0).getChildAt(0);
        // The mail button starts an ACTION_SEND whose text is createSendMessage built from the
        // row's four strings.
        row.findViewById(R.id.history_and_favorite_send_mail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(ColorReaderManager.createSendMessage(activity, "255.0.0", "#FF0000", "0.100.100.0", "Red"),
                mail.getStringExtra(Intent.EXTRA_TEXT));
        // The test package manager has no app installed for the second share button, so the button
        // shows the error toast instead.
        row.findViewById(R.id.history_and_favorite_send_line).performClick();
        assertEquals(activity.getString(R.string.history_and_favorite_send_line_error), ShadowToast.getTextOfLatestToast());
    }
}
