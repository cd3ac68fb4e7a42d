/*
 * Groups one caller's name, number and a number key with that caller's calls. The call list is
 * created along with the object and only handed out, so callers add calls through the getter.
 */
package com.quabedor.myphone.model;

import java.util.ArrayList;

/**
 * A contact or number with its calls, newest first; the call list is never null.
 */
public class M_CallContactDetailsData {

    private String name;
    private String number;
    private String numberLast10Digits;
    /**
     * The getter returns this very list rather than a copy, so entries added by callers are stored
     * here; the field can't be replaced.
     */
    private final ArrayList<Phn_CallDetailsInfo> callsMultipleDatas = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNumberLast10Digits() {
        return numberLast10Digits;
    }

    public void setNumberLast10Digits(String numberLast10Digits) {
        this.numberLast10Digits = numberLast10Digits;
    }

    public ArrayList<Phn_CallDetailsInfo> getCallsMultipleDatas() {
        return callsMultipleDatas;
    }
}
