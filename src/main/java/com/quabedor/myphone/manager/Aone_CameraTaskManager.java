/*
 * Estimates how many more photos the back and front cameras can take with the free space in the
 * camera directory. getDeviceCamerasInfo supplies the camera details, preferring the persistent
 * cache and refreshing it from a live camera query. getRemainingPhotos gathers the photo
 * categories already in the directory and its free memory, then picks one category per camera. The
 * pick is either one whose dimensions match a camera resolution or one larger than the camera's
 * largest. Free memory is divided by that category's average file size, and averages are cached
 * per resolution and camera facing. Results go into a PhotoRemainingContainer, and each front
 * count is also written to a static field.
 */
package com.quabedor.myphone.manager;

import com.quabedor.myphone.model.Aone_C_CameraDetail;
import com.quabedor.myphone.model.Aone_CameraResolution;
import com.quabedor.myphone.model.Aone_DeviceCameras;
import com.quabedor.myphone.model.PhotoCategoryInfo;
import com.quabedor.myphone.model.PhotoRemaining;
import com.quabedor.myphone.model.PhotoRemainingContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class Aone_CameraTaskManager {
	/**
	 * Holds the most recent front-camera count written by getRemainingPhotos; being static, it is
	 * shared by every call and keeps its value between calls.
	 */
	private static int remainingPhotos;
	private static long calculateAverageCameraPictureSize(float resolutionInPixels) {
        return 0;
	}
	
	/**
	 * The cached camera info is used only when the cache reports it available, it loads as
	 * non-null and it reports camera info as available. Otherwise the cameras are queried
	 * directly. A non-null query result is persisted so later calls are served from the cache.
	 * Returns null when the query also yields null.
	 */
	public static Aone_DeviceCameras getDeviceCamerasInfo() {
		Aone_DeviceCameras deviceCameras = null;
		boolean deviceCamerasInfoExistInCache = Aone_PersistenceManager.isCameraInfoAvailableFromPersistentCache();
		if(deviceCamerasInfoExistInCache)
			deviceCameras = Aone_PersistenceManager.getDeviceCamerasInfoFromPersistentCache();
		
		if (!deviceCamerasInfoExistInCache || deviceCameras == null || !deviceCameras.isCameraInfoAvailable()) {
			deviceCameras = Aone_DeviceCameraManager.getDeviceCamerasInfo();
			if(deviceCameras != null)
				Aone_PersistenceManager.persistDeviceCameraInfo(deviceCameras);
		}
		
		return deviceCameras;
	}

	/**
	 * Keeps, in input order, each category whose width and height equal some camera resolution in
	 * either orientation. The result is empty when cameraResolutions is null. photoCategoryInfos
	 * must be non-null, because the for-each loop dereferences it.
	 */
	private static ArrayList<PhotoCategoryInfo> getMatchingPhotoCategoryInfo(ArrayList<Aone_CameraResolution> cameraResolutions,
			ArrayList<PhotoCategoryInfo> photoCategoryInfos) {
		ArrayList<PhotoCategoryInfo> matchingPhotoCategoryInfos = new ArrayList<PhotoCategoryInfo>();
		for(PhotoCategoryInfo photoCategoryInfo : photoCategoryInfos) {
			if(cameraResolutions != null) {
				if(isPhotoResolutionOnCamera(photoCategoryInfo, cameraResolutions))
					matchingPhotoCategoryInfos.add(photoCategoryInfo);
			}
		}
		
		return matchingPhotoCategoryInfos;
	}

	/**
	 * Uses PhotoCategoryInfo's natural ordering (compareTo) through Collections.max, and returns
	 * null for a null or empty list.
	 */
	private static PhotoCategoryInfo getMaxPhotoCategoryInfo(ArrayList<PhotoCategoryInfo> photoCategoryInfos) {
		if(photoCategoryInfos != null  && photoCategoryInfos.size() > 0)
			return Collections.max(photoCategoryInfos);
		
		return null;
	}

	/**
	 * Returns the largest category by natural ordering only if its pixel count exceeds the
	 * camera's largest resolution. Example: a category of 12,000,000 pixels against a camera
	 * maximum of 8,000,000 is returned, while a camera maximum of 12,000,000 gives null. A camera
	 * with no maximum resolution counts as 0 pixels, so any category with a positive pixel count
	 * is returned.
	 */
	private static PhotoCategoryInfo getMissingPhotoCategoryInfo(Aone_C_CameraDetail c_CameraDetail, ArrayList<PhotoCategoryInfo> photoCategoryInfos) {
		PhotoCategoryInfo missingPhotoCategoryInfo = null;
		if(photoCategoryInfos != null  && photoCategoryInfos.size() > 0) {
			missingPhotoCategoryInfo = Collections.max(photoCategoryInfos);
			float maxMyPhonePhotoResolution = missingPhotoCategoryInfo.getResolutionInPixels();
			
			Aone_CameraResolution maxCameraResolution = c_CameraDetail.getMaxCameraResolution();
			float maxDeviceCameraPhotoResolution = 0;
			if(maxCameraResolution != null)
				maxDeviceCameraPhotoResolution = maxCameraResolution.getResolutionInPixels();
			
			if(maxMyPhonePhotoResolution <= maxDeviceCameraPhotoResolution)
				missingPhotoCategoryInfo = null;
		}
		
		return missingPhotoCategoryInfo;
	}

	/**
	 * A nonzero cached average for this resolution and facing takes precedence; 0 means nothing is
	 * cached, so the category's own average is used instead. That average is persisted only when
	 * it is positive and backed by enough photos; otherwise it is recomputed on each call. Returns
	 * 0 for a null category or when no average is known, and callers treat 0 as unable to
	 * estimate.
	 */
	private static long getPhotoAverageFileSize(PhotoCategoryInfo maxPhotoCategoryInfo, boolean isCameraFront) {
		long averageFileSize = 0;
		if(maxPhotoCategoryInfo != null) {
			String resolutionInWidthAndHeight = maxPhotoCategoryInfo.getResolutionInWidthAndHeight();
			averageFileSize = Aone_PersistenceManager.getAverageSizeCameraPhoto(resolutionInWidthAndHeight, isCameraFront);
			if(averageFileSize == 0) {
				averageFileSize = maxPhotoCategoryInfo.getAverageSizePhoto();
				//Cache the average only once at least 25 photos of this resolution exist
				if(maxPhotoCategoryInfo.getCountOfPhotos() >= 25) {
					if(averageFileSize > 0) {
						Aone_PersistenceManager.persistAverageSizeCameraPhoto(resolutionInWidthAndHeight, isCameraFront, averageFileSize);
					}
				}
			}
		}
		
		return averageFileSize;
	}

	/**
	 * When both arguments are present, the first is kept only if it compares strictly greater; on
	 * a tie (compareTo == 0) the second wins. When only one is non-null, that one is returned, and
	 * when both are null the result is null.
	 */
	private static PhotoCategoryInfo getPhotoCategoryInfoWithHighestPhotoCount(PhotoCategoryInfo maxPhonePhotoCategoryInfoOnCamera, PhotoCategoryInfo missingPhotoCategoryInfoOnCamera) {
		PhotoCategoryInfo maxPhotoCategoryInfo = null;
		if(maxPhonePhotoCategoryInfoOnCamera != null && missingPhotoCategoryInfoOnCamera != null){
			if(maxPhonePhotoCategoryInfoOnCamera.compareTo(missingPhotoCategoryInfoOnCamera) > 0)
				maxPhotoCategoryInfo = maxPhonePhotoCategoryInfoOnCamera;
			else
				maxPhotoCategoryInfo = missingPhotoCategoryInfoOnCamera;
		} else if (maxPhonePhotoCategoryInfoOnCamera != null){
			maxPhotoCategoryInfo = maxPhonePhotoCategoryInfoOnCamera;
		} else if (missingPhotoCategoryInfoOnCamera != null) {
			maxPhotoCategoryInfo = missingPhotoCategoryInfoOnCamera;
		}
		
		return maxPhotoCategoryInfo;
	}

    /**
     * Resolves the DCIM path before the null check, then aggregates the photos stored there and
     * reads the free memory at that path. A null deviceCamerasInfo gives an empty container.
     */
    public static PhotoRemainingContainer getRemainingPhotos(Aone_DeviceCameras deviceCamerasInfo) {
        String cameraDirectoryPath = Aone_DeviceManager.getCameraPhotoLocation();
		if(deviceCamerasInfo != null) {
	        ArrayList<PhotoCategoryInfo> photoCategoryInfos = Aone_CameraContentManager.getAggregatedPhotoInfo(cameraDirectoryPath);
	        long availableMemory = Aone_PersistenceManager.getAvailableMemorySize(cameraDirectoryPath);
			return getRemainingPhotos(deviceCamerasInfo, photoCategoryInfos, availableMemory);
		}

        return new PhotoRemainingContainer();
    }

    /**
     * Each count is availableMemory divided by the average size, with the long quotient cast to
     * int. For example, 1,000,000,000 bytes / 3,000,000 bytes gives 333 photos. A back status of 1
     * with back details runs the back estimate. If that succeeds, the front camera uses its
     * largest matching category; if not, it uses its second largest. Without back status 1 or back
     * details, only the front-only block at the end runs.
     */
    private static PhotoRemainingContainer getRemainingPhotos(Aone_DeviceCameras deviceCamerasInfo, ArrayList<PhotoCategoryInfo> photoCategoryInfos, long availableMemory) {
		PhotoRemainingContainer photoRemainingContainer = new PhotoRemainingContainer();
		if(deviceCamerasInfo.getBackCameraStatus() == 1) {
			Aone_C_CameraDetail backCameraDetail = deviceCamerasInfo.getBackCameraDetail();
			if(backCameraDetail != null) {
				ArrayList<PhotoCategoryInfo> matchingPhotoCategoryInfoOnCamera = getMatchingPhotoCategoryInfo(backCameraDetail.getCameraResoutions(), photoCategoryInfos);
				PhotoCategoryInfo maxPhonePhotoCategoryInfoOnCamera = getMaxPhotoCategoryInfo(matchingPhotoCategoryInfoOnCamera);
				
				PhotoCategoryInfo missingPhotoCategoryInfoOnCamera = null;
				if(photoCategoryInfos != null  && photoCategoryInfos.size() > 0) {
					missingPhotoCategoryInfoOnCamera = getMissingPhotoCategoryInfo(backCameraDetail, photoCategoryInfos);
				}
				
				// Either input may be null: the matching maximum is null when no existing photo
				// matches a back resolution, and the oversize one is null when nothing exceeds the
				// camera's maximum.
				PhotoCategoryInfo maxPhotoCategoryInfo = getPhotoCategoryInfoWithHighestPhotoCount(maxPhonePhotoCategoryInfoOnCamera, missingPhotoCategoryInfoOnCamera);
				if(maxPhotoCategoryInfo != null){
					long averagePhotoFileSize = getPhotoAverageFileSize(maxPhotoCategoryInfo, false);
					if(averagePhotoFileSize > 0) {
						int backCameraRemainingPhotos = (int)(availableMemory / averagePhotoFileSize);
						PhotoRemaining photoRemaining = new PhotoRemaining();
						photoRemaining.setCountPhotoRemaining(backCameraRemainingPhotos);
						photoRemaining.setCameraPixels(maxPhotoCategoryInfo.getResolutionInMegaPixels());
						// When an oversize category exists, the estimate is flagged as overriding
						// the camera's reported resolution and carries that category's megapixels.
						// This holds even when the matching category was the one chosen above.
						if(missingPhotoCategoryInfoOnCamera != null) {
							photoRemaining.setOverrideDeviceCameraResolution(true);
							photoRemaining.setOverridenCameraPixels(missingPhotoCategoryInfoOnCamera.getResolutionInMegaPixels());
						}
						
						photoRemainingContainer.setBackCameraPhotoRemaining(photoRemaining);
						
						//Then calculate front camera photo number remaining if front camera available
						if(deviceCamerasInfo.getFrontCameraStatus() == 1) {
							Aone_C_CameraDetail frontCameraDetail = deviceCamerasInfo.getFrontCameraDetail();	
							if(frontCameraDetail != null) {
								matchingPhotoCategoryInfoOnCamera = getMatchingPhotoCategoryInfo(frontCameraDetail.getCameraResoutions(), photoCategoryInfos);
								maxPhonePhotoCategoryInfoOnCamera = getMaxPhotoCategoryInfo(matchingPhotoCategoryInfoOnCamera);
								if(maxPhonePhotoCategoryInfoOnCamera != null && maxPhonePhotoCategoryInfoOnCamera.equals(null))
									getSecondMaxPhotoCategoryInfo(matchingPhotoCategoryInfoOnCamera);
								
								// After a successful back estimate, the front camera uses only its
								// largest matching category, with no oversize check.
								maxPhotoCategoryInfo = maxPhonePhotoCategoryInfoOnCamera;
								if(maxPhotoCategoryInfo != null) {
									averagePhotoFileSize = getPhotoAverageFileSize(maxPhotoCategoryInfo, true);
									if(averagePhotoFileSize > 0) {
										remainingPhotos = (int)(availableMemory / averagePhotoFileSize);
										photoRemaining = new PhotoRemaining();
										photoRemaining.setCountPhotoRemaining(remainingPhotos);
										photoRemaining.setCameraPixels(maxPhotoCategoryInfo.getResolutionInMegaPixels());
										photoRemainingContainer.setFrontCameraPhotoRemaining(photoRemaining);
									}
								}
							}
						}
						// Returning here means the fallback front estimate below runs only when no
						// back estimate was produced.
						return photoRemainingContainer;
					}
				}
				
				//If no back camera photo count could be calculated, calculate the front camera from its second largest matching photo category
				if(deviceCamerasInfo.getFrontCameraStatus() == 1) {
					Aone_C_CameraDetail frontCameraDetail = deviceCamerasInfo.getFrontCameraDetail();	
					if(frontCameraDetail != null) {
						matchingPhotoCategoryInfoOnCamera = getMatchingPhotoCategoryInfo(frontCameraDetail.getCameraResoutions(), photoCategoryInfos);
						maxPhonePhotoCategoryInfoOnCamera = getMaxPhotoCategoryInfo(matchingPhotoCategoryInfoOnCamera);
						// getSecondMaxPhotoCategoryInfo sorts matchingPhotoCategoryInfoOnCamera in
						// place, so this list is reordered by natural ordering after the call.
						missingPhotoCategoryInfoOnCamera = getSecondMaxPhotoCategoryInfo(matchingPhotoCategoryInfoOnCamera);
						if(missingPhotoCategoryInfoOnCamera != null) {
							long averagePhotoFileSize = getPhotoAverageFileSize(missingPhotoCategoryInfoOnCamera, true);
							if(averagePhotoFileSize > 0) {
								remainingPhotos = (int)(availableMemory / averagePhotoFileSize);
								PhotoRemaining photoRemaining = new PhotoRemaining();
								photoRemaining.setCountPhotoRemaining(remainingPhotos);
								photoRemaining.setCameraPixels(missingPhotoCategoryInfoOnCamera.getResolutionInMegaPixels());
								photoRemainingContainer.setFrontCameraPhotoRemaining(photoRemaining);
							}
						}
					}
				}
				// Once back details exist the method always ends here, so the front-only block
				// below runs only when back status isn't 1 or back details are null.
				return photoRemainingContainer;
			}
		}
		
		//If back camera is not available or has no details then calculate only for front camera
		if(deviceCamerasInfo.getFrontCameraStatus() == 1) {
			Aone_C_CameraDetail frontCameraDetail = deviceCamerasInfo.getFrontCameraDetail();	
			if(frontCameraDetail != null) {
				ArrayList<PhotoCategoryInfo> matchingPhotoCategoryInfoOnCamera = getMatchingPhotoCategoryInfo(frontCameraDetail.getCameraResoutions(), photoCategoryInfos);
				PhotoCategoryInfo maxPhonePhotoCategoryInfoOnCamera = getMaxPhotoCategoryInfo(matchingPhotoCategoryInfoOnCamera);
				
				PhotoCategoryInfo missingPhotoCategoryInfoOnCamera = null;
				PhotoCategoryInfo maxPhotoCategoryInfo = null;
				// The oversize check applies to the front camera only when back status is 2. It is
				// made against all categories in the directory, not just those matching the front
				// camera; with any other status the largest matching category is used as is.
				if(deviceCamerasInfo.getBackCameraStatus() == 2) {	
					missingPhotoCategoryInfoOnCamera = getMissingPhotoCategoryInfo(frontCameraDetail, photoCategoryInfos);
					maxPhotoCategoryInfo = getPhotoCategoryInfoWithHighestPhotoCount(maxPhonePhotoCategoryInfoOnCamera, missingPhotoCategoryInfoOnCamera);
				} else {
					maxPhotoCategoryInfo = maxPhonePhotoCategoryInfoOnCamera;
				}
				
				if(maxPhotoCategoryInfo != null) {
					long averagePhotoFileSize = getPhotoAverageFileSize(maxPhotoCategoryInfo, true);
					if(averagePhotoFileSize > 0) {
						remainingPhotos = (int)(availableMemory / averagePhotoFileSize);
						PhotoRemaining photoRemaining = new PhotoRemaining();
						photoRemaining.setCountPhotoRemaining(remainingPhotos);
						photoRemaining.setCameraPixels(maxPhotoCategoryInfo.getResolutionInMegaPixels());
						if(missingPhotoCategoryInfoOnCamera != null) {
							photoRemaining.setOverrideDeviceCameraResolution(true);
							photoRemaining.setOverridenCameraPixels(missingPhotoCategoryInfoOnCamera.getResolutionInMegaPixels());
						}
						photoRemainingContainer.setFrontCameraPhotoRemaining(photoRemaining);
					}
				}
			}
		}
		
		return photoRemainingContainer;
	}

	/**
	 * Sorts the caller's list in place into ascending natural order and returns the element just
	 * before the last. For example, sorted [A, B, C] gives B. Fewer than two entries, or a null
	 * list, gives null.
	 */
	private static PhotoCategoryInfo getSecondMaxPhotoCategoryInfo(ArrayList<PhotoCategoryInfo> photoCategoryInfos) {
		PhotoCategoryInfo secondMaxPhotoCategoryInfo = null;
		if(photoCategoryInfos != null  && photoCategoryInfos.size() > 1) {
			Collections.sort(photoCategoryInfos);
			
			secondMaxPhotoCategoryInfo = photoCategoryInfos.get(photoCategoryInfos.size() - 2);
		}
		
		return secondMaxPhotoCategoryInfo;
	}
	
	/**
	 * Matches either orientation, so a 4000x3000 photo matches a 3000x4000 camera resolution. Null
	 * resolution entries are skipped, and the loop returns true on the first match.
	 */
	private static boolean isPhotoResolutionOnCamera(PhotoCategoryInfo photoCategoryInfo, ArrayList<Aone_CameraResolution> cameraResolutions) {
		for(Aone_CameraResolution cr : cameraResolutions) {
			if(cr != null) {
				if((cr.getResolutionWidth() == photoCategoryInfo.getPhotoWidth() &&
					cr.getResolutionHeight() == photoCategoryInfo.getPhotoHeight())
					|| (cr.getResolutionWidth() == photoCategoryInfo.getPhotoHeight() &&
					cr.getResolutionHeight() == photoCategoryInfo.getPhotoWidth()))
					return true;
			}
		}
		
		return false;
	}
}
