/*
 * Stores one width and height in pixels and gives their product.
 */
package com.quabedor.myphone.model;

/**
 * One picture size that a camera supports.
 */
public class Aone_CameraResolution {

    private int resolutionWidth;
    private int resolutionHeight;

    public int getResolutionWidth() {
        return resolutionWidth;
    }

    public void setResolutionWidth(int resolutionWidth) {
        this.resolutionWidth = resolutionWidth;
    }

    public int getResolutionHeight() {
        return resolutionHeight;
    }

    public void setResolutionHeight(int resolutionHeight) {
        this.resolutionHeight = resolutionHeight;
    }

    public float getResolutionInPixels() {
        // Width is cast to float before multiplying, so the product is computed in float, not int;
        // for example, 4000x3000 gives 12000000.0.
        return (float) resolutionWidth * resolutionHeight;
    }
}
