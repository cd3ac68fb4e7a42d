package com.quabedor.myphone.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.quabedor.myphone.R;
import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.constant.App_Constants;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class App_Util
{
	/**
	 * Treats a second path as a separate card only when it differs from primary storage and their
	 * listings differ; any error gives false.
	 */
	public static boolean areTwoExternalMemoryCardsAvailable(String secondMemoryPath){
		boolean result;
		try
		{
			String primaryExternalStorage = Environment.getExternalStorageDirectory().getPath();
			if(primaryExternalStorage.equalsIgnoreCase(secondMemoryPath))
				return false;
			// Only the first five names are compared, so two cards whose first five entries match
			// count as one.
			result = !compareArrays(new File(primaryExternalStorage).list(), new File(secondMemoryPath).list());
		}
		catch(Exception e)
		{
			result = false;
		}
		return result;
	}
	
	public static void closeCursor(Cursor cursor){
		if(cursor != null)
		{
			try{
				cursor.close();
			}
			catch(Exception e)
			{
	
			}
		}
	}
	
	public static void closeInputStream(InputStream inputStream){
		if(inputStream != null)
		{
			try
			{
				inputStream.close();
			}
			catch(Exception e)
			{
	
			}
		}
	}
	
	public static void closeOutputStream(OutputStream outputStream){
		if(outputStream != null)
		{
			try
			{
				outputStream.close();
			} 
			catch(Exception e)
			{
	
			}
		}
	}
	
	public static void closeWriter(Writer writer){
		if(writer != null)
		{
			try
			{
				writer.close();
			}
			catch(Exception e)
			{
	
			}
		}
	}
	
	/**
	 * Null on either side gives false; arrays of equal length match when the first five elements
	 * are equal, so {"a","b","c","d","e","x"} equals {"a","b","c","d","e","y"}.
	 */
	public static boolean compareArrays(String[] firstArray, String[] secondArray)
	{
		if((firstArray != null) && (secondArray != null))
		{
			boolean result = firstArray.length == secondArray.length;
			if(!result)
			{
				return false;
			}

			//Only the first five entries are compared
			int length = (firstArray.length > 5) ? 5 : firstArray.length;
			
			for(int i=0;i < length;i++)
			{
				if(!firstArray[i].equals(secondArray[i]))
				{
					return false;
				}
			}
			
			return result;
		}
		else
		{
			return false;
		}
	}
	
	public static boolean containsData(String data)
	{
		return !((data == null) || (data.trim().equals("")));
	}
	
	/**
	 * Converts the first character of each word in a sentence to upper case
	 */
	public static String convertFirstCharOfWordsToUpperCase(String sentence)
	{
		try
		{
			// Splitting on single whitespace makes an empty word for a double space; charAt(0)
			// then throws and the sentence is returned unchanged.
			StringBuilder builder = new StringBuilder(sentence.length());
			final String[] words = sentence.split("\\s");
			for (int i = 0, l = words.length; i < l; ++i)
			{
				if (i>0)
				{
					builder.append(" ");
				}
				builder.append(Character.toUpperCase(words[i].charAt(0)))
				.append(words[i].substring(1));
			}
			sentence = builder.toString();
		}
		catch(Exception e)
		{
	
		}
		return sentence;
	}
	
	public static void disconnectHttpURLConnection(HttpURLConnection httpURLConnection){
		try{
			if(httpURLConnection != null)
			{
				httpURLConnection.disconnect();
			}
		}catch(Exception e)
		{
		}
	}
	
	public static Locale getApplicationLocale(){
		Locale locale = Locale.getDefault();
		// Falls back to English when the device language is not in the supported list.
		if(!isSupportedLanguage(locale)){
			locale = Locale.ENGLISH;
		}
		return locale;
	}
	
	/**
	 * Takes seconds. For example, 200 gives "3 min 20 sec", 600 gives "10 min" without seconds,
	 * and 3720 gives "1 hr 2 min", using the localized unit strings.
	 */
	public static String getCallDuration(long period) {
		Context context = My_Android_Application.getAppContext();
		String callDuration = null;
		int seconds=0, minutes=0, hours=0;
		//the duration is given in seconds, work in milliseconds
		period = period * 1000;

		String inSecond = context.getString(R.string.call_in_seconds), inMinutes = context.getString(R.string.call_in_minutes);
		
		if(period<(1000*60))
		{
			//If the call duration is below one minute
			seconds=(int) ((period / 1000) % 60);
			callDuration = numberFormatting(seconds) + " " + inSecond;
		}
		else if(period >= (1000*60) && period<(1000*60*5))
		{
			//If the call duration is between one to five minutes
			minutes=(int) ((period / (1000*60)) % 60);
			seconds=(int) ((period / 1000) % 60);
			callDuration = numberFormatting(minutes) +" "+inMinutes+" "+numberFormatting(seconds) +" "+inSecond;
		}
		else if(period>=(1000*60*5) && period<(1000*60*60))
		{
			//If the call duration is between five minutes to one hours
			minutes=(int) ((period / (1000*60)) % 60);
			callDuration = numberFormatting(minutes) +" "+inMinutes;	
		}
		else if(period>=(1000*60*60))
		{
			//If the call duration is greater than one hour
			hours=(int) ((period / (1000*60*60)));
			minutes=(int) ((period / (1000*60)) % 60);
			String inHours = context.getString(R.string.call_in_hours);
			callDuration = numberFormatting(hours) +" "+inHours
					+" "+numberFormatting(minutes) +" "+inMinutes;
		}
		return callDuration;
	}
	
	/**
	 * Same ranges as getCallDuration, but each unit label comes before its number and smaller
	 * units are listed first.
	 */
	public static String getCallDurationForArabic(long period) {
		Context context = My_Android_Application.getAppContext();
		int seconds=0, minutes=0, hours=0;
		String callDuration = null;
		
		//the duration is given in seconds, work in milliseconds
		period = period * 1000;

		String inSecond = context.getString(R.string.call_in_seconds), inMinutes = context.getString(R.string.call_in_minutes);
		
		if(period<(1000*60))
		{
			//If the call duration is below one minute
			seconds=(int) ((period / 1000) % 60);
			callDuration = inSecond +" "+ numberFormatting(seconds);
		}
		else if(period >= (1000*60) && period<(1000*60*5))
		{
			//If the call duration is between one to five minutes
			minutes=(int) ((period / (1000*60)) % 60);
			seconds=(int) ((period / 1000) % 60);
			callDuration = inSecond +" "+ numberFormatting(seconds) + " " + inMinutes + " " + numberFormatting(minutes);
		}
		else if(period>=(1000*60*5) && period<(1000*60*60))
		{
			//If the call duration is between five minutes to one hours
			minutes=(int) ((period / (1000*60)) % 60);
			callDuration = inMinutes +" "+ numberFormatting(minutes);	
		}
		else if(period>=(1000*60*60))
		{
			//If the call duration is greater than one hour
			hours=(int) ((period / (1000*60*60)));
			minutes=(int) ((period / (1000*60)) % 60);
			String inHours = context.getString(R.string.call_in_hours);
			callDuration = inMinutes+" "+numberFormatting(minutes)+" "+inHours +" "+ numberFormatting(hours);	
		}
			
		return callDuration;
	}
	
	public static String getCallTime(long date){
		return getFormattedDate(date, "h:mm a");
	}

	/**
	 * The start of the current day: the current time with the time of day cleared.
	 */
	public static Calendar getCurrentDayBeginTime()
	{
		Calendar currentDayBeginTime = Calendar.getInstance();
		currentDayBeginTime.set(Calendar.HOUR_OF_DAY, 0);
		currentDayBeginTime.set(Calendar.MINUTE, 0);
		currentDayBeginTime.set(Calendar.SECOND, 0);
		currentDayBeginTime.set(Calendar.MILLISECOND, 0);
		return currentDayBeginTime;
	}
	
	/**
	 * Returns null when the pattern is invalid.
	 */
	public static String getFormattedDate(long date, String format){
		String formattedDate = null;
		try {
			//Creating an instance of SimpleDateFormat.
			SimpleDateFormat sdf = new SimpleDateFormat(format, getApplicationLocale());

			//Stores the date
			Date cd = new Date(date);

			//Formatting the date according to the locale
			formattedDate = sdf.format(cd);
		} catch (Exception ex) {

		}
		return formattedDate;
	}

	public static int getImageResourceId(String imageName){
		Context context = My_Android_Application.getAppContext();
		// Returns 0 when no drawable has this name.
		int id = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
		return id;
	}
	
	/**
	 * Returns true when the layout direction of the passed context is right-to-left
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static boolean getLayoutDirection(Context context){
		boolean res = false;
		Locale locale = Locale.getDefault();
		if(isSupportedLanguage(locale)){
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
				res = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
			}
		}
		return res;
	}
	
	public static boolean isCurrentVersionICSAndAbove(){
		boolean result;
		try
		{
			result = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);
		}
		catch(Exception e)
		{
			result = false;
		}
		return result;
	}
	
	public static boolean isEmpty(List<?> list)
	{
		return ((list == null) || (list.size() == 0));
	}
	
	public static boolean isNotEmpty(List<?> list)
	{
		return !isEmpty(list);
	}
	
	/**
	 * Throws if context is null; true only when an active network is connected.
	 */
	public static boolean isOnline(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return netInfo != null && netInfo.isConnected();
	}
	
	public static boolean isSupportedLanguage(Locale locale){
		for(String lang: App_Constants.supportedLangs){
			if(lang.equalsIgnoreCase(locale.getLanguage())){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * format the given count according to the current locale
	 */
	public static String numberFormatting(int count){
		String res = null;
		try{
			//Stores the count
			NumberFormat nf = NumberFormat.getInstance(getApplicationLocale());
			//Hides the grouping separator when it is a number
			nf.setGroupingUsed(false);
			//Formatting the number according to the locale
			res = nf.format(count);
		}
		catch(Exception ex){
			res = String.valueOf(count);
		}
		return res;
	}

	/**
	 * Expects "<number> <unit>". For example "12.0 MB" becomes "12 MB" and "12.5 MB" is kept. A
	 * number with no unit throws and is returned as given.
	 */
	public static String removeEndZerosFromSize(String size)
	{
		try
		{
			StringBuilder builder = new StringBuilder();
			String[] sizeArray = size.split("\\s");
			String actualSize = sizeArray[0];
			if (actualSize.contains("."))
			{
				String[] tempActualSizeArray = actualSize.split("\\.");
				builder.append(tempActualSizeArray[0]);
				// A fraction such as "05" is non-zero and is kept, so "1.05 MB" stays as it is.
				if (Integer.parseInt(tempActualSizeArray[1]) != 0)
				{
					builder.append(".");
					builder.append(tempActualSizeArray[1]);
				}
				builder.append(" ");
				builder.append(sizeArray[1]);
				size = builder.toString();
			}
		}
		catch (Exception e)
		{

		}
		return size;
	}

	/*
	 * Removes a prefix from a string
	 */
	public static String removePrefix(String str, String prefix)
	{
		if(App_Util.containsData(str) && App_Util.containsData(prefix))
		{
			int prefixLen = prefix.length();

			// Strips only when something remains, so removing "ab" from "ab" returns "ab".
			if(str.startsWith(prefix) && (str.length() > prefixLen))
			{
				str = str.substring(prefixLen);
			}
		}
		return str;
	}

	public static String removePrefixSuffix(String str, String data)
	{
		return removeSuffix(App_Util.removePrefix(str, data), data);
	}

	public static String removeSuffix(String str, String suffix)
	{
		if(App_Util.containsData(str) && App_Util.containsData(suffix))
		{
			int suffixLen = suffix.length();
			int strLen = str.length();

			if(str.endsWith(suffix) && (strLen > suffixLen))
			{
				str = str.substring(0, strLen - suffixLen);
			}
		}
		return str;
	}

	/**
	 * Puts a space before the first letter of each word, so "12.0MB" becomes "12.0 MB" before the
	 * zeros are trimmed.
	 */
	public static String seperateValueBySpace(String value)
	{
		try
		{
			StringBuilder builder=new StringBuilder();
			char[] tempArray = value.toCharArray();
			for(int i=0; i < tempArray.length; i++)
			{
				if(Character.isLetter(tempArray[i]) && (i == 0 || !Character.isLetter(tempArray[i - 1])))
				{
					builder.append(" ");
				}
				builder.append(tempArray[i]);
			}
			value = builder.toString();
			value = App_Util.removeEndZerosFromSize(value);
		}
		catch(Exception e)
		{

		}
		return value;
	}
	
	public static String toLocaleBasedDecimalFormat(double number){
		String res = null;
		try {
			DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(getApplicationLocale());
			// Keeps at most one fractional digit, so 3.46 becomes "3.5" and 3.0 becomes "3".
			format.applyPattern("##.#");
			res = format.format(number);
		} catch (Exception ex) {
			res = String.valueOf(number);
		}
		return res;
	}
	
	public static String toLocaleBasedDecimalFormat(float number){
		String res = null;
		try {
			DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(getApplicationLocale());
			format.applyPattern("##.#");
			res = format.format(number);
		} catch (Exception ex) {
			res = String.valueOf(number);
		}
		return res;
	}
	
	public static String toLocaleBasedNumberConversion(double number){
		String res = null;
		try {
			//Stores the count
			NumberFormat nf = NumberFormat.getInstance(getApplicationLocale());
			//Hides the grouping separator when it is a number
			nf.setGroupingUsed(false);
			//Formatting the number according to the locale
			res = nf.format(number);
		}
		catch(Exception ex){
			res = String.valueOf(number);
		}
		return res;
	}
	
	public static String toLocaleBasedNumberConversion(int number){
		String res = null;
		try {
			//Stores the count
			NumberFormat nf = NumberFormat.getInstance(getApplicationLocale());
			//Hides the grouping separator when it is a number
			nf.setGroupingUsed(false);
			//Formatting the number according to the locale
			res = nf.format(number);
		}
		catch(Exception ex){
			
			res = String.valueOf(number);
		}
		return res;
	}
	
	public static void updateConfigurtionWithLocale()
	{
		try
		{
			// The new locale to switch to
		    Configuration config = new Configuration();
		    Context mContext = My_Android_Application.getAppContext();
		    // Forces the English fallback into resources only when the device language is
		    // unsupported.
		    if(!isSupportedLanguage(Locale.getDefault())){
				config.locale = getApplicationLocale();
		    	mContext.getResources().updateConfiguration(config, null);
			}
		}
		catch(Exception e)
		{

		}
	}
	
}
