/*
 * Robolectric test that taps the start button and checks that the menu activity is started. It
 * then builds that menu from the started intent and checks that it has eleven rows and a laid-out
 * height above zero. The button text and each row's name are printed to standard output for a
 * person to read; the printing asserts nothing.
 */
package com.quabedor.myphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quabedor.myphone.activity.Aone_Menu_Activity;
import com.quabedor.myphone.newfb.activity.Utility_Start_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Test
    public void startControlOpensMenuWithElevenRows() {
        Utility_Start_Activity start = Robolectric.setupActivity(Utility_Start_Activity.class);
        Button startButton = start.findViewById(R.id.buttonStart);
        System.out.println("Start screen: [" + startButton.getText() + "]");
        startButton.performClick();
        Intent menuIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(Aone_Menu_Activity.class.getName(), menuIntent.getComponent().getClassName());

        Aone_Menu_Activity menu = Robolectric.buildActivity(Aone_Menu_Activity.class, menuIntent).setup().get();
        ListView listView = menu.findViewById(R.id.listViewMenu);
        assertEquals(11, listView.getAdapter().getCount());
        assertTrue("the menu's rows are on the screen", listView.getHeight() > 0);
        System.out.println("Menu:");
        for (int row = 0; row < listView.getAdapter().getCount(); row++) {
            // Each row view is made fresh by the adapter, with no view to reuse, so its name field
            // holds that row's own text.
            View rowView = listView.getAdapter().getView(row, null, listView);
            System.out.println("  " + ((TextView) rowView.findViewById(R.id.textViewName)).getText());
        }
    }
}
