/*
 * Holds two lists of call groups, one for known contacts and one for unknown numbers. Both are
 * null until set, and each setter stores the reference it is given.
 */
package com.quabedor.myphone.model;

import java.util.ArrayList;

/**
 * The calls of one time window, split into calls of known contacts and of unknown numbers.
 */
public class M_CallDetailsData {

    /**
     * There is no default list, so a caller must check each getter's result for null before
     * iterating.
     */
    private ArrayList<M_CallContactDetailsData> knownContactCallList;
    private ArrayList<M_CallContactDetailsData> unknownContactCallList;

    public ArrayList<M_CallContactDetailsData> getKnownContactCallList() {
        return knownContactCallList;
    }

    public void setKnownContactCallList(ArrayList<M_CallContactDetailsData> knownContactCallList) {
        this.knownContactCallList = knownContactCallList;
    }

    public ArrayList<M_CallContactDetailsData> getUnknownContactCallList() {
        return unknownContactCallList;
    }

    public void setUnknownContactCallList(ArrayList<M_CallContactDetailsData> unknownContactCallList) {
        this.unknownContactCallList = unknownContactCallList;
    }
}
