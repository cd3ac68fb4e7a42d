/*
 * Turns error details into printed stack traces and log entries without passing anything back to
 * callers. dispatchExceptionDetails first prints an incoming Aone_App_Exception's trace. It then
 * logs the code, message and cause through the Aone_LogManager singleton, and finally builds and
 * prints a new Aone_App_Exception from the code and message. handleException only builds and
 * prints such an exception.
 */
package com.quabedor.myphone.manager;

import com.quabedor.myphone.exception.Aone_App_Exception;
import com.quabedor.myphone.model.ErrorCaseInfo;

import java.util.ArrayList;

public class Aone_ExceptionManager {
	/**
	 * A null lastException fails the instanceof test and is still passed to the log. For an
	 * Aone_App_Exception input, two traces are printed: the input's own and the new one.
	 */
	public static void dispatchExceptionDetails(String errorCode, String errorMessage, Exception lastException) {
		//If the exception is already an application exception, rethrow it and print its stack trace
		if(lastException instanceof Aone_App_Exception) {
			try {
				throw (Aone_App_Exception)lastException;
			} catch (Aone_App_Exception e) {
				e.printStackTrace();
			}
		}

        logException(errorCode, errorMessage, lastException);
        //Prepare final exception and print its stack trace
        try {
			throw new Aone_App_Exception(errorCode, errorMessage);
		} catch (Aone_App_Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Only errorCode and errorMessage shape the printed exception. Nothing is logged, unlike
	 * dispatchExceptionDetails.
	 */
	public static void handleException(ArrayList<ErrorCaseInfo> errorCaseInfoList,
			String errorCode, String errorMessage, Exception lastException) {
		try {
			throw new Aone_App_Exception(errorCode, errorMessage);
		} catch (Aone_App_Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void logException(String errorCode, String errorMessage, Exception lastException) {
		Aone_LogManager.getInstance().addLog(errorCode, errorMessage, lastException);
	}
}
