/*
 * Stand-in for the daimajia image slider: the served 1.1.5 lacks setName, setUrl and getAppUrl,
 * which the app calls. A small working slider with only the members the app calls.
 */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A slide that shows its name over the bottom of its image.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        FrameLayout view = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        view.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView description = new TextView(context);
        description.setText(getName());
        description.setTextColor(Color.WHITE);
        description.setBackgroundColor(0x99000000);
        description.setPadding(16, 8, 16, 8);
        view.addView(description, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bindImageAndClick(view, imageView);
        return view;
    }
}