/*
 * Plain holder of the screen's height and width in pixels; both stay 0 until set.
 */
package com.quabedor.myphone.model;

/**
 * Screen height and width in pixels.
 */
public class DeviceScreenSize {

    private int screenHeightInPixels;
    private int screenWidthInPixels;

    public int getScreenHeightInPixels() {
        return screenHeightInPixels;
    }

    public void setScreenHeightInPixels(int screenHeightInPixels) {
        this.screenHeightInPixels = screenHeightInPixels;
    }

    public int getScreenWidthInPixels() {
        return screenWidthInPixels;
    }

    public void setScreenWidthInPixels(int screenWidthInPixels) {
        this.screenWidthInPixels = screenWidthInPixels;
    }
}
