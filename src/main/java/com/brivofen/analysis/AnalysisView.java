/*
 * Draws one solid band for each nonzero entry of the status array, using the matching row of
 * RGBColorsConst.RGB_255_COLORS, stacked from the top in table order.
 */
package com.brivofen.analysis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivofen.helper.RGBColorsConst;

class AnalysisView extends View {
	private Paint paint;
	private int[] rgbData;

	public AnalysisView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AnalysisView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AnalysisView(Context context) {
		super(context);
		
	}
	/**
	 * Only this constructor sets rgbData and paint, which onDraw and onMeasure both read.
	 */
	public AnalysisView(Context context, int[] rgb) {
		super(context);
		rgbData = rgb;
		paint = new Paint();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = 0;
		for (int i = 0; i < rgbData.length; i++) {
			if (rgbData[i] != 0) {
				paint.setColor(Color.rgb(
						RGBColorsConst.RGB_255_COLORS[i][0],
						RGBColorsConst.RGB_255_COLORS[i][1],
						RGBColorsConst.RGB_255_COLORS[i][2]));
				canvas.drawRect(0, y , 300, y+50, paint);
				y += 50;
			}
		}
		
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int num = 0;
		for (int i = 0; i< rgbData.length; i++) {			
			if (rgbData[i] != 0) {
				num++;
			}
		}
		
		// The size ignores the parent's specs: each nonzero entry adds 50 pixels, so four found
		// colours measure 300 by 200, matching the bands onDraw paints.
		setMeasuredDimension(300, num * 50);
	}
}
