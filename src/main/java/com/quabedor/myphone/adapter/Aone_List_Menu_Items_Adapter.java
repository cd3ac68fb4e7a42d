package com.quabedor.myphone.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.model.DeviceSpecsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for displaying a list of device specification's menu items.
 *
 */
public class Aone_List_Menu_Items_Adapter extends BaseAdapter {


    /**
     * Held by reference; must not be null, since getCount and getView use it without a check.
     */
    private List<DeviceSpecsItem> listMenuItems = null; // the list of menu items containing information related to device specs

    private LayoutInflater inflater = null; // inflater for inflating the view

    /**
     * Construct a new instance of {@link Aone_List_Menu_Items_Adapter}
     *
     * @param activity Activity for which the {@link LayoutInflater} will be retrieved.
     * @param listMenuItems {@link ArrayList} of {@link DeviceSpecsItem} representing the menu
     *            items.
     */
    public Aone_List_Menu_Items_Adapter(final Activity activity,
                                    final ArrayList<DeviceSpecsItem> listMenuItems) {

        super();

        this.listMenuItems = listMenuItems;
        // The inflater is taken from the activity, so this adapter keeps that activity referenced.
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {

        return listMenuItems.size();
    }

    @Override
    public Object getItem(final int position) {

        return listMenuItems.get(position);
    }

    @Override
    public long getItemId(final int position) {

        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View menuItemView = convertView;

        if (menuItemView == null) {

            // Inflated with a null parent, so the item layout's root layout params are not
            // applied.
            menuItemView = inflater.inflate(R.layout.menu_list_item, null);
        }

        final TextView textView = (TextView) menuItemView.findViewById(R.id.textViewName);
        final DeviceSpecsItem deviceSpecsItem = listMenuItems.get(position);

        final ImageView iconImageView = (ImageView) menuItemView.findViewById(R.id.imageViewIcon);
        iconImageView.setImageResource(deviceSpecsItem.getDrawableId());

        textView.setText(deviceSpecsItem.getDisplayText());
        // The item is stored as the view's tag so click handlers can read which spec row was
        // chosen.
        menuItemView.setTag(deviceSpecsItem);

        return menuItemView;
    }
}
