/*
 * Stand-in for the Facebook Audience Network ad service, which can not be had here: it serves
 * no ad. Only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    /**
     * Draws nothing; the real view shows the ad's AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
