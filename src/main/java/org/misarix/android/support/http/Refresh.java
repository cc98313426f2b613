package org.misarix.android.support.http;

/**
 * webService方法返回接口.
 */
public interface Refresh {

	/**
	 * 用户处理返回的网络资源.
	 * 
	 * @param obj
	 *            网络资源
	 * @param action
	 *            哪个请求返回结果 一个接口中多个请求时使用 返回时判断使用
	 */
	abstract public void method(String obj, int action);
	
	/**
	 * Neither request class here calls byteBack; results arrive only through method.
	 */
	abstract public void byteBack(byte[] b,String obj);

}
