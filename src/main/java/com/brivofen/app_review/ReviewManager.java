package com.brivofen.app_review;

import android.content.Context;

import com.brivofen.helper.BaseManager;

/**
 * Review state is kept in the shared preferences file under the two keys below.
 */
class ReviewManager extends BaseManager {
    private static final String KEY_IS_REVIEW = "KeyIsReview";
    private static final String KEY_REVIEW_WAIT = "KeyReviewWait";

    private ReviewManager() {
    }

    /**
     * レビュー済みかどうかをセットする
     * 
     * @param context
     */
    protected static void setReview(Context context) {
        set(context, KEY_IS_REVIEW, true);
    }

    /**
     * レビュー済みかどうかを取得する
     * 
     * @param context
     * 
     * @return true レビュー済み false 未レビュー
     */
    protected static boolean getIsReview(Context context) {
        // A null context reads as not reviewed.
        return (getShared(context) != null) ? getShared(context).getBoolean(KEY_IS_REVIEW, false) : false;
    }

    /**
     * レビュー待機時間をセットする
     * 
     * @param context
     */
    protected static void setWaitReview(Context context) {
        // 待機時間（ミリ秒）
        long week = 604800000L;
        // Stores an absolute deadline, not a duration: now + 604800000 ms.
        long nowTime = System.currentTimeMillis();
        set(context, KEY_REVIEW_WAIT, nowTime + week);
    }

    /**
     * レビュー待機かどうかを取得する
     * 
     * @param context
     * 
     * @return false 待機していない true 待機中
     */
    protected static boolean getIsWait(Context context) {
        // Starts as true, so a null context counts as still waiting and the prompt stays hidden.
        boolean result = true;
        if (getShared(context) != null) {
            // 登録されている時間を取得
            long waitTime = getShared(context).getLong(KEY_REVIEW_WAIT, 0);
            // 0 means no deadline was ever stored.
            if (waitTime == 0) {
                result = false;
            } else {
                // 保存されている時間から現在時間を引いて0以下になってたら待機は終わっている
                long timeCheck = (waitTime - System.currentTimeMillis());
                // The wait is over once the deadline is reached or passed.
                if (timeCheck <= 0) {
                    result = false;
                }
            }
        }
        return result;
    }
}
