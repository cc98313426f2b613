/*
 * Mutable static settings shared across the library: the SOAP service address prefix and
 * namespace, a POST address prefix, an access-token query suffix, and local folder and database
 * names.
 */
package org.misarix.android.support.common;

/**静态变量值
 * The Class CommonValue.
 */
public class CommonValue {
	
	/**
	 * webService 地址前缀
	 */
	public static String SERVICE_URL = "http://203.0.113.10:8080/smartAQ/services/";
	/**
	 * webService 命名空间
	 */
	public static String SERVICE_NS = "http://webServices.aq.com/";
	/**
	 * post地址前缀
	 */
	public static String HTTPPOSTURL = "http://203.0.113.20:802/";
	
	/**
	 * 用于验证用户身份步骤(webService)的后缀
	 */
	public static String urlAdd = "?AccessToken=YOUR_ACCESS_TOKEN";
	  
	/**
	 * 创建文件夹名称
	 */
	public static String dir = "/commonDataBase";
	
	/**
	 * Starts with a slash, like dir.
	 */
	public static String db_dir = "/database";
	
	/**
	 * 数据库的名字
	 */
	public static String dbName = "db";
	
	
}
