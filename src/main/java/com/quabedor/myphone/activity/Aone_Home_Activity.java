/*
 * Shows one device-information screen at a time inside the container view. The screen is chosen
 * from an integer position code that arrives in the launching intent under KEY_POSITION. On a
 * fresh start, onCreate loads the banner ad and passes that code to showFragment, which sets the
 * title, sometimes requests a full-screen ad first, and calls a show method that swaps the
 * matching fragment in through launchFragment. A one-shot notification flag read in onCreate is
 * passed on and cleared by showInstalledAppsFragment. Back presses and the title-bar icon both
 * start the menu activity, and the options menu offers rating and sharing.
 */
package com.quabedor.myphone.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.adapter.Aone_List_Menu_Items_Adapter;
import com.quabedor.myphone.fragment.Aone_APILevel_FragmentAone;
import com.quabedor.myphone.fragment.Aone_CallDetails_FragmentAone;
import com.quabedor.myphone.fragment.Aone_CameraInfo_FragmentAone;
import com.quabedor.myphone.fragment.Aone_InstalledApps_FragmentAone;
import com.quabedor.myphone.fragment.Aone_InternetStatus_FragmentAone;
import com.quabedor.myphone.fragment.Aone_Manufacturer_FragmentAone;
import com.quabedor.myphone.fragment.Aone_Memory_FragmentAone;
import com.quabedor.myphone.fragment.Aone_RAMSize_FragmentAone;
import com.quabedor.myphone.fragment.Aone_Screen_Density_FragmentAone;
import com.quabedor.myphone.fragment.Aone_Screen_Size_FragmentAone;
import com.quabedor.myphone.fragment.Aone_Screenshot_All_Options_FragmentAone;
import com.quabedor.myphone.fragment.Aone_Screenshot_My_Option_FragmentAone;
import com.quabedor.myphone.manager.Aone_PersistenceManager;
import com.quabedor.myphone.model.DeviceSpecsItem;
import com.quabedor.myphone.util.App_Util;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

public class Aone_Home_Activity extends FragmentActivity {

    /**
     * Title-bar icon; onCreate gives it a HomeMenuClickListener, so a tap opens the menu activity.
     */
    ImageView drawerMenuIcon;
    /**
     * Receives the screen title each time showFragment runs.
     */
    TextView titleView;
    /**
     * Layout that receives the banner view created in onCreate.
     */
    RelativeLayout adViewContainer;
    /**
     * Most recent interstitial; null until showFullAd first runs, then destroyed and replaced on
     * each later call, and released in onDestroy if set.
     */
    InterstitialAd interstitialAd;

    /**
     * Incremented once per drawer row click and carried across activity recreation under the
     * bundle key interstitialAdCounter.
     */
    private int interstitialAdCounter = 0;

    /**
     * Set in onCreate when the launch intent carries KEY_IS_NOTIFICATION_SCHEDULED as true, and
     * cleared by showInstalledAppsFragment when it passes the mark on, so the installed-apps
     * fragment receives the mark at most once per launch.
     */
    private boolean isActivityLaunchedFromAppInstalledNotification = false;

    /**
     * Banner created and loaded in onCreate and destroyed in onDestroy; onDestroy relies on it
     * being non-null.
     */
    private com.facebook.ads.AdView adView;

    @SuppressLint("NewApi")
    private void changeTitleBarAppearance() {
        int currentAPIVersion = android.os.Build.VERSION.SDK_INT;
        Resources res = getResources();
        Drawable myDrawableColor = res.getDrawable(R.drawable.blue_color_action_bar);
        if (currentAPIVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = this.getActionBar();
            if (actionBar != null) {
                actionBar.setBackgroundDrawable(myDrawableColor);
            }
        } else {
            TextView actionBarTitle = (TextView) this.getWindow().findViewById(android.R.id.title);
            if (actionBarTitle != null) {
                ViewParent titleBarViewParent = actionBarTitle.getParent();
                if (titleBarViewParent != null && titleBarViewParent instanceof View) {
                    View titleBarView = (View) titleBarViewParent;
                    titleBarView.setBackgroundResource(R.drawable.blue_color_action_bar);
                }
            }
        }
    }

    /**
     * Reads the default display's metrics into a fresh DisplayMetrics and returns the current
     * width in pixels, for example 1080 on a 1080x1920 screen held in portrait.
     */
    private int getDeviceWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    @SuppressLint("NewApi")
    private void handleActionBar() {
        boolean isAbove = App_Util.isCurrentVersionICSAndAbove();
        if (isAbove) {
            ActionBar actionBar = this.getActionBar();
            actionBar.setLogo(R.drawable.menu_icon);
            actionBar.setHomeButtonEnabled(true);
        }
        changeTitleBarAppearance();
    }

    /**
     * Replaces whatever fragment sits in R.id.container with the given one. The transaction is not
     * added to the back stack, so Back is never served by popping fragments; onBackPressed opens
     * the menu activity instead.
     */
    private void launchFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Builds one drawer row; itemType is the position code that showFragment later switches on.
     */
    private DeviceSpecsItem prepareMenuObject(String strDisplay, int id, int itemType) {
        DeviceSpecsItem menuObject = new DeviceSpecsItem();
        menuObject.setDisplayText(strDisplay);
        menuObject.setDrawableId(id);
        menuObject.setItemType(itemType);
        return menuObject;
    }

    /**
     * Opens this app's store page by appending getPackageName() to the market details URI. Any
     * Throwable, including the case where no app handles the market scheme, is logged and
     * swallowed.
     */
    private void rateApplication() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + this.getPackageName()));
            startActivity(rateIntent);
        } catch (Throwable t) {
            Log.e("MyAndroid", "Error occured while launching play store for rating app", t);
        }
    }

    /**
     * Puts the share subject and text into an ACTION_SEND intent. If any activity resolves a bare
     * ACTION_CHOOSER intent, the send intent is wrapped in a chooser titled share_heading;
     * otherwise it is started directly. Any exception is logged rather than thrown.
     */
    private void shareMessage() {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            String shareBody = getString(R.string.share_text);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(new Intent(Intent.ACTION_CHOOSER), 0);
            boolean isIntentSafe = activities != null && activities.size() > 0;
            if (isIntentSafe) {
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_heading)));
            } else {
                startActivity(sharingIntent);
            }
        } catch (Exception e) {
            Log.e("MyAndroid", "Error occured while sharing the app", e);
        }
    }

    private void showCallDetailsFragment() {
        launchFragment(Aone_CallDetails_FragmentAone.getInstance());
    }

    private void showCameraInfoFragment() {
        launchFragment(Aone_CameraInfo_FragmentAone.getInstance());
    }

    private void showDensityFragment() {
        launchFragment(Aone_Screen_Density_FragmentAone.getInstance());
    }

    /**
     * Maps the position codes 1 to 11 from prepareLeftMenuOptionsList to a title and a screen. Any
     * other value, including 0 from a missing KEY_POSITION extra, only sets the generic title and
     * leaves the container unchanged. Codes 1, 4 and 8 call showFullAd first, so an ad request
     * starts alongside those screens. For example, 3 sets "Screenshot" and goes through
     * showScreenshotFragment.
     */
    private void showFragment(int pos) {
        switch (pos) {
            case 1:
                showFullAd();
                titleView.setText("Installed Apps");
                showInstalledAppsFragment();
                break;
            case 2:
                titleView.setText("Memory");
                showMemoryFragment();
                break;
            case 3:
                titleView.setText("Screenshot");
                showScreenshotFragment();
                break;
            case 4:
                showFullAd();
                titleView.setText("Call History");
                showCallDetailsFragment();
                break;
            case 5:
                titleView.setText("Camera Information");
                showCameraInfoFragment();
                break;
            case 6:
                titleView.setText("Internet");
                showInternetStatusFragment();
                break;
            case 7:
                titleView.setText("Screen Size");
                showScreenSizeFragment();
                break;
            case 8:
                showFullAd();
                titleView.setText("Screen Density");
                showDensityFragment();
                break;
            case 9:
                titleView.setText("RAM");
                showRAMSizeFragment();
                break;
            case 10:
                titleView.setText("Android Version");
                showAPILevelFragment();
                break;
            case 11:
                titleView.setText("Model Info");
                showManufacturerFragment();
                break;
            default:
                titleView.setText("My Android Phone");
                break;
        }
    }

    /**
     * Hands the one-shot notification mark to the installed-apps fragment before committing it.
     * The flag is cleared first, so a later visit from the drawer does not repeat it. The cast
     * requires getInstance to return that fragment type.
     */
    private void showInstalledAppsFragment() {
        Fragment fragment = Aone_InstalledApps_FragmentAone.getInstance();
        if (isActivityLaunchedFromAppInstalledNotification) {
            isActivityLaunchedFromAppInstalledNotification = false;
            ((Aone_InstalledApps_FragmentAone)
                    fragment).setFragmentLaunchedFromAppInstalledNotification();
        }
        launchFragment(fragment);
    }

    private void showInternetStatusFragment() {
        launchFragment(Aone_InternetStatus_FragmentAone.getInstance());
    }

    private void showManufacturerFragment() {
        launchFragment(Aone_Manufacturer_FragmentAone.getInstance());
    }

    private void showMemoryFragment() {
        launchFragment(Aone_Memory_FragmentAone.getInstance());
    }

    private void showRAMSizeFragment() {
        launchFragment(Aone_RAMSize_FragmentAone.getInstance());
    }

    private void showScreenSizeFragment() {
        launchFragment(Aone_Screen_Size_FragmentAone.getInstance());
    }

    /**
     * Uses the persisted screenshot choice to pick the screen. When App_Util.containsData returns
     * true for the stored value, Aone_Screenshot_My_Option_FragmentAone is launched; otherwise
     * Aone_Screenshot_All_Options_FragmentAone is.
     */
    private void showScreenshotFragment() {
        String screenshotPageChoosen = Aone_PersistenceManager.getDeviceScreenShotInfo();
        boolean isScreenshotPageChoosen = App_Util.containsData(screenshotPageChoosen);
        Fragment fragmentToLaunch = (isScreenshotPageChoosen) ? Aone_Screenshot_My_Option_FragmentAone.getInstance() :
                Aone_Screenshot_All_Options_FragmentAone.getInstance();
        launchFragment(fragmentToLaunch);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(Aone_Home_Activity.this,
                Aone_Menu_Activity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i("MyAndroid", "Aone_Home_Activity.onCreate() - Started");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);

        Aone_List_Menu_Items_Adapter adapter = new Aone_List_Menu_Items_Adapter(this, prepareLeftMenuOptionsList());
        titleView = (TextView) findViewById(R.id.tvtitle);
        drawerMenuIcon = (ImageView) findViewById(R.id.ivdrawermenu);

        // The listener opens the menu activity, which is the same target as Back.
        drawerMenuIcon.setOnClickListener(new HomeMenuClickListener(this));

        adViewContainer = (RelativeLayout) findViewById(R.id.adViewContainer);

        // Create an ad.
        adView = new com.facebook.ads.AdView(Aone_Home_Activity.this,getString(R.string.fb_banner),AdSize.BANNER_320_50);
        // Registers the device id from resources as a test device with the ads library before the
        // banner loads.
        AdSettings.addTestDevice(getString(R.string.test_id));
        // The banner is attached to its container before loadAd, so it has a place to appear when
        // the load finishes.
        adViewContainer.addView(adView);
        adView.loadAd();

        Intent intent = getIntent();
        // Only a fresh start reads the intent. After recreation the framework restores the
        // previously committed fragment, so calling showFragment again is skipped.
        if (savedInstanceState == null) {
            // With no extra the code is 0, which showFragment treats as the default title with no
            // fragment.
            int pos = intent.getIntExtra("KEY_POSITION", 0);

            boolean isOpenedFromAppInstalledNotification = intent.getBooleanExtra("KEY_IS_NOTIFICATION_SCHEDULED", false);
            if (isOpenedFromAppInstalledNotification) {
                isActivityLaunchedFromAppInstalledNotification = true;
            }
            showFragment(pos);
        }
        Log.i("MyAndroid", "Aone_Home_Activity.onCreate() - Ended");
        App_Util.updateConfigurtionWithLocale();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home_screen, menu);
        // Returning true makes the inflated rate and share items visible.
        return true;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_item_rate:
                rateApplication();
                break;
            case R.id.menu_item_share:
                shareMessage();
                break;
            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        interstitialAdCounter = savedInstanceState.getInt("interstitialAdCounter");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The counter goes into the bundle before super saves view and fragment state.
        outState.putInt("interstitialAdCounter", interstitialAdCounter);
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the eleven drawer rows in display order. Each row's third argument is the code
     * showFragment acts on, so row order, item types and the switch cases must change together.
     * For example, the camera row carries 5, which becomes the "Camera Information" title and the
     * camera fragment.
     */
    public ArrayList<DeviceSpecsItem> prepareLeftMenuOptionsList() {
        ArrayList<DeviceSpecsItem> listItems = new ArrayList<DeviceSpecsItem>();
        listItems.add(prepareMenuObject(getString(R.string.search), R.drawable.icon_app_search, 1));
        listItems.add(prepareMenuObject(getString(R.string.memory), R.drawable.icon_memory, 2));
        listItems.add(prepareMenuObject(getString(R.string.screen_shot), R.drawable.icon_screenshot, 3));
        listItems.add(prepareMenuObject(getString(R.string.call_details_title), R.drawable.icon_call_log, 4));
        listItems.add(prepareMenuObject(getString(R.string.camera_info), R.drawable.icon_camera, 5));
        listItems.add(prepareMenuObject(getString(R.string.internet_status), R.drawable.icon_network, 6));
        listItems.add(prepareMenuObject(getString(R.string.screen_size), R.drawable.icon_screen_size, 7));
        listItems.add(prepareMenuObject(getString(R.string.screen_density), R.drawable.icon_density, 8));
        listItems.add(prepareMenuObject(getString(R.string.ram), R.drawable.icon_ram, 9));
        listItems.add(prepareMenuObject(getString(R.string.os_version), R.drawable.icon_android_version, 10));
        listItems.add(prepareMenuObject(getString(R.string.manufacturer_title), R.drawable.icon_manufacturer_model, 11));
        return listItems;
    }

    /**
     * Reached from showFragment with code 10.
     */
    public void showAPILevelFragment() {
        launchFragment(Aone_APILevel_FragmentAone.getInstance());
    }

    /**
     * Requests a new interstitial on each call and shows it from onAdLoaded. The ad therefore
     * appears only after loading finishes, which may be after the new fragment is already on
     * screen. Load errors are only logged, so the screen stays as it is. The application context
     * is used, not the activity.
     */
    private void showFullAd(){
        // The previous interstitial is destroyed before a new one replaces it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Instantiate an InterstitialAd object.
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
                // Reads the field rather than the callback's ad argument; since each new request
                // destroys the previous ad first, the field normally refers to the ad that just
                // loaded.
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        /* Load the interstitial ad; it is shown once loaded */
        interstitialAd.loadAd();
    }

    /**
     * Opens the menu activity through the enclosing activity instance when the title-bar icon is
     * tapped.
     */
    class HomeMenuClickListener implements View.OnClickListener {
        final Aone_Home_Activity activity;

        HomeMenuClickListener(Aone_Home_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Aone_Home_Activity.this,
                    Aone_Menu_Activity.class);
            startActivity(intent);
        }
    }

    /**
     * Expects each clicked row view to carry its DeviceSpecsItem as its tag; a row without one
     * makes item null and fails at getItemType. The screen is chosen by the item's type, not by
     * the list position.
     */
    private class DrawerItemClickListener implements
            AdapterView.OnItemClickListener {
        final Aone_Home_Activity activity;

        private DrawerItemClickListener(Aone_Home_Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            DeviceSpecsItem item = (DeviceSpecsItem) view.getTag();
            // Each click raises the saved counter before the screen switch.
            ++activity.interstitialAdCounter;
            activity.showFragment(item.getItemType());
        }

    }

}
