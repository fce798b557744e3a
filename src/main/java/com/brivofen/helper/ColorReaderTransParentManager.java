package com.brivofen.helper;

import android.content.Context;
import android.graphics.Color;

import com.brivofen.colorreader.R;

/**
 * カラーバーの透過率 (白に掛けるアルファ) を "#AARRGGBB" で保存する
 */
public class ColorReaderTransParentManager extends BaseManager {

	private ColorReaderTransParentManager() {
	}

	public static void savedTransparent(Context context, String argb) {
		set(context, AppConst.KEY_TRANSPARENT, argb);
	}

	public static String convertArgbString(int alpha) {
		return String.format("#%08X", Color.argb(alpha, 255, 255, 255));
	}

	/**
	 * @return {alpha, red, green, blue}。未保存のときは setting_defoult_rgb
	 */
	public static int[] loadTransparent(Context context) {
		int color = Color.parseColor(getShared(context).getString(AppConst.KEY_TRANSPARENT,
				context.getString(R.string.setting_defoult_rgb)));
		return new int[] { Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color) };
	}
}
