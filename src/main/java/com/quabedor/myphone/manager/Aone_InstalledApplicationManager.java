package com.quabedor.myphone.manager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.quabedor.myphone.application.My_Android_Application;

import java.util.ArrayList;

/**
 * Reads the installed applications from the package manager.
 */
public class Aone_InstalledApplicationManager {

    /**
     * One entry per launcher activity of the installed packages.
     */
    public static ArrayList<ResolveInfo> getInstalledApplications() {
        PackageManager packageManager = My_Android_Application.getAppContext().getPackageManager();
        // MAIN plus LAUNCHER matches only launcher activities. A package with two icons gives two
        // entries, and one with none gives none.
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN, null);
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The result is copied into a new list that the caller may change.
        return new ArrayList<>(packageManager.queryIntentActivities(launcherIntent, 0));
    }
}
