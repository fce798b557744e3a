/*
 * Counts app opens and closes in shared preferences and triggers an AppC cut-in ad on every fifth
 * one. Each method reads its counter, which defaults to 1. When the counter equals 5 it shows the
 * ad and resets it to 1; otherwise it increments it. The method then saves the counter. The two
 * counters are independent.
 */
package com.brivofen.helper;

import android.app.Activity;

import net.app_c.cloud.sdk.AppCCloud;

public class AdCountManager extends BaseManager {
    /**
     * 
     * @category 定数
     */
    private static final String OPEN_APP_COUNT_KEY = "OpenAppCountKey";
    private static final String CLOSE_APP_COUNT_KEY = "CloseAppCountKey";

    /** 起動時クロスプロモーションカウンタ */
    private static final int OPEN_APP_MAX_COUNT = 5;
    /** 終了時クロスプロモーションカウンタ */
    private static final int CLOSE_APP_MAX_COUNT = 5;

    private AdCountManager() {
    }

    /**
     * 広告のカウントを取得し、一定回数カウントしたら広告を表示する。
     * 
     * @return 広告を表示したときにtrue
     */
    public static boolean AdCountOpenDisplay(final Activity activity, AppCCloud appC) throws Throwable {
        // A null activity makes getShared return null, so this throws; the activity must be
        // non-null.
        int openDisplayCount = getShared(activity).getInt(OPEN_APP_COUNT_KEY, 1);
        boolean isOpenDisplay = false;
        // Trace: stored values run 1, 2, 3, 4, 5. The call that reads 5 shows the ad and stores 1,
        // so counting restarts.
        if (openDisplayCount == OPEN_APP_MAX_COUNT) {
            openDisplayCount = 1;
            appC.Ad.callCutin();
            isOpenDisplay = true;
        } else {
            ++openDisplayCount;
        }
        set(activity, OPEN_APP_COUNT_KEY, openDisplayCount);
        return isOpenDisplay;
    }

    /**
     * 広告のカウントを取得し、一定回数カウントしたら広告を表示する。
     * 
     * @return 広告を表示したときにfalse
     */
    public static boolean AdCountCloseDisplay(final Activity activity, AppCCloud appC) {
        int closeDisplayCount = getShared(activity).getInt(CLOSE_APP_COUNT_KEY, 1);
        // The meaning is the inverse of the open method: false means the ad was shown. Any
        // throwable, including one from the ad call, yields true and leaves the counter unsaved.
        boolean isCloseDisplay = true;
        try {
            if (closeDisplayCount == CLOSE_APP_MAX_COUNT) {
                closeDisplayCount = 1;
                appC.Ad.callCutinFinish();
                isCloseDisplay = false;
            } else {
                ++closeDisplayCount;
            }
            set(activity, CLOSE_APP_COUNT_KEY, closeDisplayCount);
        } catch (Throwable e) {
            isCloseDisplay = true;
        }
        return isCloseDisplay;
    }
}
