/*
 * Holds a remaining-photo count with the camera's megapixels, plus a second megapixel value
 * flagged by overrideDeviceCameraResolution. All fields start at 0 or false and are only set,
 * never derived here.
 */
package com.quabedor.myphone.model;

/**
 * How many more photos of one camera fit in free storage, and at which megapixels.
 */
public class PhotoRemaining {

    private int countPhotoRemaining;
    /**
     * Has a setter but no getter, so this value can't be read back through this class.
     */
    private float cameraPixels;
    private boolean overrideDeviceCameraResolution;
    /**
     * Kept apart from cameraPixels, so setting an override leaves the device's own value
     * unchanged.
     */
    private float overridenCameraPixels;

    public int getCountPhotoRemaining() {
        return countPhotoRemaining;
    }

    public void setCountPhotoRemaining(int countPhotoRemaining) {
        this.countPhotoRemaining = countPhotoRemaining;
    }

    public void setCameraPixels(float cameraPixels) {
        this.cameraPixels = cameraPixels;
    }

    public boolean isOverrideDeviceCameraResolution() {
        return overrideDeviceCameraResolution;
    }

    public void setOverrideDeviceCameraResolution(boolean overrideDeviceCameraResolution) {
        this.overrideDeviceCameraResolution = overrideDeviceCameraResolution;
    }

    public float getOverridenCameraPixels() {
        return overridenCameraPixels;
    }

    public void setOverridenCameraPixels(float overridenCameraPixels) {
        this.overridenCameraPixels = overridenCameraPixels;
    }
}
