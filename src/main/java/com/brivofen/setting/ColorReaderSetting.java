/*
 * Builds the settings screen. It is a list backed by SettingAdapter, with a footer that shows the
 * app's version name. A click listener opens the Twitter, icon edit or license screen and logs
 * each tap as an analytics event. The camera-point and transparency values are edited inside the
 * rows and held by the adapter. onPause asks the adapter to store them, so the adapter field set
 * in onCreate must exist before any pause.
 */
package com.brivofen.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivofen.colorreader.BaseActivity;
import com.brivofen.colorreader.R;
import com.brivofen.helper.GAHelper;
import com.brivofen.twitter.TwitterActivity;

/**
 * 設定画面のアクティビティ
 * 
 *
 */

public class ColorReaderSetting extends BaseActivity {
	/** メニュー画面からの開始のWhereキー */
	public static final String IS_MENU_START_ACTIVITY_KEY = "MenuIsStartActivity";
	/**
	 * Created in onCreate and kept so that onPause can pass the values edited in the rows to it
	 * for saving.
	 */
	private SettingAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_reader_setting);

		ListView listView = (ListView) findViewById(R.id.setting_listview);

		LayoutInflater mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated with no parent and added before setAdapter, which older Android
		// versions require for ListView footers.
		View footerView = mInflater.inflate(R.layout.setting_footer, null);
		listView.addFooterView(footerView);
		TextView versionText = (TextView) footerView.findViewById(R.id.setting_version_text);
		// append keeps the label text already in the layout and adds the version name after it; if
		// the package lookup failed, nothing visible is added.
		versionText.append(getVersionName());

		adapter = new SettingAdapter(this, R.layout.setting_row);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// The positions must match SettingAdapter's POSITION_ constants. Taps on the
				// camera-point and transparency rows do nothing here, because their controls are
				// inside the row.
				switch (position) {
					// ツイッター
					case SettingAdapter.POSITION_TWITTER: {
						// Each case starts its screen first and then records the tap, so a failing
						// analytics call cannot stop the screen from opening.
						startActivity(new Intent(ColorReaderSetting.this, TwitterActivity.class));
						GAHelper.sendEvent(ColorReaderSetting.this, GAHelper.GA_CATEGORY_SETTING_EVENTS,
								GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_SETTING_TWITTER, GAHelper.GA_VALUE_NONE);
					}
						break;
						// アイコン表示・移動/アイコンの削除
					case SettingAdapter.POSITION_DELETE_ITEM: {
						startActivity(new Intent(ColorReaderSetting.this, SettingDeleteItemActivity.class));
						GAHelper.sendEvent(ColorReaderSetting.this, GAHelper.GA_CATEGORY_SETTING_EVENTS,
								GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_SETTING_MOVE_AND_DELETE,
								GAHelper.GA_VALUE_NONE);
					}
						break;
						// 使用画像・ライセンス
					case SettingAdapter.POSITION_COPYRIGHT: {
						startActivity(new Intent(ColorReaderSetting.this, SettingCopyrightActivity.class));
						GAHelper.sendEvent(ColorReaderSetting.this, GAHelper.GA_CATEGORY_SETTING_EVENTS,
								GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_SETTING_COPY_RIGHT, GAHelper.GA_VALUE_NONE);
					}
					default:
						break;
				}

			}
		});

	}

	/**
	 * アプリのバージョンネームを返すメソッド
	 * 
	 * @return バージョンネーム
	 */
	private String getVersionName() {
		PackageManager pm = this.getPackageManager();
		// Starts empty so that the footer gets nothing appended when getPackageInfo throws.
		String versionName = "";
		try {
			// Flags 0 asks only for the basic package info, which already carries versionName.
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saves the chosen camera type and transparency every time the screen leaves the
		// foreground, not only when it closes.
		adapter.onPauseAdapter();
	}
}
