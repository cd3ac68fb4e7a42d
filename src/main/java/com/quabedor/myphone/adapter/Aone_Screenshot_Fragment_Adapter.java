package com.quabedor.myphone.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.quabedor.myphone.constant.App_Constants;
import com.quabedor.myphone.fragment.Aone_Screenshot_Option_Fragment;

/**
 * Pages the screenshot options, one {@link Aone_Screenshot_Option_Fragment} per entry of
 * SCREENSHOT_OPTIONS_STACK.
 */
public class Aone_Screenshot_Fragment_Adapter extends FragmentStatePagerAdapter {

    public Aone_Screenshot_Fragment_Adapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and the state pager saves and restores pages that leave
        // the window.
        return Aone_Screenshot_Option_Fragment.getInstance(position);
    }

    @Override
    public int getCount() {
        // The page count follows the array, so adding a code adds a page.
        return App_Constants.SCREENSHOT_OPTIONS_STACK.length;
    }

    /** Inside a running transaction ("More options") r7 can't run the committed pages at once; it runs them next. */
    @Override
    public void finishUpdate(ViewGroup container) {
        // Only an IllegalStateException from the superclass is dropped here. Any other exception
        // still propagates.
        try {
            super.finishUpdate(container);
        } catch (IllegalStateException recursiveEntry) {
        }
    }
}
