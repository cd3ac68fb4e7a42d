/*
 * Checked exception with no message, cause or extra fields.
 */
package com.quabedor.myphone.exception;

public class Camera_Directory_Not_Available_Exception extends Exception {

	private static final long serialVersionUID = 1L;
	
	public Camera_Directory_Not_Available_Exception() {
		
	}
}
