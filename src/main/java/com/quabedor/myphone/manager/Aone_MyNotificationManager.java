/*
 * Schedules weekly repeating alarms that broadcast to the notification receiver, cancels them
 * again, and posts the recent-installs notification that opens the start activity. The alarms use
 * request codes 0 to n-1, where n is the length of the hour array. Cancelling rebuilds matching
 * PendingIntents from those same codes, so both methods must keep the same receiver and the same
 * indexing.
 */
package com.quabedor.myphone.manager;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.quabedor.myphone.R;
import com.quabedor.myphone.activity.Aone_HTap_To_Start_Activity;
import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.constant.App_Constants;
import com.quabedor.myphone.receivers.App_Notification_Alarm_Receiver;

import java.util.Calendar;

public class Aone_MyNotificationManager {

    public static void clearAppNotificationAlarm() {
        // An empty hour array cancels nothing.
        int length = App_Constants.NOTIFICATIOHOUR.length;
        Context context = My_Android_Application.getAppContext();
        // No extras are set on this intent, because PendingIntent matching ignores extras, so it
        // still matches the intents that carry a notification type.
        Intent intent = new Intent(context, App_Notification_Alarm_Receiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (int i = 0; i < length; i++) {
            try {
                // Request code i must match the code used when alarm i was set. Otherwise the
                // cancel misses that alarm.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                        i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pendingIntent);
            } catch (Exception e) {
            }
        }
    }

    public static void handleAppInstalledNotification(int appCount, String timeDuration) {
        try {
            Context context = My_Android_Application.getAppContext();
            Resources res = context.getResources();
            // The id comes from the current time, so each call posts a separate notification
            // instead of replacing the previous one.
            int notificationId = (int) System.currentTimeMillis();

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

            notificationBuilder.setSmallIcon(R.drawable.ic_notification_small);
            notificationBuilder.setContentTitle(context.getString(R.string.app_name));
            notificationBuilder.setDefaults(Notification.DEFAULT_ALL);

            Intent intent = new Intent(context, Aone_HTap_To_Start_Activity.class);
            intent.putExtra("KEY_POSITION", 1);
            intent.putExtra("KEY_IS_NOTIFICATION_SCHEDULED", true);

            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);

            // Adds the back stack for the Intent
            taskStackBuilder.addParentStack(Aone_HTap_To_Start_Activity.class);

            // Adds the Intent to the top of the stack
            taskStackBuilder.addNextIntent(intent);
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
            // refreshes its extras each time.
            PendingIntent pendingIntent =
                    taskStackBuilder.getPendingIntent(
                            1,
                            PendingIntent.FLAG_UPDATE_CURRENT
                    );

            notificationBuilder.setContentIntent(pendingIntent);
            // The action button and a tap on the notification body fire the same PendingIntent,
            // and auto-cancel removes the notification once it is tapped.
            notificationBuilder.addAction(0, context.getString(R.string.search), pendingIntent).setAutoCancel(true);

            String appCountString = String.valueOf(appCount);
            // The time-window text and the app count fill the two arguments of the notification
            // text resource.
            String text = String.format(res.getString(R.string.notification_text_for_installation_history, timeDuration, appCountString));

            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text)).setContentText(text);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notificationBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Calendar initializeCalender() {
        return Calendar.getInstance();
    }

    public static void scheduleAppNotification() {
        // Cancelling first means that scheduling again replaces the weekly alarms rather than
        // adding to them under the same request codes.
        clearAppNotificationAlarm();
        setAppNotificationAlarm(App_Constants.NOTIFICATIONDAYS,
                App_Constants.NOTIFICATIOHOUR,
                App_Constants.NOTIFICATIOMINUTES,
                App_Constants.NOTIFICATIONTYPE);
    }

    /**
     * Sets the app notification alarm.
     *
     * @param dayList      the day list
     * @param hourList     the hour list
     * @param minuteList   the minute list
     * @param typeList     the type list
     */
    @SuppressLint({"InlinedApi", "WrongConstant", "ShowToast"})
    private static void setAppNotificationAlarm(int[] dayList, int[] hourList,
                                                int[] minuteList, int[] typeList) {
        Context context = null;
        try {
            context = My_Android_Application.getAppContext();
            // The loop is sized by the hour array, so the day, minute and type arrays must be at
            // least as long. A shorter one throws partway through, and that exception is caught
            // below, leaving the earlier alarms set.
            int length = hourList.length;
            for (int i = 0; i < length; i++) {
                Calendar now = Calendar.getInstance();
                long nowMillis = System.currentTimeMillis();
                now.setTimeInMillis(nowMillis);
                // Seconds and milliseconds keep their current values, so the alarm fires at the
                // current second within the target minute.
                now.set(Calendar.DAY_OF_WEEK, dayList[i]);
                now.set(Calendar.HOUR_OF_DAY, hourList[i]);
                now.set(Calendar.MINUTE, minuteList[i]);
                long targetTime = now.getTimeInMillis();
                // A slot that has already passed this week is pushed forward 7 days. For example,
                // with the same weekday, a target of 08:00 and a current time of 10:00, the alarm
                // first fires next week and then every 7 days after that.
                if (targetTime < nowMillis) {
                    now.add(Calendar.DAY_OF_MONTH, 7);
                    targetTime = now.getTimeInMillis();
                }
                Intent intent = new Intent(context, App_Notification_Alarm_Receiver.class);
                intent.putExtra("KEY_INTENT_NOTIFICATION_TYPE", typeList[i]);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // RTC_WAKEUP uses wall-clock time and wakes the device. Request code i lets
                // clearAppNotificationAlarm find this alarm again.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, targetTime,
                        AlarmManager.INTERVAL_DAY * 7, PendingIntent.getBroadcast(context, i,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        } catch (Exception e) {
            Log.e("MyAndroid","There is some problem while setting the alarm for App Notification");
        }
    }
}
