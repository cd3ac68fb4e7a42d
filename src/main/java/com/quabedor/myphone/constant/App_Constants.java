package com.quabedor.myphone.constant;

import android.Manifest;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.function.Supplier;

/**
 * Constants shared by the app: runtime permissions, screenshot options, supported languages and
 * the weekly installed-apps notification.
 */
public class App_Constants {

    /**
     * Each permission is a one-entry array because permission requests take a String array.
     */
    public static final String[] PERMISSION_READ_CALL_LOG = {Manifest.permission.READ_CALL_LOG};
    public static final String[] PERMISSION_READ_CONTACTS = {Manifest.permission.READ_CONTACTS};
    public static final String[] PERMISSION_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PERMISSION_READ_EXTERNAL_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The four ways to take a screenshot; each code names the drawable "screenshot_option_" + code.
     */
    public static final String[] SCREENSHOT_OPTIONS_STACK = {"power_vol_down", "home_vol_down", "power_home", "swipe_palm"};

    public static final String[] supportedLangs = {"en", "ar"};

    /**
     * The time 7 days before now, read when it is asked for.
     */
    public static final Supplier<Long> DATE_BEFORE_7DAYS = () -> System.currentTimeMillis() - 7 * DateUtils.DAY_IN_MILLIS;
    /**
     * These two are fixed when the class loads, while DATE_BEFORE_7DAYS is computed on every
     * get().
     */
    public static final long DATE_BEFORE_1MONTH = timeBeforeNow(Calendar.MONTH, 1);
    public static final long DATE_BEFORE_3MONTHS = timeBeforeNow(Calendar.MONTH, 3);

    /**
     * Entry i of each array describes one weekly alarm: day of week, hour, minute and type.
     */
    public static final int[] NOTIFICATIONDAYS = {Calendar.SUNDAY};
    /**
     * All four arrays must keep the same length, one entry per alarm.
     */
    public static final int[] NOTIFICATIOHOUR = {11};
    public static final int[] NOTIFICATIOMINUTES = {0};
    public static final int[] NOTIFICATIONTYPE = {1};

    private static long timeBeforeNow(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day, so one month before March 31 is the last day of February.
        calendar.add(field, -amount);
        return calendar.getTimeInMillis();
    }
}
