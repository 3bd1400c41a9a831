package com.ac.libs.http;

/**
 * The server address setting: the system property "ac.server" (default the code's http://203.0.113.10)
 * replaces the code's address where a request leaves the app.
 */
public class ACServer {

	public static final String KEY_SERVER = "ac.server";
	public static final String CODE_SERVER = "http://203.0.113.10";

	/**
	 * url with its leading http://203.0.113.10 replaced by the setting; other urls stay as they are.
	 */
	public static String url(String url) {
		if (url != null && url.startsWith(CODE_SERVER)) {
			return System.getProperty(KEY_SERVER, CODE_SERVER) + url.substring(CODE_SERVER.length());
		}
		return url;
	}
}
