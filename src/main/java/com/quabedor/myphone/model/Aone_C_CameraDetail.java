/*
 * Holds one camera's status, position label and picture sizes as filled by the camera manager. It
 * derives the largest size from that list, both as a resolution and in megapixels.
 */
package com.quabedor.myphone.model;

import java.util.ArrayList;

/**
 * One camera: its status, position and supported picture resolutions.
 */
public class Aone_C_CameraDetail {

    /**
     * 1, 2 or 3 as set by the camera manager; 0 until set.
     */
    private int cameraStatus;
    private String cameraPosition;
    private ArrayList<Aone_CameraResolution> cameraResoutions;

    public int getCameraStatus() {
        return cameraStatus;
    }

    public void setCameraStatus(int cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public void setCameraPosition(String cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public ArrayList<Aone_CameraResolution> getCameraResoutions() {
        return cameraResoutions;
    }

    public void setCameraResoutions(ArrayList<Aone_CameraResolution> cameraResoutions) {
        this.cameraResoutions = cameraResoutions;
    }

    /**
     * The resolution with the most pixels, or null when there is none.
     */
    public Aone_CameraResolution getMaxCameraResolution() {
        Aone_CameraResolution max = null;
        if (cameraResoutions != null) {
            for (Aone_CameraResolution resolution : cameraResoutions) {
                // Null entries are skipped. Only a strictly larger pixel count replaces the
                // current maximum, so of two equal sizes the first is kept; for example, 640x480
                // then 1920x1080 gives 1920x1080.
                if (resolution != null && (max == null || resolution.getResolutionInPixels() > max.getResolutionInPixels())) {
                    max = resolution;
                }
            }
        }
        return max;
    }

    public float getMaxCameraResolutionInMegaPixels() {
        Aone_CameraResolution max = getMaxCameraResolution();
        // Pixels divided by one million; for example, 4000x3000 gives 12000000 / 1000000 = 12.0.
        // It returns 0 when there is no resolution.
        return max == null ? 0 : max.getResolutionInPixels() / 1000000f;
    }
}
