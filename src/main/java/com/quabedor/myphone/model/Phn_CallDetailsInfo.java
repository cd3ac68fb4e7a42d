/*
 * Plain holder of one call's type, date and duration, each 0 until set.
 */
package com.quabedor.myphone.model;

/**
 * One call: its CallLog type, date in milliseconds and duration in seconds.
 */
public class Phn_CallDetailsInfo {

    /**
     * The unknown-calls adapter compares this against CallLog.Calls.INCOMING_TYPE and
     * OUTGOING_TYPE.
     */
    private int callType;
    private long callDate;
    private long callDuration;

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public long getCallDate() {
        return callDate;
    }

    public void setCallDate(long callDate) {
        this.callDate = callDate;
    }

    public long getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(long callDuration) {
        this.callDuration = callDuration;
    }
}
