/*
 * Test helper that makes Robolectric's package manager report an app with one launcher activity,
 * so code that lists launchable apps finds it. install registers a package with the given label,
 * first install time and system flag. It then adds an activity named after the package plus .Main
 * and gives it a MAIN and LAUNCHER intent filter.
 */
package com.quabedor.myphone;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Installs launchable packages on the Robolectric package manager.
 */
final class TestApps {

    static void install(String packageName, String label, long installTime, boolean system) {
        ApplicationInfo applicationInfo = new ApplicationInfo();
        applicationInfo.packageName = packageName;
        applicationInfo.nonLocalizedLabel = label;
        // A non-system app gets flags 0, which clears every flag and not only FLAG_SYSTEM.
        applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.firstInstallTime = installTime;
        packageInfo.applicationInfo = applicationInfo;
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.installPackage(packageInfo);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // If install runs twice for one package, the existing activity is returned and its label
        // and app info are overwritten.
        ActivityInfo activityInfo = packageManager.addActivityIfNotPresent(main);
        // The label is set on both the activity and the application, so a lookup through either
        // one finds it.
        activityInfo.nonLocalizedLabel = label;
        activityInfo.applicationInfo = applicationInfo;
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, launcher);
    }

    private TestApps() {
    }
}
