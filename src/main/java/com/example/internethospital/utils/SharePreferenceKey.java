/*
 * Holds the preference file name and the key strings that SharePreferenceData reads and writes.
 */
package com.example.internethospital.utils;

public class SharePreferenceKey {
	
	public static String FILE_NAME = "config";
	public static String ACCOUNT = "account";	
	public static String PASSWORD = "password";	
	public static String USERID = "userId";
	public static String IS_AUTOMATICLOGIN = "isAutomaticLogin";
	
	/**
	 * SharePreferenceData refers to none of these final string constants.
	 */
	public static final String id = "_id";
	public static final String week = "WEEK";
	public static final String music = "MUSIC";
	public static final String state = "STATE";
	public static final String lasttime = "CONTINUE";
	public static final String HCurrent = "hour";
	public static final String MCurrent = "min";
	public static final String tablename = "DATA";
}
