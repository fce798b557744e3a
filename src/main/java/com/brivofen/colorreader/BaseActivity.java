package com.brivofen.colorreader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;

/**
 * 各画面の基底アクティビティ。トップ画面の画像をアプリケーションで共有する。
 */
public class BaseActivity extends FragmentActivity {

	public Bitmap getImageBitmap() {
		return ((ColorReaderApplication) getApplication()).colorReaderTopImageBitmap;
	}

	public void setColorReaderTopImage(Bitmap bitmap) {
		// A null bitmap leaves the previous image in place, as BaseFragment does.
		if (bitmap != null) {
			((ColorReaderApplication) getApplication()).colorReaderTopImageBitmap = bitmap;
		}
	}

	public Bitmap converImageResource(int imageResource) {
		return BitmapFactory.decodeResource(getResources(), imageResource);
	}
}
