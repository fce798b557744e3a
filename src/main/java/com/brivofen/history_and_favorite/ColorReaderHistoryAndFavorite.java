/*
 * Screen that pages between the favorite and history color lists and handles taps on their
 * entries. onCreate reads the starting list from the intent extra, builds the pager adapter and
 * registers one listener for both lists. A tap opens a single-choice dialog of the entry's four
 * text values, and OK copies the chosen one to the clipboard. The options menu toggles remove
 * mode, which the pager adapter pushes to every list so each row's remove button shows or hides,
 * and the menu icon is redrawn to match. User actions also report events through GAHelper,
 * labelled by the list the screen opened on.
 */
package com.brivofen.history_and_favorite;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.brivofen.colorreader.BaseActivity;
import com.brivofen.colorreader.FavoriteAndHistoryItem;
import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;
import com.brivofen.helper.GAHelper;

public class ColorReaderHistoryAndFavorite extends BaseActivity
{
	/**
	 * Intent extra holding AppConst.STATUS_FAVORITE or STATUS_HISTORY; when it is absent, the
	 * screen opens on favorites.
	 */
	public static final String HISTORY_AND_FAVORITE_INTENT_KEY_STATUS = "HistoryAndFavoriteKey";
	private ViewPager historyAndFavoritePager;
	private HistoryAndFavoritePagerAdapter historyAndFavoritePagerAdapter;
	/**
	 * View.GONE or View.VISIBLE, passed unchanged to each row's remove button.
	 */
	private int removeMode;
	/**
	 * Starting list read in onCreate; it picks the event labels for the whole screen, not for the
	 * page currently shown.
	 */
	private int status;
	/**
	 * Index and text of the current dialog choice; both are reset to the first entry each time the
	 * dialog opens and are read by the OK handler and sendGAEvents.
	 */
	private int clipPosition;
	private String clipText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_reader_history_and_favorite);
		removeMode = View.GONE;
		historyAndFavoritePager = ((ViewPager) findViewById(R.id.color_reader_history_and_favorite_pager));
		status = getIntent().getIntExtra(HISTORY_AND_FAVORITE_INTENT_KEY_STATUS, AppConst.STATUS_FAVORITE);
		historyAndFavoritePagerAdapter = new HistoryAndFavoritePagerAdapter(this, status);
		historyAndFavoritePagerAdapter.setFavoriteEventListener(favoriteListener);
		// The same listener serves both lists, so taps on either page open the same copy dialog.
		historyAndFavoritePagerAdapter.setHistoryEventListener(favoriteListener);
		historyAndFavoritePager.setAdapter(historyAndFavoritePagerAdapter);
		PagerTabStrip historyPagerTitleStrip = (PagerTabStrip) findViewById(R.id.history_and_favorite_view_pager_strip);
		historyPagerTitleStrip.setDrawFullUnderline(true);
		historyPagerTitleStrip.setTabIndicatorColorResource(android.R.color.darker_gray);
	}

	/**
	 * Converts the drawable resource to a bitmap, hands it to the inherited
	 * setColorReaderTopImage, and closes this screen.
	 */
	public void itemClickGridItem(int imageResource)
	{
		Bitmap imageBitmap = converImageResource(imageResource);
		setColorReaderTopImage(imageBitmap);
		finish();
	}

	/**
	 * Each dialog entry is a label, a separator string and the item's value, in the order RGB,
	 * hexadecimal, CMYK, color name; that order must match the case numbers in sendGAEvents.
	 */
	private void itemClickImageList(final FavoriteAndHistoryItem item)
	{
		clipText = "";
		String clipRGB = getString(R.string.history_and_favorite_color_rgb) + getString(R.string.history_and_favorite_send_colon) + item.getRgbName();
		String clipRGB16 = getString(R.string.history_and_favorite_color_16) + getString(R.string.history_and_favorite_send_colon) + item.getRgbName16();
		String clipCMYK = getString(R.string.history_and_favorite_color_cmyk) + getString(R.string.history_and_favorite_send_colon) + item.getCmykName();
		String clipColorName = getString(R.string.history_and_favorite_color_name) + getString(R.string.history_and_favorite_send_colon) + item.getColorName();
		final String[] items =
		{ clipRGB, clipRGB16, clipCMYK, clipColorName };
		AlertDialog.Builder clipAlert = new AlertDialog.Builder(this);
		clipAlert.setTitle(getString(R.string.copy_is_clipboard_title));
		// Preselects entry 0 to match the checked index passed to setSingleChoiceItems, so
		// pressing OK without a tap copies the RGB line.
		clipText = items[0];
		clipPosition = 0;
		clipAlert.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				// Only records the choice; the copy happens when OK is pressed.
				clipText = items[item];
				clipPosition = item;
			}
		});
		clipAlert.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// Copies the whole line, label and separator included, not only the value.
				copyClipboard(clipText);
				Toast.makeText(ColorReaderHistoryAndFavorite.this, getString(R.string.copy_is_clipboard_message), Toast.LENGTH_LONG).show();
				sendGAEvents();
			}

		});
		clipAlert.setNegativeButton("CANCEL", new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				GAHelper.sendEvent(ColorReaderHistoryAndFavorite.this, GAHelper.GA_CATEGORY_HISTORY_AND_FAVORITE_EVENTS, GAHelper.GA_ACTION_CLICK, status==AppConst.STATUS_FAVORITE?GAHelper.GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_CANCEL:GAHelper.GA_LABEL_HISTORY_SHOW_CLIP_BOARD_CANCEL, GAHelper.GA_VALUE_NONE);
			}

		});
		clipAlert.show();
	}

	/**
	 * Reports two events on OK: one for the copied entry (0 RGB, 1 hexadecimal, 2 CMYK, 3 color
	 * name) and one for the OK press itself. A position outside 0-3 leaves the first label empty.
	 */
	private void sendGAEvents()
	{
		String labelText = "";
		switch (clipPosition)
		{
		case 0:
			labelText = status==AppConst.STATUS_FAVORITE?GAHelper.GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_RGB:GAHelper.GA_LABEL_HISTORY_SHOW_CLIP_BOARD_RGB;
			break;
		case 1:
			labelText = status==AppConst.STATUS_FAVORITE?GAHelper.GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_RGB16:GAHelper.GA_LABEL_HISTORY_SHOW_CLIP_BOARD_RGB16;
			break;
		case 2:
			labelText = status==AppConst.STATUS_FAVORITE?GAHelper.GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_CMYK:GAHelper.GA_LABEL_HISTORY_SHOW_CLIP_BOARD_CMYK;
			break;
		case 3:
			labelText = status==AppConst.STATUS_FAVORITE?GAHelper.GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_COLOR_NAME:GAHelper.GA_LABEL_HISTORY_SHOW_CLIP_BOARD_COLOR_NAME;
			break;
		}
		GAHelper.sendEvent(ColorReaderHistoryAndFavorite.this, GAHelper.GA_CATEGORY_HISTORY_AND_FAVORITE_EVENTS, GAHelper.GA_ACTION_CLICK, labelText, GAHelper.GA_VALUE_NONE);
		GAHelper.sendEvent(ColorReaderHistoryAndFavorite.this, GAHelper.GA_CATEGORY_HISTORY_AND_FAVORITE_EVENTS, GAHelper.GA_ACTION_CLICK, status==AppConst.STATUS_FAVORITE?GAHelper.GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_OK:GAHelper.GA_LABEL_HISTORY_SHOW_CLIP_BOARD_OK, GAHelper.GA_VALUE_NONE);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void copyClipboard(String copyData)
	{
		// API 11 and later use android.content.ClipboardManager with a plain-text ClipData
		// labelled "data"; older versions fall back to android.text.ClipboardManager, which takes
		// the text directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			ClipData.Item item = new ClipData.Item(copyData);
			String[] mimeTypes =
			{ ClipDescription.MIMETYPE_TEXT_PLAIN };
			ClipData clip = new ClipData("data", mimeTypes, item);
			clipboardManager.setPrimaryClip(clip);
		}
		else
		{
			android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboardManager.setText(copyData);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.history_and_favorite_menu, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Takes the menu's first item as the remove toggle and sets its icon from removeMode;
		// onOptionsItemSelected calls invalidateOptionsMenu, so this runs again after each toggle.
		MenuItem item = menu.getItem(0);
		item.setIcon(removeMode == View.GONE ? R.drawable.delete_favorite_or_history_menu_btn_background : R.drawable.not_delete_favorite_or_history_menu_btn_background);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Any menu selection toggles remove mode, whichever item was chosen.
		removeMode = removeMode == View.GONE ? View.VISIBLE : View.GONE;
		historyAndFavoritePagerAdapter.clickMenukeyEvent(removeMode);
		invalidateOptionsMenu();
		GAHelper.sendEvent(ColorReaderHistoryAndFavorite.this, GAHelper.GA_CATEGORY_HISTORY_AND_FAVORITE_EVENTS, GAHelper.GA_ACTION_CLICK, status==AppConst.STATUS_FAVORITE?GAHelper.GA_LABEL_FAVORITE_DELETE:GAHelper.GA_LABEL_HISTORY_DELETE, GAHelper.GA_VALUE_NONE);
		return true;
	}

	/**
	 * Handles taps from both list pages: a tap reports an event and opens the copy dialog, and a
	 * long tap does nothing here.
	 */
	private HistoryAndFavoritePagerColorListView.onHistoryAndFavoriteListener favoriteListener = new HistoryAndFavoritePagerColorListView.onHistoryAndFavoriteListener()
	{
		@Override
		public void onItemClick(final FavoriteAndHistoryItem item)
		{
			GAHelper.sendEvent(ColorReaderHistoryAndFavorite.this, GAHelper.GA_CATEGORY_HISTORY_AND_FAVORITE_EVENTS, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_FAVORITE_SHOW_CLIP_BOARD, GAHelper.GA_VALUE_NONE);
			itemClickImageList(item);
		}

		@Override
		public void onLongItemClick(final FavoriteAndHistoryItem item)
		{

		}
	};

}
