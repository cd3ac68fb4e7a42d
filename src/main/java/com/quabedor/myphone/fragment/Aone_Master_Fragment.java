package com.quabedor.myphone.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the screen fragments shown in Home's container.
 */
public abstract class Aone_Master_Fragment extends Fragment {

    /**
     * The context of the activity the fragment is attached to; null when detached.
     */
    public Context getContext() {
        // This returns the activity, so it is null before attach and after detach.
        return getActivity();
    }
}
