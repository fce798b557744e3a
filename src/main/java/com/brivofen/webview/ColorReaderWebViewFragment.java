/*
 * Shows a web page in a WebView and lets the user capture what it currently displays as a bitmap
 * for a registered listener. The page URL comes from the fragment arguments written by
 * newInstance, so instances must be built through it. While the view exists, two views of the host
 * activity are hidden; onDestroy makes them visible again and tears down the WebView. The capture
 * button is gated by PurchaseManager's purchase and trial state before the snapshot is taken. The
 * back key steps through the WebView's history before the base fragment sees it.
 */
package com.brivofen.webview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.brivofen.colorreader.BaseFragment;
import com.brivofen.colorreader.R;
import com.brivofen.helper.GAHelper;
import com.brivofen.helper.PurchaseManager;
import com.brivofen.purchase.PurchaseActivity;

/**
 * WebViewを追加表示する
 */
public class ColorReaderWebViewFragment extends BaseFragment {

    public static final String SEARCH_URL = "http://www.google.co.jp/imghp";

    private WebView webView;

    /**
     * May be null; a capture then still animates, but the image is not delivered anywhere.
     */
    private onWebViewImageDownloadListener listener;

    private static final String KEY_WEB_URL = "KeyWebURL";

    public interface onWebViewImageDownloadListener {
        void onImageDownload(Bitmap bitmap);
    }

    /**
     * The URL is kept in the arguments Bundle under KEY_WEB_URL so that getUrl can read it in
     * onCreateView.
     */
    public static Fragment newInstance(String url) {
        ColorReaderWebViewFragment fragment = new ColorReaderWebViewFragment();
        
        Bundle param = new Bundle();
        param.putString(KEY_WEB_URL, url);
        fragment.setArguments(param);

        return fragment;
    }

    public void setOnWebViewImageDownloadListener(onWebViewImageDownloadListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_webview, null);

        webView = (WebView)v.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy even if expired, and uses the network
        // only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Replaces the plain client set above; after each page load, focus is moved into the
        // WebView.
        webView.setWebViewClient(new WebViewClient() {
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.requestFocus(View.FOCUS_DOWN);
            }
        });
        
        webView.loadUrl(getUrl());

        // 不要なビューの非表示
        mActivity.findViewById(R.id.top_favorite_button).setVisibility(View.GONE);
        mActivity.findViewById(R.id.top_color_bar_layout).setVisibility(View.GONE);

        // webviewに表示している画像を変換
        v.findViewById(R.id.webview_convert_button).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                
                // 非購入時
                if (!PurchaseManager.getWeb(mActivity)) {

                    // トライアルでも無い場合はトライアルダイアログを表示
                    if (!PurchaseManager.getIsTrialWeb(mActivity)) {
                        PurchaseManager.showTrialDialog(mActivity, 0);
                        return;

                    // トライアル状態の場合
                    } else {
                        // A false result is treated as the trial limit being reached. The user
                        // then sees the end message and PurchaseActivity opens with request code
                        // 9, and nothing is captured.
                        boolean isMaxTrial = PurchaseManager.getTrialWeb(mActivity);

                        // トライアル上限回数に達した場合は購入促進を行う
                        if (!isMaxTrial) {
                            Toast.makeText(mActivity, R.string.purchase_trial_end_message, Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(mActivity, PurchaseActivity.class);
                            mActivity.startActivityForResult(intent, 9);
                            return;
                        }

                        // Shows the trial count, then records one more trial use before falling
                        // through to the capture below.
                        Toast.makeText(mActivity, String.valueOf(PurchaseManager.getWebTrialCount(mActivity)), Toast.LENGTH_LONG).show();

                        // トライアルを行う
                        PurchaseManager.setTrialWeb(mActivity);
                    }
                }

                // Pivots at the button's own centre; for example, a 100x40 view spins about (50,
                // 20). Fill-after keeps the final angle once the one-second spin ends.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 360, view.getWidth() / 2, view.getHeight() / 2);
                rotateAnimation.setDuration(1000);
                rotateAnimation.setFillAfter(true);

                // 画像をキャプチャ
                webView.setDrawingCacheEnabled(true);
                // The snapshot is copied now, before the animation starts, so the listener
                // receives the page as it looked at tap time, not as it looks when the spin ends.
                final Bitmap image = Bitmap.createBitmap(webView.getDrawingCache());
                webView.setDrawingCacheEnabled(false);
                
                rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // リスナーに渡す
                        if (listener != null) {

                            // Only the toast depends on the activity still being attached; the
                            // image is handed to the listener either way.
                            if (mActivity != null) {
                                Toast.makeText(mActivity, R.string.webview_download_image, Toast.LENGTH_SHORT).show();
                            }

                            listener.onImageDownload(image);
                        }
                    }
                });

                view.startAnimation(rotateAnimation);

                GAHelper.sendEvent(mActivity, GAHelper.GA_CATEGORY_TOP_EVENTS, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_WEB_DOWNLOAD_BUTTON, GAHelper.GA_VALUE_NONE);
            }
        });

        return v;
    }

    private String getUrl() {
        return getArguments().getString(KEY_WEB_URL);
    }

    @Override
    public boolean fragmentKeyUp(int keyCode, KeyEvent event, boolean consumed) {
        // With back history, the WebView navigates back and consumed is forced to false before
        // delegating. Otherwise the incoming value passes through unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            
            if (webView.canGoBack()) {
                webView.goBack();
                consumed = false;
            }
        }
        return super.fragmentKeyUp(keyCode, event, consumed);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // トップビューを戻す
        mActivity.findViewById(R.id.top_favorite_button).setVisibility(View.VISIBLE);
        mActivity.findViewById(R.id.top_color_bar_layout).setVisibility(View.VISIBLE);

        // WebViewを破棄する
        if (webView != null) {
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearMatches();
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.destroy();

            webView = null;
        }
    }
}
