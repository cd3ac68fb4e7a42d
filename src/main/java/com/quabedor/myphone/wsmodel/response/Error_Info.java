package com.quabedor.myphone.wsmodel.response;

/**
 * The error part of an answer: code 0 means no error.
 */
public class Error_Info {

    /**
     * An answer without a code also leaves 0, which reads as no error.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
