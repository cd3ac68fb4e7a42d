/*
 * Stand-in for the Facebook Audience Network ad service, which can not be had here: it serves
 * no ad. Only the members the app calls.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}