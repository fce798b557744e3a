package com.brivofen.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.brivofen.colorreader.R;
import com.brivofen.helper.PurchaseManager;
import com.brivofen.purchase.PurchaseActivity;
import com.brivofen.top.ColorReaderTop;
import com.brivofen.top.ColorReaderTopTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Image analysis as the main screen's analysis tool opens it. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisDialogFragmentTest {

    private static final int[] STRIPES = { Color.rgb(255, 0, 0), Color.rgb(0, 153, 255), Color.rgb(51, 51, 51) };

    private ColorReaderTop top;

    private AlertDialog analyse(int... colours) throws Exception {
        top = ColorReaderTopTest.start().get();
        Bitmap image = Bitmap.createBitmap(colours.length * 10, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setPixel(x, y, colours[x / 10]);
            }
        }
        top.setColorReaderTopImage(image);
        ColorReaderTopTest.clickTool(top, R.string.top_btn_icon_analysis);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && bands(dialog) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return dialog;
    }

    /** The colours the dialog's AnalysisView draws, top to bottom. */
    private static List<Integer> bands(AlertDialog dialog) {
        ViewGroup layout = (ViewGroup) dialog.findViewById(R.id.rgb_view_layout);
        if (layout.getChildCount() == 0) {
            return null;
        }
        final List<Integer> drawn = new ArrayList<Integer>();
        layout.getChildAt(0).draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                drawn.add(paint.getColor());
            }
        });
        return drawn;
    }

    private void create(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void flatWebSafeColoursGiveTheirBands() throws Exception {
        AlertDialog dialog = analyse(STRIPES);
        assertEquals(View.GONE, dialog.findViewById(R.id.analysis_layout).getVisibility());
        // RGB_255_COLORS order: red (index 35), then 0,153,255 (186), then 51,51,51 (172) sorts before it
        assertEquals(List.of(Color.rgb(255, 0, 0), Color.rgb(51, 51, 51), Color.rgb(0, 153, 255)), bands(dialog));
    }

    @Test
    public void nearColourMarksItsNearestWebSafeColour() throws Exception {
        AlertDialog dialog = analyse(Color.rgb(204, 100, 54));
        assertEquals(List.of(Color.rgb(204, 102, 51)), bands(dialog));
    }

    @Test
    public void createOffersTrialThenMakesThePaletteTheMainImage() throws Exception {
        create(analyse(STRIPES));
        AlertDialog trial = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(top.getString(R.string.purchase_trial_dialog_title),
                shadowOf(trial).getTitle().toString());
        trial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap before = top.getImageBitmap();

        create(analyse(STRIPES));
        Bitmap palette = top.getImageBitmap();
        assertTrue(palette != before);
        assertEquals(480, palette.getWidth());
        assertEquals(30, palette.getHeight());
        assertEquals(4, PurchaseManager.getAnalysysTrialCount(top));
        assertEquals(View.VISIBLE, top.findViewById(R.id.top_image).getVisibility());
    }

    @Test
    public void afterFiveTrialUsesCreateOpensPurchase() throws Exception {
        AlertDialog dialog = analyse(STRIPES);
        PurchaseManager.setIsTrialAnalysys(top);
        for (int i = 0; i < 5; i++) {
            PurchaseManager.setTrialAnalysys(top);
        }
        Bitmap image = top.getImageBitmap();
        create(dialog);
        assertEquals(top.getString(R.string.purchase_trial_end_message), ShadowToast.getTextOfLatestToast());
        assertEquals(PurchaseActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        assertTrue(image == top.getImageBitmap());
    }
}
