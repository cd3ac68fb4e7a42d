/*
 * Checked exception that wraps another exception as its cause.
 */
package com.quabedor.myphone.exception;

public class Camera_Not_Accessible_Exception extends Exception {

	private static final long serialVersionUID = 1L;
	
	public Camera_Not_Accessible_Exception(Exception e) {
		super(e);
	}
}
