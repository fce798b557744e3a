/*
 * Wraps android.util.Log, with each level switched on or off by one of the constant flags below;
 * while every flag is false, no call reaches Log. The one-argument methods build their tag from
 * the caller's stack frame through getTag, and the two-argument methods use the tag they are
 * given.
 */
package com.brivofen.helper;

import android.util.Log;

import java.util.regex.Pattern;

public class LogUtil {
	private LogUtil() {
		super();
	}

	/**
	 * リリースモードは全てfalseにする
	 */
	public static final boolean IS_LOG_VERBOS = false;
	public static final boolean IS_LOG_INFO = false;
	public static final boolean IS_LOG_WARN = false;
	public static final boolean IS_LOG_DEBUG = false;
	public static final boolean IS_LOG_ERROR = false;

	/**
	 * The flag check skips the Log call, but Java still evaluates the message argument before the
	 * call, so any string concatenation in the caller still runs.
	 */
	public static void e(String msg) {
		if (IS_LOG_ERROR) {
			Log.e(getTag(), msg);
		}
	}

	public static void d(String msg) {
		if (IS_LOG_DEBUG) {
			Log.d(getTag(), msg);
		}
	}

	public static void i(String msg) {
		if (IS_LOG_INFO) {
			Log.i(getTag(), msg);
		}
	}

	public static void v(String msg) {
		if (IS_LOG_VERBOS) {
			Log.v(getTag(), msg);
		}
	}

	public static void w(String msg) {
		if (IS_LOG_WARN) {
			Log.w(getTag(), msg);
		}
	}

	public static void e(String tag, String msg) {
		if (IS_LOG_ERROR) {
			Log.e(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (IS_LOG_DEBUG) {
			Log.d(tag, msg);
		}
	}

	public static void i(String tag, String msg) {
		if (IS_LOG_INFO) {
			Log.i(tag, msg);
		}
	}

	public static void v(String tag, String msg) {
		if (IS_LOG_VERBOS) {
			Log.v(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (IS_LOG_WARN) {
			Log.w(tag, msg);
		}
	}


	/**
	 * クラス＃メソッドの文字列取得
	 * 
	 * @return TAG - CLASS_NAME#METHOD_NAME
	 */
	private static String getTag() {
		// The tag stays empty if reading the frame throws, for example when the stack holds fewer
		// than five frames.
		String tag = "";
		try {
			// Index 4 is counted past the stack-walking frames, getTag itself and the one-argument
			// LogUtil method, so it lands on the code that called LogUtil; calling getTag from any
			// other depth would name the wrong frame.
			final StackTraceElement method = (Thread.currentThread()
					.getStackTrace())[4];
			final String className = method.getClassName();
			// Only dots are split, so "com.brivofen.helper.GAHelper" gives "GAHelper" and a tag such as
			// "GAHelper#sendEvent:42". Nested classes keep their "$" part.
			final Pattern pattern = Pattern.compile("[\\.]+");
			final String[] splitedStr = pattern.split(className);
			final String simpleClass = splitedStr[splitedStr.length - 1];
			final String methodName = method.getMethodName();
			final int line = method.getLineNumber();
			tag = simpleClass + "#" + methodName + ":" + line;
		} catch (Exception e) {
		}
		return tag;
	}
}
