package com.quabedor.myphone.util;

/**
 * The direction of a sort; each carries a fixed integer code.
 */
public enum Sort_Direction_Enum
{
	/**
	 * Codes start at 1, so they differ from the ordinals.
	 */
	ASCENDING(1),
	DESCENDING(2);

	private final int code;

	private Sort_Direction_Enum(int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}
}
