/*
 * Checked exception carrying an error code and a message for the user, both set in the constructor
 * and replaceable through setters; neither reaches the Exception superclass, so getMessage does
 * not return them.
 */
package com.quabedor.myphone.exception;

public class Aone_App_Exception extends Exception {

	private static final long serialVersionUID = 1L;
	private String errorCode;
	private String userMessage;
	
	public Aone_App_Exception(String errorCode, String userMessage){
		this.errorCode=errorCode;
		this.userMessage=userMessage;
	}
	public String getErrorCode() {
		return errorCode;
	}
	public String getUserMessage() {
		return userMessage;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public void setUserMessage(String userMessage) {
		this.userMessage = userMessage;
	}
	
	}
