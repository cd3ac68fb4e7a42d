package com.quabedor.myphone.adapter;

import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabedor.myphone.R;
import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.model.M_CallContactDetailsData;
import com.quabedor.myphone.model.Phn_CallDetailsInfo;
import com.quabedor.myphone.util.App_Util;

import java.util.ArrayList;

/**
 * List adapter of the calls from numbers without a cached name, one row a call, newest first:
 * the number, the call type's icon, the time and the duration.
 */
public class Aone_Unknown_Calls_Details_Adapter extends BaseAdapter {

    /**
     * The list is held as given, not copied, and is null until set. Null shows as an empty list.
     */
    private ArrayList<M_CallContactDetailsData> calls;
    private LayoutInflater inflater;

    public Aone_Unknown_Calls_Details_Adapter() {
        inflater = LayoutInflater.from(My_Android_Application.getAppContext());
    }

    /**
     * @param calls
     *            the calls to set, each entry holding one call
     */
    public void setCallsInList(ArrayList<M_CallContactDetailsData> calls) {
        // This only stores the list. The view redraws after notifyDataSetChanged.
        this.calls = calls;
    }

    @Override
    public int getCount() {
        return (calls == null) ? 0 : calls.size();
    }

    @Override
    public M_CallContactDetailsData getItem(int position) {
        // This throws when no list was set. The list view asks only for positions below getCount.
        return calls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            // With no parent passed, the layout params of the row's XML root are not applied.
            rowView = inflater.inflate(R.layout.call_details_unknown_detail_item, null);
        }
        final M_CallContactDetailsData callDetail = getItem(position);
        // Only the first call, the newest, is shown. An entry with no calls makes get(0) throw.
        final Phn_CallDetailsInfo call = callDetail.getCallsMultipleDatas().get(0);
        ((TextView) rowView.findViewById(R.id.contact_number_unknown)).setText(callDetail.getNumber());
        ((TextView) rowView.findViewById(R.id.call_time_unknown)).setText(App_Util.getCallTime(call.getCallDate()));
        ((TextView) rowView.findViewById(R.id.call_duration_unknown)).setText(App_Util.getCallDuration(call.getCallDuration()));
        // Any type other than incoming or outgoing shows as missed, as in the known calls grid.
        final ImageView callType = (ImageView) rowView.findViewById(R.id.call_type_unknown);
        switch (call.getCallType()) {
            case CallLog.Calls.INCOMING_TYPE:
                callType.setImageResource(R.drawable.received_call);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                callType.setImageResource(R.drawable.dialled_call);
                break;
            default:
                callType.setImageResource(R.drawable.missed_call);
                break;
        }
        return rowView;
    }
}
