/*
 * Shows the purchase screen for two paid features, the web view and image analysis. onCreate sets
 * window flags, loads the layout and starts the AppCCloud SDK. The list and the purchase button
 * are wired only in onAppCCloudStarted, after the stored flags in PurchaseManager are updated from
 * the SDK item counts. Tapping a bought item returns RESULT_CODE_WEB or RESULT_CODE_ANALYSYS to
 * the caller and closes the screen, while tapping an unbought one opens the SDK purchase screen.
 * onActivityResult relaunches this activity for a result and forwards that result when it comes
 * back.
 */
package com.brivofen.purchase;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.brivofen.colorreader.R;
import com.brivofen.helper.GAHelper;
import com.brivofen.helper.LogUtil;
import com.brivofen.helper.PurchaseManager;

import net.app_c.cloud.sdk.AppCCloud;

/**
 * カラーチェッカーの購入カテゴリクラス。
 */
public class PurchaseActivity extends Activity implements AppCCloud.OnAppCCloudStartedListener {

	/** 購入画面 リクエストコード */
	private final int PURCHASE_REQUEST_CODE = 10;

	/** 購入画面用インテントキー */
	private final String KEY_INTENT_PURCHASE = "IntentKeyPurchase";

	/** App-C 購入データ確認画面渡すデータの取得用 */
	private final int INTENT_DATA_STATUS = 1;

	/** WEBViewの AppC CloudマネージャーのアイテムID */
	private final String WEB_VIEW_ID = "color_reader_webview";

	/** 解析の AppC CloudマネージャーのアイテムID */
	private final String ANALYSYS_ID = "color_reader_image_analysis";

	/** 購入フラグ：1:WEBViewの購入 */
	private final int PURCHASE = 0x01;

	/** App-C 購入データ確認画面から情報を取得するための値 */
	public static final int RESULT_CODE_WEB = 0x64;

	/** App-C 購入データ確認画面から情報を取得するための値 */
	public static final int RESULT_CODE_ANALYSYS = 0x65;
	
	/** AppCCloud API */
	private AppCCloud appC;

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run before setContentView, because Android accepts requestWindowFeature only
		// before content is added and throws otherwise.
		init();
		setContentView(R.layout.activity_color_reader_purchase);
		initAppC();
	}
	
	/**
	 * 初期化処理
	 */
	private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // スクリーンが暗くなるのを防止
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
	}

	/**
	 * 購入リストの初期化
	 */
	private void initPurchaseList() {
		ListView purchaseListView = (ListView) findViewById(R.id.purchase_listview);
		PurchaseAdapter adapter = new PurchaseAdapter(PurchaseActivity.this);
		// The adapter items are just the positions 0 and 1, and PurchaseAdapter maps each one to
		// its icon, title and message.
		for(int i = 0; i < PurchaseAdapter.PURCHASE_ITEM_MAX_COUNT; i++) {
			adapter.add(i);
		}
		
		purchaseListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		purchaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// A bought item reports back through setResult and closes the screen, and an
				// unbought one opens the SDK purchase screen. The analytics event value is 1 for a
				// bought item and 0 otherwise.
				if(position == PurchaseAdapter.WEB_POSITION) {
					if(PurchaseManager.getWeb(PurchaseActivity.this)) {
						setResult(RESULT_CODE_WEB);
						finish();
						GAHelper.sendEvent(PurchaseActivity.this, GAHelper.GA_CATEGORY_PURCHASE_EVENTS
								, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_PURCHASE_WEB
								, 1L);
					} else {
						appC.Purchase.callPurchaseActivity();
						GAHelper.sendEvent(PurchaseActivity.this, GAHelper.GA_CATEGORY_PURCHASE_EVENTS
								, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_PURCHASE_WEB
								, 0L);
					}
				} else if (position == PurchaseAdapter.ANALYSYS_POSITION) {
					if(PurchaseManager.getAnalysys(PurchaseActivity.this)) {
						setResult(RESULT_CODE_ANALYSYS);
						GAHelper.sendEvent(PurchaseActivity.this, GAHelper.GA_CATEGORY_PURCHASE_EVENTS
								, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_PURCHASE_ANALYSIS
								, 1L);
						finish();
					} else {
						appC.Purchase.callPurchaseActivity();
						GAHelper.sendEvent(PurchaseActivity.this, GAHelper.GA_CATEGORY_PURCHASE_EVENTS
								, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_PURCHASE_ANALYSIS
								, 0L);
					}
				}
			}
		});
	}
	
	/**
	 * App-c を初期化する。
	 */
	private void initAppC() {
        // Any Throwable from starting the SDK or from initCutin is swallowed, so the activity
        // keeps running. If construction itself fails, appC stays null.
        try {		
			appC = new AppCCloud(this)
					.on(AppCCloud.API.PUSH)
					.on(AppCCloud.API.PURCHASE)
					.start();
			appC.Ad.initCutin();
		} catch (Throwable e) {}
	}


	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
	    super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);
	    //GoogleAnalytics
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker(getString(R.string.ga_trackingId));
		tracker.send(MapBuilder.createAppView()
		.set(getString(R.string.ga_tag_disp_name), getClass().getSimpleName())
		.build());

	}

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	
	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
        try {
        	// The catch also covers appC being null when initAppC failed.
        	appC.finish();
        } catch (Throwable e) {}		
	}


	/*
	 * (非 Javadoc)
	 * @see net.app_c.cloud.sdk.AppCCloud.OnAppCCloudStartedListener#onAppCCloudStarted(boolean)
	 */
	@Override
	public void onAppCCloudStarted(boolean flag) {
		// 購入リストの作成
		int status = appC.Purchase.getItemCount(WEB_VIEW_ID);
		// An item counts as bought only when its count is exactly PURCHASE (1). Any other count
		// just logs it as not bought and leaves the stored flag untouched, so a flag set earlier
		// is never cleared here.
		if(status == PURCHASE) {
			LogUtil.e("WebView 購入・交換済み");
			PurchaseManager.setWeb(PurchaseActivity.this);
		} else {
			LogUtil.e("WebView 未購入");
		}

		if(appC.Purchase.getItemCount(ANALYSYS_ID) == PURCHASE) {
			LogUtil.e("Analysys 購入・交換済み");
			PurchaseManager.setAnalysys(PurchaseActivity.this);
		} else {
			LogUtil.e("Analysys 未購入");
		}

		// タップをした場合には購入画面を表示に行く
		findViewById(R.id.purchase_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				appC.Purchase.callPurchaseActivity();
				GAHelper.sendEvent(PurchaseActivity.this, GAHelper.GA_CATEGORY_PURCHASE_EVENTS
						, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_PURCHASE_NEW_ITEM
						, GAHelper.GA_VALUE_NONE);
			}
		});
		// The list is built last so that its rows read the flags written just above.
		initPurchaseList();
	}
	/**
	 * 購入確認画面からかえってきた場合
	 * 会員ページから購入ページへ戻ってくる場合には、購入ページを閉じる
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for request code 10 comes from the relaunched copy of this screen and is passed
		// straight on to the caller. Any other request code starts a new copy of this activity,
		// with KEY_INTENT_PURCHASE set to 1, and waits for its result.
		if(requestCode == PURCHASE_REQUEST_CODE) {
			setResult(resultCode);
			finish();
		} else {
			// 会員ページから購入に戻ってきた場合には購入ページを表示する
			// 会員ページの結果は不要
			Intent intent = new Intent(PurchaseActivity.this
					, PurchaseActivity.class);
			intent.putExtra(KEY_INTENT_PURCHASE, INTENT_DATA_STATUS);
			startActivityForResult(intent, PURCHASE_REQUEST_CODE);
		}
	}
}
