/*
 * Stand-in for the App-C Cloud SDK (ad, push and billing service, not served by any registry).
 * Ads show nothing and are only logged; billing never pays: every item count is 0 unless a
 * test's own call to Purchase.setItemCountForTest sets one, and callPurchaseActivity buys nothing.
 */
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AppCCloud {
    private static final String TAG = "AppCCloud";

    public enum API {
        PUSH, PURCHASE
    }

    public interface OnAppCCloudStartedListener {
        void onAppCCloudStarted(boolean flag);
    }

    public final AdApi Ad = new AdApi();
    public final PurchaseApi Purchase = new PurchaseApi();
    private final Activity activity;

    public AppCCloud(Activity activity) {
        this.activity = activity;
    }

    public AppCCloud on(API api) {
        Log.d(TAG, "on " + api);
        return this;
    }

    /** Tells an activity that listens that the service is up, posted as a connected service would. */
    public AppCCloud start() {
        if (activity instanceof OnAppCCloudStartedListener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ((OnAppCCloudStartedListener) activity).onAppCCloudStarted(true);
                }
            });
        }
        return this;
    }

    public void finish() {
        Log.d(TAG, "finish");
    }

    public static class AdApi {
        public void initCutin() {
            Log.d(TAG, "initCutin");
        }

        public void callCutin() {
            Log.d(TAG, "callCutin");
        }

        public void callCutinFinish() {
            Log.d(TAG, "callCutinFinish");
        }
    }

    public static class PurchaseApi {
        private static final Map<String, Integer> COUNTS = new HashMap<String, Integer>();

        /** Only a test calls this: the stand-in itself never reports a purchase. */
        public static void setItemCountForTest(String itemId, int count) {
            COUNTS.put(itemId, count);
        }

        public int getItemCount(String itemId) {
            Integer count = COUNTS.get(itemId);
            return count == null ? 0 : count;
        }

        public void callPurchaseActivity() {
            Log.d(TAG, "callPurchaseActivity: the stand-in store sells nothing");
        }
    }
}
