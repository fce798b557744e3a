package com.brivofen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivofen.colorreader.R;
import com.brivofen.top.TopCameraPreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;

/**
 * Starts Color Reader as Android would, with Robolectric as the host: the launcher activity is
 * resolved from the launcher intent, created, resumed and laid out; the host then gives the camera
 * view its surface and one mid-grey preview frame, and what the screen shows is printed.
 * Run: mvn -B test -Dtest=ColorReaderStart
 */
@RunWith(RobolectricTestRunner.class)
public class ColorReaderStart {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherActivity = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(launcherActivity, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TopCameraPreView preview = find(activity.getWindow().getDecorView(), TopCameraPreView.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera.Size size = preview.mCamera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        shadowOf(preview.mCamera).invokePreviewCallback(frame);

        System.out.println("Screen: " + activity.getTitle() + " (" + info.activityInfo.name + ")");
        StringBuilder tools = new StringBuilder();
        ViewGroup toolBar = (ViewGroup) activity.findViewById(R.id.sliding_drawer_layout);
        for (int i = 0; i < toolBar.getChildCount(); i++) {
            tools.append(i == 0 ? "" : ", ").append(text(toolBar.getChildAt(i), R.id.sliding_row_text));
        }
        System.out.println("Tool bar: " + tools);
        View screen = activity.getWindow().getDecorView();
        System.out.println("Colour bar: RGB " + text(screen, R.id.top_rgb_text) + " | " + text(screen, R.id.top_16_text)
                + " | CMYK " + text(screen, R.id.top_cmyk_text) + " | " + text(screen, R.id.top_color_name_text));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
