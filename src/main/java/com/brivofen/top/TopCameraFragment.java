/*
 * Hosts a TopCameraPreView from its layout, ties the camera to the fragment's resume and pause,
 * and relays the preview's picture, error and color callbacks to one outside listener.
 * onCreateView inflates the layout, wires the preview's callbacks and overlays a center shape
 * picked from the saved camera type. A picture is first passed to setColorReaderTopImage, then to
 * the listener.
 */
package com.brivofen.top;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivofen.camera.ColorReaderCameraManager;
import com.brivofen.colorreader.BaseFragment;
import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;

/**
 * This Fragment is mainly display Camera
 *
 */
public class TopCameraFragment extends BaseFragment {
	/**
	 * Implemented by the host to receive photos, read colors and camera errors from this fragment.
	 */
	public interface onTopCameraEventListener {
		void onCameraPicture(Bitmap bitmap) ;
		void onCameraEvent(int rgbColor, String rgb, String rgb16,
						   String cmyk, String colorName) ;
		void onCameraError() ;
		void onTouch(Bitmap bitmap) ;
	}
	private TopCameraPreView cameraPreview ;
	private Context context ; 
	private onTopCameraEventListener listener ;
	public void setOnTopCameraEventListener(onTopCameraEventListener listener) {
		this.listener = listener ;
	}

    public static final int TAG_TOP_CAMERA_FRAGMENT = 1;
    public static Fragment newInstance() {
        TopCameraFragment fragment = new TopCameraFragment();
        return fragment;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Saved before initCamera because cameraCenterLineSet uses it to read the camera type and
		// get an inflater.
		context = getActivity() ;
		View view = inflater.inflate(R.layout.fragment_top_camera, null);
		initCamera(view) ;
		return view ;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// cameraPreview is looked up in onCreateView, which the fragment lifecycle runs before
		// onResume.
		this.cameraPreview.onResumeCamera();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		this.cameraPreview.onPauseCamera();
	}

	private void initCamera(View view) {
		try {
			cameraPreview = (TopCameraPreView) view.findViewById(R.id.top_fragment_camera_surface);
			this.cameraPreview.setOnCameraEventListener(new TopCameraPreView.onCameraEventListener() {
				@Override
				public void onCameraPicture(Bitmap bitmap) {
					setColorReaderTopImage(bitmap) ;	
					if (null != listener) {
						listener.onCameraPicture(bitmap);
					}
				}
				
				@Override
				public void onCameraError() {
					// Unlike onCameraPicture, this and onCameraSetText call the listener without a
					// null check, so setOnTopCameraEventListener must be called before the preview
					// reports an error or a color.
					listener.onCameraError() ;
				}

				@Override
				public void onCameraSetText(int rgbColor, String rgb,
						String rgb16, String cmyk, String colorName) {
					listener.onCameraEvent(rgbColor, rgb, rgb16, cmyk, colorName) ;
				}
            });
			cameraCenterLineSet(view) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
	}
	
	/**
	 * カメラ中央に表示する点線、四角、丸などの形を設定
	 */
	private void cameraCenterLineSet(View view) {
		int cameraCenterType = ColorReaderCameraManager
                .loadCameraType(context);
		LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout parentLayout = (LinearLayout) view.findViewById(R.id.top_camera_center_layout);
		View cameraViewCenter = null;
		// Existing children are removed so repeated calls leave exactly one overlay.
		if (parentLayout.getChildCount()>0){
			parentLayout.removeAllViews();
		}
		
		// The saved type must be one of the four center types, or cameraViewCenter is still null
		// when it is added.
		switch (cameraCenterType) {
		case AppConst.STATUS_CAMERA_CENTER:
			cameraViewCenter = inflater.inflate(R.layout.top_camera_center,
                    null);
			break;

		case AppConst.STATUS_CAMERA_CENTER_20:
			cameraViewCenter = inflater.inflate(R.layout.top_camera_center_20,
                    null);
			break;
		case AppConst.STATUS_CAMERA_CENTER_40:
			cameraViewCenter = inflater.inflate(R.layout.top_camera_center_40,
                    null);
			break;
		case AppConst.STATUS_CAMERA_CENTER_60:
			cameraViewCenter = inflater.inflate(R.layout.top_camera_center_60, null);
			break;

		}
		parentLayout.addView(cameraViewCenter);

	}
}
