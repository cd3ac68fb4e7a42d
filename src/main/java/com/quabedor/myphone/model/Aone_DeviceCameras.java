package com.quabedor.myphone.model;

/**
 * Front and back camera of the device. Status 1: available, 2: no such camera, 3: present but
 * not accessible or without resolutions.
 */
public class Aone_DeviceCameras {

    private Aone_C_CameraDetail frontCameraDetail;
    private Aone_C_CameraDetail backCameraDetail;
    /**
     * These are set next to the details and must match their getCameraStatus().
     */
    private int frontCameraStatus;
    private int backCameraStatus;

    public Aone_C_CameraDetail getFrontCameraDetail() {
        return frontCameraDetail;
    }

    public void setFrontCameraDetail(Aone_C_CameraDetail frontCameraDetail) {
        this.frontCameraDetail = frontCameraDetail;
    }

    public Aone_C_CameraDetail getBackCameraDetail() {
        return backCameraDetail;
    }

    public void setBackCameraDetail(Aone_C_CameraDetail backCameraDetail) {
        this.backCameraDetail = backCameraDetail;
    }

    public int getFrontCameraStatus() {
        return frontCameraStatus;
    }

    public void setFrontCameraStatus(int frontCameraStatus) {
        this.frontCameraStatus = frontCameraStatus;
    }

    public int getBackCameraStatus() {
        return backCameraStatus;
    }

    public void setBackCameraStatus(int backCameraStatus) {
        this.backCameraStatus = backCameraStatus;
    }

    /**
     * Usable only when both cameras have a known status: available (1) or absent (2).
     */
    public boolean isCameraInfoAvailable() {
        // A 3, or an unset 0, on either side makes the whole info unusable, even when the other
        // side is fine.
        return (frontCameraStatus == 1 || frontCameraStatus == 2)
                && (backCameraStatus == 1 || backCameraStatus == 2);
    }
}
