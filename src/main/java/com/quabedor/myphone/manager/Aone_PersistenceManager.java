/*
 * Stores and reads back device facts in the app's default SharedPreferences: each camera's
 * availability status and supported resolutions, average photo file sizes per camera and format,
 * and a screenshot option tied to the running Android SDK level. It also computes free and total
 * bytes of a storage path through StatFs. Camera data is written in one batch by
 * persistDeviceCameraInfo and read back by getDeviceCamerasInfoFromPersistentCache, so both sides
 * must agree on the key layout. That layout is a per-camera status, a resolution count, and width
 * and height entries numbered from 1 up to that count.
 */
package com.quabedor.myphone.manager;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.StatFs;
import android.preference.PreferenceManager;

import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.model.Aone_C_CameraDetail;
import com.quabedor.myphone.model.Aone_CameraResolution;
import com.quabedor.myphone.model.Aone_DeviceCameras;
import com.quabedor.myphone.util.App_Util;

import java.util.ArrayList;

public class Aone_PersistenceManager {

	/**
	 * The screenshot keys are not used as they stand: an underscore and the SDK level are appended
	 * to them. The average-size keys get the file format appended with no separator.
	 */
	private static final String KEY_DEVICE_SCREEN_SHOT_OPTION = "KEY_DEVICE_SCREEN_SHOT_OPTION";
	private static final String KEY_PHOTO_CATEGORY_FRONT_CAM_AVG_FILE_SIZE = "KEY_PHOTO_CATEGORY_FRONT_CAM_AVG_FILE_SIZE";
	private static final String KEY_PHOTO_CATEGORY_BACK_CAM_AVG_FILE_SIZE = "KEY_PHOTO_CATEGORY_BACK_CAM_AVG_FILE_SIZE";
	private static final String KEY_IS_DEVICE_SCREEN_SHOT_VERIFIED = "KEY_IS_DEVICE_SCREEN_SHOT_VERIFIED";

	/**
	 * cam details
	 * */
	private static final String KEY_FRONT_CAMERA_NO_OF_RESOLUTIONS = "KEY_FRONT_CAMERA_NO_OF_RESOLUTIONS";
	/**
	 * Holds how many numbered width/height pairs were stored for the back camera. Readers loop
	 * from 1 to this value.
	 */
	private static final String KEY_BACK_CAMERA_NO_OF_RESOLUTIONS = "KEY_BACK_CAMERA_NO_OF_RESOLUTIONS";

	/**
	 * Base names for the numbered entries. The first front resolution's width is stored under
	 * KEY_FRONT_CAMERA_WIDTH_1.
	 */
	private static final String KEY_FRONT_CAMERA_WIDTH = "KEY_FRONT_CAMERA_WIDTH";
	private static final String KEY_FRONT_CAMERA_HEIGHT = "KEY_FRONT_CAMERA_HEIGHT";
	private static final String KEY_BACK_CAMERA_WIDTH = "KEY_BACK_CAMERA_WIDTH";
	private static final String KEY_BACK_CAMERA_HEIGHT = "KEY_BACK_CAMERA_HEIGHT";

	/**
	 * Status values used here: -1 means nothing is stored yet, 1 means the camera is available
	 * with resolutions, and 3 means no resolution was found. Value 2 is also treated as a known
	 * state by isCameraInfoAvailableFromPersistentCache.
	 */
	private static final String KEY_FRONT_CAMERA_STATUS = "KEY_FRONT_CAMERA_STATUS";
	private static final String KEY_BACK_CAMERA_STATUS = "KEY_BACK_CAMERA_STATUS";

	/**
	 * to get available memory size
	 * 
	 * */
	public static long getAvailableMemorySize(String storagePath) {
		// Returns free bytes as available blocks times block size. For example, 1000 blocks of
		// 4096 bytes gives 4,096,000. A null path returns 0 and any StatFs failure returns -1, so
		// callers can tell the two cases apart.
		long availableBlocks = 0;
		long blockSize = 0;

		try {
			if (null != storagePath) {
				StatFs statFs = new StatFs(storagePath);
				availableBlocks = statFs.getAvailableBlocks();
				blockSize = statFs.getBlockSize();
			} else {
				return 0;
			}
		} catch (Exception e) {
			return -1;
		}
		return availableBlocks * blockSize;
	}

	/**
	 * To get average size of camera photo
	 */
	public static long getAverageSizeCameraPhoto(String fileFormat,
			boolean isFrontCamera) {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(My_Android_Application
						.getAppContext());

		String currentKey;

		// With format "jpg", the front camera key becomes
		// KEY_PHOTO_CATEGORY_FRONT_CAM_AVG_FILE_SIZEjpg.
		if (isFrontCamera)
			currentKey = KEY_PHOTO_CATEGORY_FRONT_CAM_AVG_FILE_SIZE
					+ fileFormat;
		else
			currentKey = KEY_PHOTO_CATEGORY_BACK_CAM_AVG_FILE_SIZE + fileFormat;

		// Returns 0 when nothing was stored. persistAverageSizeCameraPhoto never writes values of
		// 0 or less, so 0 here means no average is known.
		return sharedPreferences.getLong(currentKey, 0);
	}

	/**
	 * Rebuilds one camera's detail from the stored status and numbered resolutions. Resolutions
	 * are loaded only when the status is 1, and the status is downgraded to 3 if none come back.
	 * Any other stored status, including the default -1, is returned with no position or
	 * resolutions set.
	 */
	private static Aone_C_CameraDetail getDeviceCameraDetailFromCache(
			boolean isFrontCamera,
			SharedPreferences sharedPreferences) {

		Aone_C_CameraDetail deviceCameraDetail = new Aone_C_CameraDetail();
		try {

			String currentKey;

			if (isFrontCamera)
				currentKey = KEY_FRONT_CAMERA_STATUS;
			else
				currentKey = KEY_BACK_CAMERA_STATUS;

			int cameraStatus = sharedPreferences.getInt(
					currentKey, -1);

			deviceCameraDetail.setCameraStatus(cameraStatus);

			// status 1: camera available
			if (cameraStatus == 1) {

				deviceCameraDetail = initializeCameraDetail(isFrontCamera,
						deviceCameraDetail);

				ArrayList<Aone_CameraResolution> cameraResolutions = prepareCameraResolutions(
						isFrontCamera, sharedPreferences);

				if (cameraResolutions == null || cameraResolutions.size() == 0) {
					// status 3: no resolution found
					deviceCameraDetail
							.setCameraStatus(3);
				} else {
					deviceCameraDetail.setCameraResoutions(cameraResolutions);
				}
			}
		} catch (Exception e) {
			// A read failure reports the camera as having no resolutions, not as unknown.
			if (deviceCameraDetail != null) {
				deviceCameraDetail
						.setCameraStatus(3);
			}
		}

		return deviceCameraDetail;
	}

	private static Aone_C_CameraDetail initializeCameraDetail(
			boolean isFrontCamera, Aone_C_CameraDetail deviceCameraDetail) {

		deviceCameraDetail
				.setCameraPosition(isFrontCamera ? "CAMERA_POSITION_FRONT"
						: "CAMERA_POSITION_BACK");

		return deviceCameraDetail;
	}

	/**
	 * Always returns an object, even when preferences cannot be read. In that case the statuses
	 * are left unset on the returned value.
	 */
	public static Aone_DeviceCameras getDeviceCamerasInfoFromPersistentCache() {

		Aone_DeviceCameras deviceCameras = new Aone_DeviceCameras();

		try {

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(My_Android_Application
							.getAppContext());

			Aone_C_CameraDetail frontCameraDetail = getDeviceCameraDetailFromCache(
					true, sharedPreferences);

			// Copies the status to both the detail and the container, so callers can check the
			// status without opening the detail.
			if (frontCameraDetail != null) {
				deviceCameras.setFrontCameraDetail(frontCameraDetail);
				deviceCameras.setFrontCameraStatus(frontCameraDetail
						.getCameraStatus());
			}

			Aone_C_CameraDetail backCameraDetail = getDeviceCameraDetailFromCache(
					false, sharedPreferences);

			if (backCameraDetail != null) {
				deviceCameras.setBackCameraDetail(backCameraDetail);
				deviceCameras.setBackCameraStatus(backCameraDetail
						.getCameraStatus());
			}
		} catch (Exception e) {
			/* unexpected exception */
		}

		return deviceCameras;
	}

	public static String getDeviceScreenShotInfo() {
		String screenshotOption = null;
		try {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(My_Android_Application
							.getAppContext());

			// Returns null when no option was saved for the current SDK level. This includes the
			// case where one was saved before the platform version changed.
			screenshotOption = sharedPreferences.getString(
					getScreenshotOptionKey(), null);
		} catch (Exception e) {
			/* unexpected exception */
		}

		return screenshotOption;
	}

	/**
	 * For SDK level 28 this yields KEY_DEVICE_SCREEN_SHOT_OPTION_28, so each platform version
	 * keeps its own option.
	 */
	private static String getScreenshotOptionKey() {
		return KEY_DEVICE_SCREEN_SHOT_OPTION + "_" + Build.VERSION.SDK_INT;
	}

	private static String getScreenshotOptionVerifiedKey() {
		return KEY_IS_DEVICE_SCREEN_SHOT_VERIFIED + "_" + Build.VERSION.SDK_INT;
	}

	/**
	 * to get total memory size
	 * 
	 * */
	public static long getTotalMemorySize(String storagePath) {
		// Same scheme as getAvailableMemorySize but uses the total block count: 0 for a null path
		// and -1 on failure.
		long totalBlocks = 0;
		long blockSize = 0;

		try {
			if (null != storagePath) {
				StatFs statFs = new StatFs(storagePath);
				totalBlocks = statFs.getBlockCount();
				blockSize = statFs.getBlockSize();
			} else {
				return 0;
			}
		} catch (Exception e) {
			return -1;
		}
		return totalBlocks * blockSize;
	}

	/**
	 * Reports whether both cameras already have a known status, so stored data can stand in for
	 * probing the cameras again.
	 */
	public static boolean isCameraInfoAvailableFromPersistentCache() {
		boolean isAvailable = false;
		try {

			// get camera info status from shared pref.
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(My_Android_Application
							.getAppContext());

			int cameraFrontStatus = sharedPreferences.getInt(
					KEY_FRONT_CAMERA_STATUS, -1);

			int cameraBackStatus = sharedPreferences.getInt(
					KEY_BACK_CAMERA_STATUS, -1);

			// if both front and back camera statuses are known (1 or 2)
			if ((cameraFrontStatus == 1 || cameraFrontStatus == 2)
					&& (cameraBackStatus == 1 || cameraBackStatus == 2)) {
				// A missing status (-1) or status 3 on either camera makes this false.
				isAvailable = true;
			}

		} catch (Exception e) {
			/* unexpected exception */
		}
		return isAvailable;
	}

	/**
	 * Unlike the other readers, this has no try/catch, so an exception from obtaining preferences
	 * reaches the caller. The flag is keyed by SDK level and defaults to false.
	 */
	public static boolean isScreenshotOptionVerified() {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(My_Android_Application
						.getAppContext());

		boolean isVerifiedOption = sharedPreferences.getBoolean(
				getScreenshotOptionVerifiedKey(), false);

		return isVerifiedOption;
	}

	/**
	 * to persist average size of camera photo
	 * 
	 * */

	public static void persistAverageSizeCameraPhoto(String fileFormat,
			boolean isFrontCamera, long averageFileSize) {

		// Sizes of zero or less are dropped, keeping 0 free to mean unknown for the getter.
		if (averageFileSize > 0) {
			try {
				String currentKey;
				if (isFrontCamera)
					currentKey = KEY_PHOTO_CATEGORY_FRONT_CAM_AVG_FILE_SIZE
							+ fileFormat;
				else
					currentKey = KEY_PHOTO_CATEGORY_BACK_CAM_AVG_FILE_SIZE
							+ fileFormat;

				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(My_Android_Application
								.getAppContext());

				Editor editor = sharedPreferences.edit();
				editor.putLong(currentKey, averageFileSize);
				// commit writes synchronously before returning.
				editor.commit();
			} catch (Exception e) {
				/* unexpected exception */
			}
		}
	}

	/**
	 * Writes both statuses and each camera's resolutions through one editor and a single commit,
	 * so a failure before commit stores none of them. Preferences are not cleared first.
	 */
	public static void persistDeviceCameraInfo(
			Aone_DeviceCameras deviceCameras) {

		try {

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(My_Android_Application
							.getAppContext());

			int frontCameraStatus = deviceCameras.getFrontCameraStatus();
			int backCameraStatus = deviceCameras.getBackCameraStatus();

			// These statuses are written first. The per-camera helper may then overwrite them in
			// the same editor with 1 or 3, and the last put wins.
			Editor editor = sharedPreferences.edit();
			editor.putInt(KEY_FRONT_CAMERA_STATUS, frontCameraStatus);
			editor.putInt(KEY_BACK_CAMERA_STATUS, backCameraStatus);

			Aone_C_CameraDetail frontCameraDetail = deviceCameras
					.getFrontCameraDetail();

			if (frontCameraDetail != null) {
				persistDeviceCameraInfo(true, frontCameraDetail, editor);
			}

			Aone_C_CameraDetail backCameraDetail = deviceCameras
					.getBackCameraDetail();

			if (backCameraDetail != null) {
				persistDeviceCameraInfo(false, backCameraDetail, editor);
			}

			// Runs only if every earlier step succeeded, since an exception jumps past it to the
			// catch.
			editor.commit();

		} catch (Exception e) {
			/* unexpected exception */
		}
	}

	/**
	 * Static fields reused by the private persistDeviceCameraInfo. Each call sets them before use.
	 */
	private static String sharePrefKeyNoOfResolutions, currentKey;

	/**
	 * Stores resolutions only for a camera with status 1, numbering kept entries from 1. If the
	 * resolutions are [(640,480),(0,0),(1280,720)], entries _1 and _2 are written with a count of
	 * 2. Entries with a zero width or height are skipped. A camera with status 1 but no usable
	 * resolutions is rewritten as status 3.
	 */
	private static void persistDeviceCameraInfo(boolean isFrontCamera,
			Aone_C_CameraDetail cameraDetail, Editor editor) {

		try {
			// get key
			sharePrefKeyNoOfResolutions = isFrontCamera ? KEY_FRONT_CAMERA_NO_OF_RESOLUTIONS
					: KEY_BACK_CAMERA_NO_OF_RESOLUTIONS;

			currentKey = isFrontCamera ? KEY_FRONT_CAMERA_WIDTH
					: KEY_BACK_CAMERA_WIDTH;
			// The width key is copied here because currentKey is reassigned to the height key on
			// the next step.
			String sharePrefKeyWidth = currentKey;

			currentKey = isFrontCamera ? KEY_FRONT_CAMERA_HEIGHT
					: KEY_BACK_CAMERA_HEIGHT;

			String sharePrefKeyCamStatus;// get key
			sharePrefKeyCamStatus = isFrontCamera ? KEY_FRONT_CAMERA_STATUS
					: KEY_BACK_CAMERA_STATUS;

			int cameraStatus = cameraDetail.getCameraStatus();

			// if camera is available then store resolutions
			if (cameraStatus == 1) {

				// if camera resolutions found store
				ArrayList<Aone_CameraResolution> cameraResoutions = cameraDetail
						.getCameraResoutions();

				int noOFResolution = 0, resolutionWidth = 0, resolutionHeight = 0;
				boolean isResResolutionAdded = false;

				if (cameraResoutions != null) {

					for (Aone_CameraResolution cameraResolution : cameraResoutions) {

						if (cameraResolution != null) {
							resolutionWidth = cameraResolution
									.getResolutionWidth();
							resolutionHeight = cameraResolution
									.getResolutionHeight();
						}
						// checkif width and height is !=0 then save only that
						if (resolutionWidth != 0 && resolutionHeight != 0) {
							// noOFResolution is incremented before the keys are built, which gives
							// 1-based indexes matching the loop in prepareCameraResolutions.
							isResResolutionAdded = true;
							noOFResolution++;
							editor.putInt(sharePrefKeyWidth + "_" + noOFResolution,
									resolutionWidth);
							editor.putInt(currentKey + "_" + noOFResolution,
									resolutionHeight);

						}

					}
				}

				// if resolutions found then update share prefs
				if (isResResolutionAdded) {
					// The count is written only when at least one pair was stored. Otherwise an
					// earlier count stays in place.
					editor.putInt(sharePrefKeyNoOfResolutions, noOFResolution);
					editor.putInt(sharePrefKeyCamStatus, 1);
				} else {
					// status 3: no resolution found
					editor.putInt(sharePrefKeyCamStatus, 3);
				}

			}

		} catch (Exception e) {
			/* unexpected exception */
		}

	}

	/**
	 * Saves the option for the current SDK level only when App_Util.containsData accepts it. The
	 * verified flag is left unchanged.
	 */
	public static void persistDeviceScreenshotOption(String option) {
		try {
			if (App_Util.containsData(option)) {
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(My_Android_Application
								.getAppContext());

				Editor editor = sharedPreferences.edit();

				editor.putString(getScreenshotOptionKey(), option);
				editor.commit();
			}
		} catch (Exception e) {
			/* unexpected exception */
		}
	}

	/**
	 * Writes the option and its verified flag in one commit. An option rejected by
	 * App_Util.containsData writes neither value.
	 */
	public static void persistDeviceScreenshotOption(String option,
			boolean isVerifiedOption) {
		try {
			if (App_Util.containsData(option)) {
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(My_Android_Application
								.getAppContext());

				Editor editor = sharedPreferences.edit();

				editor.putString(getScreenshotOptionKey(), option);
				editor.putBoolean(getScreenshotOptionVerifiedKey(),
						isVerifiedOption);
				editor.commit();
			}
		} catch (Exception e) {
			/* unexpected exception */
		}
	}

	/**
	 * Never returns null. A zero or missing count, or a read failure, gives an empty or partial
	 * list, which getDeviceCameraDetailFromCache turns into status 3 when it is empty.
	 */
	private static ArrayList<Aone_CameraResolution> prepareCameraResolutions(
			boolean isFrontCamera,
			SharedPreferences sharedPreferences) {

		ArrayList<Aone_CameraResolution> deviceCameraResolutions = new ArrayList<Aone_CameraResolution>();

		try {
			String currentKey;
			currentKey = isFrontCamera ? KEY_FRONT_CAMERA_NO_OF_RESOLUTIONS
					: KEY_BACK_CAMERA_NO_OF_RESOLUTIONS;

			String sharedPrefWidthKey, sharedPrefHeightKey;

			sharedPrefWidthKey = isFrontCamera ? KEY_FRONT_CAMERA_WIDTH
					: KEY_BACK_CAMERA_WIDTH;

			sharedPrefHeightKey = isFrontCamera ? KEY_FRONT_CAMERA_HEIGHT
					: KEY_BACK_CAMERA_HEIGHT;

			int noOFResolutions = sharedPreferences.getInt(
					currentKey, 0);

			if (noOFResolutions > 0) {
				// Indexes run from 1 to the count, matching the write side. A missing entry is
				// read as 0 but is still added to the list.
				for (int i = 1; i <= noOFResolutions; i++) {
					Aone_CameraResolution cameraResolution = new Aone_CameraResolution();
					int width = sharedPreferences.getInt(
							sharedPrefWidthKey + "_" + i, 0);

					int height = sharedPreferences.getInt(
							sharedPrefHeightKey + "_" + i, 0);

					cameraResolution.setResolutionWidth(width);
					cameraResolution.setResolutionHeight(height);
					deviceCameraResolutions.add(cameraResolution);
				}

			}
		} catch (Exception e) {
			/* unexpected exception */
		}
		return deviceCameraResolutions;
	}
}
