/*
 * Working replacement for the ShowcaseView library (not served by any registry): an overlay on
 * the activity that shows a title and a detail text below the target view; a touch hides it.
 */
package com.espian.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ShowcaseView extends FrameLayout {
    public static final int TYPE_NO_LIMIT = 0;
    public static final int TYPE_ONE_SHOT = 1;

    public static class ConfigOptions {
        public boolean hideOnClickOutside = false;
        public int shotType = TYPE_NO_LIMIT;
    }

    public interface OnShowcaseEventListener {
        void onShowcaseViewHide(ShowcaseView showcaseView);

        void onShowcaseViewShow(ShowcaseView showcaseView);
    }

    private final View target;
    private final LinearLayout texts;
    private OnShowcaseEventListener listener;

    private ShowcaseView(Context context, View target, int titleRes, int detailRes) {
        super(context);
        this.target = target;
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(text(context, titleRes, 20));
        texts.addView(text(context, detailRes, 14));
        addView(texts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView text(Context context, int res, int size) {
        TextView view = new TextView(context);
        view.setText(res);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        return view;
    }

    /**
     * options is ignored in this stub. TYPE_ONE_SHOT does not stop the overlay from being shown
     * again, and any touch-up hides it whatever hideOnClickOutside says. The ShowcaseView library,
     * by contrast, records a one-shot showcase so it is shown only once.
     */
    public static ShowcaseView insertShowcaseView(View view, Activity activity, int titleRes, int detailRes,
            ConfigOptions options) {
        ShowcaseView showcaseView = new ShowcaseView(activity, view, titleRes, detailRes);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(showcaseView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return showcaseView;
    }

    public void setOnShowcaseEventListener(OnShowcaseEventListener listener) {
        this.listener = listener;
        if (listener != null && getParent() != null) {
            listener.onShowcaseViewShow(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] targetAt = new int[2];
        int[] selfAt = new int[2];
        target.getLocationInWindow(targetAt);
        getLocationInWindow(selfAt);
        texts.setTranslationY(Math.max(0, targetAt[1] - selfAt[1] + target.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    public void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
            if (listener != null) {
                listener.onShowcaseViewHide(this);
            }
        }
    }
}
