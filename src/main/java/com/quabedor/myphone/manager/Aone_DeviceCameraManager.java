/*
 * Builds the device's camera picture. getDeviceCamerasInfo asks getCameraDetail once for the front
 * side and once for the back, then copies each detail's status onto the result. getCameraDetail
 * scans camera ids in order and stops at the first one with the matching facing. getPictureSizes
 * opens that camera, copies its supported picture sizes and releases it in every case. Any
 * exception while opening or reading is rethrown as Camera_Not_Accessible_Exception, which
 * getCameraDetail turns into status 3.
 */
package com.quabedor.myphone.manager;

import android.hardware.Camera;

import com.quabedor.myphone.exception.Camera_Not_Accessible_Exception;
import com.quabedor.myphone.model.Aone_C_CameraDetail;
import com.quabedor.myphone.model.Aone_CameraResolution;
import com.quabedor.myphone.model.Aone_DeviceCameras;

import java.util.ArrayList;

/**
 * Reads the device's cameras: for each of front and back, status 1 with its picture sizes when it
 * can be opened, 2 when there is no such camera, 3 when it can't be opened or reports no size.
 */
public class Aone_DeviceCameraManager {

    public static Aone_DeviceCameras getDeviceCamerasInfo() {
        Aone_DeviceCameras deviceCameras = new Aone_DeviceCameras();
        Aone_C_CameraDetail frontCameraDetail = getCameraDetail(Camera.CameraInfo.CAMERA_FACING_FRONT);
        Aone_C_CameraDetail backCameraDetail = getCameraDetail(Camera.CameraInfo.CAMERA_FACING_BACK);
        deviceCameras.setFrontCameraDetail(frontCameraDetail);
        // The status is stored both in the detail and on the container, because
        // isCameraInfoAvailable reads only the container's status fields.
        deviceCameras.setFrontCameraStatus(frontCameraDetail.getCameraStatus());
        deviceCameras.setBackCameraDetail(backCameraDetail);
        deviceCameras.setBackCameraStatus(backCameraDetail.getCameraStatus());
        return deviceCameras;
    }

    /**
     * The first camera that faces the given way decides the detail of that side.
     */
    private static Aone_C_CameraDetail getCameraDetail(int facing) {
        Aone_C_CameraDetail cameraDetail = new Aone_C_CameraDetail();
        cameraDetail.setCameraPosition(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "CAMERA_POSITION_FRONT" : "CAMERA_POSITION_BACK");
        // Starts as 2 and keeps that value when no camera faces this way; on a device with zero
        // cameras the loop never runs.
        cameraDetail.setCameraStatus(2);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // One CameraInfo is reused, and each getCameraInfo call overwrites it for the current id.
        for (int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (cameraInfo.facing == facing) {
                try {
                    ArrayList<Aone_CameraResolution> resolutions = getPictureSizes(cameraId);
                    cameraDetail.setCameraResoutions(resolutions);
                    // An opened camera that reports no sizes gets 3, like one that can't be
                    // opened; the empty list is still stored.
                    cameraDetail.setCameraStatus(resolutions.isEmpty() ? 3 : 1);
                } catch (Camera_Not_Accessible_Exception e) {
                    cameraDetail.setCameraStatus(3);
                }
                // Only the first camera of this facing is inspected; a second front or back camera
                // is never opened.
                break;
            }
        }
        return cameraDetail;
    }

    private static ArrayList<Aone_CameraResolution> getPictureSizes(int cameraId) throws Camera_Not_Accessible_Exception {
        ArrayList<Aone_CameraResolution> resolutions = new ArrayList<>();
        Camera camera = null;
        try {
            // Both Camera.open and getParameters may throw, and the catch below wraps any
            // exception from either.
            camera = Camera.open(cameraId);
            for (Camera.Size size : camera.getParameters().getSupportedPictureSizes()) {
                Aone_CameraResolution resolution = new Aone_CameraResolution();
                resolution.setResolutionWidth(size.width);
                resolution.setResolutionHeight(size.height);
                resolutions.add(resolution);
            }
        } catch (Exception e) {
            throw new Camera_Not_Accessible_Exception(e);
        } finally {
            // camera stays null if open itself threw; otherwise it is released on success and on
            // failure alike.
            if (camera != null) {
                camera.release();
            }
        }
        return resolutions;
    }
}
