/*
 * Stand-in for the Facebook Audience Network ad service, which can not be had here: it serves
 * no ad. Only the members the app calls.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * An interstitial that never loads: loadAd reports that no ad was filled.
 */
public class InterstitialAd implements Ad {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * A destroyed ad reports nothing more.
     */
    public void destroy() {
        adListener = null;
    }

    /**
     * onError comes synchronously here, unlike the real ad.
     */
    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean show() {
        return false;
    }
}
