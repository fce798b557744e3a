/*
 * Base fragment that keeps its host activity, exposes a replaceable key-up listener, and can hand
 * a bitmap to the application object. By default the listener forwards to fragmentKeyUp, which
 * returns its third argument. Key-ups therefore report true unless a subclass overrides
 * fragmentKeyUp or another listener is set.
 */
package com.brivofen.colorreader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

public class BaseFragment extends Fragment {

    public onKeyEventListener onKeyEventListener;
    public Activity mActivity;

    public BaseFragment() {
        onKeyEventListener = new onKeyEventListener() {
            public boolean onKeyUp(int keyCode, KeyEvent event) {
                return fragmentKeyUp(keyCode, event, true);
            }
        };
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    public void setOnKeyEventListener(onKeyEventListener onKeyEventListener) {
        this.onKeyEventListener = onKeyEventListener;
    }

    public boolean fragmentKeyUp(int keyCode, KeyEvent event, boolean keyEvent) {
        return keyEvent;
    }

    public interface onKeyEventListener {
        boolean onKeyUp(int keyCode, KeyEvent event);
    }
    
    public void setColorReaderTopImage(Bitmap bitmap) {
        if (bitmap != null) {
            // A null bitmap is skipped, so any image stored earlier is kept; getActivity must be
            // non-null here.
            ColorReaderApplication mApplication = (ColorReaderApplication) getActivity().getApplication();
            mApplication.colorReaderTopImageBitmap = bitmap;
        }
    }
}
