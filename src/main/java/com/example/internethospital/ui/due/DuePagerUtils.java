/*
 * Builds a fixed-height panel holding a ViewPager plus progress, no-data and no-network views, and
 * for the outpatient department case fills the pager from a posted HTTP request. The constructor
 * inflates the layout, sizes it, and starts the request when status and substatus ask for
 * departments. The HTTP helper reports back through method(), which hides the progress bar and
 * shows the pager, the no-data panel or the no-network panel. Callers take the finished view from
 * getMainView and attach it themselves.
 */
package com.example.internethospital.ui.due;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.internethospital.R;
import com.example.internethospital.adapter.DuePagerAdapter;
import com.example.internethospital.iface.OnDueShowListener;
import com.example.internethospital.utils.CommonValue;
import com.example.internethospital.utils.RegisterJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;

public class DuePagerUtils implements Refresh{	
	/**
	 * Request code passed to post.call and checked in method(); it shares the value 1 with
	 * OUTPATIENT_DUE and is also compared against substatus.
	 */
	public static final int DEP = 1;
	/**
	 * Status values passed through to DuePagerAdapter; only OUTPATIENT_DUE triggers a load here.
	 */
	public static final int OUTPATIENT_DUE = 1; 
	public static final int BMODE_DUE = 2;  
	public static final int GASTROSCOPE_DUE = 3;  
	private LinearLayout nodataLL, noNetWorkLL;
	private ProgressBar progressBar;
	private Context context;
	private ViewPager pager;
	private View mainView;
	private OnDueShowListener onShowListener;
	private int status, substatus;

	
	
	public DuePagerUtils(Context context, int status, int substatus, OnDueShowListener onShowListener){
		this.context = context;
		this.status = status;
		this.substatus = substatus;
		this.onShowListener = onShowListener;
		init();
	}
	private void init(){
		mainView = LayoutInflater.from(context)
				.inflate(R.layout.oeregister_viewpager, null);
		pager = (ViewPager)mainView.findViewById(R.id.pager);
		progressBar = (ProgressBar)mainView.findViewById(R.id.progressBar1);
		nodataLL =  (LinearLayout)mainView.findViewById(R.id.nodata_ll);
		noNetWorkLL = (LinearLayout)mainView.findViewById(R.id.nonetwork_ll);
		//先设置布局参数
		setPagerLayoutParams();
		// Any other status/substatus pair starts no request, so every panel keeps its visibility
		// from the layout.
		if (status == OUTPATIENT_DUE && substatus == DuePagerUtils.DEP)
			getOutPatientDep();// 科室相关信息	
		
	}
	@Override
	public void method(String msg, int methodNum) {		
		progressBar.setVisibility(View.GONE);
		System.out.println("科室-->"+msg);
		// A null reply is treated as a network failure rather than an empty result.
		if(msg!=null){
			if(methodNum == DEP){
				List<Object> objList = RegisterJsonUtils.pasingDepOrdinarys(msg);
				// Both an empty list and a null parse result show the no-data panel and leave the
				// pager hidden.
				if(objList == null || objList.size() == 0)
					nodataLL.setVisibility(View.VISIBLE);
				else{
					DuePagerAdapter adapter = new DuePagerAdapter(context, objList, status, substatus,onShowListener);
					pager.setAdapter(adapter);
					pager.setVisibility(View.VISIBLE);				
				}
			}				
		}else{
			noNetWorkLL.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void byteBack(byte[] buffer, String fileName) {
	}
	
	
	/*=========================科室相关信息========================*/
	private void getOutPatientDep() {
		// All result panels are hidden first so that only the one chosen by the reply is visible
		// afterwards.
		progressBar.setVisibility(View.VISIBLE);
		nodataLL.setVisibility(View.GONE);
		pager.setVisibility(View.GONE);
		noNetWorkLL.setVisibility(View.GONE);
		List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
		paramList.add(new BasicNameValuePair("ClientId",CommonValue.HOSPITAL_ID + ""));
		//门诊科室
		String depUrl = "http://203.0.113.10:802/YY/GetJiaoHaoKS-v2.0?AccessToken=YOUR_ACCESS_TOKEN";
		GetDataFormHttpPost post = new GetDataFormHttpPost(context, depUrl, paramList);
		
		// When call reports no connection, the no-network state is shown here at once instead of
		// waiting for method().
		boolean isConnected = post.call(this, DEP);
		if(!isConnected){
			noNetWorkLL.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
			
	}
	/**
	 * @return the mainView
	 */
	public View getMainView() {
		return mainView;
	}

	/*
	 * 设置布局参数：宽为屏幕宽度，高为 35dp 的三倍
	 */
	private void setPagerLayoutParams(){
		DisplayMetrics dm = new DisplayMetrics();
		((BaseActivity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		float density = dm.density;
		// Three rows of 35dp converted to pixels; for example, a density of 2.0 gives 35*2.0*3 =
		// 210 px, and the int cast truncates any fraction.
		int layoutH = (int)(35*density*3);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				dm.widthPixels, layoutH);
		mainView.setLayoutParams(params);
	}


}
