package com.quabedor.myphone.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quabedor.myphone.service.Installed_AppIntent_Service;

/**
 * Fired by the weekly alarms; starts the installed-apps load that posts the notification.
 */
public class App_Notification_Alarm_Receiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only starts the service. Whether a notification is posted depends on what that service
        // finds.
        context.startService(new Intent(context, Installed_AppIntent_Service.class));
    }
}
