package com.quabedor.myphone.manager;

import java.io.IOException;
import java.io.InputStream;

public class Aone_WebserviceManager {

	public static String callWebService(String url, String postMessage) {

		String responseDate = requestServer(url, postMessage);
		return responseDate;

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
	 * To request server
	 */
	private static String requestServer(String url, String postMessage) {

		return null;
	}

}
