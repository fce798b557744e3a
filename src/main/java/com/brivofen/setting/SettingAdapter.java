/*
 * Adapts the settings titles to list rows that all use one layout, showing or hiding parts of the
 * row by position: a Twitter block, plain text, a camera-point radio group, or a transparency seek
 * bar with a preview bar. The constructor loads the saved camera type and transparency into
 * radioClick and seekbarChanges. The row listeners update these fields as the user edits, and
 * onPauseAdapter writes them back. Titles are added in the order of AppConst.SETTING_ITEM_DATA, so
 * that order must match the POSITION_ constants.
 */
package com.brivofen.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivofen.camera.ColorReaderCameraManager;
import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;
import com.brivofen.helper.ColorReaderTransParentManager;
import com.brivofen.helper.GAHelper;

/**
 * 設定画面のリストViewのアルダプタークラス
 * 
 *
 */

class SettingAdapter extends ArrayAdapter<String> {

	/**
	 * Used for string lookups, analytics events and storing the settings.
	 */
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call and only read within that call.
	 */
	private SettingViewHolder holder;
	/**
	 * Child index of the checked camera-point radio button; loaded at construction and saved on
	 * pause.
	 */
	private int radioClick;
	/**
	 * Alpha passed to Color.argb for the white preview bar, and also the seek bar progress; seeded
	 * from the first element of the loaded transparency array.
	 */
	private int seekbarChanges;
	/**
	 * True by default, so every row can be tapped until setIsSettingAdapterEnable(false) is
	 * called.
	 */
	private boolean isSettingAdapterEnable = true;

	/** ツイッターポジション */
	protected static final int POSITION_TWITTER = 0;
	/** アイコン表示移動・削除ポジション */
	protected static final int POSITION_DELETE_ITEM = 1;
	/** カメラ測定位置ポジション */
	protected static final int POSITION_CAMERA_POINT = 2;
	/** カラーバー透明度ポジション */
	protected static final int POSITION_COLOR_BAR_TRANSPARENT = 3;
	/** 著作権ポジション */
	protected static final int POSITION_COPYRIGHT = 4;

	/**
	 * 設定画面のアダプターのコンストラクタ
	 * 
	 * @param context コンテキスト
	 * @param textViewResourceId ID
	 */
	public SettingAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);

		this.context = context;
		radioClick = ColorReaderCameraManager.loadCameraType(context);
		// Only element 0 of the loaded array is read and used as the alpha.
		seekbarChanges = ColorReaderTransParentManager.loadTransparent(context)[0];

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Adds one title per entry of SETTING_ITEM_DATA, resolving the string resource id stored
		// at SETTING_INDEX_TITLE; getItem(position) returns these later.
		for (int i = 0; i < AppConst.SETTING_ITEM_DATA.length; i++) {
			add(context.getString(AppConst.SETTING_ITEM_DATA[i][AppConst.SETTING_INDEX_TITLE]));
		}
	}

	/**
	 * 項目の操作可否を設定する
	 * 
	 * @param isSettingAdapterEnable
	 */
	protected void setIsSettingAdapterEnable(boolean isSettingAdapterEnable) {
		this.isSettingAdapterEnable = isSettingAdapterEnable;
	}

	@Override
	public boolean isEnabled(int position) {
		// The position is ignored, so all rows are enabled or disabled together; this also decides
		// whether the activity's item click listener fires.
		return isSettingAdapterEnable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a freshly inflated view gets its preview colour, radio tags, checked button and
		// seek bar progress set here; a recycled view keeps the state it already had.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.setting_row, null);
			holder = new SettingViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.setting_row_text);
			holder.radioGroup = (RadioGroup) convertView.findViewById(R.id.setting_row_camera_point);
			holder.transparentLayout = (LinearLayout) convertView.findViewById(R.id.setting_transparent_layout);
			holder.transparentSeekBar = (SeekBar) convertView.findViewById(R.id.setting_transparent_seekbar);
			holder.twitterLayout = (LinearLayout) convertView.findViewById(R.id.setting_twitter);

			// 色のバー透明度調節分を設定
			convertView.findViewById(R.id.top_color_bar_layout).setBackgroundColor(
					Color.argb(seekbarChanges, 255, 255, 255));
			((TextView) convertView.findViewById(R.id.top_rgb_text)).setText(context
					.getString(R.string.setting_transparent_text));
			((TextView) convertView.findViewById(R.id.top_16_text)).setText(context
					.getString(R.string.setting_transparent_text));
			((TextView) convertView.findViewById(R.id.top_cmyk_text)).setText(context
					.getString(R.string.setting_transparent_text));
			((TextView) convertView.findViewById(R.id.top_color_name_text)).setText(context
					.getString(R.string.setting_transparent_text));

			// Tags each radio button with its child index so the change listener can read the
			// index back. The button whose index equals radioClick starts checked; for example,
			// radioClick 2 checks the third button.
			for (int i = 0; i < holder.radioGroup.getChildCount(); i++) {
				RadioButton radioButton = (RadioButton) holder.radioGroup.getChildAt(i);
				radioButton.setTag(i);
				if (radioClick == i) {
					radioButton.setChecked(true);
				}
			}
			// Set before this call attaches the seek bar listener, so on a new view it does not
			// feed back into seekbarChanges.
			holder.transparentSeekBar.setProgress(seekbarChanges);
			convertView.setTag(holder);
		} else {
			// A recycled view brings back the holder stored in its tag, so no findViewById lookups
			// are repeated.
			holder = (SettingViewHolder) convertView.getTag();
		}

		// 著作権
		if (position == POSITION_COPYRIGHT) {
			// Every branch sets the visibility of all four parts, because a recycled view may
			// still show another row's parts.
			holder.radioGroup.setVisibility(View.GONE);
			holder.transparentLayout.setVisibility(View.GONE);
			holder.twitterLayout.setVisibility(View.GONE);
			holder.textView.setVisibility(View.VISIBLE);
			// アイコンの編集
		} else if (position == POSITION_DELETE_ITEM) {
			holder.radioGroup.setVisibility(View.GONE);
			holder.transparentLayout.setVisibility(View.GONE);
			holder.twitterLayout.setVisibility(View.GONE);
			holder.textView.setVisibility(View.VISIBLE);
			// カメラ測定ポイント
		} else if (position == POSITION_CAMERA_POINT) {
			holder.radioGroup.setVisibility(View.VISIBLE);
			holder.transparentLayout.setVisibility(View.GONE);
			holder.twitterLayout.setVisibility(View.GONE);
			holder.textView.setVisibility(View.VISIBLE);
			// 色のバー透明度
		} else if (position == POSITION_COLOR_BAR_TRANSPARENT) {
			holder.transparentLayout.setVisibility(View.VISIBLE);
			holder.radioGroup.setVisibility(View.GONE);
			holder.twitterLayout.setVisibility(View.GONE);
			holder.textView.setVisibility(View.VISIBLE);
			// ツイッター
		} else if (position == POSITION_TWITTER) {
			// The Twitter row hides the title text and shows only its own block.
			holder.radioGroup.setVisibility(View.GONE);
			holder.transparentLayout.setVisibility(View.GONE);
			holder.textView.setVisibility(View.GONE);
			holder.twitterLayout.setVisibility(View.VISIBLE);
		}

		// The title is set on every row, even the Twitter row where it is hidden.
		holder.textView.setText(getItem(position));

		// Listeners are replaced on every call, so a recycled row reports to the current fields
		// and its own views.
		holder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The tag set at inflation is an Integer; toString followed by parseInt recovers
				// the button index, so tag 1 gives radioClick 1. Only the field changes here; it
				// is stored in onPauseAdapter.
				radioClick = Integer.parseInt(group.findViewById(checkedId).getTag().toString());

				sendGACameraPoint(radioClick);
			}
		});

		// 色のバー透明度調節
		final LinearLayout transparentView = (LinearLayout) convertView.findViewById(R.id.top_color_bar_layout);
		// transparentView comes from this row's own view, so dragging changes the preview bar in
		// the same row.
		holder.transparentSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Logged once when a drag starts, not on each progress step.
				GAHelper.sendEvent(context, GAHelper.GA_CATEGORY_SETTING_EVENTS, GAHelper.GA_ACTION_MOVE,
						GAHelper.GA_LABEL_SETTING_COLOR_BAR_TRANSPARENT, GAHelper.GA_VALUE_NONE);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The preview follows the progress as it moves; for example, progress 128 gives a
				// half-transparent white bar. Progress set from code also arrives here.
				transparentView.setBackgroundColor(Color.argb(progress, 255, 255, 255));
				seekbarChanges = progress;
			}
		});

		return convertView;
	}

	/**
	 * カメラ測定ポジションのトラッキング
	 * 
	 * @param position トラッキングするポジション
	 */
	private void sendGACameraPoint(int position) {
		// Compares the radio index with the AppConst camera statuses, so a label is chosen only
		// when one of those constants equals the index; otherwise the label stays empty and is
		// still sent.
		String textLabel = "";
		switch (position) {
			case AppConst.STATUS_CAMERA_CENTER:
				textLabel = GAHelper.GA_LABEL_SETTING_CAMERA_POINT_CENTER;
				break;
			case AppConst.STATUS_CAMERA_CENTER_20:
				textLabel = GAHelper.GA_LABEL_SETTING_CAMERA_POINT_20;
				break;
			case AppConst.STATUS_CAMERA_CENTER_40:
				textLabel = GAHelper.GA_LABEL_SETTING_CAMERA_POINT_40;
				break;
			case AppConst.STATUS_CAMERA_CENTER_60:
				textLabel = GAHelper.GA_LABEL_SETTING_CAMERA_POINT_60;
				break;
		}

		GAHelper.sendEvent(context, GAHelper.GA_CATEGORY_SETTING_EVENTS, GAHelper.GA_ACTION_CLICK, textLabel,
				GAHelper.GA_VALUE_NONE);
	}

	/**
	 * ActivityのOnPauseで呼ばれるメソッド
	 */
	public void onPauseAdapter() {
		// カメラタイプの一時保存
		ColorReaderCameraManager.savedCameraType(context, radioClick);
		// カラーバーの濃度を一時保存
		ColorReaderTransParentManager.savedTransparent(context,
				ColorReaderTransParentManager.convertArgbString(seekbarChanges));
	}

	/**
	 * Caches a row's child views in the view's tag.
	 */
	private static class SettingViewHolder {
		private TextView textView;
		private RadioGroup radioGroup;
		private LinearLayout transparentLayout;
		private SeekBar transparentSeekBar;
		private LinearLayout twitterLayout;
	}
}
