/*
 * Reports whether the device currently has an active network that is connected, using the
 * application context's ConnectivityManager.
 */
package com.quabedor.myphone.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quabedor.myphone.application.My_Android_Application;

public class Aone_NetworkManager {

    public static boolean isNetworkAvailable() {
        Context context = My_Android_Application.getAppContext();
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is still connecting, gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
