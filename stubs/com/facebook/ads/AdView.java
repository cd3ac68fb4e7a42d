/*
 * Stand-in for the Facebook Audience Network ad service, which can not be had here: it serves
 * no ad. Only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner: it loads nothing, so it takes no room.
 */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setVisibility(GONE);
    }

    /**
     * Never loads or calls back, unlike the real banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
