/*
 * Working replacement for the camera library's CamPreview (not served by any registry): a
 * preview that opens the camera once its surface exists, reads the centre colour of each frame
 * over the fragment's read range and hands it to the fragment's colour listener. Touches are
 * left to the fragment, which takes the picture through mCamera.
 */
package com.girish.cameraLibrary;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.brivofen.top.NewCameraFragment;
import com.brivofen.top.TopCameraPreView;

public class CamPreview extends TopCameraPreView implements SurfaceHolder.Callback {
    private final NewCameraFragment fragment;

    public CamPreview(Context context, NewCameraFragment fragment) {
        super(context, null);
        this.fragment = fragment;
        mStartRange = fragment.mCameraStatus;
        mPlusRange = fragment.mPlusStatus;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        onResumeCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        clear();
    }

    public void clear() {
        onPauseCamera();
    }

    @Override
    protected void onColorRead(int rgbColor, String rgb, String rgb16, String cmyk, String colorName) {
        if (fragment.onColorEventListener != null) {
            fragment.onColorEventListener.onColorEvent(rgbColor, rgb, rgb16, cmyk, colorName);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
