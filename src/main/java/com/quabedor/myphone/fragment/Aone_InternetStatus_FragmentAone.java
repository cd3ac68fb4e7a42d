/*
 * Shows the device's current internet connection as Wi-Fi with its name, a mobile generation
 * label, an unknown mobile type, or no connection, using one image and several text views.
 * onActivityCreated binds the views and keeps the activity. Each onResume first makes every view
 * visible again and then asks ConnectivityManager for the active network. getNetworkClass picks
 * exactly one display method, and each display method only hides the views that do not apply to
 * its state, so a correct display depends on that reset coming first.
 */
package com.quabedor.myphone.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.util.App_Util;

public class Aone_InternetStatus_FragmentAone extends Aone_Master_Fragment {

    /**
     * Set in onActivityCreated; used as the Context for each refresh in onResume and for resources
     * in the unknown-type path.
     */
    private Activity activity;

    private ImageView imageViewInternetStatus;

    private TextView textViewWiFiName;
    private TextView textViewMobileNetworkText;
    private TextView textViewWiFiText;
    private TextView textViewConnectedTo;

    /**
     * Maps the telephony subtype of a non-Wi-Fi network to a 2G, 3G or 4G label. An unknown
     * subtype gets its own message, and any subtype not listed falls to the no-connection view.
     * For example, NETWORK_TYPE_EDGE shows the 2G string and NETWORK_TYPE_HSPAP shows 3G.
     */
    private void checkMobilTypeConnection(NetworkInfo netInfo) {
        switch (netInfo.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                internetConnectionMobileNetworkUnknown(R.string.mobile_network_type_unknown);
                break;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                internetConnectionMobile(R.string._2g);
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                internetConnectionMobile(R.string._3g);
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                internetConnectionMobile(R.string._2g);
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                internetConnectionMobile(R.string._3g);
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                internetConnectionMobile(R.string._3g);
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                internetConnectionMobile(R.string._3g);
                break;
            // LTE and IWLAN are labelled 4G.
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                internetConnectionMobile(R.string._4g);
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                internetConnectionMobile(R.string._3g);
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                internetConnectionMobile(R.string._3g);
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                internetConnectionMobile(R.string._2g);
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                internetConnectionMobile(R.string._2g);
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                internetConnectionMobile(R.string._2g);
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            // The raw subtype values 21, 24 and 27 share the 3G label with the constants just
            // above.
            case 21:
            case 24:
            case 27:
                internetConnectionMobile(R.string._3g);
                break;
            default:
                noInternetConnection();
        }
    }

    public static Aone_InternetStatus_FragmentAone getInstance() {
        return new Aone_InternetStatus_FragmentAone();
    }

    /**
     * Shows the given string resource as the mobile label and hides the status image and both
     * Wi-Fi views, leaving the connected-to text visible.
     */
    private void internetConnectionMobile(int networkType) {
        textViewMobileNetworkText.setText(getString(networkType));
        imageViewInternetStatus.setVisibility(View.GONE);
        textViewWiFiName.setVisibility(View.GONE);
        textViewWiFiText.setVisibility(View.GONE);
    }

    private void internetConnectionMobileNetworkUnknown(int networkType) {
        // Switches to a dimension sized for the unknown-type message. resetVisibility only touches
        // visibility, so this text size stays on textViewMobileNetworkText for later refreshes of
        // the same view.
        textViewMobileNetworkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.text_size_mobile_network_unknown));
        textViewMobileNetworkText.setText(getString(networkType));
        imageViewInternetStatus.setVisibility(View.GONE);
        textViewWiFiName.setVisibility(View.GONE);
        textViewWiFiText.setVisibility(View.GONE);
    }

    /**
     * Reads the current connection from WifiManager and shows its name with the Wi-Fi icon, hiding
     * only the mobile label.
     */
    private void internetConnectionWiFi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The SSID is passed with a double-quote string to App_Util.removePrefixSuffix, and its
        // result is what the name view shows.
        CharSequence wiFiName = App_Util.removePrefixSuffix(wifiInfo.getSSID(), "\"");
        textViewMobileNetworkText.setVisibility(View.GONE);
        textViewWiFiName.setText(wiFiName);
        imageViewInternetStatus.setImageResource(R.drawable.internet_wifi);
    }

    /**
     * The Wi-Fi name view doubles as the message line here, showing the no-internet string beside
     * the not-available image while every other text view is hidden.
     */
    private void noInternetConnection() {
        imageViewInternetStatus.setImageResource(R.drawable.not_available);
        textViewWiFiName.setText(R.string.no_internet);
        textViewMobileNetworkText.setVisibility(View.GONE);
        textViewConnectedTo.setVisibility(View.GONE);
        textViewWiFiText.setVisibility(View.GONE);
    }

    /**
     * Must run before each status refresh because every state hides some views.
     */
    private void resetVisibility() {
        imageViewInternetStatus.setVisibility(View.VISIBLE);
        textViewMobileNetworkText.setVisibility(View.VISIBLE);
        textViewConnectedTo.setVisibility(View.VISIBLE);
        textViewWiFiName.setVisibility(View.VISIBLE);
        textViewWiFiText.setVisibility(View.VISIBLE);
    }

    /**
     * A null active network means no connection; a Wi-Fi type goes to the SSID display; every
     * other type is judged by its subtype in checkMobilTypeConnection.
     */
    public void getNetworkClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null)
            noInternetConnection();
        else if (info.getType() == ConnectivityManager.TYPE_WIFI)
            internetConnectionWiFi(context);
        else
            checkMobilTypeConnection(info);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached for onResume, which the lifecycle runs after this callback.
        activity = getActivity();
        activity.setTitle(R.string.internet_status);

        View view = getView();

        imageViewInternetStatus = (ImageView) view.findViewById(R.id.imageViewInternetStatus);

        textViewWiFiName = (TextView) view.findViewById(R.id.textViewWiFiName);
        textViewMobileNetworkText = (TextView) view.findViewById(R.id.textViewMobileNetworkText);
        textViewWiFiText = (TextView) view.findViewById(R.id.textViewWiFiText);
        textViewConnectedTo = (TextView) view.findViewById(R.id.textViewConnectedTo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout_ attributes are not resolved
        // against the container.
        return inflater.inflate(R.layout.internet_status_screen, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Runs each time the fragment resumes, so coming back to the screen after a network change
     * shows the new state. It relies on activity already being set in onActivityCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetVisibility();
        getNetworkClass(activity);
    }
}
