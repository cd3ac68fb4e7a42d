/*
 * Stand-in for the support library's ActivityCompat: the runtime-permission members that
 * support-v4 r7 lacks, handed on to the Android framework. Replaces r7's class of the same name.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    /**
     * Unlike the support class, no fallback below API 23.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
