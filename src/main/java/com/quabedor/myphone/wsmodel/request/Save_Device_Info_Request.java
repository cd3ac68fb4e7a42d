/*
 * Adds the chosen screenshot option code to the manufacturer, model and API level inherited from
 * Get_Device_Info_Request.
 */
package com.quabedor.myphone.wsmodel.request;

/**
 * Saves the screenshot option chosen on a device.
 */
public class Save_Device_Info_Request extends Get_Device_Info_Request {

    private String screenshotOptionCode;

    public String getScreenshotOptionCode() {
        return screenshotOptionCode;
    }

    public void setScreenshotOptionCode(String screenshotOptionCode) {
        this.screenshotOptionCode = screenshotOptionCode;
    }
}
