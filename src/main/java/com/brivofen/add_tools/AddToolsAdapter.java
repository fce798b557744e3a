/*
 * Shows each tool as a grid row with an icon button and a title, read from a map holding the keys
 * ColorReaderTitle, ColorReaderImageResource and ColorReaderStatus. getView inflates or reuses a
 * row, fills it from the item and tags the button with its position. A click reads that position
 * back, sends an analytics event chosen by the status, and returns all three values to the calling
 * Activity as a RESULT_OK intent before finishing it, so the constructor's context must be an
 * Activity.
 */
package com.brivofen.add_tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;
import com.brivofen.helper.GAHelper;

import java.util.HashMap;

/**
 * ツールの追加画面用のアダプター。
 * 
 */
class AddToolsAdapter extends ArrayAdapter<HashMap<String, Object>> implements AppConst{
	private LayoutInflater inflater;
	private AddToolsViewHolder holder;
	/**
	 * Kept for sending analytics events, and cast to Activity on click to set the result and
	 * finish.
	 */
	private Context context;
	
	/**
	 * コンストラクタ。
	 * @param context コンテキスト。
	 * @param textViewResourceId このアダプターが使用するリソースID。
	 */
	public AddToolsAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.context = context;
		inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}

	/* (非 Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its holder in its tag, so findViewById runs only when a
		// new row is inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.add_tools_row, null);
			holder = new AddToolsViewHolder();
			holder.imageButton = (ImageButton) convertView.findViewById(R.id.add_tool_image_button);
			holder.textView = (TextView) convertView.findViewById(R.id.add_tool_name_text);
			convertView.setTag(holder);
		} else {
			holder = (AddToolsViewHolder) convertView.getTag();
		}
		
		int colorReaderImageResource;
		String colorReaderTitle;
		
		HashMap<String, Object> object = getItem(position);
		// The map stores Objects, so the resource id is read through toString and parsed back to
		// an int.
		colorReaderImageResource = Integer.parseInt((object.get("ColorReaderImageResource")).toString());
		colorReaderTitle = object.get("ColorReaderTitle").toString();
		
		holder.textView.setText(colorReaderTitle);
		holder.imageButton.setImageResource(colorReaderImageResource);
		// Storing the position on the button lets the click logic find the right item even after
		// the row is reused for another position.
		holder.imageButton.setTag(position);
		holder.imageButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The position comes from the tag, so a click maps to whatever item the row shows
				// at that moment.
				int position = Integer.parseInt(v.getTag().toString());
				HashMap<String, Object> object = getItem(position);
				String name = object.get("ColorReaderTitle").toString();
				int resource = Integer.parseInt(object.get("ColorReaderImageResource").toString());
				int status = Integer.parseInt(object.get("ColorReaderStatus").toString());
				sendGAEvent(status);
				Intent intent = new Intent();
				intent.putExtra("ColorReaderTitle", name);
				intent.putExtra("ColorReaderImageResource", resource);
				intent.putExtra("ColorReaderStatus", status);
				((Activity) context).setResult(Activity.RESULT_OK, intent);
				((Activity) context).finish();
			}
		});
		
		return convertView;
	}

	/**
	 * アナリティクスイベント送信。
	 * @param status ステースタス。
	 */
	private void sendGAEvent(int status) {
		// Each known status constant gets its own label; any other status leaves the label unset,
		// but the click event is still sent.
		String label = "";
		switch (status) {
		case STATUS_CAMERA:
			label = GAHelper.GA_LABEL_ADD_TOOLS_ICON_CAMERA_ICON;
			break;
		case STATUS_GALLERY:
			label = GAHelper.GA_LABEL_ADD_TOOLS_ICON_GALLERY_ICON;
			break;
		case STATUS_PAINT:
			label = GAHelper.GA_LABEL_ADD_TOOLS_ICON_PAINT_ICON;
			break;
		case STATUS_FAVORITE:
			label = GAHelper.GA_LABEL_ADD_TOOLS_ICON_FAVORITE_ICON;
			break;
		case STATUS_HISTORY:
			label = GAHelper.GA_LABEL_ADD_TOOLS_ICON_HISTORY_ICON;
			break;
		case STATUS_SETTING:
			label = GAHelper.GA_LABEL_ADD_TOOLS_ICON_SETTING_ICON;
			break;
		case STATUS_ADD_TOOLS:
			label = GAHelper.GA_LABEL_ADD_TOOLS_ICON_ADD_TOOLS_ICON;
			break;
		case STATUS_TWITTER:
			label = GAHelper.GA_LABEL_ADD_TOOLS_ICON_TWITTER_ICON;
			break;
		default:
			break;
		}
		GAHelper.sendEvent(context, GAHelper.GA_CATEGORY_ADD_TOOLS_EVENTS, GAHelper.GA_ACTION_CLICK, label, GAHelper.GA_VALUE_NONE);
	}

	/**
	 * ビューのホルダークラス。
	 * 
	 */
	static class AddToolsViewHolder {
		
		ImageButton imageButton;
		TextView textView;
	}
}
