/*
 * Shows the RGB color screen by running the base activity setup and then inflating its own layout.
 */
package com.brivofen.rgb;

import android.os.Bundle;

import com.brivofen.colorreader.BaseActivity;
import com.brivofen.colorreader.R;

/**
 * RGBカラーを表示するアクティビティ
 * 
 *
 */
public class ColorReaderRGB extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_reader_rgb);
	}

}
