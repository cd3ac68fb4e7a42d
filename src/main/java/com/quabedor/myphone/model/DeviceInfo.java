/*
 * Serializable holder of the device's manufacturer, model and API level, with one getter and one
 * setter per field. All values stay null or 0 until set.
 */
package com.quabedor.myphone.model;

import java.io.Serializable;

/**
 * The device as the web service knows it: manufacturer, model and API level.
 */
public class DeviceInfo implements Serializable {

    /**
     * Declared explicitly so the serialized form does not depend on a computed default version.
     */
    private static final long serialVersionUID = 1L;

    private String deviceManufacturerName;
    private String deviceModel;
    private int androidApiVersion;

    public String getDeviceManufacturerName() {
        return deviceManufacturerName;
    }

    public void setDeviceManufacturerName(String deviceManufacturerName) {
        this.deviceManufacturerName = deviceManufacturerName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getAndroidApiVersion() {
        return androidApiVersion;
    }

    public void setAndroidApiVersion(int androidApiVersion) {
        this.androidApiVersion = androidApiVersion;
    }
}
