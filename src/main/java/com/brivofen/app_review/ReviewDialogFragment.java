/*
 * Builds a three-button rate-this-app alert that cannot be cancelled, and decides whether it
 * should be shown. isShowReviewDialog reads two flags through ReviewManager. Each button callback
 * writes one of those flags back and sends an analytics event through GAHelper, so the next check
 * reflects the user's choice. The positive and negative buttons both set the reviewed flag, which
 * keeps the dialog hidden from then on. The neutral button only stores a waiting deadline.
 */
package com.brivofen.app_review;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brivofen.colorreader.R;
import com.brivofen.helper.GAHelper;

public class ReviewDialogFragment extends AlertDialog.Builder {
    private final String URL_SCHEME = "market://details?id=com.brivofen.colorreader";
    private Context mContext;

    /**
     * アプリレビューダイアログのコンストラクタ
     * 
     * @param context
     */
    public ReviewDialogFragment(Context context) {
        super(context);
        mContext = context;
        setTitle(R.string.review_title);
        setMessage(R.string.review_message);
        setPositiveButton(R.string.review_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                transitReview(mContext);
            }
        });
        setNeutralButton(R.string.review_neutral, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reviewWait(mContext);
            }
        });
        setNegativeButton(R.string.review_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reviewNo(mContext);
            }
        });
        // With no cancel path, the dialog closes only through one of the three buttons, so every
        // dismissal records a choice.
        setCancelable(false);
    }

    /**
     * アプリレビューダイアログを表示するかしないかを判定する
     * 
     * @param context
     * @return true 表示する。 false 表示しない
     */
    public static boolean isShowReviewDialog(Context context) {
        // Returns true only when the reviewed flag is unset and no waiting deadline is pending.
        // For example, with neither key stored the result is true, and with a deadline still in
        // the future it is false.
        boolean result = false;
        boolean isReview = ReviewManager.getIsReview(context);
        if (!isReview) {
            boolean isWaitReview = ReviewManager.getIsWait(context);
            if (!isWaitReview) {
                result = true;
            }
        } else {
            if (!isReview) {
                result = true;
            }
        }
        return result;
    }

    /**
     * ストアに遷移してレビューさせる
     * 
     * @param context
     */
    private void transitReview(Context context) {
        // Opens the store page with an intent that carries only the data URI. The reviewed flag is
        // written only after startActivity returns.
        Uri uri = Uri.parse(URL_SCHEME);
        Intent intent = new Intent();
        intent.setData(uri);
        context.startActivity(intent);
        ReviewManager.setReview(mContext);
        GAHelper.sendEvent(context, GAHelper.GA_CATEGORY_TOP_EVENTS, GAHelper.GA_ACTION_CLICK,
                GAHelper.GA_LABEL_APP_REVIEW_WRITE, GAHelper.GA_VALUE_NONE);
    }

    /**
     * レビュー待機
     * 
     * @param context
     */
    private void reviewWait(Context context) {
        // Stores a deadline rather than a flag, so the dialog can return once that time has
        // passed.
        ReviewManager.setWaitReview(mContext);
        GAHelper.sendEvent(context, GAHelper.GA_CATEGORY_TOP_EVENTS, GAHelper.GA_ACTION_CLICK,
                GAHelper.GA_LABEL_APP_REVIEW_WAIT, GAHelper.GA_VALUE_NONE);
    }

    /**
     * レビューしないことにする
     * 
     * @param context
     */
    private void reviewNo(Context context) {
        ReviewManager.setReview(context);
        GAHelper.sendEvent(context, GAHelper.GA_CATEGORY_TOP_EVENTS, GAHelper.GA_ACTION_CLICK,
                GAHelper.GA_LABEL_APP_REVIEW_NO_WRITE, GAHelper.GA_VALUE_NONE);
    }
}
