/*
 * Turns a block of camera preview pixels into one averaged color and formats it as RGB, hex, CMYK
 * and the nearest named color. convertRGB reads YUV bytes around the view's center, maps view
 * coordinates to preview coordinates, converts each pixel to RGB and averages into the static R, G
 * and B. convertCMYK and the text and name methods then read those statics, so convertRGB or
 * setRGB must run first. All results and loop counters are shared static fields, and one
 * StringBuilder is reused by the text methods.
 */
package com.brivofen.top;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;

import com.brivofen.helper.RGBColorsConst;

import java.math.BigDecimal;

public class ColorConvert {
	public static int[] rgb_arr = new int[3];

	private ColorConvert() {}

	/**
	 * Clamps a converted channel into 0 to 255; for example -7 gives 0 and 300 gives 255.
	 */
	private static int chop(int x) {
		return (x < 0) ? 0 : ((x > 255) ? 255 : x);
	}

	public static int rgb_bitmap[] ;

	/**
	 * averaged RGB values
	 */
	public static int R, G, B;
	
	public static int nearestColorIndex = 0, nearestColorTotal = 0;
	public static int camerax, cameray, addr, addr2,  posx, posy,
	yy, vv, uu;
	public static int x,y, rx,ry;
	public static int i = 0;
	public static int j = 0;
	public static int cnt ;
	public static int total, camera_width,camera_height;
	public static double ratiox,ratioy;
	public static void convertRGBAllData(int startx, int starty, Camera camera, byte[] data, int surfaceviewWidth, int surfaceviewHeight) {

		convertRGB(startx, starty, camera, data, surfaceviewWidth, surfaceviewHeight);
		convertCMYK();
	}
	public static void setRGB (int r, int g, int b) {
		R = r;
		G = g;
		B = b;
	}
	/**
	 * convertRGB
	 * startx, starty 从中点起的读取范围,范围越大，读取的点也越多，消耗时间越长
	 * camera Camera对象
	 * data 取得的YUV数据
	 * surfaceviewWidth, surfaceviewHeight Color Viewer窗口尺寸
	 */
	public static void convertRGB(int startx, int starty, Camera camera, byte[] data, int surfaceviewWidth, int surfaceviewHeight) {
		camera_width = camera.getParameters().getPreviewSize().width;
		camera_height = camera.getParameters().getPreviewSize().height;
		total = camera_width * camera_height;//size of the Y (brightness) plane

		ratiox = (double)camera_width/surfaceviewWidth;
		ratioy = (double)camera_height/surfaceviewHeight;
		// The ratios become fixed-point values scaled by 2^20, so the shifts by 20 below turn rx*k
		// back into a preview coordinate. For a 1280-wide preview in a 640-wide view, rx is
		// 2097152 and view column 320 maps to (2097152*320)>>20 = 640.
		rx = (int)(ratiox*1048576);
		ry = (int)(ratioy*1048576);
		
		// 所选窗口中，共读取点数
		cnt = 0;

		x = surfaceviewWidth/2; y = surfaceviewHeight/2;//中点位置
		R=G=B=0;
		//循环的RGB处理
		for (int h = y - startx; h < y + starty; h++) {
			for (int k = x - startx; k < x + starty; k++) {
				camerax = (rx*k)>>20; 
				cameray = (ry*h)>>20; 
				addr = cameray * camera_width + camerax;
				// Chroma follows the Y plane with one pair per 2x2 block, each chroma row
				// camera_width bytes long, so x is rounded down to an even byte and y is halved;
				// the first byte of a pair is read as V and the second as U.
				posx = (camerax>>1)<<1;
				posy = cameray>>1;
				addr2 = posy * camera_width + posx;			

				yy = data[addr] & 0x000000FF;
				vv = (data[total + addr2] & 0x000000FF)-128;
				uu = (data[total + addr2 + 1] & 0x000000FF)-128;
				
				// The coefficients are scaled by 2^20 to match the shift, keeping the conversion
				// in integer math.
				R+= chop(yy + (1471152*vv>>20)); 
				G+= chop(yy + ((-360710*uu-748683*vv)>>20));
				B+= chop(yy + (1855979*uu>>20));
				rgb_bitmap[cnt] = (0xFF000000|(R<<16)+(G<<8)+B);
				cnt++;
			}
		}
		// The window must cover at least one pixel, since cnt is the divisor here.
		R =R/cnt;
		G =G/cnt;
		B =B/cnt;
	}

	/**
	 * convertCMYK
	 */
	public static int cy, ma, ye, ki;

	public static void convertCMYK() {
		float r, g, b;
		float c, m, y;

		// Each channel is mapped to 0..1 and its complement becomes a whole percent, rounded half
		// up; ki is always 0. For R=128, c is about 0.498 and cyan becomes 50.
		r = (float) R / 255;
		g = (float) G / 255;
		b = (float) B / 255;

		c = 1 - r;
		m = 1 - g;
		y = 1 - b;

		BigDecimal c1 = new BigDecimal(c * 100);
		c1 = c1.setScale(0, BigDecimal.ROUND_HALF_UP);

		BigDecimal m1 = new BigDecimal(m * 100);
		m1 = m1.setScale(0, BigDecimal.ROUND_HALF_UP);

		BigDecimal y1 = new BigDecimal(y * 100);
		y1 = y1.setScale(0, BigDecimal.ROUND_HALF_UP);

		cy = c1.intValue();
		ma = m1.intValue();
		ye = y1.intValue();
		ki = 0;
	}

	/**
	 * getRGBColor: color int of the values from convertRGB()
	 */
	public static int getRGBColor() {
		return Color.rgb(R, G, B);
	}

	/**
	 * getRGBText: text of the values from convertRGB()
	 */
	public static StringBuilder connectString;
	/**
	 * Clears the shared builder on every call, so each text method starts from empty.
	 */
	private static void initConnectString() {
		if(null == connectString) {
			connectString = new StringBuilder();
		} else {
			connectString.setLength(0);
		}
	}

	/**
	 * Joins the channels with dots, for example 12.200.7.
	 */
	public static String getRGBText() {
		initConnectString();
		connectString.append(String.valueOf(R));
		connectString.append(".");
		connectString.append(String.valueOf(G));
		connectString.append(".");
		connectString.append(String.valueOf(B));
		return connectString.toString();
	}
	/**
	 * getCMYKText
	 * text of the values from convertCMYK()
	 */
	public static String getCMYKText() {
		initConnectString();
		connectString.append(String.valueOf(cy));
		connectString.append(".");
		connectString.append(String.valueOf(ma));
		connectString.append(".");
		connectString.append(String.valueOf(ye));
		connectString.append(".");
		connectString.append(String.valueOf(ki));
		return connectString.toString();
	}
	/**
	 * getRGB16Text(): hex text of the values from convertRGB()
	 */
	public static String getRGB16Text() {
		initConnectString();
		connectString.append("#");
		// %02X pads each channel to two uppercase hex digits, so (255, 8, 0) gives #FF0800.
		connectString.append(String.format("%02X", R));
		connectString.append(String.format("%02X", G));
		connectString.append(String.format("%02X", B));
		return connectString.toString();
	}
	
	/**
	 * name of the nearest known color
	 */
	public static String[] colorNames;
	public static int colorNameTotal;
	public static int colorNameRGB;
	/**
	 * The name array is loaded once and must line up index for index with RGB_ARR. Distance is the
	 * sum of absolute channel differences: (10, 20, 30) against (12, 18, 30) gives 2+2+0 = 4.
	 */
	public static String getColorName(Context context) {
		if(null == colorNames) {
			colorNames = context.getResources().getStringArray(com.brivofen.colorreader.R.array.color_names);
		}
		rgb_arr[0] = R;
		rgb_arr[1] = G;
		rgb_arr[2] = B;
		nearestColorIndex = 0;
		nearestColorTotal = 0;
		i = 0;
		j = 0;
		for (i = 0; i < RGBColorsConst.RGB_ARR.length; i++) {
			colorNameTotal = 0;
			for (j = 0; j < rgb_arr.length; j++) {
				colorNameRGB = rgb_arr[j] - RGBColorsConst.RGB_ARR[i][j];
				if (colorNameRGB < 0)
					colorNameRGB *= -1;

				colorNameTotal = colorNameTotal + colorNameRGB;
			}
			//exact match
			if(colorNameTotal==0){
				return colorNames[i];
			}
			if (i == 0) {
				nearestColorIndex = i;
				nearestColorTotal = colorNameTotal;
			} else {
				//探している色の近い色を保存している
				if (nearestColorTotal > colorNameTotal) {
					nearestColorIndex = i;
					nearestColorTotal = colorNameTotal;
				}
			}
		}
		return colorNames[nearestColorIndex];
	}
}
