/*
 * Robolectric tests of the installed-apps screen, which Aone_Home_Activity shows for KEY_POSITION
 * 1. Setup installs three apps of different ages and opens the screen with AsyncTasks inline. The
 * list also holds an entry named My Android Phone that isn't installed here. shownNames reads each
 * row's name through the adapter, and tapDelete clicks a row's delete icon. The tests cover name
 * order, filtering, date sorting, uninstall, reloads on package broadcasts, and keeping a chosen
 * sort across recreation.
 */
package com.quabedor.myphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quabedor.myphone.activity.Aone_Home_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstalledAppsTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private Aone_Home_Activity home;

    @Before
    public void installAppsAndOpenScreen() {
        long now = System.currentTimeMillis();
        // Ages are 30, 1 and 10 days. Sorted by date, newest first, this gives Alpha, Mid, Zeta,
        // and the expected order puts My Android Phone after them.
        TestApps.install("org.example.zeta", "Zeta", now - 30 * DAY, false);
        TestApps.install("org.example.alpha", "Alpha", now - DAY, false);
        // Mid is the one installed with the last flag true, and deleting it is expected to show
        // the system-app toast.
        TestApps.install("org.example.mid", "Mid", now - 10 * DAY, true);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        home = Robolectric.buildActivity(Aone_Home_Activity.class,
                new Intent().putExtra("KEY_POSITION", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> shownNames() {
        ListView listView = home.findViewById(R.id.listViewApps);
        List<String> names = new ArrayList<>();
        for (int row = 0; row < listView.getAdapter().getCount(); row++) {
            // getView with a null convertView inflates a fresh row each time, so rows outside the
            // visible area are read as well.
            names.add(((TextView) listView.getAdapter().getView(row, null, listView).findViewById(R.id.appname)).getText().toString());
        }
        return names;
    }

    private void tapDelete(String name) {
        ListView listView = home.findViewById(R.id.listViewApps);
        // Takes the row index from the current name order, so it follows whatever sort or filter
        // is active.
        listView.getAdapter().getView(shownNames().indexOf(name), null, listView).findViewById(R.id.imageViewDelete).performClick();
    }

    @Test
    public void listsAppsByNameAndFiltersAndSortsByDate() {
        assertEquals(List.of("Alpha", "Mid", "My Android Phone", "Zeta"), shownNames());
        assertEquals("Installed Apps (4)", home.getTitle().toString());

        EditText filter = home.findViewById(R.id.editTextFilter);
        // Among the four names, only Zeta contains et. The filter takes effect on the main looper,
        // so the looper is idled before reading.
        filter.setText("et");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Zeta"), shownNames());
        home.findViewById(R.id.imageButtonClearSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, shownNames().size());

        // The descending date sort is expected to put My Android Phone after Zeta.
        shadowOf(home).clickMenuItem(R.id.menu_item_sort_date_wise_desc);
        assertEquals(List.of("Alpha", "Mid", "Zeta", "My Android Phone"), shownNames());
    }

    @Test
    public void deleteStartsUninstallButASystemAppGetsAToast() {
        tapDelete("Mid");
        assertEquals("A system app can't be uninstalled.", ShadowToast.getTextOfLatestToast());

        tapDelete("Zeta");
        // Deleting Zeta starts ACTION_DELETE with a package: URI for its package name.
        Intent intent = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:org.example.zeta", intent.getDataString());
    }

    @Test
    public void addedPackageReloadsTheList() {
        TestApps.install("org.example.beta", "Beta", System.currentTimeMillis(), false);
        // The screen is expected to reload on this broadcast, and Beta lands in name order between
        // Alpha and Mid.
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED).setData(android.net.Uri.parse("package:org.example.beta"))
                .putExtra(Intent.EXTRA_UID, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Alpha", "Beta", "Mid", "My Android Phone", "Zeta"), shownNames());
    }

    @Test
    public void aPackageThatIsGoneBeforeItsInstallTimeIsReadDoesNotStopTheReload() {
        // A launcher activity whose package was never installed, so reading its install time
        // fails. The reload is expected to go on past it.
        ResolveInfo gone = new ResolveInfo();
        gone.activityInfo = new ActivityInfo();
        gone.activityInfo.packageName = "org.example.gone";
        gone.activityInfo.name = "org.example.gone.Main";
        gone.activityInfo.applicationInfo = new ApplicationInfo();
        gone.activityInfo.applicationInfo.packageName = "org.example.gone";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), gone);
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED).setData(android.net.Uri.parse("package:org.example.gone"))
                .putExtra(Intent.EXTRA_UID, 1));
        shadowOf(Looper.getMainLooper()).idle();
        // containsAll rather than equals, since whether the gone entry appears is not what this
        // test checks.
        assertTrue(shownNames().containsAll(List.of("Alpha", "Mid", "My Android Phone", "Zeta")));
    }

    @Test
    public void aSortChosenAfterTheNotificationSurvivesRotation() {
        ActivityController<Aone_Home_Activity> controller = Robolectric.buildActivity(Aone_Home_Activity.class,
                new Intent().putExtra("KEY_POSITION", 1).putExtra("KEY_IS_NOTIFICATION_SCHEDULED", true)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        home = controller.get();
        shadowOf(home).clickMenuItem(R.id.menu_item_sort_alphabetically_asc);
        // recreate() destroys and rebuilds the activity as a rotation would, passing its saved
        // state to the new instance.
        home = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Alpha", "Mid", "My Android Phone", "Zeta"), shownNames());
        // A PopupMenu supplies an empty Menu, which onCreatePanelMenu fills as the options panel
        // would. After the ascending name sort, the descending name item is expected to be the
        // visible one.
        Menu menu = new PopupMenu(home, home.findViewById(R.id.listViewApps)).getMenu();
        home.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        assertTrue(menu.findItem(R.id.menu_item_sort_alphabetically_desc).isVisible());
    }
}
