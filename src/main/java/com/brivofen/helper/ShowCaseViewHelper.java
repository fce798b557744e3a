/*
 * Shows one-time guide overlays over views on the top and setting screens, with a boolean per
 * guide in BaseManager's store to remember whether it has been shown. Each public method passes
 * showView a view id, title and subtitle strings, a key, and whether the view is normally hidden.
 * showView returns at once when the key is false. Otherwise it clears the key and then inserts the
 * overlay, so each guide appears at most once per stored key.
 */
package com.brivofen.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.espian.showcaseview.ShowcaseView;
import com.brivofen.colorreader.R;

public class ShowCaseViewHelper extends BaseManager {

	private static final String KEY_SETTING_DELETE__OR_MOVE_ITEM = "KeySettingDeleteOrMoveItemShow";
	private static final String KEY_CAMERA_TAP = "KeyCameraTapShow";
	private static final String KEY_FAVORIT_BUTTON_CLICK = "KeyFavoriteButtonClickShow";

	private ShowCaseViewHelper(Context context) {
		super();
	}

	private static boolean isShowCaseView(final Activity activity, final String key) {
		// An unset key reads as true, so on a fresh install every guide is due.
		return getShared(activity).getBoolean(key, true);
	}

	private static void showView(final Activity activity, final int viewID, final int titleStringID,
			final int subTitleStringID, final String key, final int viewVisibility) {
		boolean isShowCase = isShowCaseView(activity, key);
		showView(activity, isShowCase, activity.findViewById(viewID), titleStringID, subTitleStringID, key,
				viewVisibility);
	}

	private static void showView(final Activity activity, final boolean isShowCase, final View view, final int titleStringID,
			final int subTitleStringID, final String key, final int viewVisibility) {
		if (!isShowCaseView(activity, key)) {
			return;
		}
		// The key is cleared right after these options are set and before the overlay is inserted,
		// so the guide counts as shown even if inserting it throws.
		ShowcaseView.ConfigOptions showCaseOption = new ShowcaseView.ConfigOptions();
		showCaseOption.hideOnClickOutside = true;
		showCaseOption.shotType = ShowcaseView.TYPE_ONE_SHOT;
		set(activity, key, false);

		final View showCaseIconView = view;
		// 非表示のビューは案内中だけ表示する
		if (viewVisibility == View.GONE) {
			showCaseIconView.setVisibility(View.VISIBLE);
		}
		ShowcaseView showCaseView = ShowcaseView.insertShowcaseView(showCaseIconView, activity, titleStringID,
				subTitleStringID, showCaseOption);
		showCaseView.setOnShowcaseEventListener(new ShowcaseView.OnShowcaseEventListener() {
			@Override
			public void onShowcaseViewShow(ShowcaseView showcaseView) {
			}

			@Override
			public void onShowcaseViewHide(ShowcaseView showcaseView) {
				// GONE is restored only when the caller declared the view hidden, undoing the
				// VISIBLE set before insertion. viewVisibility comes from the caller, not from the
				// view itself.
				if (viewVisibility == View.GONE) {
					showCaseIconView.setVisibility(View.GONE);
				}
			}
		});
	}

	public static void deleteIconShowCase(final Activity activity) {
		showView(activity, R.id.setting_show_case_icon_view, R.string.setting_title_delete_item,
				R.string.setting_show_case_string, KEY_SETTING_DELETE__OR_MOVE_ITEM, View.GONE);
	}

	public static void cameraShowCase(final Activity activity) {
		showView(activity, R.id.top_show_case_camera_icon_view, R.string.top_btn_icon_camera,
				R.string.top_camera_show_case_string, KEY_CAMERA_TAP, View.GONE);
	}

	public static void favoriteShowCase(final Activity activity) {
		// Because this call passes VISIBLE, showView leaves the button's visibility untouched
		// before and after the guide.
		showView(activity, R.id.top_favorite_button, R.string.top_btn_icon_favorite,
				R.string.top_favorite_show_case_string, KEY_FAVORIT_BUTTON_CLICK, View.VISIBLE);
	}
}
