/*
 * Holds the data of one launcher entry for a list row, with a getter and setter per field. Nothing
 * is computed here: each value is only what the filling code sets, and it stays null, 0 or false
 * until then.
 */
package com.quabedor.myphone.model;

import android.content.pm.ResolveInfo;

import com.quabedor.myphone.listeners.RowItemInterface;

/**
 * One launchable activity of an installed application, as a row of the installed apps list.
 */
public class InstalledApplicationInfo implements RowItemInterface {

    private String appPackageName;
    /**
     * Together with the package name, this class name identifies one activity component.
     */
    private String appMainActivityClassName;
    private String applicationName;
    /**
     * 0 until set; the unit is whatever the filling code stores.
     */
    private long installationDate;
    private boolean systemApp;
    /**
     * The setter keeps the given ResolveInfo by reference and does not copy it.
     */
    private ResolveInfo resolveInfo;

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public String getAppMainActivityClassName() {
        return appMainActivityClassName;
    }

    public void setAppMainActivityClassName(String appMainActivityClassName) {
        this.appMainActivityClassName = appMainActivityClassName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public long getInstallationDate() {
        return installationDate;
    }

    public void setInstallationDate(long installationDate) {
        this.installationDate = installationDate;
    }

    public boolean isSystemApp() {
        return systemApp;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }
}
