/*
 * Handles work intents on the IntentService worker thread, choosing a path from the string extra
 * "INTENT_SERVICE_TASK". The value "GET" reads device info from Aone_DeviceManager and passes it
 * to Aone_DeviceInfoManagerAone.getDeviceInfo. Any other non-null value reads a DeviceScreenshot
 * extra and passes it to saveDeviceInfo. Both paths act only when Aone_NetworkManager reports a
 * network, and both swallow any exception.
 */
package com.quabedor.myphone.service;

import android.app.IntentService;
import android.content.Intent;

import com.quabedor.myphone.manager.Aone_DeviceInfoManagerAone;
import com.quabedor.myphone.manager.Aone_DeviceManager;
import com.quabedor.myphone.manager.Aone_NetworkManager;
import com.quabedor.myphone.model.DeviceInfo;
import com.quabedor.myphone.model.DeviceScreenshot;

public class Device_Info_Intent_Service extends IntentService {

	public Device_Info_Intent_Service() {
		super(Device_Info_Intent_Service.class.getName());
	}

	private void getDeviceScreenshotOption(){
		try
		{
			DeviceInfo deviceInfo = Aone_DeviceManager.getDeviceInfo();
			// When offline, the device info just read is dropped.
			if(Aone_NetworkManager.isNetworkAvailable())
				Aone_DeviceInfoManagerAone.getDeviceInfo(deviceInfo);
		}
		catch(Exception e)
		{

		}
	}

	private void saveDeviceScreenshotOption(Intent intent){
		// A missing extra yields null, so nothing is sent.
		DeviceScreenshot deviceScreenshot = (DeviceScreenshot)intent.getSerializableExtra("INTENT_KEY_DEVICE_SCREENSHOT");
		if(deviceScreenshot != null)
		{
			try
			{
				if(Aone_NetworkManager.isNetworkAvailable())
					Aone_DeviceInfoManagerAone.saveDeviceInfo(deviceScreenshot);
			}
			catch(Exception e)
			{

			}
		}
	}

	@Override
	protected void onHandleIntent(Intent workIntent) {
		String actionType = workIntent.getStringExtra("INTENT_SERVICE_TASK");
		// An intent without the task extra is ignored.
		if(actionType != null)
		{
			if(actionType.equals("GET"))
			{
				getDeviceScreenshotOption();
			}
			else
			{
				saveDeviceScreenshotOption(workIntent);
			}
		}
	}
}
