/*
 * Shows a list of eleven device-information features under a banner ad, and opens the home screen
 * for the tapped one. A tap stores the entry in `item` and calls checkForUserPermission, which
 * opens the home screen at once unless the entry's type needs runtime permissions: call log then
 * contacts for type 4, camera then storage for type 5. Missing permissions are requested one at a
 * time. Each answer comes back through onRequestPermissionsResult, is sent by request code to a
 * handler, and the handler either re-enters checkForUserPermission or opens the home screen. Back
 * navigation replaces the whole task with the start screen.
 */
package com.quabedor.myphone.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.adapter.Aone_List_Menu_Items_Adapter;
import com.quabedor.myphone.constant.App_Constants;
import com.quabedor.myphone.manager.Aone_PermissionManager;
import com.quabedor.myphone.model.DeviceSpecsItem;
import com.quabedor.myphone.newfb.activity.Utility_Start_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Random;

public class Aone_Menu_Activity extends AppCompatActivity {

    /**
     * Request codes given to each permission request and matched in onRequestPermissionsResult to
     * choose the handler that gets the answer.
     */
    private static final int REQUEST_CODE_READ_CALL_LOG_PERMISSION = 1001;
    private static final int REQUEST_CODE_READ_CONTACTS_PERMISSION = 1002;
    private static final int REQUEST_CODE_CAMERA_PERMISSION = 1003;
    private static final int REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSION = 1004;
    /**
     * Intent extra key under which startHomeActivity passes the chosen entry's type number (1 to
     * 11), not its row index.
     */
    private static final String KEY_POSITION = "KEY_POSITION";
    /**
     * Saved-state key; onSaveInstanceState always writes true under it.
     */
    private static final String KEY_IS_ANIMATION_DONE = "KEY_IS_ANIMATION_DONE";

    private AdView adView;
    RelativeLayout adViewContainer;
    View lastClickedView;
    /**
     * Assigned by the OnItemClick constructor to this activity; the click handler reaches `item`
     * and checkForUserPermission through it.
     */
    Aone_Menu_Activity activity;
    ImageView drawerMenuButton;
    InterstitialAd interstitialAd;


    /**
     * Entry last tapped. Result handlers and dialog buttons read it and do nothing while it is
     * null, for example when a permission answer arrives before any tap.
     */
    private DeviceSpecsItem item;
    /**
     * Last observed grant states: the check methods refresh them, and result handlers set them to
     * true when a permission is granted.
     */
    private boolean hasCameraPermission = false;
    private boolean hasReadCallLogPermisson = false;
    private boolean hasReadContactsPermission = false;
    private boolean hasReadExternalStoragePermission = false;

    /**
     * Attached to the drawer button in onCreate; a tap runs this activity's onBackPressed, which
     * restarts the start screen.
     */
    class BackClickListener implements View.OnClickListener {

        final Aone_Menu_Activity activity;

        BackClickListener(Aone_Menu_Activity activity)
        {
            this.activity = activity;
        }

        public void onClick(View v)
        {
            onBackPressed();
        }
    }


    private class OnItemClick implements AdapterView.OnItemClickListener {

        /**
         * Writes the outer activity's `activity` field, so the constructor must run before any
         * click uses `activity.item`.
         */
        private OnItemClick(Aone_Menu_Activity activity)
        {
            Aone_Menu_Activity.this.activity = activity;
        }

        public void onItemClick(AdapterView<?> arg0, final View viewClicked, int position, long arg3)
        {
            // Kept so the most recently tapped row view stays reachable from the activity.
            lastClickedView = viewClicked;

            Random r = new Random();
            int i1 = r.nextInt(2) + 1;
            switch(i1) {
                case 1:
                    // The row's tag is cast to DeviceSpecsItem; a row tagged with anything else
                    // would throw ClassCastException here.
                    activity.item = (DeviceSpecsItem) viewClicked.getTag();
                    activity.checkForUserPermission();
                    break;
                default:
                    activity.item = (DeviceSpecsItem) viewClicked.getTag();
                    activity.checkForUserPermission();
                    break;
            }

        }
    }



    /**
     * Types 4 and 5 need runtime permissions; every other type (1 to 3 and 6 to 11) opens the home
     * screen at once. For example, tapping "RAM" (type 9) goes straight to startHomeActivity.
     */
    private void checkForUserPermission()
    {
        // 4: call details, 5: camera info
        switch(item.getItemType()) {
            case 4:
                handleCallHistoryFeaturePermission();
                break;

            case 5:
                handleCameraFeaturePermission();
                break;

            default:
                startHomeActivity(item);
                break;
        }
    }

    /**
     * Checks call log first and contacts second. A missing one triggers an asynchronous request,
     * so the home screen opens here only when both are already granted.
     */
    private void handleCallHistoryFeaturePermission()
    {
        hasReadCallLogPermisson = Aone_PermissionManager.checkPermissionstatus(App_Constants.PERMISSION_READ_CALL_LOG[0], this);
        if (hasReadCallLogPermisson)
        {
            hasReadContactsPermission = Aone_PermissionManager.checkPermissionstatus(App_Constants.PERMISSION_READ_CONTACTS[0], this);
            if (hasReadContactsPermission)
            {
                startHomeActivity(item);
            }
            else
            {
                handleReadContactsPermission();
            }
        }
        else
        {
            handleReadCallLogPermission();
        }
    }

    /**
     * Same two-stage pattern as the call history check: camera first, then external storage, and
     * the home screen opens here only when both are held.
     */
    private void handleCameraFeaturePermission()
    {
        hasCameraPermission = Aone_PermissionManager.checkPermissionstatus(App_Constants.PERMISSION_CAMERA[0], this);
        if (hasCameraPermission)
        {
            hasReadExternalStoragePermission = Aone_PermissionManager.checkPermissionstatus(App_Constants.PERMISSION_READ_EXTERNAL_STORAGE[0], this);
            if (hasReadExternalStoragePermission)
            {
                startHomeActivity(item);
            }
            else
            {
                handleReadExternalStoragePermission();
            }
        }
        else
        {
            handleCameraPermission();
        }
    }

    private void handleCameraPermission()
    {
        // The answer arrives later in onRequestPermissionsResult with code 1003.
        Aone_PermissionManager.handleRequestForPermission(this, App_Constants.PERMISSION_CAMERA, REQUEST_CODE_CAMERA_PERMISSION);
    }

    /**
     * Denial opens the home screen without the camera. A grant re-runs checkForUserPermission,
     * which now finds the camera granted and moves on to storage. Trace: tap type 5, camera
     * missing, request 1003, granted, re-check, storage missing, request 1004.
     */
    private void handleCameraPermissionResult(String permission, int result)
    {
        if (item != null)
        {
            if (result == PackageManager.PERMISSION_DENIED)
            {
                startHomeActivity(item);
            }
            else
            {
                checkForUserPermission();
            }
        }
    }


    private void handleReadCallLogPermission()
    {
        Aone_PermissionManager.handleRequestForPermission(this, App_Constants.PERMISSION_READ_CALL_LOG, REQUEST_CODE_READ_CALL_LOG_PERMISSION);
    }

    /**
     * A grant re-enters checkForUserPermission, which then reaches the contacts check. A denial
     * skips contacts and opens the home screen.
     */
    private void handleReadCallLogPermissionResult(String permission, int result)
    {
        if (item != null)
        {
            if (result == PackageManager.PERMISSION_DENIED)
            {
                startHomeActivity(item);
            }
            else
            {
                hasReadCallLogPermisson = true;
                checkForUserPermission();
            }
        }
    }

    private void handleReadContactsPermission()
    {
        Aone_PermissionManager.handleRequestForPermission(this, App_Constants.PERMISSION_READ_CONTACTS, REQUEST_CODE_READ_CONTACTS_PERMISSION);
    }

    /**
     * A denial the system still allows explaining (shouldShowRequestPermissionRationale true)
     * shows the dialog. A denial with "don't ask again" returns false there and opens the home
     * screen directly.
     */
    private void handleReadContactsPermissionResult(String permission, int result)
    {
        if (item != null)
        {
            if (result == PackageManager.PERMISSION_DENIED)
            {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                {
                    showReadContactsPermissionRationaleDialog();
                }
                else
                {
                    startHomeActivity(item);
                }
            }
            else
            {
                hasReadContactsPermission = true;
                startHomeActivity(item);
            }
        }
    }

    private void handleReadExternalStoragePermission()
    {
        Aone_PermissionManager.handleRequestForPermission(this, App_Constants.PERMISSION_READ_EXTERNAL_STORAGE, REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSION);
    }

    /**
     * Opens the home screen whatever the user answered, so storage is optional for the camera
     * feature once this point is reached.
     */
    private void handleReadExternalStoragePermissionResult(String permission, int result)
    {
        if (item != null)
        {
            startHomeActivity(item);
        }
    }


    /**
     * Builds one list entry. Its itemType is what checkForUserPermission switches on and what
     * becomes the KEY_POSITION extra.
     */
    private static DeviceSpecsItem prepareMenuObject(String displayText, int drawableId, int itemType)
    {
        final DeviceSpecsItem menuScreenListItem = new DeviceSpecsItem();
        menuScreenListItem.setDisplayText(displayText);
        menuScreenListItem.setDrawableId(drawableId);
        menuScreenListItem.setItemType(itemType);
        return menuScreenListItem;
    }

    /**
     * Types run 1 to 11 in display order, so each type equals its row index plus one. Types 4 and
     * 5 must stay on call details and camera info, or the permission routing in
     * checkForUserPermission will guard the wrong rows.
     */
    private ArrayList<DeviceSpecsItem> prepareMenuScreenList()
    {
        final ArrayList<DeviceSpecsItem> menuScreenList = new ArrayList<>();
        menuScreenList.add(prepareMenuObject(getString(R.string.search), R.drawable.icon_app_search, 1));
        menuScreenList.add(prepareMenuObject(getString(R.string.memory), R.drawable.icon_memory, 2));
        menuScreenList.add(prepareMenuObject(getString(R.string.screen_shot), R.drawable.icon_screenshot, 3));
        menuScreenList.add(prepareMenuObject(getString(R.string.call_details_title), R.drawable.icon_call_log, 4));
        menuScreenList.add(prepareMenuObject(getString(R.string.camera_info), R.drawable.icon_camera, 5));
        menuScreenList.add(prepareMenuObject(getString(R.string.internet_status), R.drawable.icon_network, 6));
        menuScreenList.add(prepareMenuObject(getString(R.string.screen_size), R.drawable.icon_screen_size, 7));
        menuScreenList.add(prepareMenuObject(getString(R.string.screen_density), R.drawable.icon_density, 8));
        menuScreenList.add(prepareMenuObject(getString(R.string.ram), R.drawable.icon_ram, 9));
        menuScreenList.add(prepareMenuObject(getString(R.string.os_version), R.drawable.icon_android_version, 10));
        menuScreenList.add(prepareMenuObject(getString(R.string.manufacturer_title), R.drawable.icon_manufacturer_model, 11));
        return menuScreenList;
    }


    /**
     * The positive button re-requests contacts, and the negative button opens the home screen with
     * the current item.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void showReadContactsPermissionRationaleDialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.message_contacts_permission_required));
        builder.setPositiveButton(getString(R.string.okgohead), new RequestContactsClickListener(this));
        builder.setNegativeButton(getString(R.string.notnow), new StartHomeClickListener(this));
        builder.show();
    }

    private void startHomeActivity(DeviceSpecsItem menuScreenListItem)
    {
        // Only the item type travels in the intent; the home activity receives no other data from
        // this screen.
        final Intent homeActivityIntent = new Intent(this, Aone_Home_Activity.class);
        homeActivityIntent.putExtra(KEY_POSITION, menuScreenListItem.getItemType());
        startActivity(homeActivityIntent);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setContentView(R.layout.menu_screen);

        // Window.setStatusBarColor exists only from API 21, so older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplication(), R.color.colorPrimaryDark));
        }

        adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        // Banner of 320x50 whose placement id comes from string resources.
        adView = new AdView(this, getString(R.string.fb_banner), AdSize.BANNER_320_50);

        // The test device is registered before loadAd so this load already uses it.
        AdSettings.addTestDevice(getString(R.string.test_id));
        adViewContainer.addView(adView);
        // Loaded after being added to the container so the banner has a parent to draw in.
        adView.loadAd();

        changeTitleBarAppearance();
        drawerMenuButton = (ImageView) findViewById(R.id.ivdrawermenu);
        drawerMenuButton.setOnClickListener(new BackClickListener(this));
        ListView listView = (ListView)findViewById(R.id.listViewMenu);
        listView.setAdapter(new Aone_List_Menu_Items_Adapter(this, prepareMenuScreenList()));
        // Row taps enter the permission flow through OnItemClick.
        listView.setOnItemClickListener(new OnItemClick(this));
    }


    @SuppressLint("NewApi")
    private void changeTitleBarAppearance()
    {
        // From Honeycomb, getActionBar returns the framework action bar. Under an AppCompat theme
        // it may be null, and then nothing is changed. Older versions instead color the parent of
        // the window's title view.
        final int androidVersion = Build.VERSION.SDK_INT;
        Drawable drawableTitleBarBackground = getResources().getDrawable(R.drawable.blue_color_action_bar);
        if (androidVersion >= Build.VERSION_CODES.HONEYCOMB)
        {
            ActionBar actionBar = getActionBar();
            if (actionBar != null)
            {
                actionBar.setBackgroundDrawable(drawableTitleBarBackground);
            }
        }
        else
        {
            // Hack method to change the background color of Action bar
            final TextView actionBarTitle = (TextView) getWindow().findViewById(android.R.id.title);
            if (actionBarTitle != null)
            {
                final ViewParent actionBar = actionBarTitle.getParent();
                if (actionBar != null)
                {
                    if (actionBar instanceof View)
                    {
                        ((View)actionBar).setBackgroundResource(R.drawable.blue_color_action_bar);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // The ad view is released before super.onDestroy; the null guard covers a create that
        // failed before it was built.
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)  {

        // Below API 23, permissions are granted at install, so answers are ignored and the dialogs
        // never appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // An interrupted request delivers empty arrays. Then no handler runs and the user
            // stays on the menu.
            if ((permissions != null) && (permissions.length != 0) && (grantResults != null) && (grantResults.length != 0))
            {
                // Only the first permission and result are examined, because each request path is
                // judged on a single permission.
                final String permission = permissions[0];
                final int result = grantResults[0];
                switch(requestCode){

                    case REQUEST_CODE_CAMERA_PERMISSION:
                        handleCameraPermissionResult(permission, result);
                        break;

                    case REQUEST_CODE_READ_CALL_LOG_PERMISSION:
                        handleReadCallLogPermissionResult(permission, result);
                        break;

                    case REQUEST_CODE_READ_CONTACTS_PERMISSION:
                        handleReadContactsPermissionResult(permission, result);
                        break;

                    case REQUEST_CODE_READ_EXTERNAL_STORAGE_PERMISSION:
                        handleReadExternalStoragePermissionResult(permission, result);
                        break;
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle)
    {
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Written before super so the flag is part of the bundle the framework saves.
        outState.putBoolean(KEY_IS_ANIMATION_DONE, true);
        super.onSaveInstanceState(outState);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {
        // NEW_TASK with CLEAR_TASK removes this activity and the rest of its task, so back never
        // returns to the menu. super.onBackPressed is not called.
        Intent intent = new Intent(this, Utility_Start_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void showFullAd()
    {
        // Built on the application context and shown from the load callback. Failures are only
        // logged, so nothing appears on error.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));
        AdSettings.addTestDevice(getString(R.string.test_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("error","msg-->"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Showing waits for onAdLoaded, because an interstitial can only be displayed
                // after its content arrives.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }



    /**
     * Re-issues the contacts request. The answer returns to handleReadContactsPermissionResult,
     * which can show this dialog again if the user denies again and a rationale is still allowed.
     */
    class RequestContactsClickListener implements DialogInterface.OnClickListener {

        final Aone_Menu_Activity activity;

        RequestContactsClickListener(Aone_Menu_Activity activity)
        {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which)
        {
            activity.handleReadContactsPermission();
        }
    }


    /**
     * Declining the rationale opens the home screen without contacts for the last tapped item; a
     * null item leaves the user on the menu.
     */
    class StartHomeClickListener implements DialogInterface.OnClickListener {

        final Aone_Menu_Activity activity;

        StartHomeClickListener(Aone_Menu_Activity activity)
        {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which)
        {
            if (activity.item != null)
            {
                activity.startHomeActivity(activity.item);
            }
        }
    }

}
