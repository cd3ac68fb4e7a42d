/*
 * Carries the device's manufacturer, model and Android API level as plain bean properties.
 * Save_Device_Info_Request extends it, so these three values also go out with every saved option.
 */
package com.quabedor.myphone.wsmodel.request;

/**
 * Asks the web service for the screenshot option of a device.
 */
public class Get_Device_Info_Request extends Master_Request {

    private String deviceManufacturerName;
    private String deviceModel;
    /**
     * A primitive int, so a level that was never set reads as 0 rather than null.
     */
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
