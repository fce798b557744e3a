package com.brivofen.twitter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.brivofen.colorreader.BaseActivity;
import com.brivofen.helper.AppConst;
import com.brivofen.helper.GAHelper;

/**
 * Color Reader の Twitter ページを開く
 */
public class TwitterActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConst.COLOR_READER_TWITTER_URL)));
		GAHelper.sendEvent(this, GAHelper.GA_CATEGORY_TWITTER_EVENTS, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_TWITTER, GAHelper.GA_VALUE_NONE);
		finish();
	}
}
