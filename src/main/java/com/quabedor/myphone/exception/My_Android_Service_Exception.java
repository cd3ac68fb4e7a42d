/*
 * Checked exception whose integer error code and message string are set through setters after
 * construction, since it has only the implicit no-argument constructor.
 */
package com.quabedor.myphone.exception;

public class My_Android_Service_Exception extends Exception {

	private static final long serialVersionUID = 1L;
	int errorCode;
	String errorMessage;
	
	public int getErrorCode(){
		return errorCode;
	}	
	public String getErrorMessage(){
		return errorMessage;
	}
	public void setErrorCode(int errorCode){
		this.errorCode=errorCode;
	}
	
	public void setErrorMessage(String errorMessage){
		this.errorMessage= errorMessage;
	}
}
