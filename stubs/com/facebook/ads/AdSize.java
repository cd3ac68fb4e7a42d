/*
 * Stand-in for the Facebook Audience Network ad service, which can not be had here: it serves
 * no ad. Only the members the app calls.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize();
}