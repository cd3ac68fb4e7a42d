package com.quabedor.myphone.manager;

import com.quabedor.myphone.R;
import com.quabedor.myphone.application.My_Android_Application;
import com.quabedor.myphone.util.App_Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Aone_WebserviceManager {

	public static String callWebService(String url, String postMessage) {

		return requestServer(url, postMessage);

	}

	private static String readResponseFromStream(InputStream inputStream) {
		StringBuffer sb = new StringBuffer();
		int character;
		while (true) {
			// read next character
			try {
				// Reads one byte at a time and casts each to a char, so multi-byte text is not
				// decoded.
				character = inputStream.read();
			} catch (IOException e) {
				// A read error ends the loop and returns what was read so far.
				character = -1;
				e.printStackTrace();
			}
			// stop at end of stream or on read error
			if (character == -1) {
				break;
			}
			sb.append((char) character);
		}

		return sb.toString();
	}

	/**
	 * To request server: POSTs the JSON message to the web service's base address plus the method
	 * name and returns the answer, or null when the service can't be reached.
	 */
	private static String requestServer(String url, String postMessage) {
		HttpURLConnection httpURLConnection = null;
		InputStream inputStream = null;
		try {
			String baseUrl = My_Android_Application.getAppContext().getString(R.string.webservice_base_url);
			httpURLConnection = (HttpURLConnection) new URL(baseUrl + url).openConnection();
			httpURLConnection.setRequestMethod("POST");
			httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			httpURLConnection.setDoOutput(true);
			OutputStream outputStream = httpURLConnection.getOutputStream();
			outputStream.write(postMessage.getBytes("UTF-8"));
			App_Util.closeOutputStream(outputStream);
			inputStream = httpURLConnection.getInputStream();
			return readResponseFromStream(inputStream);
		} catch (IOException e) {
			return null;
		} finally {
			App_Util.closeInputStream(inputStream);
			App_Util.disconnectHttpURLConnection(httpURLConnection);
		}
	}
}
