/*
 * Static helpers over the single private preferences file named by AppConst.KEY_PREFS_NAME.
 * Subclasses store values through set and read them through getShared.
 */
package com.brivofen.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Baseマネージャークラス
 * 
 */
public class BaseManager {
    public static SharedPreferences getShared(Context context){
        return (context != null) ? context.getSharedPreferences(AppConst.KEY_PREFS_NAME, Context.MODE_PRIVATE) : null;
    }

    /**
     * Each call returns a fresh editor that the caller must commit; a null context gives null.
     */
    @SuppressLint("CommitPrefEdits")
    public static SharedPreferences.Editor getEditor(Context context){
        return (context != null) ? getShared(context).edit() : null;
    }


    /**
     * Dispatches on the runtime type. A String, Integer, Boolean or Long is written and committed
     * at once through a new editor, while null or any other type writes nothing. A null context is
     * ignored, and any exception is logged rather than thrown.
     */
    public static void set(Context context, String key, Object value) {
        try{
            if (context != null) {
                if (value instanceof String) {
                    getEditor(context).putString(key, value.toString()).commit();
                } else if (value instanceof Integer) {
                    getEditor(context).putInt(key, Integer.parseInt(value.toString())).commit();
                } else if (value instanceof Boolean) {
                    getEditor(context).putBoolean(key, Boolean.parseBoolean(value.toString())).commit();
                } else if (value instanceof Long) {
                    getEditor(context).putLong(key, Long.parseLong(value.toString())).commit();
                }
            }
        }catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }
}
