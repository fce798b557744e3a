/*
 * Robolectric tests for the purchase screen's two rows, using item counts set through AppCCloud's
 * test hook. A bought row draws its purchase label in red. Tapping the bought analysis row
 * finishes the screen with RESULT_CODE_ANALYSYS, while an unbought row leaves the screen open and
 * records nothing.
 */
package com.brivofen.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivofen.colorreader.R;
import com.brivofen.helper.PurchaseManager;

import net.app_c.cloud.sdk.AppCCloud;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    /**
     * Both counts return to 0 after each test, so a purchase set by one test cannot reach the
     * next.
     */
    @After
    public void storeSellsNothingAgain() {
        AppCCloud.PurchaseApi.setItemCountForTest("color_reader_webview", 0);
        AppCCloud.PurchaseApi.setItemCountForTest("color_reader_image_analysis", 0);
    }

    /**
     * Idling lets the list fill. The fixed 480 x 800 measure and layout then create the row views,
     * so getChildAt can find them.
     */
    private static ListView open() {
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.purchase_listview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Red label text is the only sign of a bought row that these tests check.
     */
    private static boolean shownBought(View row) {
        return ((TextView) row.findViewById(R.id.purchase)).getCurrentTextColor() == Color.RED;
    }

    @Test
    public void unboughtRowsOpenTheStoreAndBuyNothing() {
        ListView list = open();
        PurchaseActivity activity = (PurchaseActivity) list.getContext();
        assertEquals(2, list.getChildCount());
        assertEquals("Web", ((TextView) list.getChildAt(0).findViewById(R.id.purchase_row_title)).getText().toString());
        assertFalse(shownBought(list.getChildAt(0)));
        assertFalse(shownBought(list.getChildAt(1)));
        // Tapping the unbought analysis row, at index 1, must neither finish the screen nor mark
        // analysis as bought.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(activity.isFinishing());
        assertFalse(PurchaseManager.getAnalysys(activity));
    }

    @Test
    public void boughtAnalysisShowsBoughtAndReturnsItsResult() {
        // The count is set before the screen opens, so the rows are built as bought.
        AppCCloud.PurchaseApi.setItemCountForTest("color_reader_image_analysis", 1);
        ListView list = open();
        PurchaseActivity activity = (PurchaseActivity) list.getContext();
        assertFalse(shownBought(list.getChildAt(0)));
        assertTrue(shownBought(list.getChildAt(1)));
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(PurchaseActivity.RESULT_CODE_ANALYSYS, shadowOf(activity).getResultCode());
    }
}
