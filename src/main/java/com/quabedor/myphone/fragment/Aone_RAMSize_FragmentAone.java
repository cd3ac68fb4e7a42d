/*
 * Reads total RAM from the first line of /proc/meminfo and shows it in megabytes or gigabytes with
 * a locale-formatted number. getRAMSize parses the kilobyte count, converts it to whole megabytes
 * and hands it to getExactSize. getExactSize returns the number text and, as a side effect, sets
 * ramSizeUnit. For that reason onActivityCreated may read ramSizeUnit only after getRAMSize has
 * run.
 */
package com.quabedor.myphone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.util.App_Util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class Aone_RAMSize_FragmentAone extends Aone_Master_Fragment {

    private String value;
    private String ramSizeUnit;

    /**
     * Sizes under 1024 MB are truncated to an int and shown in MB. Larger sizes are divided by
     * 1024 and shown in GB with a decimal format; for example, 3800 becomes 3.7109375 before
     * App_Util formats it.
     */
    private String getExactSize(float size) {
        String retVal;
        if (size < 1024) {
            retVal = App_Util.toLocaleBasedNumberConversion((int) size);
            ramSizeUnit = getString(R.string.mb);
        } else {
            size = size / 1024;
            value = App_Util.toLocaleBasedDecimalFormat(size);
            retVal = value;
            ramSizeUnit = getString(R.string.gb);
        }

        return retVal;
    }

    public static Aone_RAMSize_FragmentAone getInstance() {
        return new Aone_RAMSize_FragmentAone();
    }


    private String getRAMSize() {
        RandomAccessFile reader = null;
        String loadProcRAM = "";
        int ramSizeInKb = 0;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            if (reader != null) {
                try {
                    loadProcRAM = reader.readLine();
                    // Get the Number value from the String
                    loadProcRAM = loadProcRAM.replaceAll("[\\D]", "");
                    ramSizeInKb = Integer.parseInt(loadProcRAM);
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (Throwable e) {
                    // A null line or an empty or non-numeric result ends up here and leaves
                    // ramSizeInKb at 0, which is then shown as 0 MB.
                    e.printStackTrace();
                }
            }

            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    reader.close();
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException ec) {
                ec.printStackTrace();
            }

        }
        // Integer division gives whole megabytes: 3891452 kB becomes 3800 MB, and the 252 kB
        // remainder is dropped.
        return getExactSize(ramSizeInKb / 1024);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.title_ram);
        View view = getView();

        TextView textViewRAMSize = (TextView) view.findViewById(R.id.textViewRAMSizeValue);
        TextView textViewRAMSizeUnit = (TextView) view.findViewById(R.id.textViewRAMSizeUnit);
        String locale = App_Util.getApplicationLocale().toString();
        // Only the language part before the underscore is compared with English. English locales
        // get number and unit in one view, while other locales split them across two views. In
        // both branches getRAMSize is evaluated before ramSizeUnit is read, so the unit is already
        // set.
        if (locale.split("_")[0].equals(Locale.ENGLISH.toString())) {
            textViewRAMSize.setText(getRAMSize() + " " + ramSizeUnit);
        } else {
            textViewRAMSize.setText(getRAMSize());
            textViewRAMSizeUnit.setText(ramSizeUnit);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_ram_size_screen, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
