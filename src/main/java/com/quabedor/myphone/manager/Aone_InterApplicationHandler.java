package com.quabedor.myphone.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens screens of other applications.
 */
public class Aone_InterApplicationHandler {

    /**
     * Opens this app's details in the system settings, where the user can grant a missing
     * permission; the result comes back to the activity under requestCode.
     */
    public static void openSettings(Activity activity, int requestCode) {
        // The "package" scheme selects this app's own page. The result carries no grant, so
        // permissions must be checked again on return.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
