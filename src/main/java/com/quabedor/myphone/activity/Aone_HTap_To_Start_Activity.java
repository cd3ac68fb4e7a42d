/*
 * Shows the start screen and, when its start button is tapped, launches Home. It copies the two
 * extras of the intent that opened this screen, using position 0 and false when they are absent.
 */
package com.quabedor.myphone.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quabedor.myphone.R;

/**
 * Opened from the installed-apps notification: its tap-to-start control opens Home with the
 * KEY_POSITION and KEY_IS_NOTIFICATION_SCHEDULED extras it was given.
 */
public class Aone_HTap_To_Start_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_screen);
        findViewById(R.id.buttonStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(Aone_HTap_To_Start_Activity.this, Aone_Home_Activity.class);
                // getIntent() is read at click time, so the intent this activity holds at that
                // moment is the one forwarded.
                homeIntent.putExtra("KEY_POSITION", getIntent().getIntExtra("KEY_POSITION", 0));
                homeIntent.putExtra("KEY_IS_NOTIFICATION_SCHEDULED", getIntent().getBooleanExtra("KEY_IS_NOTIFICATION_SCHEDULED", false));
                // finish() is not called, so this screen stays on the back stack under Home.
                startActivity(homeIntent);
            }
        });
    }
}
