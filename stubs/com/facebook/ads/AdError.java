/*
 * Stand-in for the Facebook Audience Network ad service, which can not be had here: it serves
 * no ad. Only the members the app calls.
 */
package com.facebook.ads;

public class AdError {

    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}