package com.quabedor.myphone.model;

/**
 * The remaining photos of the back and front cameras; a side left null has no count.
 */
public class PhotoRemainingContainer {

    /**
     * Either side stays null until set, so readers must check both.
     */
    private PhotoRemaining backCameraPhotoRemaining;
    private PhotoRemaining frontCameraPhotoRemaining;

    public PhotoRemaining getBackCameraPhotoRemaining() {
        return backCameraPhotoRemaining;
    }

    public void setBackCameraPhotoRemaining(PhotoRemaining backCameraPhotoRemaining) {
        this.backCameraPhotoRemaining = backCameraPhotoRemaining;
    }

    public PhotoRemaining getFrontCameraPhotoRemaining() {
        return frontCameraPhotoRemaining;
    }

    public void setFrontCameraPhotoRemaining(PhotoRemaining frontCameraPhotoRemaining) {
        this.frontCameraPhotoRemaining = frontCameraPhotoRemaining;
    }
}
