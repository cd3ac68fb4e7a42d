/*
 * Checks whether a single runtime permission is granted and asks an activity to request a set of
 * permissions. The user's answer comes back through the activity's permission result callback,
 * using the request code passed in here.
 */
package com.quabedor.myphone.manager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class Aone_PermissionManager {

    public static boolean checkPermissionstatus(String permission, Context context) {
        // Check if the given permission has been granted
        int permissionCheck = ContextCompat.checkSelfPermission(context, permission);

        // Only PERMISSION_GRANTED counts as granted, so any other status gives false.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The public method reorders the arguments for the private helper. The request code is what
     * lets the activity tell this request's result apart from others.
     */
    public static void handleRequestForPermission(Activity activity, String[] permission, int requestCode) {
        requestForPermission(activity, requestCode, permission);
    }

    private static void requestForPermission(Activity activity, int requestCode, String[] permission) {
        ActivityCompat.requestPermissions(activity,
                permission,
                requestCode);
    }
}
