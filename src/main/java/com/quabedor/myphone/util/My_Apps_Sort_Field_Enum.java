package com.quabedor.myphone.util;

/**
 * The field the installed apps are sorted by; each carries a fixed integer code.
 */
public enum My_Apps_Sort_Field_Enum
{
	/**
	 * Codes start at 1, so they differ from the ordinals.
	 */
	APPLICATION_NAME(1),
	INSTALLATION_DATE(2);

	private final int code;

	private My_Apps_Sort_Field_Enum(int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
