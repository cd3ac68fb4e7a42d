package com.quabedor.myphone.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quabedor.myphone.R;
import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.manager.Aone_DeviceManager;
import com.quabedor.myphone.model.DeviceScreenSize;
import com.quabedor.myphone.model.M_CallContactDetailsData;
import com.quabedor.myphone.model.Phn_CallDetailsInfo;
import com.quabedor.myphone.util.App_Util;
import com.quabedor.myphone.util.Image_Loader;

import java.util.ArrayList;

/**
 * Grid adapter of contact call summaries; each square cell has a ViewFlipper whose child 0 is the
 * front face and child 1 the back.
 */
public class Aone_Known_Calls_Details_Adapter extends BaseAdapter {

    /**
     * -1 means no cell index is set.
     */
    private int currentFlipIndex = -1;
    private int previousFlipIndex = -1;
    private boolean isCurrentFlipActive = false;

    private ArrayList<M_CallContactDetailsData> calls;
    private Image_Loader imageLoader = null;
    private LayoutInflater inflater;

    /**
     * Cell side in pixels, computed once in the constructor and used for both width and height.
     */
    private int height;

    public Aone_Known_Calls_Details_Adapter() {
        final Context context = My_Android_Application.getAppContext();
        inflater = LayoutInflater.from(context);

        // The profile_pic drawable is passed to the image loader as its placeholder.
        imageLoader = new Image_Loader(context, context.getResources().getDrawable(R.drawable.profile_pic));

        calculateHeightOfCells();

    }

    /**
     * Construct a new instance of {@link ViewHolder} holding the child views
     * of a grid cell.
     *
     * @param convertView
     *            The view from which the child views are looked up.
     * @return a new instance of {@link ViewHolder} with attached child
     *         views
     */
    private ViewHolder getViewHolderInstance(View convertView) {

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.viewFlipper = (ViewFlipper) convertView.findViewById(R.id.view_flipper);
        viewHolder.contactImage = (ImageView) convertView.findViewById(R.id.contact_image);
        viewHolder.textViewShortName = (TextView) convertView.findViewById(R.id.textViewContactShortName);
        viewHolder.contactName = (TextView) convertView.findViewById(R.id.contact_name_known);
        viewHolder.contactNumber = (TextView) convertView.findViewById(R.id.contact_number_known);
        viewHolder.numberType = (ImageView) convertView.findViewById(R.id.call_type_known);
        viewHolder.totalCalls = (TextView) convertView.findViewById(R.id.total_call_count);

        viewHolder.textViewMissedCallCount = (TextView) convertView.findViewById(R.id.textViewMissedCallCount);
        viewHolder.textViewIncomingCallCount = (TextView) convertView.findViewById(R.id.textViewIncomingCallCount);
        viewHolder.textViewOutgoingCallCount = (TextView) convertView.findViewById(R.id.textViewOutgoingCallCount);

        viewHolder.contactNameFlip = (TextView) convertView.findViewById(R.id.contact_name_known_flip);
        viewHolder.contactNumberFlip = (TextView) convertView.findViewById(R.id.contact_number_known_flip);

        return viewHolder;
    }

    /**
     * Prepare the specific call type view for displaying.
     * 
     * @param callCount
     *            The count of calls of this call type in call history
     * @param textView
     *            {@link TextView} to show the count on basis of call type
     * @param drawableId
     *            resource id of drawable image to be shown for matched call
     *            type
     * @param greyDrawableId
     *            resource id of grey drawable image to be shown for non matched
     *            call type
     */
    private void prepareCallCountSection(final int callCount, final TextView textView, final int drawableId, final int greyDrawableId) {

        // Zero shows the grey icon with no number; any other count shows the count followed by a
        // space and the coloured icon.
        if (callCount == 0) {

            textView.setText("");
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, greyDrawableId, 0);

        } else {

            textView.setText(App_Util.numberFormatting(callCount) + " ");
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        }
    }

    /**
     * Prepare the call's history details view
     * 
     * @param viewHolder
     *            {@link ViewHolder} profile view parent
     * @param callDetail
     *            call detail object from which name and number should be shown
     */
    private void prepareCallsHistoryView(final ViewHolder viewHolder, final M_CallContactDetailsData callDetail, int position) {

        int incomingCallCount = 0;
        int outgoingCallCount = 0;
        int missedCallCount = 0;

        String name = callDetail.getName();
        String number = callDetail.getNumber();

        // Null name and number are shown as empty text.
        if (name == null) {
            name = "";
        }

        if (number == null) {
            number = "";
        }

        viewHolder.contactNumberFlip.setText(number);
        viewHolder.contactNameFlip.setText(name);

        ArrayList<Phn_CallDetailsInfo> callsInList = callDetail.getCallsMultipleDatas();

        Phn_CallDetailsInfo call = null;
        int type = 0;

        // Any type other than incoming or outgoing counts as missed.
        for (int i = 0, len = callsInList.size(); i < len; i++) {

            call = callsInList.get(i);
            if (call != null) {
                type = call.getCallType();
                switch (type) {
                    case CallLog.Calls.INCOMING_TYPE:
                        incomingCallCount++;
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        outgoingCallCount++;
                        break;
                    default:
                        missedCallCount++;
                        break;
                }
            }
        }

        viewHolder.totalCalls.setText(App_Util.numberFormatting(incomingCallCount + outgoingCallCount + missedCallCount));

        // Throws when the list is empty; the first entry is taken as the last call, and a null
        // entry falls back to the missed icon.
        call = callsInList.get(0);
        int lastCallType = (call != null) ? call.getCallType() : 0;

        prepareCallCountSection(missedCallCount, viewHolder.textViewMissedCallCount, R.drawable.missed_call, R.drawable.missed_call_grey);
        prepareCallCountSection(incomingCallCount, viewHolder.textViewIncomingCallCount, R.drawable.received_call, R.drawable.received_call_grey);
        prepareCallCountSection(outgoingCallCount, viewHolder.textViewOutgoingCallCount, R.drawable.dialled_call, R.drawable.dialled_call_grey);

        switch (lastCallType) {
            case CallLog.Calls.INCOMING_TYPE:
                viewHolder.numberType.setImageResource(R.drawable.received_call);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                viewHolder.numberType.setImageResource(R.drawable.dialled_call);
                break;
            default:
                viewHolder.numberType.setImageResource(R.drawable.missed_call);
                break;
        }

    }

    /**
     * Prepare the contact details view of this category.
     * 
     * @param viewHolder
     *            {@link ViewHolder} profile view parent
     * @param callDetail
     *            {@link M_CallContactDetailsData} call detail object from which name and
     *            number should be shown
     */
    private void prepareContactDetailView(final ViewHolder viewHolder, final M_CallContactDetailsData callDetail, int position) {

        String name = callDetail.getName();
        String number = callDetail.getNumber();

        if (name == null) {
            name = "";
        }

        if (number == null) {
            number = "";
        }

        viewHolder.contactNumber.setText(number);
        viewHolder.contactName.setText(name);

        // name was already replaced by "" above, so this branch never runs.
        if (name == null) {

            name = null;

        } else if (name.contains(" ")) {

            // Only the first word is passed on; for example "Anna Lee" becomes "Anna".
            name = name.substring(0, name.indexOf(" "));
        }

        imageLoader.displayImage(number, viewHolder.contactImage, name, viewHolder.textViewShortName);
    }

    /**
     * Set the tile to be shown for the call detail.
     * 
     * @param viewHolder
     *            {@link ViewHolder} profile view parent
     * @param position
     *            The position of the call detail in the list. For this position
     *            the respective tile will be shown.
     */
    private void setTileView(final ViewHolder viewHolder, final int position) {

        final int currentFlipIndex = getCurrentFlipIndex();

        // When a flipped cell exists and this is another cell, that cell is forced back to its
        // front face unless it is the previous flip index.
        if (currentFlipIndex != -1 && position != currentFlipIndex) {

            final int previousFlipIndex = getPreviousFlipIndex();

            if (previousFlipIndex != -1 && previousFlipIndex == position) {

                if (viewHolder.viewFlipper.getDisplayedChild() != 1) {
                }

            } else {

                if (viewHolder.viewFlipper.getDisplayedChild() == 1) {

                    // Animations are cleared so a recycled cell changes face at once while
                    // scrolling.
                    viewHolder.viewFlipper.setInAnimation(null);
                    viewHolder.viewFlipper.setOutAnimation(null);
                    viewHolder.viewFlipper.setDisplayedChild(0);
                }
            }

        } else {

            // This cell is the current index, or no index is set; the face follows
            // isCurrentFlipActive.
            if (isCurrentFlipActive()) {

                if (viewHolder.viewFlipper.getDisplayedChild() == 0) {

                    // Flip it to back view
                    viewHolder.viewFlipper.setInAnimation(null);
                    viewHolder.viewFlipper.setOutAnimation(null);
                    viewHolder.viewFlipper.setDisplayedChild(1);
                }

            } else {

                if (viewHolder.viewFlipper.getDisplayedChild() == 1) {

                    // Flip it to front view
                    viewHolder.viewFlipper.setInAnimation(null);
                    viewHolder.viewFlipper.setOutAnimation(null);
                    viewHolder.viewFlipper.setDisplayedChild(0);
                }
            }

        }

    }

    /**
     * Calculate height of cells on Grid
     */
    public void calculateHeightOfCells() {

        try {
            final Context context = My_Android_Application.getAppContext();

            final Resources res = context.getResources();
            // Spacing and margin are taken from resources; the casts drop any fractional pixels.
            final int spacing = (int) res.getDimension(R.dimen.call_details_grid_cell_spacing);

            final int margin = (int) res.getDimension(R.dimen.call_details_list_view_margin);

            int column = 3, deviceWidth, deviceHeight, widthForList = 0;
            DeviceScreenSize screenSize = Aone_DeviceManager.getDeviceAvailableScreenSize();

            deviceHeight = screenSize.getScreenHeightInPixels();
            deviceWidth = screenSize.getScreenWidthInPixels();

            // Space not available to cells: four margins plus the gaps between three columns. For
            // example margin 8 and spacing 4 give 8*4 + 2*4 = 40.
            int total = margin * 4 + (column - 1) * spacing;

            // Portrait uses the full width; landscape uses 55% of it. For example 1080 wide minus
            // 40 gives 1040, so 346 px per cell.
            if (deviceWidth <= deviceHeight) {

                widthForList = (deviceWidth - total);

                height = widthForList / column;

            } else {
                widthForList = (deviceWidth * 55) / 100;

                widthForList = widthForList - total;

                height = widthForList / column;

            }

        } catch (Exception e) {

        }

    }

    /**
     * Clears the cache of image loader to ensure no memory leaks caused by
     * bitmaps.
     */
    public void cleanImageCache() {

        if (imageLoader != null) {

            imageLoader.cleanImageCache();
        }
    }

    /**
     * @return the calls
     */
    public ArrayList<M_CallContactDetailsData> getCallsInList() {
        return calls;
    }

    @Override
    public int getCount() {

        return (calls == null) ? 0 : calls.size();
    }

    /**
     * @return the currentFlipIndex
     */
    public int getCurrentFlipIndex() {
        return currentFlipIndex;
    }

    @Override
    public M_CallContactDetailsData getItem(int position) {

        return (calls != null) ? calls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * @return the previousFlipIndex
     */
    public int getPreviousFlipIndex() {
        return previousFlipIndex;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View rowView = convertView;

        ViewHolder viewHolder = null;

        if (rowView == null) {

            rowView = inflater.inflate(R.layout.call_details_known_detail_summary_item, null);
            // Layout params are set only when the cell is inflated, so a later change to height
            // affects new cells only.
            rowView.setLayoutParams(new AbsListView.LayoutParams(height, height));

            viewHolder = getViewHolderInstance(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }

        final M_CallContactDetailsData callDetail = getItem(position);

        if (callDetail != null) {
            prepareContactDetailView(viewHolder, callDetail, position);
            prepareCallsHistoryView(viewHolder, callDetail, position);
            setTileView(viewHolder, position);
        }

        return rowView;
    }

    /**
     * @return the isCurrentFlipActive
     */
    public boolean isCurrentFlipActive() {
        return isCurrentFlipActive;
    }

    /**
     * @param calls
     *            the calls to set
     */
    public void setCallsInList(ArrayList<M_CallContactDetailsData> calls) {
        this.calls = calls;
    }

    /**
     * @param isCurrentFlipActive
     *            the isCurrentFlipActive to set
     */
    public void setCurrentFlipActive(boolean isCurrentFlipActive) {
        this.isCurrentFlipActive = isCurrentFlipActive;
    }

    /**
     * @param currentFlipIndex
     *            the currentFlipIndex to set
     */
    public void setCurrentFlipIndex(int currentFlipIndex) {
        this.currentFlipIndex = currentFlipIndex;
    }

    /**
     * @param previousFlipIndex
     *            the previousFlipIndex to set
     */
    public void setPreviousFlipIndex(int previousFlipIndex) {
        this.previousFlipIndex = previousFlipIndex;
    }

    /**
     * This class is a ViewHolder pattern for {@link Aone_Known_Calls_Details_Adapter}.
     * 
     * 
     */
    static class ViewHolder {

        public TextView contactName;
        public TextView contactNumber;
        public TextView contactNameFlip;
        public TextView contactNumberFlip;
        public ViewFlipper viewFlipper;
        public ImageView contactImage;
        public ImageView numberType;
        public TextView totalCalls;

        public TextView textViewMissedCallCount;
        public TextView textViewIncomingCallCount;
        public TextView textViewOutgoingCallCount;
        public TextView textViewShortName;
    }
}
