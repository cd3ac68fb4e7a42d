/*
 * Stand-in for appcompat-v7's AppCompatActivity, which no registry serves for this build: the
 * app uses only Activity members, so it is the support-v4 FragmentActivity under this name.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * No support action bar, unlike appcompat.
 */
public class AppCompatActivity extends FragmentActivity {
}
