/*
 * Robolectric tests of the device screens that Aone_Home_Activity shows for KEY_POSITION 6 to 11:
 * internet, screen size, density, RAM, Android version, and manufacturer with model. open builds
 * the activity for a position and lets the main looper run for five simulated seconds.
 * setActiveNetwork swaps the network info that the ConnectivityManager shadow reports. Each screen
 * is checked through the text and visibility of its views.
 */
package com.quabedor.myphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.quabedor.myphone.activity.Aone_Home_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

    private static Aone_Home_Activity open(int position) {
        Aone_Home_Activity home = Robolectric.buildActivity(Aone_Home_Activity.class,
                new Intent().putExtra("KEY_POSITION", position)).setup().get();
        // Five simulated seconds let the screen's delayed main-looper tasks run before the views
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return home;
    }

    private static String text(Aone_Home_Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Passing null makes the shadow report no active network at all.
     */
    private static void setActiveNetwork(NetworkInfo networkInfo) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivityManager).setActiveNetworkInfo(networkInfo);
    }

    @Test
    public void internetShowsWifiNameMobileGenerationOrNoInternet() {
        // The arguments are detailed state CONNECTED, type WIFI, subtype 0, available, and state
        // CONNECTED; the screen should then show the SSID set on the WifiManager shadow below.
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("Home Net");
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        // Each open builds a new activity, so it reads the network state that was set just before
        // it.
        assertEquals("Home Net", text(open(6), R.id.textViewWiFiName));

        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals("4G", text(open(6), R.id.textViewMobileNetworkText));

        // With no active network, the Wi-Fi name view carries the No internet text.
        setActiveNetwork(null);
        assertEquals("No internet", text(open(6), R.id.textViewWiFiName));
    }

    @Test
    public void resumingOnHspaPlusAfterWifiShowsTheMobileGeneration() {
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The activity is created while Wi-Fi is active and the network changes afterwards, so
        // only the pause and resume below can make the screen pick up the mobile type.
        ActivityController<Aone_Home_Activity> controller = Robolectric.buildActivity(Aone_Home_Activity.class,
                new Intent().putExtra("KEY_POSITION", 6)).setup();
        setActiveNetwork(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, true, NetworkInfo.State.CONNECTED));
        controller.pause().resume();
        TextView mobile = controller.get().findViewById(R.id.textViewMobileNetworkText);
        assertEquals(View.VISIBLE, mobile.getVisibility());
        assertEquals("3G", mobile.getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xxhdpi")
    public void screenSizeShowsPixelsAndInches() {
        Aone_Home_Activity home = open(7);
        assertEquals("1920 x 1080 pixels", text(home, R.id.textViewScreenDimension));
        assertEquals("4.6 inches", text(home, R.id.textViewScreenSizeInInches));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void densityHighlightsTheXxhBucket() {
        Aone_Home_Activity home = open(8);
        assertEquals(View.VISIBLE, home.findViewById(R.id.textViewXXHighDensityValue).getVisibility());
        assertEquals("(480 dpi)", text(home, R.id.textViewXXHighDensityValue));
        assertEquals(View.GONE, home.findViewById(R.id.textViewXHighDensityValue).getVisibility());
    }

    @Test
    public void ramVersionAndModelShowTheirValues() {
        // The RAM size depends on the host, so only its format is checked: a number followed by MB
        // or GB.
        assertTrue(text(open(9), R.id.textViewRAMSizeValue).matches("[0-9.]+ (MB|GB)"));
        assertEquals(Build.VERSION.RELEASE, text(open(10), R.id.textViewAPILevelValue));
        // The lower-case manufacturer is expected back with each word capitalized, while the model
        // is shown exactly as set.
        ShadowBuild.setManufacturer("acme phones");
        ShadowBuild.setModel("X 100");
        Aone_Home_Activity home = open(11);
        assertEquals("Acme Phones", text(home, R.id.textViewManufacturerName));
        assertEquals("X 100", text(home, R.id.textViewModelNo));
    }
}
