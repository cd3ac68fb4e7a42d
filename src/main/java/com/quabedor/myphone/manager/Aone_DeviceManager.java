/*
 * Reads device facts from the Android platform: the DCIM path, the current language, usable and
 * full screen size, build model and manufacturer, and external storage state. Each method is an
 * independent static query. The language and screen methods reach resources and the window service
 * through My_Android_Application's application context.
 */
package com.quabedor.myphone.manager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.exception.Camera_Directory_Not_Available_Exception;
import com.quabedor.myphone.model.DeviceInfo;
import com.quabedor.myphone.model.DeviceScreenSize;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Locale;

public class Aone_DeviceManager {
    /**
     * Returns the absolute path of the public DCIM directory. When that path is null or blank, a
     * Camera_Directory_Not_Available_Exception is thrown and caught at once only to print its
     * stack trace, and the null or blank value is still returned.
     */
    public static String getCameraPhotoLocation() {
        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String directoryName = null;
        if(directory != null){
            directoryName = directory.getAbsolutePath();
        }

        if(directoryName == null || directoryName.trim().equals("")) {
            try {
                throw new Camera_Directory_Not_Available_Exception();
            } catch (Camera_Directory_Not_Available_Exception e) {
                e.printStackTrace();
            }
        }

        return directoryName;
    }

    /**
     * Returns null when the configuration has no locale, and an empty string rather than null for
     * the language code.
     */
    public static String getCurrentLanguageCodeOnDevice() {
		Locale locale = My_Android_Application.getAppContext().getResources().getConfiguration().locale;
		String deviceLanguageCode = null;
        if(locale != null) {
            deviceLanguageCode = locale.getLanguage();
            if(deviceLanguageCode == null)
            	deviceLanguageCode = "";
        }

		return deviceLanguageCode;
	}

	/**
	 * Uses getMetrics, which reports the area available to the app, so the result can be smaller
	 * than getDevicePhysicalScreenSize's.
	 */
	public static DeviceScreenSize getDeviceAvailableScreenSize(){
        DeviceScreenSize deviceScreenSize = new DeviceScreenSize();
        WindowManager wm = (WindowManager) My_Android_Application.getAppContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();

		Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);

        int heightPixels = metrics.heightPixels;
		int widthPixels = metrics.widthPixels;

        deviceScreenSize.setScreenHeightInPixels(heightPixels);
        deviceScreenSize.setScreenWidthInPixels(widthPixels);

        return deviceScreenSize;
    }

    public static DeviceInfo getDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        String deviceModel = Build.MODEL;
        String deviceManufacturer = Build.MANUFACTURER;
        int androidApiVersionCode = Build.VERSION.SDK_INT;

        deviceInfo.setDeviceManufacturerName(deviceManufacturer);
        deviceInfo.setDeviceModel(deviceModel);
        deviceInfo.setAndroidApiVersion(androidApiVersionCode);

        return deviceInfo;
    }

	/**
	 * On API 17 (JELLY_BEAN_MR1) and above, getRealMetrics gives the full size. Older versions
	 * look up getRawWidth and getRawHeight on Display by reflection. If the lookup or the call
	 * throws, the getMetrics values are used instead.
	 */
	public static DeviceScreenSize getDevicePhysicalScreenSize(){
        DeviceScreenSize deviceScreenSize = new DeviceScreenSize();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) My_Android_Application.getAppContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		int widthPixels, heightPixels; 
        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
            widthPixels = metrics.widthPixels;
            heightPixels = metrics.heightPixels;
        } else {
	        display.getMetrics(metrics);
	        // includes window decorations (statusbar bar/menu bar)
	        try {
	            Method mGetRawH = Display.class.getMethod("getRawHeight");
	            Method mGetRawW = Display.class.getMethod("getRawWidth");
	            widthPixels = (Integer) mGetRawW.invoke(display);
	            heightPixels = (Integer) mGetRawH.invoke(display);
	        } catch (Exception e) {
	            widthPixels = metrics.widthPixels;
	            heightPixels = metrics.heightPixels;
	        }
        }
        deviceScreenSize.setScreenWidthInPixels(widthPixels);
        deviceScreenSize.setScreenHeightInPixels(heightPixels);

        return deviceScreenSize;
    }

    /**
     * True only when storage is mounted read-write or read-only. From Honeycomb on, the storage
     * must also not be emulated, so emulated storage doesn't count. Any exception leaves the
     * result false.
     */
    public static boolean isExternalMemoryAvailable() {
    	boolean externalMemoryAvailable = false;
    	String state = null;
		try {
			int sdk = Build.VERSION.SDK_INT;
			state = Environment.getExternalStorageState();
	    	if (sdk >= Build.VERSION_CODES.HONEYCOMB) {
	    	    if((Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) && !Environment.isExternalStorageEmulated()){
	    	        externalMemoryAvailable = true;
	    	    }
	    	} else if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	    		externalMemoryAvailable = true;
	    	}
		} catch (Exception e) {
		}
    	
		return externalMemoryAvailable;
	}
    
    public static boolean canDeviceMakePhoneCalls() {
		return true;
	}
    
    /*
     * Returns true if the external storage media is removable and false otherwise
     * */
    public static boolean isPrimaryExternalStorageRemovable() {
    	// Any exception from the platform call leaves the result false.
    	boolean isPrimaryExternalStorageRemovable = false;
		try {
			isPrimaryExternalStorageRemovable = Environment.isExternalStorageRemovable();
		} catch (Exception e) {
		}

    	return isPrimaryExternalStorageRemovable;
	}
}
