/*
 * Shows the device manufacturer and model from android.os.Build in two text views and sets the
 * screen title. The manufacturer name goes through App_Util.convertFirstCharOfWordsToUpperCase
 * before display, and a null value from either field is shown as an empty string.
 */
package com.quabedor.myphone.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.util.App_Util;

public class Aone_Manufacturer_FragmentAone extends Aone_Master_Fragment {

    private String getDeviceManufacturerName() {
        return Build.MANUFACTURER;
    }

    private String getDeviceModelNumber() {
        return Build.MODEL;
    }

    public static Aone_Manufacturer_FragmentAone getInstance() {
        return new Aone_Manufacturer_FragmentAone();
    }

    /**
     * The views are looked up through getView, so this needs onCreateView to have returned the
     * inflated layout first.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.manufacturer_model);

        View view = getView();

        TextView textViewManufacturer = (TextView) view.findViewById(R.id.textViewManufacturerName);
        TextView textViewModel = (TextView) view.findViewById(R.id.textViewModelNo);

        String manuFactureName = getDeviceManufacturerName();
        String manuFactureModel = getDeviceModelNumber();

        // The null check comes before the App_Util call, so only a non-null name reaches it. The
        // model is shown as reported, without case changes.
        CharSequence manuFactureNameText = (manuFactureName == null) ? "" : App_Util.convertFirstCharOfWordsToUpperCase(manuFactureName);
        manuFactureModel = (manuFactureModel == null) ? "" : manuFactureModel;

        textViewManufacturer.setText(manuFactureNameText);
        textViewModel.setText(manuFactureModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.manufacturer_screen, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
