/*
 * Three named windows, each paired with a fixed integer code returned by getCode.
 */
package com.quabedor.myphone.util;

public enum Call_Time_Window
{
	TODAY(1),
	YESTERDAY(2),
	LAST_WEEK(3);
	private final int code;

	private Call_Time_Window(int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
