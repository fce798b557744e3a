/*
 * Reports user actions to Google Analytics as events and timings, and holds the string constants
 * that callers pass as category, action and label. A caller picks a GA_CATEGORY_ value, a
 * GA_ACTION_ value and a GA_LABEL_ value and hands them to sendEvent with a number, often
 * GA_VALUE_NONE. sendEvent builds an event map and sends it through the EasyTracker for the given
 * context. sendTiming instead looks up a tracker by the tracking id in the app's string resources
 * and files a duration under the speed category. The class keeps no state beyond these static
 * fields, and its private constructor prevents instances.
 */
package com.brivofen.helper;

import android.content.Context;

import com.crittercism.app.Crittercism;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.brivofen.colorreader.R;

/**
 * 
 * EasyTrackerクラスを使用する
 * 
 */
public class GAHelper {
	
	// カテゴリ名
	public static String GA_CATEGORY_TOP_EVENTS = "Top Events";
	/**
	 * Categories group events in reports; sendTiming always uses GA_CATEGORY_SPEED_EVENTS, and
	 * callers of sendEvent choose the rest.
	 */
	public static String GA_CATEGORY_TWITTER_EVENTS = "Twitter Events";
	public static String GA_CATEGORY_SORT_AND_DELETE_TOOLS_EVENTS = "Sort And Delete Events";
	public static String GA_CATEGORY_HISTORY_AND_FAVORITE_EVENTS = "History And Favorite Events";
	public static String GA_CATEGORY_SETTING_EVENTS = "Setting Events";
	public static String GA_CATEGORY_ADD_TOOLS_EVENTS = "Add Tools Events";
	public static String GA_CATEGORY_PURCHASE_EVENTS = "Purchase Events";
	public static String GA_CATEGORY_SPEED_EVENTS = "Speed Events";
	
	// アクション名
	public static String GA_ACTION_CLICK = "Click";
	/**
	 * sendEvent passes the action through unchanged, so reports group events by the exact text
	 * given here.
	 */
	public static String GA_ACTION_TOUCH = "Touch";
	public static String GA_ACTION_DELETE = "Delete";
	public static String GA_ACTION_MOVE = "Move";
	
	// ラベル名
	public static String GA_LABEL_CAMERA_ICON = "Click Camera Icon";
	/**
	 * Labels for the icons on the top screen. Reports show the string, not the field name, so
	 * renaming a field changes nothing there, but editing the text starts a new label.
	 */
	public static String GA_LABEL_TWITTER_ICON = "Click Twitter Icon";
	public static String GA_LABEL_GALLERY_ICON = "Click Gallery Icon";
	public static String GA_LABEL_PAINT_ICON = "Click Paint Icon";
	public static String GA_LABEL_FAVORITE_ICON = "Click Favorite Icon";
	public static String GA_LABEL_HISTORY_ICON = "Click History Icon";
	public static String GA_LABEL_SETTING_ICON = "Click Setting Icon";
	public static String GA_LABEL_ADD_TOOLS_ICON = "Click Add Tools Icon";
	public static String GA_LABEL_RECOMMENDED_ICON = "Click Recommended Icon";
	public static String GA_LABEL_PURCHASE_ICON = "Click Purchase Icon";
	public static String GA_LABEL_ANALYSIS_ICON = "Click Analysis Icon";
	public static String GA_LABEL_WEB_ICON = "Click Web Icon";
	
	/**
	 * The menu labels follow a "Click ... Menu" pattern that differs from the icon labels above,
	 * so tapping an icon and choosing the same action from a menu stay apart in reports.
	 */
	public static String GA_LABEL_SETTING_MENU = "Click Setting Menu";
	public static String GA_LABEL_ADD_TOOLS_MENU = "Click Add Tools Menu";
	public static String GA_LABEL_CAMERA_MENU = "Click Camera Menu";
	public static String GA_LABEL_MOVE_AND_DELETE_MENU = "Click Move And Delete Menu";
	
	public static String GA_LABEL_FAVORITE_BUTTON = "Click Favorite Button";
	public static String GA_LABEL_CAMERA_TOUCH = "Touch Camera";
	
	// History & Favoriteアクティビティ
	public static String GA_LABEL_HISTORY_COOPERATION_BUTTON = "Click History Cooperation Button";
	/**
	 * The history labels here and the favorite labels below come in pairs that differ only by the
	 * word History or Favorite; adding a label to one list without its twin leaves the two lists
	 * uneven in reports.
	 */
	public static String GA_LABEL_HISTORY_DELETE = "Click History Delete Menu";
	public static String GA_LABEL_HISTORY_DELETE_BUTTON = "Click History Delete Button";
	public static String GA_LABEL_HISTORY_LINE_BUTTON = "Click History Line Button";
	public static String GA_LABEL_HISTORY_SHOW_CLIP_BOARD = "Click History Clip Board List";
	public static String GA_LABEL_HISTORY_SHOW_CLIP_BOARD_RGB = "Click History Clip Board RGB";
	public static String GA_LABEL_HISTORY_SHOW_CLIP_BOARD_CMYK = "Click History Clip Board CMYK";
	public static String GA_LABEL_HISTORY_SHOW_CLIP_BOARD_RGB16 = "Click History Clip Board RGB 16";
	public static String GA_LABEL_HISTORY_SHOW_CLIP_BOARD_COLOR_NAME = "Click History Clip Board Color Name";
	public static String GA_LABEL_HISTORY_SHOW_CLIP_BOARD_OK = "Click History Clip Board OK";
	public static String GA_LABEL_HISTORY_SHOW_CLIP_BOARD_CANCEL = "Click History Clip Board Cancel";
	
	public static String GA_LABEL_FAVORITE_COOPERATION_BUTTON = "Click Favorite Cooperation Button";
	public static String GA_LABEL_FAVORITE_DELETE = "Click Favorite Delete Menu";
	public static String GA_LABEL_FAVORITE_DELETE_BUTTON = "Click Favorite Delete Button";
	public static String GA_LABEL_FAVORITE_LINE_BUTTON = "Click Favorite Line Button";
	public static String GA_LABEL_FAVORITE_SHOW_CLIP_BOARD = "Click Favorite Clip Board List";
	public static String GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_RGB = "Click Favorite Clip Board RGB";
	public static String GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_CMYK = "Click Favorite Clip Board CMYK";
	public static String GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_RGB16 = "Click Favorite Clip Board RGB 16";
	public static String GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_COLOR_NAME = "Click Favorite Clip Board Color Name";
	public static String GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_OK = "Click Favorite Clip Board OK";
	public static String GA_LABEL_FAVORITE_SHOW_CLIP_BOARD_CANCEL = "Click Favorite Clip Board Cancel";
	
	// 設定アクティビティ
	public static String GA_LABEL_CLICK_COLORPICKER = "Click Color Picker";
	public static String GA_LABEL_SETTING_TWITTER = "Click Setting Twitter";
	public static String GA_LABEL_SETTING_MOVE_AND_DELETE = "Click Setting Move And Delete";
	public static String GA_LABEL_SETTING_CAMERA_POINT_CENTER = "Click Setting Camera Point Center";
	/**
	 * The numbers 20, 40 and 60 are part of the label text; they are not sent in the event's
	 * numeric value field.
	 */
	public static String GA_LABEL_SETTING_CAMERA_POINT_20 = "Click Setting Camera Point 20";
	public static String GA_LABEL_SETTING_CAMERA_POINT_40 = "Click Setting Camera Point 40";
	public static String GA_LABEL_SETTING_CAMERA_POINT_60 = "Click Setting Camera Point 60";
	/**
	 * The field name says transparent, but the text sent is "Move Setting Color Bar", and only the
	 * text appears in reports.
	 */
	public static String GA_LABEL_SETTING_COLOR_BAR_TRANSPARENT = "Move Setting Color Bar";
	public static String GA_LABEL_SETTING_COPY_RIGHT = "Click Setting Copylight";
	
	// Toolの並び替え・削除アクティビティ
	public static String GA_LABEL_TWITTER = "Click Twitter Web";
	
	/**
	 * One delete label for each of the eight tools that also have an add label below.
	 */
	public static String GA_LABEL_DELETE_ICON_CAMERA_ICON = "Delete Camera Icon";
	public static String GA_LABEL_DELETE_ICON_TWITTER_ICON = "Delete Twitter Icon";
	public static String GA_LABEL_DELETE_ICON_GALLERY_ICON = "Delete Gallery Icon";
	public static String GA_LABEL_DELETE_ICON_PAINT_ICON = "Delete Paint Icon";
	public static String GA_LABEL_DELETE_ICON_FAVORITE_ICON = "Delete Favorite Icon";
	public static String GA_LABEL_DELETE_ICON_HISTORY_ICON = "Delete History Icon";
	public static String GA_LABEL_DELETE_ICON_SETTING_ICON = "Delete Setting Icon";
	public static String GA_LABEL_DELETE_ICON_ADD_TOOLS_ICON = "Delete Add Tools Icon";
	
	// ToolのAdd Toolアクティビティ
	public static String GA_LABEL_ADD_TOOLS_ICON_CAMERA_ICON = "Add Camera Icon";
	public static String GA_LABEL_ADD_TOOLS_ICON_TWITTER_ICON = "Add Twitter Icon";
	public static String GA_LABEL_ADD_TOOLS_ICON_GALLERY_ICON = "Add Gallery Icon";
	public static String GA_LABEL_ADD_TOOLS_ICON_PAINT_ICON = "Add Paint Icon";
	public static String GA_LABEL_ADD_TOOLS_ICON_FAVORITE_ICON = "Add Favorite Icon";
	public static String GA_LABEL_ADD_TOOLS_ICON_HISTORY_ICON = "Add History Icon";
	public static String GA_LABEL_ADD_TOOLS_ICON_SETTING_ICON = "Add Setting Icon";
	public static String GA_LABEL_ADD_TOOLS_ICON_ADD_TOOLS_ICON = "Add Add Tools Icon";
	
	// Purchase Toolsアクティビティ
	public static String GA_LABEL_PURCHASE_NEW_ITEM = "Click Purchase New Item Button";
	public static String GA_LABEL_PURCHASE_WEB = "Click Purchase Web";
	public static String GA_LABEL_PURCHASE_ANALYSIS = "Click Purchase Analysis";
	
	// Web AddToolアクティビティ
	public static String GA_LABEL_WEB_DOWNLOAD_BUTTON = "Click Web Download Button";
	
	// Analysis AddToolアクティビティ
	public static String GA_LABEL_ANALYSIS_CANCEL_BUTTON = "Click Analysis Cancel Button";
	public static String GA_LABEL_ANALYSIS_CREATE_BUTTON = "Click Analysis Create Button";
	public static String GA_LABEL_ANALYSIS_CANCEL = "Click Analysis Dialog Cancel";
	
	/**
	 * Used with sendTiming rather than sendEvent: it fills the label slot of the timing, while the
	 * variable slot holds the class name.
	 */
	public static String GA_TIMING_LABEL_IMAGE_ANALYSIS_SPEED = "Image Analysis Speed";
	
	// AppReview
	public static String GA_LABEL_APP_REVIEW_WRITE = "Click App Review Write";
	public static String GA_LABEL_APP_REVIEW_WAIT = "Click App Review Wait";
	public static String GA_LABEL_APP_REVIEW_NO_WRITE = "Click App Review No Write";
	
	
	private GAHelper() {
		super();
	}
	
	/**
	 * Passed as sendEvent's value when an event has no quantity; it is sent unchanged as 0.
	 */
	public static long GA_VALUE_NONE = 0;
	
	/**
	 * イベント情報を出力するメソッド
	 * 
	 * @param Context
	 *            GoogleAnalyticsに情報を渡すために必要
	 * @param Category
	 *            カテゴリ名
	 * @param Action
	 *            アクション名
	 * @param Label
	 *            ラベル名
	 * @param Value
	 *            数値
	 */
	public static void sendEvent(Context context, String category,
			String action, String label, long value) {
		// A null context skips the whole method, so it sends no event and no error report.
		if (context != null) {
			try {
				// Null strings become empty strings before the event is built, so the event is
				// still sent; for example, a null label with category Top Events and action Click
				// sends Top Events, Click and an empty label.
				if (category == null) {
					category = "";
				}
				if (action == null) {
					action = "";
				}
				if (label == null) {
					label = "";
				}
				// イベント送信をトラッキングするためのコード
				EasyTracker tracker = EasyTracker.getInstance(context);

				// The map holds category, action, label and value in that order, and the value
				// goes out as given, so GA_VALUE_NONE sends 0.
				tracker.send(MapBuilder.createEvent(category, // カテゴリー(必須)
						action, // アクション(必須)
						label, // ラベル(任意)
						value) // 値(任意)
						.build());
			} catch (Exception e) {
				// エラーログをGoogleAnalyticsに送信する
				LogUtil.e("GA_ERROR" + e.toString());
				// Any exception from getting the tracker or building and sending the event stops
				// here. It is passed to LogUtil.e and reported to Crittercism as a handled
				// exception, and it does not reach the caller.
				Crittercism.logHandledException(new Throwable("GA_ERROR = " + e.toString()));
			}
		}
	}
    
    /**
     * Sends a duration in milliseconds. context and eventClass must be non-null, because the
     * method uses both directly and has no try block, so any exception from the analytics library
     * goes to the caller.
     */
    public static void sendTiming(Context context, long intervalInMilliseconds, Class<?> eventClass, String label) {
		Tracker tracker = GoogleAnalytics.getInstance(context).getTracker(context.getString(R.string.ga_trackingId));
		// Every timing is filed under GA_CATEGORY_SPEED_EVENTS with the simple class name as its
		// variable, for example "AnalysisActivity" for a class named
		// com.brivofen.colorreader.AnalysisActivity.
		tracker.send(MapBuilder.createTiming(
				// カテゴリ
				GA_CATEGORY_SPEED_EVENTS,
				// 要した時間(単位はミリ秒)
				intervalInMilliseconds,
				// 変数名
				eventClass.getSimpleName(),
				// ラベル
				label).build());
    }
}
