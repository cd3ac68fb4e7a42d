/*
 * Builds the device's launchable apps into InstalledApplicationInfo records from the ResolveInfo
 * list that Aone_InstalledApplicationManager supplies, adding each app's visible label, first
 * install time and system flag. Those lists are sorted in place by name or install date, filtered
 * by a name substring, and wrapped as row items, with or without an ad slot. getInstalledApp sorts
 * the same records newest first, counts recent installs over widening time windows, and posts one
 * notification for the first window that qualifies.
 */
package com.quabedor.myphone.manager;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.quabedor.myphone.R;
import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.constant.App_Constants;
import com.quabedor.myphone.listeners.RowItemInterface;
import com.quabedor.myphone.model.InstalledApplicationInfo;
import com.quabedor.myphone.util.App_Installation_Date_Comparator;
import com.quabedor.myphone.util.App_Name_Comparator;
import com.quabedor.myphone.util.App_Util;
import com.quabedor.myphone.util.My_Apps_Sort_Field_Enum;
import com.quabedor.myphone.util.Sort_Direction_Enum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Aone_MyAppsTaskManager {

    /**
     * The match ignores case, using the application locale, and is a substring test, so an empty
     * filter keeps every app whose name is not null. A null list or a null filter gives an empty
     * list, not null.
     */
    public static List<InstalledApplicationInfo> filterAppList(List<InstalledApplicationInfo> installedAppList, String appFilter) {
        List<InstalledApplicationInfo> resultList = new ArrayList<>();
        if (installedAppList == null || appFilter == null) {
            return resultList;
        }
        appFilter = appFilter.toLowerCase(App_Util.getApplicationLocale());
        for (InstalledApplicationInfo installedApplicationInfo : installedAppList) {
            String appName = installedApplicationInfo.getApplicationName();
            if (appName != null && appName.toLowerCase(App_Util.getApplicationLocale()).contains(appFilter)) {
                resultList.add(installedApplicationInfo);
            }

        }
        return resultList;
    }


    // Counts the leading apps (list sorted newest first) installed at or after the given time
    private static int getAppCount(List<InstalledApplicationInfo> installedAppList, Long timeDuration) {
        int countResult = 0;
        // This relies on the list being sorted newest first and stops at the first older app. For
        // install times 10, 8 and 3 with a threshold of 5, it counts 2 and never looks past 3.
        for (InstalledApplicationInfo app : installedAppList) {
            if (app.getInstallationDate() >= timeDuration) {
                countResult++;
            } else {
                break;
            }
        }
        return countResult;
    }

    private static long getAppInstallationDateInMilliseconds(ResolveInfo resolveInfo, PackageManager packageManager) {
        PackageInfo packageInfo = null;
        try {
            // Flags of 0 are passed, so only basic package data is fetched, and firstInstallTime
            // is part of that data.
            packageInfo = packageManager.getPackageInfo(resolveInfo.activityInfo.packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A package that can no longer be found, for example one just uninstalled, counts as
        // installed at time 0.
        return (packageInfo == null) ? 0 : packageInfo.firstInstallTime;
    }

    public static void getInstalledApp() {
        Context context = My_Android_Application.getAppContext();
        List<InstalledApplicationInfo> installedAppList = getInstalledApplications();

        // The descending date sort must come first, because getAppCount stops at the first app
        // older than its threshold.
        sortAppList(My_Apps_Sort_Field_Enum.INSTALLATION_DATE, Sort_Direction_Enum.DESCENDING, installedAppList);
        int app7Count = getAppCount(installedAppList, App_Constants.DATE_BEFORE_7DAYS.get().longValue());

        // Only the narrowest window that has at least one app produces a notice. With apps
        // installed 2 and 20 days ago, app7Count is 1, so a single notice with count 1 and the
        // seven-day text is sent, and the one-month count is never computed.
        if (app7Count < 1) {
            int app1MonthCount = getAppCount(installedAppList, App_Constants.DATE_BEFORE_1MONTH);

            if (app1MonthCount < 1) {
                int app3MonthsCount = getAppCount(installedAppList, App_Constants.DATE_BEFORE_3MONTHS);

                // The three-month window notifies only when more than one app falls inside it.
                if (app3MonthsCount > 1) {
                    Aone_MyNotificationManager.handleAppInstalledNotification(app3MonthsCount, context.getString(R.string.last_3moths));
                }
            } else {
                Aone_MyNotificationManager.handleAppInstalledNotification(app1MonthCount, context.getString(R.string.last_month));

            }
        } else {
            Aone_MyNotificationManager.handleAppInstalledNotification(app7Count, context.getString(R.string.last_7days));
        }
    }

    /**
     * A new list is built on each call, so callers may sort or change it without affecting other
     * callers.
     */
    private static ArrayList<InstalledApplicationInfo> getInstalledApplications() {
        ArrayList<ResolveInfo> resolveInstalledAppList = Aone_InstalledApplicationManager.getInstalledApplications();
        ArrayList<InstalledApplicationInfo> installedAppList = new ArrayList<>();

        Context context = My_Android_Application.getAppContext();
        PackageManager packageManager = context.getPackageManager();

        for (ResolveInfo resolveInfo : resolveInstalledAppList) {
            String appName = getVisibleAppName(resolveInfo, packageManager);
            long installationDate = getAppInstallationDateInMilliseconds(resolveInfo, packageManager);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            boolean isSystemApp = isSystemApp(activityInfo);

            InstalledApplicationInfo installedApplicationInfo = new InstalledApplicationInfo();
            installedApplicationInfo.setAppPackageName(activityInfo.packageName);
            installedApplicationInfo.setAppMainActivityClassName(activityInfo.name);
            installedApplicationInfo.setApplicationName(appName);
            installedApplicationInfo.setInstallationDate(installationDate);
            installedApplicationInfo.setSystemApp(isSystemApp);
            installedApplicationInfo.setResolveInfo(resolveInfo);

            installedAppList.add(installedApplicationInfo);
        }

        return installedAppList;
    }

    /**
     * Returns a fresh list sorted by the given field and direction. When either argument is null,
     * the list comes back in the order the installed-application source gave it.
     */
    public static ArrayList<InstalledApplicationInfo> getInstalledApplications(My_Apps_Sort_Field_Enum sortField, Sort_Direction_Enum sortDirection) {
        ArrayList<InstalledApplicationInfo> installedAppList = getInstalledApplications();
        sortAppList(sortField, sortDirection, installedAppList);
        return installedAppList;
    }

    /**
     * Uses the activity's label first, then the ResolveInfo's own label, and finally an empty
     * string, so the result is never null. Because of this, filterAppList never skips apps built
     * by this class.
     */
    private static String getVisibleAppName(ResolveInfo resolveInfo, PackageManager packageManager) {
        String appName = null;
        ActivityInfo activityInfo = resolveInfo.activityInfo;

        if (activityInfo != null) {
            CharSequence loadLabel = activityInfo.loadLabel(packageManager);
            if (loadLabel != null) {
                appName = loadLabel.toString();
            }
        }

        if (appName == null) {
            CharSequence loadLabel = resolveInfo.loadLabel(packageManager);
            if (loadLabel != null) {
                appName = loadLabel.toString();
            }
        }
        if (appName == null) {
            appName = "";
        }

        return appName;
    }

    private static boolean isSystemApp(ActivityInfo activityInfo) {
        int flags = activityInfo.applicationInfo.flags;
        // Only the FLAG_SYSTEM bit is checked, and other flag bits are ignored.
        if ((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null for a null list. Otherwise a null entry is inserted right after the third app,
     * so [a, b, c, d] becomes [a, b, c, null, d]. Lists with fewer than three apps get no null
     * entry, and row consumers must accept null items.
     */
    public static List<RowItemInterface> prepareInstalledAppsInfoListWithNativeAds(List<InstalledApplicationInfo> installedAppList) {
        List<RowItemInterface> resultList = null;
        if (installedAppList != null) {
            resultList = new ArrayList<>();
            int position = 0;
            for (InstalledApplicationInfo app : installedAppList) {
                position = position + 1;

                resultList.add(app);

                // Placeholder slot for a native ad after the third app
                if (position == 3) {
                    resultList.add(null);
                }
            }
        }
        return resultList;
    }

    /**
     * Copies the apps into a list of row items with no placeholder entries, and returns null for a
     * null input.
     */
    public static List<RowItemInterface> prepareInstalledAppsInfoListWithoutNativeAds(List<InstalledApplicationInfo> installedAppList) {
        List<RowItemInterface> resultList = null;
        if (installedAppList != null) {
            resultList = new ArrayList<>();
            for (InstalledApplicationInfo app : installedAppList) {
                resultList.add(app);
            }
        }
        return resultList;
    }

    /**
     * Sorts the given list in place. Null arguments, or a sort field other than the two handled,
     * leave the list unchanged.
     */
    public static void sortAppList(My_Apps_Sort_Field_Enum sortField, Sort_Direction_Enum sortDirection, List<InstalledApplicationInfo> appList) {
        if (appList == null || sortField == null || sortDirection == null) {
            return;
        }
        if (sortField == My_Apps_Sort_Field_Enum.APPLICATION_NAME) {
            Collections.sort(appList, new App_Name_Comparator(sortDirection));
        } else if (sortField == My_Apps_Sort_Field_Enum.INSTALLATION_DATE) {
            Collections.sort(appList, new App_Installation_Date_Comparator(sortDirection));
        }
    }
}
