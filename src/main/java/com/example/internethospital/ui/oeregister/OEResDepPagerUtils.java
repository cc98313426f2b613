/*
 * Builds and fills the pager of departments on the self-service appointment page. One shared
 * instance per Context inflates the layout once and sizes it. Each getInstance call resets the
 * mode and listener and starts a department request, whose JSON arrives in method. The loading,
 * no-data, no-network and pager views are toggled so that only the one matching the latest outcome
 * shows. The chosen department ID is kept in a static field that the doctor and source pagers read
 * when they build their requests.
 */
package com.example.internethospital.ui.oeregister;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.internethospital.R;
import com.example.internethospital.adapter.OEResPagerAdapter;
import com.example.internethospital.iface.OnRegisetrShowListener;
import com.example.internethospital.ui.bean.DepOE;
import com.example.internethospital.utils.CommonValue;
import com.example.internethospital.utils.RegisterJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;

/**
 * 自助预约挂号页面科室的viewpager的显示
 */
public class OEResDepPagerUtils implements Refresh {

	/**
	 * Single shared instance, rebuilt whenever a different Context asks for it, so its views
	 * belong to the latest caller's Context.
	 */
	private static OEResDepPagerUtils pagerUtils;

	/**
	 * 普通或专家
	 */
	public static final int O_REG = 1, E_REG = 2;

	/**
	 * Request code passed to call and echoed back to method; it is also the status handed to the
	 * adapter.
	 */
	public static final int DEP = 1;

	private Context context;
	private ViewPager pager;

	/**
	 * 加载
	 */
	private ProgressBar progressBar;

	/**
	 * 没有找到数据
	 */
	private LinearLayout nodataLL;

	/**
	 * 没有网络
	 */
	private LinearLayout noNetWorkLL;

	/**
	 * 显示类型（科室）
	 */
	private int status;
	/**
	 * 普通或专家 1代表普通
	 */
	private int substatus;

	private View mainView;

	private OnRegisetrShowListener onShowListener;

	/**
	 * 当前选中科室的ID
	 */
	public static String keShiYYId;

	/**
	 * Reuses or rebuilds the instance, then overwrites mode, substatus and listener and reloads at
	 * once, so every call sends one request and resets the views to the loading state.
	 */
	public static OEResDepPagerUtils getInstance(Context context,
			int substatus, OnRegisetrShowListener onShowListener) {
		// Identity comparison: an equal but distinct Context object also causes a rebuild.
		if (pagerUtils == null || pagerUtils.context != context) {
			pagerUtils = new OEResDepPagerUtils(context);
		}
		pagerUtils.status = DEP;
		pagerUtils.substatus = substatus;
		pagerUtils.onShowListener = onShowListener;
		pagerUtils.getDeps();
		return pagerUtils;
	}

	private OEResDepPagerUtils(Context context) {
		this.context = context;
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {
		// Inflated with no parent, so the layout params are set by hand in setPagerLayoutParams.
		mainView = LayoutInflater.from(context).inflate(
				R.layout.oeregister_viewpager, null);
		pager = (ViewPager) mainView.findViewById(R.id.pager);

		progressBar = (ProgressBar) mainView.findViewById(R.id.progressBar1);
		nodataLL = (LinearLayout) mainView.findViewById(R.id.nodata_ll);
		noNetWorkLL = (LinearLayout) mainView.findViewById(R.id.nonetwork_ll);

		setPagerLayoutParams();
	}

	@Override
	public void byteBack(byte[] data, String requestType) {
		
	}

	@Override
	public void method(String json, int requestType) {
		// Hidden first so that each outcome below leaves a single state view visible.
		progressBar.setVisibility(View.GONE);

		System.out.println("科室-->" + json);
		// A null body is treated as a network failure, kept apart from an empty list, which shows
		// the no-data view.
		if (json == null) {
			noNetWorkLL.setVisibility(View.VISIBLE);
		} else {
			// Responses carrying any other request code are ignored, leaving only the progress bar
			// hidden.
			if (requestType == DEP) {
				List<Object> infos = RegisterJsonUtils
						.pasingDepOrdinarys(json);
				if (infos == null || infos.size() == 0) {
					nodataLL.setVisibility(View.VISIBLE);
				} else {
					OEResPagerAdapter adapter = new OEResPagerAdapter(context,
							infos, status, substatus, onShowListener);
					pager.setAdapter(adapter);
					pager.setVisibility(View.VISIBLE);

					// 设置当前选中
					if (!TextUtils.isEmpty(keShiYYId)) {
						for (int i = 0; i < infos.size(); i++) {
							// Items are cast to DepOE, so the parser must return that type for
							// this request.
							if (keShiYYId.equals(((DepOE) infos.get(i)).getDepatId())) {
								int currentPage = i / 12;
								pager.setCurrentItem(currentPage);
								adapter.getAdapters().get(currentPage).setSelectPos(i % 12);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 获取科室列表
	 */
	private void getDeps() {
		// Resets to the loading state before requesting, so a previous list or error view does not
		// linger.
		progressBar.setVisibility(View.VISIBLE);
		nodataLL.setVisibility(View.GONE);
		noNetWorkLL.setVisibility(View.GONE);
		pager.setVisibility(View.GONE);
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));

		GetDataFormHttpPost gfp = null;
		// The substatus picks the ordinary or the expert department endpoint.
		if (substatus == O_REG) {// 普通
			gfp = new GetDataFormHttpPost(context,
					"http://203.0.113.10:802/YY/GetGuaHaoKS_PT-v2.0?AccessToken=YOUR_ACCESS_TOKEN", params);
		} else if (substatus == E_REG) {// 专家
			gfp = new GetDataFormHttpPost(context,
					"http://203.0.113.10:802/YY/GetGuaHaoKS_ZJ-V2.0?AccessToken=YOUR_ACCESS_TOKEN", params);
		}
		// A false return means the request was not sent, so the no-network view replaces the
		// spinner here instead of in method.
		if (!gfp.call(this, DEP)) {
			noNetWorkLL.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	public View getMainView() {
		return mainView;
	}

	/**
	 * 设置pager的显示参数
	 */
	private void setPagerLayoutParams() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		((BaseActivity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		float density = outMetrics.density;

		int spacingWidth = (int) (1 * density);
		// Three 35dp rows plus a 1dp gap each, e.g. at density 2 that is 35*2*3 + 2*3 = 216 px;
		// the width is the full screen width.
		int height = (int) (35 * density * 3 + spacingWidth * 3);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				outMetrics.widthPixels, height);
		mainView.setLayoutParams(params);
	}

}
