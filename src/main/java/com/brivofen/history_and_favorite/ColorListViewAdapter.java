/*
 * Binds each saved color entry to a list row that shows a swatch plus RGB, hexadecimal, CMYK and
 * color-name text, with buttons to remove the entry, mail it or open it in another app. The owning
 * HistoryAndFavoritePagerColorListView passes itself in, so the remove button can call back its
 * clickDelete, which animates the row out. That owner also switches removeButtonVisibility and
 * then notifies the adapter, so visible rows are rebound. The status value only chooses whether
 * favorite or history event labels are reported for each button.
 */
package com.brivofen.history_and_favorite;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.ArrayAdapter;
import com.brivofen.colorreader.FavoriteAndHistoryItem;
import com.brivofen.colorreader.R;
import com.brivofen.helper.ColorReaderManager;
import com.brivofen.helper.GAHelper;

import java.util.ArrayList;

class ColorListViewAdapter extends ArrayAdapter<FavoriteAndHistoryItem>
{
	/**
	 * Holder of the row being bound in the current getView call; it is reassigned on every call,
	 * so the click listeners capture position, item and sendMessage instead of reading this field
	 * later.
	 */
	private HistoryColorLIstHolder holder;

	private Context context;

	private LayoutInflater inflater;

	/**
	 * A View visibility constant applied to every row's remove button; it starts as View.GONE and
	 * changes only through setRemoveButtonVisibility.
	 */
	private int removeButtonVisibility;

	private HistoryAndFavoritePagerColorListView colorListViewClass;
	/**
	 * Scratch buffer reused by getView to build the share text; it is cleared with setLength(0)
	 * before each use.
	 */
	private StringBuilder sb;
	/**
	 * STATUS_FAVORITE_LIST or STATUS_HISTORY_LIST; it picks the favorite or history label for each
	 * reported button event.
	 */
	private int status;

	public int getRemoveButtonVisibility()
	{
		return removeButtonVisibility;
	}

	public void setRemoveButtonVisibility(int removeButtonVisibility)
	{
		this.removeButtonVisibility = removeButtonVisibility;
	}

	/**
	 * items is handed to the base ArrayAdapter, which backs getItem here and the remove calls made
	 * after a dismiss animation.
	 */
	public ColorListViewAdapter(Context context, int textViewResourceId, ArrayList<FavoriteAndHistoryItem> items, int status,HistoryAndFavoritePagerColorListView colorLIstViewClass)
	{
		super(items);
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		removeButtonVisibility = View.GONE;
		colorListViewClass = colorLIstViewClass;
		sb = new StringBuilder();
		this.status = status;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Inflates a new row and caches its views in a holder stored as the view's tag, so
		// recycled rows skip the findViewById lookups.
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.history_and_favorite_color_list_row, null);
			holder = new HistoryColorLIstHolder();
			holder.color = (TextView) convertView.findViewById(R.id.history_and_favorite_color_list_row_color_layout);
			holder.rgbText = (TextView) convertView.findViewById(R.id.history_and_favorite_color_list_row_rgb_text);
			holder.hexadecimalText = (TextView) convertView.findViewById(R.id.history_and_favorite_color_list_row_16_text);
			holder.cmykText = (TextView) convertView.findViewById(R.id.history_and_favorite_color_list_row_cmyk_text);
			holder.removeButton = (ImageButton) convertView.findViewById(R.id.history_and_favorite_remove_button);
			holder.colorNameText = (TextView) convertView.findViewById(R.id.history_and_favorite_color_list_row_color_name_text);
			holder.sendMailButton = (ImageButton) convertView.findViewById(R.id.history_and_favorite_send_mail);
			holder.sendLineButton = (ImageButton) convertView.findViewById(R.id.history_and_favorite_send_line);
			convertView.setTag(holder);
		}
		else
		{
			holder = (HistoryColorLIstHolder) convertView.getTag();
		}

		final FavoriteAndHistoryItem item = getItem(position);

		// Set on every bind because a recycled row keeps whatever visibility it had last.
		holder.removeButton.setVisibility(removeButtonVisibility);
		holder.removeButton.setTag(position);
		// Swatch built from the item's 0-255 components; for example, red 255, green 128 and blue
		// 0 give opaque orange 0xFFFF8000.
		holder.color.setBackgroundColor(Color.rgb(item.getRed(), item.getGreen(), item.getBlue()));
		holder.rgbText.setText(item.getRgbName());
		holder.cmykText.setText(item.getCmykName());
		holder.colorNameText.setText(item.getColorName());
		holder.hexadecimalText.setText(item.getRgbName16());
		// The listener is replaced on every bind, so a recycled row deletes its current position
		// and not the one it first showed.
		holder.removeButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				colorListViewClass.clickDelete(position);
				GAHelper.sendEvent(context, GAHelper.GA_CATEGORY_HISTORY_AND_FAVORITE_EVENTS, GAHelper.GA_ACTION_CLICK, status==HistoryAndFavoritePagerColorListView.STATUS_FAVORITE_LIST?GAHelper.GA_LABEL_FAVORITE_DELETE_BUTTON:GAHelper.GA_LABEL_HISTORY_DELETE_BUTTON, GAHelper.GA_VALUE_NONE);
			}
		});
		// The share text is built once per bind and captured by both send listeners below.
		sb.setLength(0);
		sb.append(ColorReaderManager.createSendMessage(context, item.getRgbName(), item.getRgbName16(), item.getCmykName(), item.getColorName()));
		final String sendMessage = sb.toString();
		holder.sendLineButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// The event is reported only after startActivity returns; when the app is not
				// installed, the catch shows a toast and reports nothing.
				String appId = "jp.naver.line.android";
				try
				{
					// Throws NameNotFoundException when LINE is not installed
					context.getPackageManager().getApplicationInfo(appId, PackageManager.GET_META_DATA);
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					// Opens a VIEW intent on a msg/text URI that carries the share text.
					final Uri lineUri = Uri.parse("line://msg/text/" + sendMessage);
					intent.setData(lineUri);
					context.startActivity(intent);
					GAHelper.sendEvent(context, GAHelper.GA_CATEGORY_HISTORY_AND_FAVORITE_EVENTS, GAHelper.GA_ACTION_CLICK, status==HistoryAndFavoritePagerColorListView.STATUS_FAVORITE_LIST?GAHelper.GA_LABEL_FAVORITE_LINE_BUTTON:GAHelper.GA_LABEL_HISTORY_LINE_BUTTON, GAHelper.GA_VALUE_NONE);
				}
				catch (PackageManager.NameNotFoundException e)
				{
					Toast.makeText(context, context.getString(R.string.history_and_favorite_send_line_error), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Sends a plain-text ACTION_SEND intent with a fixed subject and the share text, so the
		// system offers the apps that can receive it.
		holder.sendMailButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.history_and_favorite_send_subject_message));
				intent.putExtra(Intent.EXTRA_TEXT, sendMessage);
				context.startActivity(intent);
				GAHelper.sendEvent(context, GAHelper.GA_CATEGORY_HISTORY_AND_FAVORITE_EVENTS, GAHelper.GA_ACTION_CLICK, status==HistoryAndFavoritePagerColorListView.STATUS_FAVORITE_LIST?GAHelper.GA_LABEL_FAVORITE_COOPERATION_BUTTON:GAHelper.GA_LABEL_HISTORY_COOPERATION_BUTTON, GAHelper.GA_VALUE_NONE);
			}
		});
		return convertView;
	}

	/**
	 * Views of one row, looked up once and kept as the row view's tag.
	 */
	private static class HistoryColorLIstHolder
	{
		TextView color;
		TextView rgbText;
		TextView hexadecimalText;
		TextView cmykText;
		TextView colorNameText;
		ImageButton removeButton;
		ImageButton sendMailButton;
		ImageButton sendLineButton;
	}

}
