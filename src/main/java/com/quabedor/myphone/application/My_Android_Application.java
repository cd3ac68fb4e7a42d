package com.quabedor.myphone.application;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for the managers that have none of their own.
 */
public class My_Android_Application extends Application {

    /**
     * This is null until onCreate has run. It holds the application context, not an activity's.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
