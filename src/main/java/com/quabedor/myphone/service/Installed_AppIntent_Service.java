/*
 * Calls Aone_MyAppsTaskManager.getInstalledApp on the worker thread for every intent received,
 * ignoring the intent's contents.
 */
package com.quabedor.myphone.service;

import android.app.IntentService;
import android.content.Intent;

import com.quabedor.myphone.manager.Aone_MyAppsTaskManager;

public class Installed_AppIntent_Service extends IntentService {

	public Installed_AppIntent_Service() {
		super(Installed_AppIntent_Service.class.getName());
	}
	@Override
	protected void onHandleIntent(Intent workIntent) {
		Aone_MyAppsTaskManager.getInstalledApp();
	}
}
