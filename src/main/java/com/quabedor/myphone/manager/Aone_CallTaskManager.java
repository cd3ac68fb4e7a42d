/*
 * Reads the device call log for one time window and splits the calls into two lists. Calls with no
 * cached name each become their own entry in the unknown list. Named calls are merged into one
 * entry per contact, matched by full number or by its last 10 digits, and each entry holds a list
 * of its calls. The window bounds come from the two getCallWindow methods, and failures are
 * swallowed, so any calls read before an error are still returned.
 */
package com.quabedor.myphone.manager;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.model.M_CallContactDetailsData;
import com.quabedor.myphone.model.M_CallDetailsData;
import com.quabedor.myphone.model.Phn_CallDetailsInfo;
import com.quabedor.myphone.util.App_Util;
import com.quabedor.myphone.util.Call_Time_Window;

import java.util.ArrayList;
import java.util.Calendar;

public class Aone_CallTaskManager {

    public static M_CallDetailsData analyzeCallLogs(Call_Time_Window callTimeWindow) {
        M_CallDetailsData callDetailsData = new M_CallDetailsData();
        ArrayList<M_CallContactDetailsData> knownContactCallList = new ArrayList<>();
        ArrayList<M_CallContactDetailsData> unknownContactCallList = new ArrayList<>();

        try {
            long startTime = getCallWindowStartTime(callTimeWindow);
            long endTime = getCallWindowEndTime(callTimeWindow);
            String startTimeInMilli = String.valueOf(startTime);
            String endTimeInMilli = String.valueOf(endTime);
            ContentResolver contentResolver = My_Android_Application.getAppContext().getContentResolver();
            Uri queryUri = CallLog.Calls.CONTENT_URI;
            // BETWEEN includes both ends, so a call stamped exactly at the end bound, such as the
            // next midnight for TODAY, is also included.
            String selection = CallLog.Calls.DATE + " BETWEEN ? AND ?";
            String[] selectionArgs = {startTimeInMilli, endTimeInMilli};
            // Newest first, so the first call added to each contact entry is its most recent one.
            String sortOrder = CallLog.Calls.DATE + " DESC";
            Cursor cursor = contentResolver.query(queryUri, null, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                try {
                    int nameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
                    int numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
                    int dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
                    int typeIndex = cursor.getColumnIndex(CallLog.Calls.TYPE);
                    int durationIndex = cursor.getColumnIndex(CallLog.Calls.DURATION);

                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameIndex);
                        String number = cursor.getString(numberIndex);
                        int type = cursor.getInt(typeIndex);
                        long callDate = cursor.getLong(dateIndex);
                        long callDuration = cursor.getLong(durationIndex);
                        Phn_CallDetailsInfo callDetailsInfo = prepareCallDetailsInfoObject(type, callDate, callDuration);
                        // Unnamed calls are never merged, so three calls from the same unsaved
                        // number give three separate unknown entries.
                        if (name == null) {
                            M_CallContactDetailsData contactDetailsData = prepareCallContactDetailsObject(name, number, callDetailsInfo);
                            unknownContactCallList.add(contactDetailsData);
                        } else {
                            int matchedContactIndex = isDuplicateCall(knownContactCallList, number);
                            if (matchedContactIndex != -1) {
                                M_CallContactDetailsData matchedCallDetails = knownContactCallList.get(matchedContactIndex);
                                matchedCallDetails.getCallsMultipleDatas().add(callDetailsInfo);
                            } else {
                                M_CallContactDetailsData contactDetailsData = prepareCallContactDetailsObject(name, number, callDetailsInfo);
                                knownContactCallList.add(contactDetailsData);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // entries read before the failure are kept
                } catch (Throwable throwable) {
                    // entries read before the failure are kept
                }
            }
            // The lists are attached even after a failure inside the loop, because the inner
            // catches swallow it and execution continues here.
            callDetailsData.setKnownContactCallList(knownContactCallList);
            callDetailsData.setUnknownContactCallList(unknownContactCallList);
            App_Util.closeCursor(cursor);
        } catch (Exception exception) {
            exception.printStackTrace();
            App_Util.closeCursor(null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return callDetailsData;
    }

    @SuppressLint("WrongConstant")
    private static long getCallWindowEndTime(Call_Time_Window callTimeWindow) {
        Calendar calBegin = App_Util.getCurrentDayBeginTime();
        switch (callTimeWindow) {
            case TODAY:
                calBegin.add(Calendar.DAY_OF_MONTH, +1);
                break;
            case YESTERDAY:
                break;
            case LAST_WEEK:
                calBegin.add(Calendar.DAY_OF_MONTH, +1);
                break;
        }
        return calBegin.getTimeInMillis();
    }

    @SuppressLint("WrongConstant")
    private static long getCallWindowStartTime(Call_Time_Window callTimeWindow) {
        Calendar calBegin = App_Util.getCurrentDayBeginTime();
        switch (callTimeWindow) {
            case TODAY:
                break;
            case YESTERDAY:
                calBegin.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case LAST_WEEK:
                calBegin.add(Calendar.DAY_OF_MONTH, -6);
                break;
        }
        return calBegin.getTimeInMillis();
    }

    /**
     * Returns the index of the first known entry whose number equals this number or whose last 10
     * digits equal this number's last 10 digits, and -1 otherwise or when the number is null. For
     * example, "+911234567890" matches a stored "1234567890" through "1234567890".
     */
    private static int isDuplicateCall(ArrayList<M_CallContactDetailsData> knownContactCallList, String number) {
        boolean isDuplicate = false;
        int index = -1;
        if (number != null) {
            // For numbers shorter than 10 characters this stays empty. Stored entries for such
            // numbers keep null for their last digits, so these numbers can match only on the
            // exact number.
            String numberLeft = "";
            if (number.length() >= 10) {
                numberLeft = number.substring(number.length() - 10, number.length());
            }
            for (M_CallContactDetailsData call : knownContactCallList) {
                // Incremented before the checks, so on break it points at the matched element.
                index++;
                isDuplicate = isDuplicate || number.equals(call.getNumber());
                isDuplicate = isDuplicate || numberLeft.equals(call.getNumberLast10Digits());
                if (isDuplicate) {
                    break;
                }
            }
        }
        // Without a match the loop leaves index at size - 1, so it is reset here to signal that
        // nothing was found.
        if (!isDuplicate) {
            index = -1;
        }
        return index;
    }

    /**
     * Creates a new contact entry whose call list starts with this call. Its last-10-digit key is
     * null when the number is null or shorter than 10 characters.
     */
    private static M_CallContactDetailsData prepareCallContactDetailsObject(String name, String number, Phn_CallDetailsInfo callDetailsInfo) {
        M_CallContactDetailsData contactDetailsData = new M_CallContactDetailsData();
        String numberLeft = null;
        if (number != null && number.length() >= 10) {
            numberLeft = number.substring(number.length() - 10, number.length());
        }
        contactDetailsData.setName(name);
        contactDetailsData.setNumber(number);
        contactDetailsData.setNumberLast10Digits(numberLeft);
        contactDetailsData.getCallsMultipleDatas().add(callDetailsInfo);
        return contactDetailsData;
    }

    private static Phn_CallDetailsInfo prepareCallDetailsInfoObject(int type, long callDate, long callDuration) {
        Phn_CallDetailsInfo callDetailsInfo = new Phn_CallDetailsInfo();
        callDetailsInfo.setCallType(type);
        callDetailsInfo.setCallDate(callDate);
        callDetailsInfo.setCallDuration(callDuration);
        return callDetailsInfo;
    }

}
