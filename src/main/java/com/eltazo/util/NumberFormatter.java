/*
 * Formats numbers with a fixed number of decimals, so 3.14159 becomes "3.14" or "3.1" in the
 * default locale.
 */
package com.eltazo.util;

public final class NumberFormatter
{
	public static String formatTwoDecimals(double value)
	{
		return String.format("%1$.2f", value);
	}
	
	public static String formatOneDecimal(double value)
	{
		return String.format("%1$.1f", value);
	}
	
	public static String formatPrice(double price)
	{
		return String.format("%1$.2f", price);
	}
}
