/*
 * Robolectric tests of the memory screen, which is opened from the menu's second row. Each test
 * fakes the file system before the screen is opened: it sets the state of the external storage and
 * registers block counts with ShadowStatFs. It then checks which sizes or views the home activity
 * shows. One test mounts non-emulated external storage with known sizes. The other removes it and
 * expects the not-available text in place of the external section.
 */
package com.quabedor.myphone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quabedor.myphone.activity.Aone_Home_Activity;
import com.quabedor.myphone.activity.Aone_Menu_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest {

    /**
     * Taps row 1, takes the intent the menu started, and builds the home activity from it, so the
     * screen gets whatever extras the menu put on that intent.
     */
    private static Aone_Home_Activity openMemoryFromMenu() {
        Aone_Menu_Activity menu = Robolectric.setupActivity(Aone_Menu_Activity.class);
        ListView listView = menu.findViewById(R.id.listViewMenu);
        // A row view made fresh by the adapter, with position and id both 1, is passed so that the
        // list's item click listener runs as it would for a real tap.
        listView.performItemClick(listView.getAdapter().getView(1, null, listView), 1, 1);
        Intent homeIntent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(Aone_Home_Activity.class, homeIntent).setup().get();
    }

    private static String text(Aone_Home_Activity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void showsInternalAndExternalSizes() {
        // 4096-byte blocks: 1,000,000 blocks are 4.10 GB, 250,000 are 1.02 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setIsExternalStorageEmulated(false);
        // 500,000 blocks of 4096 bytes are 2,048,000,000 bytes, shown as 2.05 GB, and 100,000
        // blocks are 409,600,000 bytes, shown as 410 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 500000, 100000, 100000);

        Aone_Home_Activity home = openMemoryFromMenu();
        assertEquals("Memory", home.getTitle().toString());
        assertEquals("4.10 GB", text(home, R.id.textViewInternalTotalValue));
        assertEquals("1.02 GB", text(home, R.id.textViewInternalFreeValue));
        assertEquals("2.05 GB", text(home, R.id.textViewExternalTotalValue));
        assertEquals("410 MB", text(home, R.id.textViewExternalFreeValue));
        assertEquals(View.GONE, home.findViewById(R.id.textViewExternalNotAvailable).getVisibility());
    }

    @Test
    public void saysWhenThereIsNoExternalStorage() {
        // No sizes are registered here, so the test checks only which views are visible.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        Aone_Home_Activity home = openMemoryFromMenu();
        assertEquals(View.VISIBLE, home.findViewById(R.id.textViewExternalNotAvailable).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearLayoutExternalMemory).getVisibility());
    }
}
