/*
 * Exchanges a device's model, manufacturer and Android API level with a web service. Request
 * objects are serialized to JSON by Aone_ParseManager, sent through Aone_WebserviceManager under a
 * service name, and the replies are parsed back into response objects. getDeviceInfo persists the
 * screenshot option code and verified flag returned by the service. saveDeviceInfo sends the
 * device fields plus a screenshot's option code, and only reports errors from the reply.
 */
package com.quabedor.myphone.manager;

import com.quabedor.myphone.model.DeviceInfo;
import com.quabedor.myphone.model.DeviceScreenshot;
import com.quabedor.myphone.model.Screenshot;
import com.quabedor.myphone.util.App_Util;
import com.quabedor.myphone.wsmodel.request.Get_Device_Info_Request;
import com.quabedor.myphone.wsmodel.request.Save_Device_Info_Request;
import com.quabedor.myphone.wsmodel.response.Get_Device_Info_Response;
import com.quabedor.myphone.wsmodel.response.Save_Device_Info_Response;

public class Aone_DeviceInfoManagerAone extends Aone_BaseManager {
	/**
	 * Holds the exception caught while building a get request; it is static, so it is shared
	 * across calls and keeps the last failure.
	 */
	private static Exception lastException;

 	/**
 	 * deviceInfo must be non-null, because its getters are called before any request is built. A
 	 * reply that parses to null is ignored. Any service error is passed to the inherited
 	 * reportServiceError before the option code is read. Nothing is persisted unless
 	 * App_Util.containsData accepts the option code.
 	 */
 	public static void getDeviceInfo(DeviceInfo deviceInfo) {
 		String requestJsonString = Aone_ParseManager.prepareJsonFromObject(
 				prepareGetDeviceInfoRequest(deviceInfo.getDeviceModel(), deviceInfo.getDeviceManufacturerName(), deviceInfo.getAndroidApiVersion()));
 		
 		String responseJsonString = Aone_WebserviceManager.callWebService("GetDeviceScreenshot", requestJsonString);
 		
 		Get_Device_Info_Response getDeviceInfoResponse = (Get_Device_Info_Response)Aone_ParseManager.prepareObjectFromJson(Get_Device_Info_Response.class, responseJsonString);
 		if(getDeviceInfoResponse != null) {
 			reportServiceError(getDeviceInfoResponse.getError());
 			
 			String screenshotOptionCode = getDeviceInfoResponse.getScreenshotOptionCode();
 			boolean isScreenshotVerified = getDeviceInfoResponse.isScreenshotVerified();
 			
 			if(App_Util.containsData(screenshotOptionCode))
 				Aone_PersistenceManager.persistDeviceScreenshotOption(screenshotOptionCode, isScreenshotVerified);
 		}
 	}

 	/**
 	 * If building the request throws, the exception is stored and dispatched under
 	 * ERROR_CODE_1013, and null is handed back to the caller for serialization.
 	 */
 	private static Get_Device_Info_Request prepareGetDeviceInfoRequest(String deviceModel, String deviceManufacturerName, int androidApiVersion) {
 		Get_Device_Info_Request requestObject = null;
 		
 		try {
 			requestObject = new Get_Device_Info_Request();
 			requestObject.setAndroidApiVersion(androidApiVersion);
 			requestObject.setDeviceModel(deviceModel);
 			requestObject.setDeviceManufacturerName(deviceManufacturerName);
 		} catch(Exception e) {
 			lastException = e;
 			Aone_ExceptionManager.dispatchExceptionDetails("ERROR_CODE_1013", lastException.getMessage(), lastException);
 			requestObject = null;
 		}
 		
		return requestObject;
 	}
 	
 	/**
 	 * deviceScreenshot, its DeviceInfo and its Screenshot must all be non-null, because each one
 	 * is dereferenced to copy fields into the request.
 	 */
 	private static Save_Device_Info_Request prepareSaveDeviceInfoRequest(DeviceScreenshot deviceScreenshot) {
 		Save_Device_Info_Request saveDeviceInfoRequest = new Save_Device_Info_Request();
 		
 		DeviceInfo deviceInfo = deviceScreenshot.getDeviceInfo();
 		Screenshot screenshot = deviceScreenshot.getScreenshot();
 		
 		saveDeviceInfoRequest.setDeviceManufacturerName(deviceInfo.getDeviceManufacturerName());
 		saveDeviceInfoRequest.setDeviceModel(deviceInfo.getDeviceModel());
 		saveDeviceInfoRequest.setAndroidApiVersion(deviceInfo.getAndroidApiVersion());
 		saveDeviceInfoRequest.setScreenshotOptionCode(screenshot.getScreenshotOptionCode());
 		
 		return saveDeviceInfoRequest;
 	}

 	/**
 	 * Unlike getDeviceInfo, nothing from the reply is persisted; a parsed response only has its
 	 * error reported.
 	 */
 	public static void saveDeviceInfo(DeviceScreenshot deviceScreenshot) {
 		String requestJsonString = Aone_ParseManager.prepareJsonFromObject(
 				prepareSaveDeviceInfoRequest(deviceScreenshot));
 		
 		String responseJsonString = Aone_WebserviceManager.callWebService("SaveDeviceScreenshot", requestJsonString);
 		
 		Save_Device_Info_Response saveDeviceInfoResponse = 
 				(Save_Device_Info_Response)Aone_ParseManager.prepareObjectFromJson(Save_Device_Info_Response.class, responseJsonString);
 		if(saveDeviceInfoResponse != null) {
 			reportServiceError(saveDeviceInfoResponse.getError());
 		}
 	}
}
