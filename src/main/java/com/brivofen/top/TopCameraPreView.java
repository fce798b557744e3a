package com.brivofen.top;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.brivofen.camera.ColorReaderCameraManager;

/**
 * カメラのプレビュー。フレームごとに中央の色を読み取り、タッチで写真を撮る。
 */
public class TopCameraPreView extends SurfaceView implements Camera.PreviewCallback {
	public interface onCameraEventListener {
		void onCameraPicture(Bitmap bitmap);
		void onCameraError();
		void onCameraSetText(int rgbColor, String rgb, String rgb16, String cmyk, String colorName);
	}

	public Camera mCamera;
	/** 中央からの読み取り範囲 (NewCameraFragment の mCameraStatus, mPlusStatus と同じ) */
	protected int mStartRange;
	protected int mPlusRange;
	private onCameraEventListener listener;

	public TopCameraPreView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int cameraType = ColorReaderCameraManager.loadCameraType(context);
		mStartRange = cameraType * 20;
		mPlusRange = Math.max(1, cameraType * 20);
	}

	public void setOnCameraEventListener(onCameraEventListener listener) {
		this.listener = listener;
	}

	public void onResumeCamera() {
		try {
			mCamera = Camera.open();
			mCamera.setPreviewDisplay(getHolder());
			mCamera.setPreviewCallback(this);
			mCamera.startPreview();
		} catch (Exception e) {
			onPauseCamera();
			if (listener != null) {
				listener.onCameraError();
			}
		}
	}

	public void onPauseCamera() {
		if (mCamera != null) {
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		int side = mStartRange + mPlusRange;
		if (ColorConvert.rgb_bitmap == null || ColorConvert.rgb_bitmap.length < side * side) {
			ColorConvert.rgb_bitmap = new int[side * side];
		}
		ColorConvert.convertRGBAllData(mStartRange, mPlusRange, camera, data, getWidth(), getHeight());
		onColorRead(ColorConvert.getRGBColor(), ColorConvert.getRGBText(), ColorConvert.getRGB16Text(),
				ColorConvert.getCMYKText(), ColorConvert.getColorName(getContext()));
	}

	protected void onColorRead(int rgbColor, String rgb, String rgb16, String cmyk, String colorName) {
		if (listener != null) {
			listener.onCameraSetText(rgbColor, rgb, rgb16, cmyk, colorName);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && mCamera != null) {
			mCamera.takePicture(null, null, new Camera.PictureCallback() {
				@Override
				public void onPictureTaken(byte[] data, Camera camera) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
					if (listener != null && bitmap != null) {
						listener.onCameraPicture(bitmap);
					}
				}
			});
		}
		return true;
	}
}
