/*
 * Stand-in for the Google Mobile Ads interstitial, an ad service that can not be had here. The
 * app only declares a field of this type.
 */
package com.google.android.gms.ads;

public class InterstitialAd {
}
