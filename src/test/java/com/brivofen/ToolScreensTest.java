package com.brivofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brivofen.add_tools.ColorReaderAddTools;
import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;
import com.brivofen.rgb.ColorReaderRGB;
import com.brivofen.twitter.TwitterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The small tool screens: add tools, RGB and Twitter. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    @Test
    public void addToolsListsEveryToolAndReturnsTheTapped() {
        ColorReaderAddTools activity = Robolectric.buildActivity(ColorReaderAddTools.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.add_tools_gridview);
        assertEquals(11, grid.getAdapter().getCount());
        View web = grid.getAdapter().getView(10, null, grid);
        assertEquals("Web", ((TextView) web.findViewById(R.id.add_tool_name_text)).getText().toString());
        web.findViewById(R.id.add_tool_image_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Web", result.getStringExtra(AppConst.KEY_TITLE));
        assertEquals(AppConst.STATUS_WEB, result.getIntExtra(AppConst.KEY_STATUS, -1));
        assertEquals(android.R.drawable.ic_menu_search, result.getIntExtra(AppConst.KEY_IMAGE_RESOURCE, -1));
    }

    @Test
    public void rgbScreenShowsItsColourView() {
        ColorReaderRGB activity = Robolectric.buildActivity(ColorReaderRGB.class).setup().get();
        assertNotNull(activity.findViewById(R.id.rgb_color_picker));
    }

    @Test
    public void twitterOpensTheAppsPage() {
        TwitterActivity activity = Robolectric.buildActivity(TwitterActivity.class).setup().get();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(AppConst.COLOR_READER_TWITTER_URL, page.getDataString());
        assertTrue(activity.isFinishing());
    }
}
