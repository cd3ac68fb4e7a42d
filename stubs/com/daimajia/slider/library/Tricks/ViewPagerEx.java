/*
 * Stand-in for the daimajia image slider: the served 1.1.5 lacks setName, setUrl and getAppUrl,
 * which the app calls. A small working slider with only the members the app calls.
 */
package com.daimajia.slider.library.Tricks;

public class ViewPagerEx {

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}