package org.misarix.android.support.http;

/**
 * 此类是用于保存cookie值
 */
public class CookieUtil {
	
	/** cookie. */
	public static String COOKIE = null;
}
