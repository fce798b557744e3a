/*
 * Shows a live camera preview under a centered frame overlay and turns a touch into a still photo.
 * onCreateView reads the saved camera type to pick the overlay layout and set mCameraStatus and
 * mPlusStatus, then stacks the overlay over a CamPreview. A touch calls takePicture, which
 * autofocuses, captures, decodes the bytes at reduced size, rotates them a quarter turn, hands the
 * bitmap to onCameraImageListener and clears the preview. isToucheCamera is shared by the touch
 * handler and the camera callbacks to block repeated captures.
 */
package com.brivofen.top;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.girish.cameraLibrary.CamPreview;
import com.brivofen.camera.ColorReaderCameraManager;
import com.brivofen.colorreader.BaseFragment;
import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;
import com.brivofen.helper.LogUtil;

/**
 * カメラ表示用
 */
public class NewCameraFragment extends BaseFragment {

	/**
	 * カメラのべースプレビュー
	 */
	private CamPreview mPreview;
	
	//中央枠の読み取り範囲
	public int mCameraStatus;
	/**
	 * Set alongside mCameraStatus from the saved camera type in onCreateView; both stay 0 until
	 * then.
	 */
	public int mPlusStatus;
	
	private boolean isToucheCamera = false;
	/**
	 *カメラ画像の読み取りイベントを受け取る為のインターフェース
	 */
	public interface OnColorEventListener {
		public void onColorEvent(int rgbColor, String rgb, String rgb16,String cmyk,String colorName);
	}
	public OnColorEventListener onColorEventListener;

	
	/**
	 * 写真の撮影イベントを受け取る為のインターフェース
	 */
	public interface OnCameraImageListener {
		public void onCameraImage(Bitmap bitmap);
	}
	/**
	 * Receives the rotated photo; when it is null the bitmap is not delivered and the preview is
	 * not cleared.
	 */
	public OnCameraImageListener onCameraImageListener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View topCameraPreview = inflater.inflate(R.layout.new_camera_fragment, null);
		RelativeLayout mPreviewLayout = (RelativeLayout) topCameraPreview;
		View contentView = null;
		// The saved type must be one of the four center types, because contentView is used without
		// a null check below.
		switch (ColorReaderCameraManager.loadCameraType(getActivity())) {
		case AppConst.STATUS_CAMERA_CENTER:
			mCameraStatus = 0;
			mPlusStatus = 1;
			contentView = inflater.inflate(R.layout.top_camera_center, null);
			break;

		case AppConst.STATUS_CAMERA_CENTER_20:
			mCameraStatus = 20;
			mPlusStatus = 20;
			contentView = inflater.inflate(R.layout.top_camera_center_20, null);
			break;
		case AppConst.STATUS_CAMERA_CENTER_40:
			mCameraStatus = 40;
			mPlusStatus = 40;
			contentView = inflater.inflate(R.layout.top_camera_center_40, null);
			break;
		case AppConst.STATUS_CAMERA_CENTER_60:
			mCameraStatus = 60;
			mPlusStatus = 60;
			contentView = inflater.inflate(R.layout.top_camera_center_60, null);
			break;
		}

		// The preview is added before the overlay so the overlay is drawn on top of it.
		mPreview = new CamPreview(getActivity(),this);
		mPreviewLayout.addView(mPreview);
		
		contentView.setBackgroundColor(Color.TRANSPARENT);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.CENTER_VERTICAL);

		mPreviewLayout.addView(contentView,params);
		mPreviewLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The flag stays true once a picture is under way, so only one touch takes a
				// picture; a failed attempt clears it. Returning false leaves the touch unconsumed.
				if(!isToucheCamera){
					takePicture();
				}
				return false;
			}
		});
		return topCameraPreview;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the preview created in onCreateView when the view is torn down.
		mPreview.clear();
	}

	@SuppressLint("InlinedApi")
	private void takePicture() {
		isToucheCamera = true;
		if(mPreview.mCamera!=null) {
			try {
				mPreview.mCamera.autoFocus(new Camera.AutoFocusCallback() {
					@Override
					public void onAutoFocus(boolean success, Camera camera) {
						try {
							// The picture is taken whether or not autofocus succeeded. An
							// exception in either step is logged and the next touch tries again.
							mPreview.mCamera.takePicture(null, null, new Camera.PictureCallback() {
									@Override
									public void onPictureTaken(byte[] data,
															   Camera camera) {
										Matrix matrix = new Matrix();
										matrix.setRotate(90.0f);
										BitmapFactory.Options o = new BitmapFactory.Options();
										o.inPreferredConfig = Bitmap.Config.RGB_565;
										// The first decode only fills outWidth and outHeight; the
										// second decodes pixels using the sample size derived from
										// them.
										o.inJustDecodeBounds = true;
										BitmapFactory.decodeByteArray(data, 0, data.length, o);

										// The image's own size is passed as the target, so only
										// the 1000-pixel rule in calculateInSampleSize can raise
										// the sample size.
										o.inSampleSize = calculateInSampleSize(o, o.outWidth, o.outHeight);
										o.inJustDecodeBounds = false;
										Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, o);
										// With the 90-degree matrix, createBitmap returns a new
										// rotated bitmap, so the unrotated source can be recycled
										// right after.
										Bitmap camerBitmap = Bitmap.createBitmap(bitmap, 0, 0,
												bitmap.getWidth(), bitmap.getHeight(),matrix,true);
										bitmap.recycle();
										if (onCameraImageListener != null) {
											onCameraImageListener.onCameraImage(camerBitmap);
											mPreview.clear();
										}
									}
								});
						} catch (Throwable t) {
							LogUtil.e(t.toString());
							isToucheCamera = false;
						}

					}
				});
			} catch (Throwable t) {
				LogUtil.e(t.toString());
				isToucheCamera = false;
			}
		}
	}

	/**
	 * Returns how much to shrink each side when decoding; the decoder rounds it down to a power of
	 * two. If the larger requested side exceeds 1000, the result is that side divided by 1000 plus
	 * one: 4000 by 3000 gives 4000/1000+1 = 5, decoded at a factor of 4. Otherwise it is 1 unless
	 * the raw size exceeds the request, where the shorter side's ratio is rounded.
	 */
	public int calculateInSampleSize( BitmapFactory.Options options, int desWidth, int desHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		LogUtil.e("Width + " + desWidth + " Height = " + desHeight);
		if (1000 < Math.max(desWidth, desHeight)) {
			inSampleSize = Math.max(desWidth, desHeight) / 1000+1;
		} else if (height > desHeight || width > desWidth) {
			if (width > height) {
				// Calculate ratios of height and width to requested height and
				// width
				inSampleSize = Math.round((float) height / (float) desHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) desWidth);
			}
		}
		return inSampleSize;
	}
}
