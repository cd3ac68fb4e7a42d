package com.quabedor.myphone.model;

import java.io.Serializable;

/**
 * A way to take a screenshot, by its option code.
 */
public class Screenshot implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This takes a code in the form of SCREENSHOT_OPTIONS_STACK, such as "power_home". Nothing
     * here checks it.
     */
    private String screenshotOptionCode;

    public String getScreenshotOptionCode() {
        return screenshotOptionCode;
    }

    public void setScreenshotOptionCode(String screenshotOptionCode) {
        this.screenshotOptionCode = screenshotOptionCode;
    }
}
