/*
 * Saves and restores which camera the user picked, as an int in the same preferences file that
 * BaseManager uses. Until savedCameraType has run, loadCameraType falls back to STATUS_CAMERA.
 */
package com.brivofen.camera;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivofen.helper.AppConst;

public class ColorReaderCameraManager {
    private ColorReaderCameraManager() {
    }

    /**
     * アウトカメラ インカメラ 保存
     * 
     * @param context
     * @param cameraStatus
     */
    public static void savedCameraType(Context context, int cameraStatus) {
        SharedPreferences prefs = context.getSharedPreferences(AppConst.KEY_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editore = prefs.edit();
        editore.putInt(AppConst.KEY_CAMERA_STATUS, cameraStatus);
        // commit writes synchronously before returning.
        editore.commit();
    }

    /**
     * アウトカメラ インカメラ 取得
     * 
     * @param context
     * @return ステータス
     */
    public static int loadCameraType(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AppConst.KEY_PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(AppConst.KEY_CAMERA_STATUS, AppConst.STATUS_CAMERA);
    }
}
