/*
 * Lazily creates one logger instance and prints an error code and message to standard output,
 * followed by the exception's stack trace.
 */
package com.quabedor.myphone.manager;

public class Aone_LogManager {

    /**
     * This field is public and not synchronised, so it is assigned on the first getInstance call,
     * and code elsewhere can reassign it.
     */
    public static Aone_LogManager aoneLogManager;

    private Aone_LogManager() {

    }

    public static Aone_LogManager getInstance() {
        if (aoneLogManager == null) {
            aoneLogManager = new Aone_LogManager();
        }
        return aoneLogManager;
    }

    private void printLog(String errorCode, String message, Exception e) {
        StringBuilder logMessage = new StringBuilder();

        logMessage.append("\nException Occurred : " + errorCode);
        logMessage.append("\nMessage : " + message + "\n");

        System.out.println(logMessage);

        // The exception must not be null, or this line throws after the message has already been
        // printed.
        e.printStackTrace();
    }

    public void addLog(String errorCode, String message, Exception e) {
        printLog(errorCode, message, e);
    }
}
