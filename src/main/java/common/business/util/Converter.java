package common.business.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Converter
{
	public static String GetShortY2KDateString(Date date)
	{
		if (date == null)
		{
			return "";
		}
		else
		{
		    Calendar cal = Calendar.getInstance();
		    cal.setTime(date);
		    // Calendar months are zero-based, hence the +1. Fields are not zero-padded: March 5
		    // becomes "3/5/" followed by the year.
		    StringBuilder dateBuilder = new StringBuilder(String.valueOf(cal.get(Calendar.MONTH) + 1));
		    dateBuilder.append("/");
		    dateBuilder.append(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
		    dateBuilder.append("/");
		    dateBuilder.append(String.valueOf(cal.get(Calendar.YEAR)));
		    return dateBuilder.toString();
		}
	}
	
	/**
	 * Parses a date string in the MM/dd/yyyy format and returns a date.
	 * @param date
	 * @return
	 * @throws ParseException
	 */
	public static Date GetDate(String date) throws ParseException
	{
		// Lenient by default, so the unpadded output of GetShortY2KDateString also parses.
		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
		return df.parse(date);
	}
	
	/**
	 * Converts the date value stored in the db to a java date.
	 * @param value
	 * @return
	 */
	public static Date SqliteDateToDate(String value)
	{
		Date date = null;
		// Matches the Date.toString() layout, so dates stored as String.valueOf(date) read back;
		// Date.toString() writes English day and month names whatever the default locale.
		SimpleDateFormat formatter = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
		try
		{
			date = formatter.parse(value);
		}
		catch(ParseException e)
		{
			Log.e("Game.ConvertSqliteDateToDate", e.getMessage());
		}
		// Null when parsing fails.
		return date;
	}
	
	/**
	 * Surpresses the NumberFormatEception.
	 * @param value
	 * @return
	 */
	public static int TryParseInt(String value)
	{
		// Null, empty or malformed input yields 0, which cannot be told apart from a real "0".
		int result = 0;
		try
		{
			result = Integer.parseInt(value);
		}
		catch(NumberFormatException nfe){}
		return result;
	}
	
	/**
	 * Ssurpresses the NumberFormatEception.
	 * @param value
	 * @return
	 */
	public static double TryParseDouble(String value)
	{
		// Malformed input yields 0.0; null makes Double.parseDouble throw NullPointerException,
		// which is not caught.
		double result = 0.0d;
		try
		{
			result = Double.parseDouble(value);
		}
		catch(NumberFormatException nfe){}
		return result;
	}
	
	/**
	 * Ssurpresses the NumberFormatEception.
	 * @param value
	 * @return
	 */
	public static float TryParseFloat(String value)
	{
		float result = 0.0f;
		try
		{
			result = Float.parseFloat(value);
		}
		catch(NumberFormatException nfe){}
		return result;
	}
	
	/**
	 * Ssurpresses the NumberFormatEception.
	 * @param value
	 * @return
	 */
	public static long TryParseLong(String value)
	{
		long result = 0;
		try
		{
			result = Long.parseLong(value);
		}
		catch(NumberFormatException nfe){}
		return result;
	}
}
