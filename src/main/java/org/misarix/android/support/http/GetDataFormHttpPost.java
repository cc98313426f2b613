/*
 * Sends a form-encoded POST on an AsyncTask and hands the response body, or null if the request
 * threw, to a Refresh callback together with the caller's action code. When a Context was given
 * and the network check fails, a toast is shown and nothing is sent. JSON null values in the body
 * are rewritten to empty strings, and a set server.url system property replaces the scheme and
 * host of the address. The task is kept so stopAsyncTask can cancel it.
 */
package org.misarix.android.support.http;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.misarix.android.support.util.CheckNetworkUtil;
import org.misarix.android.support.util.ToastUtil;

/**
 * The Class GetDataFormHttpPost.此类使用的异步机制获得网络数据
 */
public class GetDataFormHttpPost {

	/** 上下文. */
	private Context context;

	/** post的网络地址. */
	private String httpUrl;

	/** 参数. */
	private List<BasicNameValuePair> params;

	/** 异步线程.不用时手动释放资源 */
	private AsyncTask<Integer, Integer, String> asyncTask;

	/**
	 * post请求 带插件提示
	 * 
	 * @param context
	 *            context
	 * @param httpUrl
	 *            网址
	 * @param params
	 *            参数
	 */
	public GetDataFormHttpPost(Context context, String httpUrl,
			List<BasicNameValuePair> params) {
		this.context = context;
		this.httpUrl = httpUrl;
		this.params = params;
	}

	/**
	 * post请求,不带提示插件.
	 * 
	 * @param httpUrl
	 *            httpUrl
	 * @param params
	 *            params
	 */
	public GetDataFormHttpPost(String httpUrl, List<BasicNameValuePair> params) {
		// Leaves context null, so call skips the network check and the toast.
		this.httpUrl = httpUrl;
		this.params = params;
	}

	/**
	 * 要得到网络资源的调用方法.
	 * 
	 * @param r
	 *            刷新接口
	 * @param action
	 *            哪个请求返回结果 一个接口中多个请求时使用 返回时判断使用
	 * @return true, if successful
	 */
	public boolean call(final Refresh r, final int action) {
		// 如果有为网络连通不给予网络请求
		if (context != null && !CheckNetworkUtil.isConnect(context)) {
			ToastUtil.ShowToast(context, "网络连接失败，请确认网络连接");
			return false;
		} else {
			// Stored so stopAsyncTask can cancel it; a second call overwrites the reference to the
			// first task.
			asyncTask = new AsyncTask<Integer, Integer, String>() {

				@Override
				protected String doInBackground(Integer... arg0) {
					String str = null;
					HttpClient httpClient = new DefaultHttpClient();
					try {
						HttpPost postMethod = new HttpPost(toServer(httpUrl));
						postMethod
								.setEntity(new UrlEncodedFormEntity(params,
										"utf-8"));// 设置参数
						System.out.println("postMethod-->"
								+ postMethod.getURI().toString());
						System.out.println("par-->" + postMethod.getParams());
						HttpResponse response = httpClient.execute(postMethod);
						str = EntityUtils.toString(response.getEntity(), "utf-8");
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// In finally so the connection manager is shut down even when execute or
						// reading the body throws.
						httpClient.getConnectionManager().shutdown();
					}
					// JSON 的 null 值换成 "", 字符串和字段名中的 null 不动
					if (str != null)
						str = str.replaceAll("([:\\[,]\\s*)null(?=\\s*[,}\\]])", "$1\"\"");
					System.out.println("AAAAAAAAAA" + (str == null ? null : str.length()) + ">>>");
					return str;
				}

				@Override
				protected void onPostExecute(String result) {
					// Runs on the UI thread; result is null when the request threw, so the Refresh
					// implementation has to handle null.
					r.method(result, action);
				}
			}.execute();

			return true;
		}
	}

	/**
	 * 设置了 server.url 时把请求发往该服务器, 保留路径和参数
	 */
	static String toServer(String url) {
		String server = System.getProperty("server.url");
		return server == null ? url : server + url.replaceFirst("^[a-z]+://[^/]*", "");
	}

	/**
	 * 停止异步线程
	 * 
	 * @return 取消结果，未启动过线程时为null
	 */
	public Boolean stopAsyncTask() {
		return asyncTask != null ? asyncTask.cancel(true) : null;
	}
}
