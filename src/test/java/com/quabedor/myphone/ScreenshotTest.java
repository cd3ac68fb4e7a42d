/*
 * Robolectric tests of the screenshot screen, which is home position 3. The screen either pages
 * through screenshot options with yes and no buttons or shows one stored option. Answering yes
 * saves the option and starts a device-info service. The tests run queued services by hand, and
 * one test runs them against a local web service on a fixed port. In that test a second phone with
 * cleared preferences fetches the saved option and stores it as verified. Other tests cover
 * running out of options, asking for more options, restoring after recreation, and the service
 * being down.
 */
package com.quabedor.myphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.quabedor.myphone.activity.Aone_Home_Activity;
import com.quabedor.myphone.fragment.Aone_Screenshot_All_Options_FragmentAone;
import com.quabedor.myphone.fragment.Aone_Screenshot_My_Option_FragmentAone;
import com.quabedor.myphone.manager.Aone_PersistenceManager;
import com.quabedor.myphone.newfb.activity.Utility_Start_Activity;
import com.quabedor.myphone.service.Device_Info_Intent_Service;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.Device_Info_Web_Service;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {

    /**
     * Only one test starts the server, so it stays null in the others.
     */
    private Device_Info_Web_Service server;

    /**
     * Stopping the server after each test frees the fixed port for the next test.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Idling the main looper lets fragment work posted during setup finish before the caller
     * inspects the container.
     */
    private static Aone_Home_Activity openScreenshot() {
        Aone_Home_Activity home = Robolectric.buildActivity(Aone_Home_Activity.class,
                new Intent().putExtra("KEY_POSITION", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static Fragment shown(Aone_Home_Activity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the device-info service for every start the app asked for. */
    private static void runStartedServices() {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent;
        // Robolectric only records service starts, so each queued intent is run synchronously
        // through handleIntent on a newly created service. The loop ends when the queue returns
        // null.
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            Robolectric.buildIntentService(Device_Info_Intent_Service.class, intent).create().handleIntent();
        }
    }

    @Test
    public void yesIsSavedOnTheServiceAndALaterGetStoresItVerified() throws Exception {
        server = new Device_Info_Web_Service(Device_Info_Web_Service.PORT);
        server.start();
        Aone_Home_Activity home = openScreenshot();
        assertTrue(shown(home) instanceof Aone_Screenshot_All_Options_FragmentAone);
        // Yes shows a toast, switches to the single-option fragment and queues the service that
        // sends the option to the server.
        home.findViewById(R.id.buttonYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.toast_message_screenshot_option_great), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) instanceof Aone_Screenshot_My_Option_FragmentAone);
        runStartedServices();

        // Another phone of the same model starts the app with nothing stored.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
        // Opening the start screen queues the service again. Running it reads back the option
        // saved by the first phone and marks it verified.
        Robolectric.setupActivity(Utility_Start_Activity.class);
        runStartedServices();
        assertEquals("power_vol_down", Aone_PersistenceManager.getDeviceScreenShotInfo());
        assertTrue(Aone_PersistenceManager.isScreenshotOptionVerified());

        home = openScreenshot();
        assertTrue(shown(home) instanceof Aone_Screenshot_My_Option_FragmentAone);
        // With a verified option the yes and no buttons are hidden.
        assertEquals(View.GONE, home.findViewById(R.id.buttonSection).getVisibility());
    }

    @Test
    public void noOnTheLastOptionShowsTheNoMoreOptionsDialog() {
        Aone_Home_Activity home = openScreenshot();
        // The fourth no tap lands on the last option. Idling after each tap lets the work posted
        // by the click run.
        for (int option = 0; option < 4; option++) {
            home.findViewById(R.id.buttonNo).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.dialog_title_screenshot_no_more_suggestion),
                shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void moreOptionsOnAStoredUnverifiedOptionShowsThePagerAgain() {
        // A stored but unverified option opens on the single-option fragment. More options returns
        // to the pager at item 0, and one no then moves it to item 1.
        Aone_PersistenceManager.persistDeviceScreenshotOption("power_home");
        Aone_Home_Activity home = openScreenshot();
        assertTrue(shown(home) instanceof Aone_Screenshot_My_Option_FragmentAone);
        home.findViewById(R.id.buttonMoreOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof Aone_Screenshot_All_Options_FragmentAone);
        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        home.findViewById(R.id.buttonNo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void theStoredOptionShowsAgainWhenTheSystemRecreatesTheScreen() {
        Aone_PersistenceManager.persistDeviceScreenshotOption("power_home");
        Intent intent = new Intent().putExtra("KEY_POSITION", 3);
        // Saving state from a first activity and passing it to setup(state) on a second imitates
        // the system recreating the screen.
        ActivityController<Aone_Home_Activity> before = Robolectric.buildActivity(Aone_Home_Activity.class, intent).setup();
        Bundle state = new Bundle();
        before.saveInstanceState(state);
        Aone_Home_Activity home = Robolectric.buildActivity(Aone_Home_Activity.class, intent).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView image = home.findViewById(R.id.imageViewScreenshotOption);
        // getCreatedFromResId tells which resource the shown drawable came from.
        assertEquals(R.drawable.screenshot_option_power_home, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withTheServiceDownNothingIsStored() {
        // No server is started here, so the service stores nothing and the screen falls back to
        // the pager of all options.
        Robolectric.setupActivity(Utility_Start_Activity.class);
        runStartedServices();
        assertNull(Aone_PersistenceManager.getDeviceScreenShotInfo());
        assertFalse(Aone_PersistenceManager.isScreenshotOptionVerified());
        assertTrue(shown(openScreenshot()) instanceof Aone_Screenshot_All_Options_FragmentAone);
    }
}
