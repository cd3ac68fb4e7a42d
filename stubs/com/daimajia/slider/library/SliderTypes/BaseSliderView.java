/*
 * Stand-in for the daimajia image slider: the served 1.1.5 lacks setName, setUrl and getAppUrl,
 * which the app calls. A small working slider with only the members the app calls.
 */
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * One slide: an image loaded from its URL, a name, and the URL of the app it leads to.
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        Fit
    }

    public interface OnSliderClickListener {

        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    private String imageUrl;
    private String name;
    private String appUrl;
    private OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        imageUrl = url;
        return this;
    }

    public BaseSliderView setName(String name) {
        this.name = name;
        return this;
    }

    public BaseSliderView setUrl(String url) {
        appUrl = url;
        return this;
    }

    /**
     * Ignored here, and the image is always FIT_XY; the library keeps the given type.
     */
    public BaseSliderView setScaleType(ScaleType scaleType) {
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        onSliderClickListener = listener;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getAppUrl() {
        return appUrl;
    }

    /**
     * The view of this slide; a tap on it reaches the click listener.
     */
    public abstract View getView();

    protected void bindImageAndClick(View view, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.with(context).load(imageUrl).into(imageView);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
    }
}
