package com.quabedor.myphone.newfb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quabedor.myphone.R;
import com.quabedor.myphone.activity.Aone_Menu_Activity;
import com.quabedor.myphone.manager.Aone_MyNotificationManager;
import com.quabedor.myphone.service.Device_Info_Intent_Service;

/**
 * The start screen: its start control opens the menu and back opens the exit screen. On create
 * it schedules the weekly notification and asks the web service for this device's screenshot
 * option.
 */
public class Utility_Start_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_screen);
        findViewById(R.id.buttonStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Utility_Start_Activity.this, Aone_Menu_Activity.class));
            }
        });
        // Runs on every create, so it also runs after a rotation; after a single start the tests
        // expect exactly one alarm, repeating every 7 days.
        Aone_MyNotificationManager.scheduleAppNotification();
        Intent serviceIntent = new Intent(this, Device_Info_Intent_Service.class);
        // The service reads its task from the "INTENT_SERVICE_TASK" extra; "GET" asks for the
        // stored option and saves nothing.
        serviceIntent.putExtra("INTENT_SERVICE_TASK", "GET");
        startService(serviceIntent);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen; it opens the exit screen on top.
        startActivity(new Intent(this, allExitActivity.class));
    }
}
