/*
 * Robolectric tests of the menu list and of the home activity it opens. In the rows tested, a tap
 * starts the home activity with a KEY_POSITION one greater than the row index. Rows that need
 * runtime permissions ask for them in turn before home opens. The tests drive that flow by calling
 * onRequestPermissionsResult directly with request codes 1001, 1002 and 1003, and they read
 * started intents from the shadow activity's queue in order. The home options menu is checked for
 * its store link and its share intent, and back from the menu is checked to restart the start
 * screen in a cleared task.
 */
package com.quabedor.myphone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.quabedor.myphone.activity.Aone_Home_Activity;
import com.quabedor.myphone.activity.Aone_Menu_Activity;
import com.quabedor.myphone.fragment.Aone_APILevel_FragmentAone;
import com.quabedor.myphone.newfb.activity.Utility_Start_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuAndHomeTest {

    /**
     * Builds the row's view through the adapter and hands it to performItemClick, with the row as
     * both position and id, so that the list's click listener runs as it would for a tap.
     */
    private static void tapRow(Aone_Menu_Activity menu, int row) {
        ListView listView = menu.findViewById(R.id.listViewMenu);
        listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
    }

    /**
     * Takes intents off the queue, so a caller that also needs the intent itself must peek first.
     * If no home intent is queued, intent becomes null and the test fails with a
     * NullPointerException.
     */
    private static int startedHomePosition(Aone_Menu_Activity menu) {
        // Permission requests start the system's request screen first.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Intents with no component, such as the one a permission request starts, are skipped.
        while (intent.getComponent() == null) {
            intent = shadowOf(menu).getNextStartedActivity();
        }
        assertEquals(Aone_Home_Activity.class.getName(), intent.getComponent().getClassName());
        // Returns 0 if the extra is absent.
        return intent.getIntExtra("KEY_POSITION", 0);
    }

    @Test
    public void rowTapOpensHomeOnThatScreen() {
        Aone_Menu_Activity menu = Robolectric.setupActivity(Aone_Menu_Activity.class);
        tapRow(menu, 9);
        // Peeking leaves the intent in the queue for startedHomePosition to consume, and the same
        // intent is then used to build home. Row 9 gives position 10.
        Intent homeIntent = shadowOf(menu).peekNextStartedActivity();
        assertEquals(10, startedHomePosition(menu));

        Aone_Home_Activity home = Robolectric.buildActivity(Aone_Home_Activity.class, homeIntent).setup().get();
        assertEquals("Android Version", ((TextView) home.findViewById(R.id.tvtitle)).getText().toString());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof Aone_APILevel_FragmentAone);
    }

    @Test
    public void optionsMenuRatesInTheStoreAndShares() {
        // Home is built directly at position 10 without going through the menu.
        Aone_Home_Activity home = Robolectric.buildActivity(Aone_Home_Activity.class,
                new Intent().putExtra("KEY_POSITION", 10)).setup().get();
        shadowOf(home).clickMenuItem(R.id.menu_item_rate);
        assertEquals("market://details?id=com.quabedor.myphone", shadowOf(home).getNextStartedActivity().getDataString());
        shadowOf(home).clickMenuItem(R.id.menu_item_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        // The share may arrive wrapped in a chooser, so the inner intent is unwrapped from
        // EXTRA_INTENT and the assertions hold either way.
        if (Intent.ACTION_CHOOSER.equals(share.getAction())) {
            share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(home.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void callHistoryAsksCallLogThenContactsWithRationale() {
        Aone_Menu_Activity menu = Robolectric.setupActivity(Aone_Menu_Activity.class);
        // Row 3 first asks only for READ_CALL_LOG.
        tapRow(menu, 3);
        assertArrayEquals(new String[] {Manifest.permission.READ_CALL_LOG},
                shadowOf(menu).getLastRequestedPermission().requestedPermissions);

        // The grant is registered before the result is delivered, so later permission checks see
        // it as granted. The result under code 1001 then leads to a READ_CONTACTS request.
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        menu.onRequestPermissionsResult(1001, new String[] {Manifest.permission.READ_CALL_LOG},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS},
                shadowOf(menu).getLastRequestedPermission().requestedPermissions);

        // With the rationale flag set, a denial under code 1002 shows a dialog instead of opening
        // home at once.
        shadowOf(menu.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, true);
        menu.onRequestPermissionsResult(1002, new String[] {Manifest.permission.READ_CONTACTS},
                new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work posted by the button click before the started intent is read. Row 3 then
        // opens home at position 4.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, startedHomePosition(menu));
    }

    @Test
    public void deniedCameraOpensHomeAndGrantedCameraAsksStorage() {
        Aone_Menu_Activity menu = Robolectric.setupActivity(Aone_Menu_Activity.class);
        tapRow(menu, 4);
        // A camera denial under code 1003 opens home at position 5 without asking anything
        // further.
        menu.onRequestPermissionsResult(1003, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(5, startedHomePosition(menu));

        // A grant under the same code asks for READ_EXTERNAL_STORAGE next instead of opening home.
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        menu.onRequestPermissionsResult(1003, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(menu).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void backFromMenuOpensStartScreenInNewTask() {
        Aone_Menu_Activity menu = Robolectric.setupActivity(Aone_Menu_Activity.class);
        menu.onBackPressed();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Utility_Start_Activity.class.getName(), intent.getComponent().getClassName());
        // Only the CLEAR_TASK bit is checked, so other flags may be set as well.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
