/*
 * Shows one screenshot option as an image and its 1-based number, chosen by the position passed to
 * getInstance. The position travels in the fragment arguments. It is read back in
 * onActivityCreated, after onCreateView has returned the inflated layout, so getView() is not null
 * when the views are looked up and filled. The number is shown in locale-based digits when
 * App_Util reports the default locale as supported, and as plain digits otherwise.
 */
package com.quabedor.myphone.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.constant.App_Constants;
import com.quabedor.myphone.util.App_Util;

import java.util.Locale;

public class Aone_Screenshot_Option_Fragment extends Fragment {

    private Activity activity;

    //Ui references
    private ImageView imageViewScreenshotImage;
    private TextView textViewOption;

    /**
     * The position is 0-based and stored under the same key that initializeView reads, so both
     * string literals must stay identical.
     */
    public static Fragment getInstance(int position) {
        Fragment fragmnet = new Aone_Screenshot_Option_Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SCREENSHOT_FRAGMENT_POSITION", position);
        fragmnet.setArguments(bundle);
        return fragmnet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screenshot_option_screen_section, null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because initializeView calls getView() and finds views on
        // it.
        initializeView();
    }

    private void initializeView() {
        View v = getView();
        imageViewScreenshotImage = (ImageView) v.findViewById(R.id.imageViewScreenshotImage);
        textViewOption = (TextView) v.findViewById(R.id.textViewOption);

        Bundle bundle = getArguments();
        int position = bundle.getInt("SCREENSHOT_FRAGMENT_POSITION");
        prepareScreenshotOptionView(position);
    }

    private void prepareScreenshotOptionView(int position) {
        // The shown number is one more than the position, and the stack index uses optionNumber -
        // 1. For example, position 0 shows "1" with the image for SCREENSHOT_OPTIONS_STACK[0].
        int optionNumber = position + 1;
        imageViewScreenshotImage.setImageResource(App_Util.getImageResourceId("screenshot_option_" + App_Constants.SCREENSHOT_OPTIONS_STACK[optionNumber - 1]));
        textViewOption.setText(App_Util.isSupportedLanguage(Locale.getDefault()) ? App_Util.toLocaleBasedNumberConversion(optionNumber) : String.valueOf(optionNumber));
    }

}
