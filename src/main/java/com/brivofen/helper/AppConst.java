/*
 * Shared constants: the preferences file name and keys, the rows that seed the top screen and the
 * settings list, string resources, request codes for startActivityForResult, and status codes for
 * buttons and menu items. Table rows are read by position through the INIT_DATA_INDEX and
 * SETTING_INDEX constants, so column order and those indexes must change together.
 */
package com.brivofen.helper;

import com.brivofen.colorreader.R;

public interface AppConst {
    /**
     * 
     * @category SharedPreferences キー
     */
    public static final String KEY_PREFS_NAME = "ColorReaderSharedPreferences";

    /**
     * 
     * @key 画像表示状態保持
     */
    public static final String KEY_STATUS = "ColorReaderStatus";

    /**
     * 
     * @key タイトル
     */
    public static final String KEY_TITLE = "ColorReaderTitle";

    /**
     * 
     * @key 画像リソース
     */
    public static final String KEY_IMAGE_RESOURCE = "ColorReaderImageResource";

    /**
     * 
     * @key アウトカメラ インカメラ
     */
    public static final String KEY_CAMERA_STATUS = "KeyCameraStatus";

    /**
     * 
     * @key 透過率
     */
    public static final String KEY_TRANSPARENT = "KeyTransParent";

    /**
     * 初期起動ローディング時のインデックス
     */
    public static final int INIT_DATA_INDEX_TITLE = 0;
    /**
     * Together with INIT_DATA_INDEX_TITLE these pick columns from each INIT_COLOR_READER_DATA row:
     * 0 is the title string resource, 1 the drawable, 2 the status.
     */
    public static final int INIT_DATA_INDEX_IMAGE_RESOURCE = 1;
    public static final int INIT_DATA_INDEX_STATUS = 2;
    /**
     * Elements are boxed Integers in an Object array, so readers must cast them. A row's position
     * differs from its status value; for example, the second row carries STATUS_TWITTER, which is
     * 7.
     */
    public static final Object[][] INIT_COLOR_READER_DATA = {
            { R.string.top_btn_icon_camera, android.R.drawable.ic_menu_camera, AppConst.STATUS_CAMERA },
            { R.string.top_btn_icon_twitter, R.drawable.twitter_48, AppConst.STATUS_TWITTER },
            { R.string.top_btn_icon_image, android.R.drawable.ic_menu_gallery, AppConst.STATUS_GALLERY },
            { R.string.top_btn_icon_paint, R.drawable.paint, AppConst.STATUS_PAINT },
            { R.string.top_btn_icon_favorite, android.R.drawable.btn_star_big_off, AppConst.STATUS_FAVORITE },
            { R.string.top_btn_icon_history, android.R.drawable.ic_menu_recent_history, AppConst.STATUS_HISTORY },
            { R.string.top_btn_icon_setting, android.R.drawable.ic_menu_manage, AppConst.STATUS_SETTING },
            { R.string.top_btn_icon_add_tools, android.R.drawable.ic_menu_add, AppConst.STATUS_ADD_TOOLS },
            { R.string.top_btn_icon_purchase, R.drawable.shoping_cart_48, AppConst.STATUS_PURCHASE },
            { R.string.top_btn_icon_analysis, android.R.drawable.ic_menu_view, AppConst.STATUS_ANALYSIS },
            { R.string.top_btn_icon_web, android.R.drawable.ic_menu_search, AppConst.STATUS_WEB } };

    public static final String COLOR_READER_TWITTER_URL = "https://twitter.com/ColorReader";
    /**
     * Column positions within each SETTING_ITEM_DATA row: 0 is the title resource, 1 the status.
     */
    public static final int SETTING_INDEX_TITLE = 0;
    public static final int SETTING_INDEX_STATUS = 1;
    /**
     * Its statuses come from the settings-menu set plus STATUS_TWITTER_ICON (7). They are distinct
     * within this table, so a status identifies its row.
     */
    public static final int[][] SETTING_ITEM_DATA = {
            { R.string.setting_title_twitter, AppConst.STATUS_TWITTER_ICON },
            { R.string.setting_title_delete_item, AppConst.STATUS_DELETE_ITEM },
            { R.string.setting_title_camera_point, AppConst.STATUS_CAMERA_POINT },
            { R.string.setting_title_color_bar, AppConst.STATUS_COLOR_BAR },
            { R.string.setting_title_copyright, AppConst.STATUS_COPYRIGHT } };

    /**
     * Four string resources in a fixed order; any code that indexes this array depends on that
     * order.
     */
    public static final int[] FAVORITE_CLIP_COLORS = { R.string.history_and_favorite_color_rgb,
            R.string.history_and_favorite_color_16,
            R.string.history_and_favorite_color_cmyk,
            R.string.history_and_favorite_color_name };

    /**
     * 
     * @category startActivityForResult request code
     */
    public static final int REQUEST_CODE_RGB = 1;
    /**
     * The request codes are all distinct, covering 1 to 11, so returned results can be told apart
     * by code. They are not in declaration order; for example, REQUEST_CODE_ANALYSIS is 10.
     */
    public static final int REQUEST_CODE_GALLERY = 2;
    public static final int REQUEST_CODE_PHOTO = 3;
    public static final int REQUEST_CODE_ANALYSIS = 10;
    public static final int REQUEST_CODE_SETTING = 4;
    public static final int REQUEST_CODE_FAVORITE = 5;
    public static final int REQUEST_CODE_HISTORY = 6;
    public static final int REQUEST_CODE_PURCHASE = 9;
    public static final int REQUEST_CODE_ADD_TOOLS = 7;
    /** ツイッタコード */
    public static final int REQUEST_CODE_TWITTER_ICON = 8;
    public static final int REQUEST_CODE_WEB = 11;
    /**
     * 
     * @バーボタン
     */
    public static final int STATUS_CAMERA = 0;
    public static final int STATUS_GALLERY = 1;
    public static final int STATUS_PAINT = 2;
    public static final int STATUS_FAVORITE = 3;
    public static final int STATUS_HISTORY = 4;
    public static final int STATUS_SETTING = 5;
    public static final int STATUS_ADD_TOOLS = 6;
    /** ツイッタ */
    public static final int STATUS_TWITTER_ICON = 7;
    /**
     * STATUS_TWITTER_ICON and STATUS_TWITTER are both 7, so a Java switch can use only one of them
     * as a case label.
     */
    public static final int STATUS_TWITTER = 7;
    public static final int STATUS_PURCHASE = 8;
    public static final int STATUS_ANALYSIS = 9;
    public static final int STATUS_WEB = 10;
    /**
     * 
     * @設定画面 メニュー
     */
    public static final int STATUS_PERSONAL_INFORMATION = 0;
    /**
     * Settings-menu statuses reuse the values 0 to 6, which overlap the top-bar values. A code is
     * only meaningful together with the list it came from.
     */
    public static final int STATUS_ACCEPTABLE_USE_POLICY = 1;
    public static final int STATUS_COPYRIGHT = 2;
    public static final int STATUS_DELETE_ITEM = 3;
    public static final int STATUS_INFORMATION = 4;
    public static final int STATUS_CAMERA_POINT = 5;
    public static final int STATUS_COLOR_BAR = 6;

    /**
     * Another separate numbering, 0 to 3, that overlaps the sets above.
     */
    public static final int STATUS_CAMERA_CENTER = 0;
    public static final int STATUS_CAMERA_CENTER_20 = 1;
    public static final int STATUS_CAMERA_CENTER_40 = 2;
    public static final int STATUS_CAMERA_CENTER_60 = 3;
}
