/*
 * Stand-in for the Crittercism crash-report SDK (not served by any registry): a handled
 * exception is written to the log, nothing is reported anywhere.
 */
package com.crittercism.app;

import android.util.Log;

public class Crittercism {
    private Crittercism() {
    }

    public static void logHandledException(Throwable throwable) {
        Log.w("Crittercism", "handled exception", throwable);
    }
}
