/*
 * Pairs the device's info with one screenshot option in a serializable object. Both fields are
 * null until set, and each setter stores the reference it is given.
 */
package com.quabedor.myphone.model;

import java.io.Serializable;

/**
 * The screenshot option chosen on a device, sent to the web service.
 */
public class DeviceScreenshot implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * DeviceInfo and Screenshot are both Serializable, so the whole object serializes with its
     * fields.
     */
    private DeviceInfo deviceInfo;
    private Screenshot screenshot;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public Screenshot getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(Screenshot screenshot) {
        this.screenshot = screenshot;
    }
}
