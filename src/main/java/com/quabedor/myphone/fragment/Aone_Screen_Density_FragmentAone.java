/*
 * Highlights which of five density buckets, from low to extra-extra-high, the screen falls into,
 * after sliding an arrow image down to that bucket's row. onActivityCreated binds the views and
 * posts AnimationRunnable to a row, so it runs once row positions are known. The runnable picks
 * the row from the display density and moves the arrow with a TranslateAnimation. When the
 * animation ends, DensityAnimationListener calls setDensitySelection to style the chosen row and
 * show the dpi value. The runnable and setDensitySelection choose the bucket with the same
 * thresholds, so the two must change together.
 */
package com.quabedor.myphone.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.util.App_Util;

public class Aone_Screen_Density_FragmentAone extends Aone_Master_Fragment {
    private int deviceDensity = 0;

    private LinearLayout linearLayoutLowDensity;
    private LinearLayout linearLayoutMediumDensity;
    private LinearLayout linearLayoutHighDensity;
    private LinearLayout linearLayoutXHighDensity;
    private LinearLayout linearLayoutXXHighDensity;
    private ImageView imageViewArrow;

    private TextView textViewLowDensity;
    private TextView textViewMediumDensity;
    private TextView textViewHighDensity;
    private TextView textViewXHighDensity;
    private TextView textViewXXHighDensity;
    private TextView textViewLowDensityValue;
    private TextView textViewMediumDensityValue;
    private TextView textViewHighDensityValue;
    private TextView textViewXHighDensityValue;
    private TextView textViewXXHighDensityValue;

    /**
     * Both objects are created once with the fragment and reused for every view binding. The
     * listener is given this fragment so that it can call setDensitySelection.
     */
    private AnimationRunnable animationRunnable = new AnimationRunnable();
    private Animation.AnimationListener setDensityAnimationListener = new DensityAnimationListener(this);

    /**
     * Returns deviceDensity when it is nonzero. Otherwise it reads densityDpi from the activity's
     * default display on each call, which needs the fragment to be attached to an activity.
     */
    private int getDeviceDensity() {
        int density;
        if (deviceDensity != 0)
            density = deviceDensity;
        else {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            density = metrics.densityDpi;
        }
        return density;
    }

    public static Aone_Screen_Density_FragmentAone getInstance() {
        return new Aone_Screen_Density_FragmentAone();
    }

    private void initView() {
        View view = getView();
        imageViewArrow = (ImageView) view.findViewById(R.id.imageViewArrow);

        linearLayoutLowDensity = (LinearLayout) view.findViewById(R.id.llLowDensity);
        linearLayoutMediumDensity = (LinearLayout) view.findViewById(R.id.llMediumDensity);
        linearLayoutHighDensity = (LinearLayout) view.findViewById(R.id.llHighDensity);
        linearLayoutXHighDensity = (LinearLayout) view.findViewById(R.id.llXHighDensity);
        linearLayoutXXHighDensity = (LinearLayout) view.findViewById(R.id.llXXHighDensity);

        textViewLowDensityValue = (TextView) view.findViewById(R.id.textViewLowDensityValue);
        textViewMediumDensityValue = (TextView) view.findViewById(R.id.textViewMediumDensityValue);
        textViewHighDensityValue = (TextView) view.findViewById(R.id.textViewHighDensityValue);
        textViewXHighDensityValue = (TextView) view.findViewById(R.id.textViewXHighDensityValue);
        textViewXXHighDensityValue = (TextView) view.findViewById(R.id.textViewXXHighDensityValue);

        textViewLowDensity = (TextView) view.findViewById(R.id.textViewLowDensity);
        textViewMediumDensity = (TextView) view.findViewById(R.id.textViewMediumDensity);
        textViewHighDensity = (TextView) view.findViewById(R.id.textViewHighDensity);
        textViewXHighDensity = (TextView) view.findViewById(R.id.textViewXHighDensity);
        textViewXXHighDensity = (TextView) view.findViewById(R.id.textViewXXHighDensity);

        // Slide duration in milliseconds, read by the runnable when it starts the animation.
        animationRunnable.animationDuration = 1000;

    }

    /**
     * Moves the view from its laid-out position to y pixels below it. setFillAfter keeps the arrow
     * at the end point once the animation stops; without it the arrow would jump back. The shared
     * listener ties the end of every such move to setDensitySelection.
     */
    private void moveViewToPosition(View view, int y, int animationDuration) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, y);
        animation.setDuration(animationDuration);
        animation.setFillAfter(true);
        animation.setAnimationListener(setDensityAnimationListener);
        view.startAnimation(animation);
    }

    /**
     * Marks one row as chosen: yellow rounded background, bold label, and the value view showing
     * the locale-formatted dpi, for example 420, with the _pixels_per_inch string in parentheses.
     * Every label except the chosen one gets the scrren_des color. The backgrounds of the other
     * rows are left as they are.
     */
    private void onDensitySelectionChanges(LinearLayout linearLayout, TextView textView,
                                           TextView densityText) {
        int density = getDeviceDensity();
        linearLayout.setBackgroundResource(R.drawable.rounded_corners_yellow_color_background);
        textView.setTypeface(null, Typeface.BOLD);
        String ppi = App_Util.toLocaleBasedNumberConversion(density);
        densityText.setVisibility(View.VISIBLE);
        densityText.setText("(" + ppi + " " + getString(R.string._pixels_per_inch) + ")");

        if (textView != textViewLowDensity)
            textViewLowDensity.setTextColor(getResources().getColor(R.color.scrren_des));
        if (textView != textViewMediumDensity)
            textViewMediumDensity.setTextColor(getResources().getColor(R.color.scrren_des));
        if (textView != textViewHighDensity)
            textViewHighDensity.setTextColor(getResources().getColor(R.color.scrren_des));
        if (textView != textViewXHighDensity)
            textViewXHighDensity.setTextColor(getResources().getColor(R.color.scrren_des));
        if (textView != textViewXXHighDensity)
            textViewXXHighDensity.setTextColor(getResources().getColor(R.color.scrren_des));

    }

    /**
     * Each threshold is inclusive. For example, 160 dpi falls in the medium row and 213 dpi in the
     * high row, while anything above DENSITY_XHIGH (320), such as 420 or 640, goes to the
     * extra-extra-high row.
     */
    private void setDensitySelection() {
        int density = getDeviceDensity();

        if (density <= DisplayMetrics.DENSITY_LOW)
            onDensitySelectionChanges(linearLayoutLowDensity, textViewLowDensity, textViewLowDensityValue);

        else if (density <= DisplayMetrics.DENSITY_MEDIUM)
            onDensitySelectionChanges(linearLayoutMediumDensity, textViewMediumDensity, textViewMediumDensityValue);

        else if (density <= DisplayMetrics.DENSITY_HIGH)
            onDensitySelectionChanges(linearLayoutHighDensity, textViewHighDensity, textViewHighDensityValue);

        else if (density <= DisplayMetrics.DENSITY_XHIGH)
            onDensitySelectionChanges(linearLayoutXHighDensity, textViewXHighDensity, textViewXHighDensityValue);

        else
            onDensitySelectionChanges(linearLayoutXXHighDensity, textViewXXHighDensity, textViewXXHighDensityValue);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.screen_density);
        // Retaining the instance keeps the runnable and listener across configuration changes,
        // while initView rebinds the views on every call.
        setRetainInstance(true);
        initView();
        // Posting defers the run until after the hierarchy has been laid out; before layout, the
        // rows have no positions yet.
        linearLayoutXXHighDensity.post(animationRunnable);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_density_screen, null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Targets the vertical center of the chosen row minus half the arrow's height, so the middles
     * line up. For a row from 300 to 400 and a 40-pixel arrow, y is 350 - 20 = 330. getTop and
     * getBottom are relative to each row's parent.
     */
    private class AnimationRunnable implements Runnable {
        int animationDuration = 1000;

        @Override
        public void run() {
            int y = 0;
            int density = getDeviceDensity();
            if (density <= DisplayMetrics.DENSITY_LOW)
                y = ((linearLayoutLowDensity.getTop() + linearLayoutLowDensity.getBottom()) / 2);

            else if (density <= DisplayMetrics.DENSITY_MEDIUM)
                y = ((linearLayoutMediumDensity.getTop() + linearLayoutMediumDensity.getBottom()) / 2);

            else if (density <= DisplayMetrics.DENSITY_HIGH)
                y = ((linearLayoutHighDensity.getTop() + linearLayoutHighDensity.getBottom()) / 2);

            else if (density <= DisplayMetrics.DENSITY_XHIGH)
                y = ((linearLayoutXHighDensity.getTop() + linearLayoutXHighDensity.getBottom()) / 2);

            else
                y = ((linearLayoutXXHighDensity.getTop() + linearLayoutXXHighDensity.getBottom()) / 2);

            y = y - imageViewArrow.getHeight() / 2;
            moveViewToPosition(imageViewArrow, y, animationDuration);

        }
    }

    /**
     * Only onAnimationEnd acts: it applies the selection styling once the arrow has arrived.
     */
    class DensityAnimationListener implements Animation.AnimationListener {
        final Aone_Screen_Density_FragmentAone fragment;

        DensityAnimationListener(Aone_Screen_Density_FragmentAone fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            fragment.setDensitySelection();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
