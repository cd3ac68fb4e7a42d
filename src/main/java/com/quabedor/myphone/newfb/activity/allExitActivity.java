/*
 * Exit screen: as soon as it is created it loads a full-screen interstitial ad that shows itself
 * once loaded, and, when the device is online, it fills an image slider and five horizontal app
 * lists from Firebase Realtime Database nodes. Each node's listener is kept in databaseListeners
 * so that onDestroy can detach it. The first back press opens a confirmation dialog that may hold
 * a native ad; the next back press finishes the activity and starts Utility_Start_Activity.
 * showBackDailog assigns dialog, nativeAdContainer and nativeAd before the ad loads, because
 * NativeAdListener later reads all three to build the ad view.
 */
package com.quabedor.myphone.newfb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.newfb.adapter.allMoreAppsAdapter;
import com.quabedor.myphone.adapter.Aone_Image_Upload_Info;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//for Exit App Exit Dailog in every side Exit App All Banner Load

public class allExitActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener, View.OnClickListener {
    /**
     * Assigned once in onCreate. onResume starts its auto-cycle, and onStop and onSliderClick stop
     * it.
     */
    private SliderLayout mDemoSlider;
    /**
     * Replaced on each showBackDailog call. NativeAdListener looks up the AdChoices container in
     * whichever dialog is current when the ad finishes loading.
     */
    Dialog dialog;
    /**
     * Replaced each time the back dialog opens, and destroyed in onDestroy. NativeAdListener reads
     * its content from this field, not from the callback argument.
     */
    private NativeAd nativeAd;
    /**
     * Container inside the current back dialog. It stays GONE when offline, and the loaded ad
     * layout is added into it.
     */
    private LinearLayout nativeAdContainer;
    private LinearLayout adViewLayout;
    private AdView adView;
    boolean isBackPress = false;
    int rateValue = 0;
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Maps each listener to the reference it was added to, so onDestroy can call
     * removeEventListener on the right node. addValueEventListener returns the listener passed to
     * it, which serves as the key. Anonymous listeners compare by identity, so the six entries
     * never collide.
     */
    private final HashMap<ValueEventListener, DatabaseReference> databaseListeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before the findViewById calls below, or they would return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_activity);
       // Starts the interstitial load before any view is wired. The ad appears asynchronously,
       // whenever the load completes.
       showFullAd();
        findViewById(R.id.tvMore).setOnClickListener(this);
        findViewById(R.id.tvMightMore).setOnClickListener(this);
        findViewById(R.id.tvNewReleaseMore).setOnClickListener(this);
        findViewById(R.id.tvRecommendedMore).setOnClickListener(this);
        findViewById(R.id.tvTrandingMore).setOnClickListener(this);
        mDemoSlider = (SliderLayout)findViewById(R.id.slider);



        // When offline, no listener is registered, so every section keeps its state from the
        // layout and onDestroy finds an empty map.
        if (isOnline()) {

            // The node path comes from a string resource, so changing that resource retargets the
            // slider without touching this code.
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().
                    getReference(getResources().getString(R.string.BannerImage_apps_database));
            // Each section uses addValueEventListener, so its callback runs on the first load and
            // again every time its node changes. The listeners are removed in onDestroy.
            databaseListeners.put(databaseReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Each child is read as an Aone_Image_Upload_Info and kept in node order. A child
                    // whose value is empty can add a null entry, and setAdvertisementList would
                    // then fail reading its fields.
                    ArrayList<Aone_Image_Upload_Info> banner = new ArrayList<Aone_Image_Upload_Info>();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Aone_Image_Upload_Info imageUploadInfo = postSnapshot.getValue(Aone_Image_Upload_Info.class);
                        banner.add(imageUploadInfo);

                    }

                    // An empty node leaves the slider as it was. Unlike the five list sections
                    // below, the slider has no empty-state view.
                    if (banner != null && banner.size() > 0) {

                        // Each call replaces the slides with the full list of this node.
                        setAdvertisementList(banner);

                    }



                }

                // On cancellation nothing is shown or hidden, so the slider keeps whatever it
                // displayed last.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            }), databaseReference);

            // Popular section: a non-empty node shows rvPopularList through setPopularList. An
            // empty node shows tvNoPopular and hides the list, and setPopularList reverses that on
            // a later non-empty update.
            DatabaseReference databasePopular = FirebaseDatabase.getInstance().
                    getReference(getResources().getString(R.string.Popular_apps_database));
            databaseListeners.put(databasePopular.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<Aone_Image_Upload_Info> popular= new ArrayList<Aone_Image_Upload_Info>();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Aone_Image_Upload_Info imageUploadInfo = postSnapshot.getValue(Aone_Image_Upload_Info.class);
                        popular.add(imageUploadInfo);

                    }
                    if (popular != null && popular.size() > 0) {
                        setPopularList(popular);


                    }
                    else
                    {
                        // Both visibilities are set explicitly, because a live update can turn a
                        // filled list empty and the list must then be hidden again.
                        findViewById(R.id.tvNoPopular).setVisibility(View.VISIBLE);
                        findViewById(R.id.rvPopularList).setVisibility(View.GONE);

                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            }), databasePopular);

            // The node named by the Tools_database resource feeds the "might like" views,
            // tvNoMight and rvMIghtList.
            DatabaseReference databaseMightLike = FirebaseDatabase.getInstance().
                    getReference(getResources().getString(R.string.Tools_database));
            databaseListeners.put(databaseMightLike.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<Aone_Image_Upload_Info> mightLikeList= new ArrayList<Aone_Image_Upload_Info>();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Aone_Image_Upload_Info imageUploadInfo = postSnapshot.getValue(Aone_Image_Upload_Info.class);
                        mightLikeList.add(imageUploadInfo);

                    }
                    if (mightLikeList != null && mightLikeList.size() > 0) {
                        setMightList(mightLikeList);

                    }
                    else
                    {
                        findViewById(R.id.tvNoMight).setVisibility(View.VISIBLE);
                        findViewById(R.id.rvMIghtList).setVisibility(View.GONE);

                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            }), databaseMightLike);

            // New-release section, same pattern: a non-empty node goes to setNewRelease, and an
            // empty one shows tvNoNewRelease.
            DatabaseReference databaseNewRelease = FirebaseDatabase.getInstance().
                    getReference(getResources().getString(R.string.New_release_database));
            databaseListeners.put(databaseNewRelease.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<Aone_Image_Upload_Info> newReleaseList= new ArrayList<Aone_Image_Upload_Info>();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Aone_Image_Upload_Info imageUploadInfo = postSnapshot.getValue(Aone_Image_Upload_Info.class);
                        newReleaseList.add(imageUploadInfo);

                    }
                    if (newReleaseList != null && newReleaseList.size() > 0) {
                        setNewRelease(newReleaseList);

                    }
                    else
                    {
                        findViewById(R.id.tvNoNewRelease).setVisibility(View.VISIBLE);
                        findViewById(R.id.rvNewRelease).setVisibility(View.GONE);

                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            }), databaseNewRelease);


            // The node named by the Music_database resource feeds the recommended views, which use
            // the ids tvNoRecomended and rvVideography.
            DatabaseReference databaseRecomended= FirebaseDatabase.getInstance().
                    getReference(getResources().getString(R.string.Music_database));
            databaseListeners.put(databaseRecomended.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<Aone_Image_Upload_Info> recommended= new ArrayList<Aone_Image_Upload_Info>();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Aone_Image_Upload_Info imageUploadInfo = postSnapshot.getValue(Aone_Image_Upload_Info.class);
                        recommended.add(imageUploadInfo);

                    }
                    if (recommended != null && recommended.size() > 0) {
                        setRecomended(recommended);

                    }
                    else
                    {
                        findViewById(R.id.tvNoRecomended).setVisibility(View.VISIBLE);
                        findViewById(R.id.rvVideography).setVisibility(View.GONE);

                    }

                }
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            }), databaseRecomended);


            // The node named by the Photography_database resource feeds the trending views,
            // tvNoTranding and rvTrending.
            DatabaseReference databaseTrending= FirebaseDatabase.getInstance().
                    getReference(getResources().getString(R.string.Photography_database));
            databaseListeners.put(databaseTrending.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ArrayList<Aone_Image_Upload_Info> trending= new ArrayList<Aone_Image_Upload_Info>();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        Aone_Image_Upload_Info imageUploadInfo = postSnapshot.getValue(Aone_Image_Upload_Info.class);
                        trending.add(imageUploadInfo);

                    }
                    if (trending != null && trending.size() > 0) {
                        setTrending(trending);

                    }
                    else
                    {
                        findViewById(R.id.tvNoTranding).setVisibility(View.VISIBLE);
                        findViewById(R.id.rvTrending).setVisibility(View.GONE);

                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            }), databaseTrending);




        }







    }
    /**
     * Every call builds a new horizontal LinearLayoutManager and a new adapter. A later data
     * change therefore replaces the whole list instead of updating rows, and scroll position
     * starts over. The four methods that follow use the same steps for their own views.
     */
    public void setPopularList(ArrayList<Aone_Image_Upload_Info> popularModels)
    {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvPopularList);
        findViewById(R.id.tvNoPopular).setVisibility(View.GONE);
        findViewById(R.id.rvPopularList).setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the application context and the shared onClickListener declared further
        // down.
        RecyclerView.Adapter adapter = new allMoreAppsAdapter(getApplicationContext(), popularModels,onClickListener);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Un-hides the "might like" list and hides its empty text, then installs a fresh adapter over
     * likeModels.
     */
    public void setMightList(ArrayList<Aone_Image_Upload_Info> likeModels)
    {
        findViewById(R.id.tvNoMight).setVisibility(View.GONE);
        findViewById(R.id.rvMIghtList).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvMIghtList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.Adapter adapter = new allMoreAppsAdapter(getApplicationContext(), likeModels,onClickListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Same steps as setPopularList, applied to the new-release views.
     */
    public void setNewRelease(ArrayList<Aone_Image_Upload_Info> newReleaseModels)
    {
        findViewById(R.id.tvNoNewRelease).setVisibility(View.GONE);
        findViewById(R.id.rvNewRelease).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvNewRelease);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.Adapter adapter = new allMoreAppsAdapter(getApplicationContext(), newReleaseModels,onClickListener);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Same steps, applied to the recommended views; the RecyclerView id is rvVideography.
     */
    public void setRecomended(ArrayList<Aone_Image_Upload_Info> recommendedModels) {

        findViewById(R.id.tvNoRecomended).setVisibility(View.GONE);
        findViewById(R.id.rvVideography).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvVideography);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.Adapter adapter = new allMoreAppsAdapter(getApplicationContext(), recommendedModels,onClickListener);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Same steps, applied to the trending views.
     */
    public void setTrending(ArrayList<Aone_Image_Upload_Info> trendingModels) {

        findViewById(R.id.tvNoTranding).setVisibility(View.GONE);
        findViewById(R.id.rvTrending).setVisibility(View.VISIBLE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvTrending);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.Adapter adapter = new allMoreAppsAdapter(getApplicationContext(), trendingModels,onClickListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The slider library's startAutoCycle takes a delay, a period and an auto-recover flag.
        // Here slides begin moving after 3000 ms and advance every 3000 ms. onStop stops the
        // cycle, and this restarts it on return.
        if (mDemoSlider != null) {
            mDemoSlider.startAutoCycle(3000, 3000, true);
        }

    }

    /**
     * Starts true and is set to false on the first back press, and nothing sets it back. So press
     * one shows the dialog; any later press, even after the dialog was dismissed with No, leaves
     * the screen.
     */
    boolean isBackClick = true;

    @Override
    public void onBackPressed() {
        if (isBackClick) {
            showBackDailog();
            isBackClick = false;
        } else {
            // super.onBackPressed finishes this activity, and Utility_Start_Activity is then
            // started as the next screen.
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(), Utility_Start_Activity.class));
        }
    }

    /**
     * Builds a new Dialog on every call and assigns it to the dialog field. It must be shown
     * before its views are looked up below, and nativeAdContainer must be set before loadAd so
     * that the ad listener has a target.
     */
    private void showBackDailog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dailog_back);
        dialog.setCancelable(true);
        // The animation style is written into the window attributes before show, so it takes
        // effect on the entry transition.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The dialog spans the full width and wraps its height, and the transparent background set
        // below lets the layout draw its own shape.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        nativeAdContainer = (LinearLayout) dialog.findViewById(R.id.native_ad_container);
        // Hidden by default, so an offline device shows the dialog with no empty ad slot.
        nativeAdContainer.setVisibility(View.GONE);

        if (isOnline()) {

            nativeAdContainer.setVisibility(View.VISIBLE);
            // A new NativeAd is created each time the dialog opens, replacing the field. The
            // earlier ad is destroyed first.
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            // The ad unit id comes from a string resource. The load is asynchronous, and the view
            // is built later in NativeAdListener.onAdLoaded.
            nativeAd = new NativeAd(this, getString(R.string.fb_native));
            nativeAd.setAdListener(new NativeAdListener());
            nativeAd.loadAd();

        }
        TextView tvYes = (TextView) dialog.findViewById(R.id.tvYes);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes only finishes this activity. Unlike the second back press, it does not start
                // Utility_Start_Activity.
                finish();
                dialog.dismiss();
                dialog.cancel();

            }
        });
        TextView tvNo = (TextView) dialog.findViewById(R.id.tvNo);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No opens a Play Store search page through ACTION_VIEW, in whatever app handles
                // the link, and closes the dialog without leaving this screen.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/search?q=examplestudio&c=apps"));
                startActivity(i);
                dialog.dismiss();
                dialog.cancel();

            }
        });

    }


    /**
     * Returns true only when an active network exists and reports connected; a null NetworkInfo
     * counts as offline. Called once in onCreate and again each time the back dialog opens.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Clears every existing slide, then adds one TextSliderView per entry in list order. For
     * example, a node with three children gives exactly three slides. Each slide loads
     * getImageURL, shows imageName, and keeps appURL for onSliderClick to open.
     */
    private void setAdvertisementList(ArrayList<Aone_Image_Upload_Info> advertisementData) {

        if (advertisementData!=null) {
            // Without this, each live update from the banner node would append its slides to those
            // already shown.
            mDemoSlider.removeAllSliders();
            Iterator<Aone_Image_Upload_Info> iterator = advertisementData.iterator();

            while(iterator.hasNext()) {
                Aone_Image_Upload_Info imageUploadInfo = iterator.next();
                TextSliderView textSliderView = new TextSliderView(getApplicationContext());
                textSliderView
                        .image(imageUploadInfo.getImageURL())
                        .setName(imageUploadInfo.imageName)
                        .setUrl(imageUploadInfo.appURL)
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(this);

                mDemoSlider.addSlider(textSliderView);
            }

            //set Slider Transition Animation
            mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            mDemoSlider.setCustomAnimation(new DescriptionAnimation());
            // Sets the time spent on each slide to 3000 ms. onResume's cycle timing is passed
            // separately.
            mDemoSlider.setDuration(3000);
            // Registers this activity for page changes; its three page callbacks below are empty.
            mDemoSlider.addOnPageChangeListener(this);
        }
    }


    /**
     * getAppUrl returns the appURL set on the slide in setAdvertisementList. Stopping the cycle
     * here keeps the slider still while the linked page is in front; onResume starts it again.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slider.getAppUrl())));
        mDemoSlider.stopAutoCycle();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Stops cycling whenever the screen is not visible, pairing with the start in onResume.
     */
    @Override
    public void onStop() {
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    /**
     * Each Firebase listener is detached first, so no onDataChange can touch this activity's views
     * after it is destroyed. The last native ad is destroyed next; earlier ones were destroyed
     * when they were replaced.
     */
    @Override
    protected void onDestroy() {
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : databaseListeners.entrySet()) {
            entry.getValue().removeEventListener(entry.getKey());
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shared by all five adapters. The cast expects each clicked item view to carry an Integer
     * tag; a null or non-Integer tag would make it throw. Nothing else is done with the value.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tagValue=(int)v.getTag();
        }
    };


    @Override
    public void onClick(View v) {
        // All five ids open the same store search. Any other id matches no case and does nothing.
        switch (v.getId())
        {

            //every "more" button opens the developer's apps on the Play Store
            case R.id.tvMightMore:

                Intent i1 = new Intent(Intent.ACTION_VIEW);
                i1.setData(Uri.parse("https://play.google.com/store/search?q=examplestudio&c=apps"));
                startActivity(i1);


                break;
            case R.id.tvMore:

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/search?q=examplestudio&c=apps"));
                startActivity(i);

                break;
            case R.id.tvNewReleaseMore:


                Intent i2 = new Intent(Intent.ACTION_VIEW);
                i2.setData(Uri.parse("https://play.google.com/store/search?q=examplestudio&c=apps"));
                startActivity(i2);

                break;
            case R.id.tvRecommendedMore:


                Intent i3 = new Intent(Intent.ACTION_VIEW);
                i3.setData(Uri.parse("https://play.google.com/store/search?q=examplestudio&c=apps"));
                startActivity(i3);




                break;
            case R.id.tvTrandingMore:

                Intent i4 = new Intent(Intent.ACTION_VIEW);
                i4.setData(Uri.parse("https://play.google.com/store/search?q=examplestudio&c=apps"));
                startActivity(i4);

                break;

        }
    }

    //for Intrstial Ads Code fb
    private void showFullAd() {

        // Created with the application context and the ad unit id from a string resource. A new
        // instance is made on each onCreate.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fb_interstitial));

        // Registers the device id from the test_id resource with the ads library as a test device.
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
                // A failed load is only logged, and the screen goes on without the interstitial.
                Log.i("error", "msg-->"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The interstitial is shown the moment it loads, so it can cover the screen at any
                // point after onCreate.
                interstitialAd.show();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Asynchronous: onCreate continues at once, and the listener above decides what happens
        // later.
        interstitialAd.loadAd();
    }
        //For Native AD in exit



        class NativeAdListener implements AdListener {

            @Override
            public void onError(Ad ad, AdError error) {
                // On error the container stays visible but empty, because showBackDailog already
                // made it VISIBLE.
                Log.d("MyLog", "error is : "+error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Inflates ad_unit into the container of the current dialog and appends it. Each
                // successful load adds one more child to that container.
                adViewLayout = (LinearLayout) LayoutInflater.from(allExitActivity.this)
                        .inflate(R.layout.ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(adViewLayout);

                TextView nativeAdTitle = (TextView) adViewLayout.findViewById(R.id.native_ad_title);

                MediaView nativeAdMedia = (MediaView) adViewLayout.findViewById(R.id.native_ad_media);

                TextView nativeAdSocialContext = (TextView) adViewLayout.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) adViewLayout.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) adViewLayout.findViewById(R.id.native_ad_call_to_action);

                // Text comes from the nativeAd field, which is the same object as the callback's
                // ad as long as showBackDailog has not replaced the field since loadAd.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // The MediaView is bound to the same ad, so it renders that ad's image or video.
                nativeAdMedia.setNativeAd(nativeAd);


                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) dialog.findViewById(R.id.ad_choices_container);
                // The AdChoices container belongs to the dialog layout, not to the inflated
                // ad_unit, so it is looked up through dialog.
                AdChoicesView adChoicesView = new AdChoicesView(allExitActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                Log.e("native_ad_container", "native_ad_container");

                // Only the title and the call-to-action button react to clicks; the body and media
                // are left out.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Registers the whole container for impression tracking, with click handling
                // limited to the two views in clickableViews.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

                Log.e("native_ad_container", "native_ad_container");

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }


    }
