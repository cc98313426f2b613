/*
 * Calls a SOAP method on an AsyncTask and passes the first property of the response body, or null
 * if the call failed or returned nothing, to a Refresh callback with the caller's action code. The
 * whole JSONObject is sent as one string property named name. Without a custom serviceUrl the
 * endpoint and namespace come from CommonValue; with one, that address is used with a fixed
 * namespace.
 */
package org.misarix.android.support.webservice;

import android.os.AsyncTask;

import org.misarix.android.support.common.CommonValue;
import org.misarix.android.support.http.Refresh;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 *使用异步机制，通过webService的形式，获得网络数据.
 */
public class GetDataFromeWebService {

	/** webService的访问名称. */
	private String serviceName;

	/** webService的方法名称. */
	private String metherdName;

	/** 访问webService时要传输的值. */
	private JSONObject object;

	/** 用于用户对同一web多次请求区分. */
	private int action;

	/** 自定义服务器地址 */
	private String serviceUrl = null;

	/**
	 * Instantiates a new gets the data frome web service.
	 * 
	 * @param serviceName
	 *            serviceName
	 * @param metherdName
	 *            metherdName
	 * @param object
	 *            object
	 * @param action
	 *            action
	 */
	public GetDataFromeWebService(String serviceName, String metherdName,
			JSONObject object, int action) {
		super();
		this.serviceName = serviceName;
		this.metherdName = metherdName;
		this.object = object;
		this.action = action;
	}

	/**
	 * Instantiates a new gets the data frome web service.
	 * 
	 * @param serviceName
	 *            serviceName
	 * @param metherdName
	 *            metherdName
	 * @param object
	 *            object
	 * @param action
	 *            action
	 * @param serviceUrl
	 *            自定义serviceUrl
	 */
	public GetDataFromeWebService(String serviceName, String metherdName,
			JSONObject object, int action, String serviceUrl) {
		super();
		this.serviceName = serviceName;
		this.metherdName = metherdName;
		this.object = object;
		this.action = action;
		this.serviceUrl = serviceUrl;
	}

	/**
	 * 使用异步机制获得数据.
	 * 
	 * @param r
	 *            r
	 */
	public void call(final Refresh r) {

		new AsyncTask<Integer, Integer, String>() {

			/** web请求成功的结果. */
			private String name;

			/** web请求体. */
			private SoapObject request;

			@Override
			protected String doInBackground(Integer... args) {

				// 请求需要几个中间环节，如服务器地址，传输方式.
				HttpTransportSE ht;
				// No separator is added before serviceName, so the base address needs its own
				// trailing slash, as SERVICE_URL has.
				if (serviceUrl == null) {
					ht = new HttpTransportSE(CommonValue.SERVICE_URL
							+ serviceName);
					request = new SoapObject(CommonValue.SERVICE_NS,
							metherdName);
				} else {
					ht = new HttpTransportSE(serviceUrl + serviceName);
					request = new SoapObject("http://webService.misarix.com/",
							metherdName);
				}
				ht.debug = true;
				SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
						SoapEnvelope.VER11);
				// The object is sent as its JSON text; a null object throws here, outside the try
				// below.
				request.addProperty("name", object.toString());
				System.out.println(serviceName + "--->" + metherdName + "---->"
						+ object.toString());
				envelope.bodyOut = request;

				// Any exception from the call or from reading the response is caught, and name
				// stays null.
				try {
					// 请求成功后返回请求实体.
					ht.call(null, envelope);
					if (envelope.getResponse() != null) {
						SoapObject root = (SoapObject) envelope.bodyIn;
						// Only the first property of the response body is read, as its string
						// form.
						name = root.getProperty(0).toString();
						System.out.println("---------------->" + name);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return name;
			}

			@Override
			protected void onPostExecute(String result) {
				// Runs on the UI thread; result is null when the call failed or the response was
				// empty.
				r.method(result, action);
			}

		}.execute();
	}
}
