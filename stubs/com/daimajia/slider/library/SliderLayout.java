/*
 * Stand-in for the daimajia image slider: the served 1.1.5 lacks setName, setUrl and getAppUrl,
 * which the app calls. A small working slider with only the members the app calls.
 */
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one slide at a time; auto-cycling moves on to the next slide and tells the page-change
 * listeners.
 */
public class SliderLayout extends FrameLayout {

    public enum Transformer {
        Default
    }

    public enum PresetIndicators {
        Center_Bottom
    }

    private final List<ViewPagerEx.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private int currentPosition;
    private long cyclePeriod;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                showSlide((currentPosition + 1) % getChildCount());
            }
            postDelayed(this, cyclePeriod);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        View view = slider.getView();
        view.setVisibility(getChildCount() == currentPosition ? View.VISIBLE : View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeAllSliders() {
        removeAllViews();
        currentPosition = 0;
    }

    /**
     * Ignored here, while the library applies this page transition; slides switch with none.
     */
    public void setPresetTransformer(Transformer transformer) {
    }

    public void setPresetIndicator(PresetIndicators presetIndicator) {
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
    }

    /**
     * Ignored here, while the library cycles at this period; only startAutoCycle sets it.
     */
    public void setDuration(long period) {
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener onPageChangeListener) {
        pageChangeListeners.add(onPageChangeListener);
    }

    /**
     * autoRecover is ignored, while the library resumes cycling after a touch.
     */
    public void startAutoCycle(long delay, long duration, boolean autoRecover) {
        removeCallbacks(cycleTask);
        cyclePeriod = duration;
        postDelayed(cycleTask, delay);
    }

    public void stopAutoCycle() {
        removeCallbacks(cycleTask);
    }

    private void showSlide(int position) {
        getChildAt(currentPosition).setVisibility(View.GONE);
        currentPosition = position;
        getChildAt(currentPosition).setVisibility(View.VISIBLE);
        for (ViewPagerEx.OnPageChangeListener listener : pageChangeListeners) {
            listener.onPageSelected(position);
        }
    }
}
