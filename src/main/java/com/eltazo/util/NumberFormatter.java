package com.eltazo.util;

public final class NumberFormatter
{
	public static String formatTwoDecimals(double var)
	{
		return String.format("%1$.2f", var);
	}
	
	public static String formatOneDecimal(double var)
	{
		return String.format("%1$.1f", var);
	}
	
	public static String formatPrice(double price)
	{
		return String.format("%1$.2f", price);
	}
}
