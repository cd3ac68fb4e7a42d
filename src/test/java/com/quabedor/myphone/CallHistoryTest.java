/*
 * Robolectric tests of the call-history screen, which Aone_Home_Activity shows for KEY_POSITION 4.
 * setUp backs the call log with TestTableProvider and runs AsyncTasks inline. addCall inserts rows
 * into that provider, and openCallHistory builds the activity and drains the main looper. One test
 * checks the today and yesterday tabs, with named calls grouped into tiles and unnamed ones
 * listed. The other checks the permission section when nothing is granted.
 */
package com.quabedor.myphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quabedor.myphone.activity.Aone_Home_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

    @Before
    public void setUp() {
        // Registers TestTableProvider under CallLog.AUTHORITY, so the resolver inserts in addCall
        // and the screen's own queries both reach it.
        Robolectric.setupContentProvider(TestTableProvider.class, CallLog.AUTHORITY);
        // AsyncTask work runs synchronously on the calling thread, so the data has loaded once the
        // main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Returns milliseconds for the given hour at minute 0, daysBack days before today; seconds and
     * milliseconds keep the current clock values. For example, todayAt(12, 1) is yesterday at noon
     * plus the current seconds.
     */
    private static long todayAt(int hour, int daysBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.add(Calendar.DAY_OF_MONTH, -daysBack);
        return calendar.getTimeInMillis();
    }

    private static void addCall(String name, String number, long date, int type, long duration) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.CACHED_NAME, name);
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.TYPE, type);
        values.put(CallLog.Calls.DURATION, duration);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    private static Aone_Home_Activity openCallHistory() {
        // setup() runs create, start and resume; the looper is idled afterwards so the posted load
        // results reach the views.
        Aone_Home_Activity home = Robolectric.buildActivity(Aone_Home_Activity.class,
                new Intent().putExtra("KEY_POSITION", 4)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsItsWindowWithNamedCallsGroupedAndOthersListed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
        // Both Anna calls share a cached name, though one number has a +1 prefix and the other
        // does not. The test expects them in a single tile with a count of 2.
        addCall("Anna", "+15551234567", todayAt(0, 0) + 60000, CallLog.Calls.INCOMING_TYPE, 30);
        addCall("Anna", "5551234567", todayAt(0, 0) + 120000, CallLog.Calls.OUTGOING_TYPE, 200);
        // This is the only call today without a cached name, so it becomes the single row of the
        // list and shows 0 sec for its zero duration.
        addCall(null, "0123", todayAt(0, 0) + 180000, CallLog.Calls.MISSED_TYPE, 0);
        // Set for yesterday at noon, so it stays out of today's tab and appears only after the
        // yesterday tab is clicked.
        addCall("Bob", "0456", todayAt(12, 1), CallLog.Calls.INCOMING_TYPE, 75);

        Aone_Home_Activity home = openCallHistory();
        GridView grid = home.findViewById(R.id.gridViewCallDetails);
        ListView list = home.findViewById(R.id.listViewCallDetails);
        assertEquals(1, grid.getAdapter().getCount());
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("Anna", text(tile, R.id.contact_name_known));
        assertEquals("2", text(tile, R.id.total_call_count));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("0123", text(row, R.id.contact_number_unknown));
        assertEquals("0 sec", text(row, R.id.call_duration_unknown));

        // Clicking a tile is expected to flip its ViewFlipper to child 1.
        grid.performItemClick(tile, 0, 0);
        assertEquals(1, ((ViewFlipper) tile.findViewById(R.id.view_flipper)).getDisplayedChild());

        home.findViewById(R.id.linearLayoutYesterdayCallTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Bob", text(grid.getAdapter().getView(0, null, grid), R.id.contact_name_known));
        // Yesterday has no unnamed call, so the empty section for unknown callers is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.unKnownCallNoCallSection).getVisibility());
    }

    @Test
    public void withoutCallLogPermissionThePermissionSectionShows() {
        // No permission is granted here, so the call data container is gone and the settings
        // button opens the app-details settings screen.
        Aone_Home_Activity home = openCallHistory();
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayoutPermissionSection).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearLayoutCallDataRootContainer).getVisibility());
        home.findViewById(R.id.buttonPermissionSettings).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    }
}
