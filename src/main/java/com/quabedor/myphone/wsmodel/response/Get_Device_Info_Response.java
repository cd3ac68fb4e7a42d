package com.quabedor.myphone.wsmodel.response;

/**
 * The screenshot option the web service knows for a device, and whether it is verified.
 */
public class Get_Device_Info_Response extends Master_Response {

    /**
     * Null when the answer leaves the code out.
     */
    private String screenshotOptionCode;
    /**
     * False, the default, when the answer leaves the flag out.
     */
    private boolean screenshotVerified;

    public String getScreenshotOptionCode() {
        return screenshotOptionCode;
    }

    public void setScreenshotOptionCode(String screenshotOptionCode) {
        this.screenshotOptionCode = screenshotOptionCode;
    }

    public boolean isScreenshotVerified() {
        return screenshotVerified;
    }

    public void setScreenshotVerified(boolean screenshotVerified) {
        this.screenshotVerified = screenshotVerified;
    }
}
