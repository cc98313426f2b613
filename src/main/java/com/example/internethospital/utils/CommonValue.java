/*
 * Shared server addresses, a query suffix and a hospital id, read by other classes as static
 * values.
 */
package com.example.internethospital.utils;

public class CommonValue {

	/**
	 * Uses the server.url system property with a trailing slash when it is set, otherwise the
	 * fixed default.
	 */
	public static String ImageUrl = System.getProperty("server.url") == null ? "http://203.0.113.10:808/" : System.getProperty("server.url") + "/";
	public static final String POSTURL = "http://203.0.113.20:8000/";
	public static final String HTTPURL = "http://203.0.113.10:802/";
	public static final String IMAGE_CACHE_DIR = "thumbs";
	public static final String urlAdd = "?AccessToken=" + "YOUR_ACCESS_TOKEN";
	public static final int HOSPITAL_ID = 18;

}
