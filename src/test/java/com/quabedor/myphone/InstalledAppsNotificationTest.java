/*
 * Robolectric tests of the weekly installed-apps notification. startAppAndFireTheAlarm creates the
 * start screen, which schedules the alarm, and checks that exactly one alarm repeats every seven
 * days. It then sends that alarm's PendingIntent and runs each started Installed_AppIntent_Service
 * by hand, since Robolectric only records started services. One test follows the notification's
 * tap through to the installed-apps list; the other checks that an old install posts nothing.
 */
package com.quabedor.myphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quabedor.myphone.activity.Aone_HTap_To_Start_Activity;
import com.quabedor.myphone.activity.Aone_Home_Activity;
import com.quabedor.myphone.newfb.activity.Utility_Start_Activity;
import com.quabedor.myphone.service.Installed_AppIntent_Service;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsNotificationTest {

    /**
     * A day is 24 x 60 x 60 x 1000 = 86,400,000 ms. The long literal keeps products such as 200 *
     * DAY (17,280,000,000) from overflowing int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Application application;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        // AsyncTask work runs inline, so loads have finished once the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Starts the app, fires its weekly alarm and runs the service that the receiver starts. */
    private void startAppAndFireTheAlarm() throws Exception {
        Robolectric.setupActivity(Utility_Start_Activity.class);
        AlarmManager alarmManager = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarms.get(0).getIntervalMs());
        // Sends the alarm's PendingIntent as the alarm manager would when it falls due; idling
        // lets the receiver run and start the service.
        alarms.get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent serviceIntent;
        // Drains every recorded service start. The start screen also starts
        // Device_Info_Intent_Service, which is skipped; only the installed-apps service is created
        // and handed its intent.
        while ((serviceIntent = shadowOf(application).getNextStartedService()) != null) {
            if (Installed_AppIntent_Service.class.getName().equals(serviceIntent.getComponent().getClassName())) {
                Robolectric.buildIntentService(Installed_AppIntent_Service.class, serviceIntent).create().handleIntent();
            }
        }
    }

    @Test
    public void alarmPostsTheAppsOfTheLastSevenDaysAndItsTapOpensThemNewestFirst() throws Exception {
        long now = System.currentTimeMillis();
        // Installed 3 and 2 days ago, so both fall within the seven-day window that the
        // notification counts.
        TestApps.install("org.example.older", "Older", now - 3 * DAY, false);
        TestApps.install("org.example.newer", "Newer", now - 2 * DAY, false);
        startAppAndFireTheAlarm();

        List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("2 apps installed in the last 7 days",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The content intent holds a stack of intents, and the last one is the activity shown on
        // tap.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        Intent tapIntent = stack[stack.length - 1];
        assertEquals(Aone_HTap_To_Start_Activity.class.getName(), tapIntent.getComponent().getClassName());
        Aone_HTap_To_Start_Activity tapToStart = Robolectric.buildActivity(Aone_HTap_To_Start_Activity.class, tapIntent).setup().get();
        // The start button opens Aone_Home_Activity with an intent built by the tap-to-start
        // screen; the list it shows is expected newest first.
        tapToStart.findViewById(R.id.buttonStart).performClick();
        Intent homeIntent = shadowOf(tapToStart).getNextStartedActivity();
        Aone_Home_Activity home = Robolectric.buildActivity(Aone_Home_Activity.class, homeIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = home.findViewById(R.id.listViewApps);
        assertEquals("Newer", ((TextView) listView.getAdapter().getView(0, null, listView).findViewById(R.id.appname)).getText().toString());
        assertEquals("Older", ((TextView) listView.getAdapter().getView(1, null, listView).findViewById(R.id.appname)).getText().toString());
    }

    @Test
    public void noAppsInTheLastThreeMonthsPostsNothing() throws Exception {
        // Installed 200 days ago, beyond three months, so the service is expected to post no
        // notification.
        TestApps.install("org.example.old", "Old", System.currentTimeMillis() - 200 * DAY, false);
        startAppAndFireTheAlarm();
        assertTrue(shadowOf(notificationManager).getAllNotifications().isEmpty());
    }
}
