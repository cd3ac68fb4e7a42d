/*
 * Robolectric tests of the exit screen. openFromStartScreen writes the given JSON to a temporary
 * file, points the firebase.database.file system property at it, and reaches allExitActivity the
 * way a user does: back on the start screen, then the recorded start intent. clearDatabase removes
 * the property after each test, so the next test doesn't read a file from this one.
 */
package com.quabedor.myphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.slider.library.SliderLayout;
import com.quabedor.myphone.newfb.activity.Utility_Start_Activity;
import com.quabedor.myphone.newfb.activity.allExitActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearDatabase() {
        System.clearProperty("firebase.database.file");
    }

    private allExitActivity openFromStartScreen(String databaseJson) throws Exception {
        File database = folder.newFile("database.json");
        Files.write(database.toPath(), databaseJson.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", database.getPath());
        Utility_Start_Activity start = Robolectric.setupActivity(Utility_Start_Activity.class);
        // Back on the start screen starts allExitActivity; the recorded intent is then used, so
        // the exit screen gets exactly what the start screen sent.
        start.onBackPressed();
        Intent exitIntent = shadowOf(start).getNextStartedActivity();
        allExitActivity exit = Robolectric.buildActivity(allExitActivity.class, exitIntent).setup().get();
        // Idling lets the database answer reach the lists and the slider before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return exit;
    }

    @Test
    public void listsTheAppsAndBannersOfTheDatabase() throws Exception {
        // Holds two popular apps, the second without an appURL, and one banner. No other node has
        // entries, and the test expects the tvNoMight message in place of rvMIghtList.
        allExitActivity exit = openFromStartScreen("{"
                + "\"Popular_apps\": {\"a\": {\"imageName\": \"Notes\", \"appURL\": \"market://details?id=org.notes\"},"
                + " \"b\": {\"imageName\": \"Maps\"}},"
                + "\"BannerImage_apps\": {\"x\": {\"imageName\": \"Big game\", \"appURL\": \"market://details?id=org.game\"}},"
                + "\"Tools\": {}}");
        // Child 0 of rvPopularList is taken as the container of the tiles.
        ViewGroup popularTiles = (ViewGroup) ((ViewGroup) exit.findViewById(R.id.rvPopularList)).getChildAt(0);
        assertEquals(2, popularTiles.getChildCount());
        // Tiles carry their list position as an Integer tag, so the second tile's tag is 1.
        assertEquals(Integer.valueOf(1), popularTiles.getChildAt(1).getTag());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.tvNoMight).getVisibility());
        assertEquals(View.GONE, exit.findViewById(R.id.rvMIghtList).getVisibility());

        SliderLayout slider = exit.findViewById(R.id.slider);
        assertEquals(1, slider.getChildCount());
        // Clicking the banner is expected to start an activity whose data is the banner's appURL.
        slider.getChildAt(0).performClick();
        assertEquals("market://details?id=org.game", shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void aScreenClosedBeforeTheDatabaseAnswersTakesNoLists() throws Exception {
        // No database file is set here, and the screen is destroyed before the looper runs. A late
        // answer must then fill nothing, which leaves tvNoMight gone.
        ActivityController<allExitActivity> controller = Robolectric.buildActivity(allExitActivity.class).create().start().resume();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, controller.get().findViewById(R.id.tvNoMight).getVisibility());
    }

    @Test
    public void backShowsTheExitDialogAndYesFinishes() throws Exception {
        // An empty database is enough, because only the back dialog is checked.
        allExitActivity exit = openFromStartScreen("{}");
        exit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Yes in the dialog finishes the exit screen.
        dialog.findViewById(R.id.tvYes).performClick();
        assertTrue(exit.isFinishing());
    }
}
