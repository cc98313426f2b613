/*
 * Builds and fills a calendar ViewPager for choosing a registration date, with one shared instance
 * per Context. In ordinary mode no request is made: getDates shows a loading state and a Handler
 * message shows the calendar 100 ms later. In expert mode getDates posts the chosen doctor's
 * schedule values and this object, as Refresh, receives the reply in method, parses it into the
 * static infos and shows the calendar or an empty or no-network panel. Both paths give the
 * calendar adapter the listener and orderDate and open the pager on orderDate's month when one is
 * set.
 */
package com.example.internethospital.ui.oeregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.example.internethospital.R;
import com.example.internethospital.adapter.OEResCalendarAdapter;
import com.example.internethospital.iface.OnRegisetrShowListener;
import com.example.internethospital.ui.bean.ExpertRegInfo;
import com.example.internethospital.utils.RegisterJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;

/**
 * 显示选择日期的ViewPager的工具类,此类以单例的方式来加载数据的
 */
public class OEResDatePagerUtils implements Refresh {
	
	/**status:普通挂号*/
	public static final int O_REG = 1;
	/**status:专家挂号*/
	public static final int E_REG = 2;
	/**status:日期选择*/
	public static final int DATE = 3;
	
	/**
	 * One shared instance for the Activity that created it; a caller with another Context gets a
	 * new one.
	 */
	private static OEResDatePagerUtils pagerUtils;
	/**
	 * Always set to DATE by getInstance; the registration mode lives in substatus.
	 */
	private int status;
	
	/** 日期网格ViewPager,type类型 */
	private ViewPager pager;

	private Context context;

	/** 主视图View */
	private View mainView;

	private ProgressBar progressBar;
	private LinearLayout nodataLL;
	private LinearLayout noNetWorkLL;

	/**
	 * Filled from the expert reply; the registration screen sets it to null when the department or
	 * doctor changes.
	 */
	public static List<ExpertRegInfo> infos;
	//选中的预约日期，以"-"分隔，前两段为年和月
	public static String orderDate;
	/**
	 * Handed to each new calendar adapter, which is how a chosen date reaches the registration
	 * screen.
	 */
	private OnRegisetrShowListener onShowListener;

	/**普通挂号，状态为1，专家挂号，状态为2。只有专家挂号时才会去请求数据，而普通挂号没有请求数据，所以这里直接显示加载*/
	public static OEResDatePagerUtils getInstance(Context context, int status,OnRegisetrShowListener onShowListener){
		// Contexts are compared by reference, so another Activity gets a new instance; status,
		// mode and listener are overwritten on every call either way.
		if(pagerUtils==null || pagerUtils.context != context){
			pagerUtils=new OEResDatePagerUtils(context);
		}
		pagerUtils.status=DATE;
		pagerUtils.substatus=status;
		pagerUtils.onShowListener=onShowListener;
		// Only ordinary mode loads here; expert mode waits until getDates is called after a doctor
		// is chosen. The registration screen also calls getDates each time the panel opens.
		if (pagerUtils.substatus ==O_REG ) {
			pagerUtils.getDates();
		}
		return pagerUtils;
	}
	
	private int substatus;
	public OEResDatePagerUtils(Context context)
	{
		this.context = context;
		init();
	}

	/**
	 * 初始化布局
	 */
	private void init() {
		
		// Inflated without a parent, so its size comes from setDatePagerLayoutParams instead.
		mainView = LayoutInflater.from(context).inflate(R.layout.oeregister_viewpager, null);

		pager = (ViewPager) mainView.findViewById(R.id.pager);
		progressBar = (ProgressBar) mainView.findViewById(R.id.progressBar1);
		nodataLL = (LinearLayout) mainView.findViewById(R.id.nodata_ll);
		noNetWorkLL = (LinearLayout) mainView.findViewById(R.id.nonetwork_ll);
		setDatePagerLayoutParams();

	}

	@Override
	public void byteBack(byte[] obj, String url) {
		
	}

	@Override
	public void method(String result, int requestCode) {
		// The spinner is hidden first, whatever the result is.
		progressBar.setVisibility(View.GONE);
		System.out.println("日期-->" + result);
		// A null result is shown as the no-network panel.
		if (result == null) {
			// 没网
			noNetWorkLL.setVisibility(View.VISIBLE);
		} else {
			/** 查询专家挂号基本信息 */
			if (requestCode == DATE) {
				infos = RegisterJsonUtils.pasingExpertRegInfoList(result);
				// A null or empty list shows the no-data panel and the pager stays hidden, as
				// getDates left it.
				if (infos == null||infos.size()==0) {
					nodataLL.setVisibility(View.VISIBLE);
				} else {
					OEResCalendarAdapter adapter = new OEResCalendarAdapter(context,onShowListener,orderDate);
					pager.setAdapter(adapter);
					pager.setVisibility(View.VISIBLE);
					//如果预约日期已经实现加载了,就不是从当前日期开始选择了，而是从orderDate的月开始选择的
					if(!TextUtils.isEmpty(orderDate)){
						// orderDate "2016-03-…" gives position (2016-2015)*12+3 = 15; parseInt
						// throws if either part is not a number.
						String[] split=orderDate.split("-");
						int year=Integer.parseInt(split[0]);
						int month=Integer.parseInt(split[1]);
						/**动态设置其当前位置*/
						pager.setCurrentItem(((year-2015)*12+month));
					}else{
						pager.setCurrentItem(adapter.getCurrentTimePos());
					}
				}
			}
		}

	}

	/**
	 * 普通挂号时延迟后直接显示日期Pager
	 */
	private Handler handler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// Runs on the thread whose Looper created the Handler, so the views are touched there.
			progressBar.setVisibility(View.GONE);
			/** 展示日期来选择 */
			pager.setVisibility(View.VISIBLE);
			
			OEResCalendarAdapter adapter = new OEResCalendarAdapter(context,onShowListener,orderDate);
			pager.setAdapter(adapter);
			pager.setVisibility(View.VISIBLE);
			//如果预约日期已经实现加载了,就不是从当前日期开始选择了，而是从orderDate的月开始选择的
			if(!TextUtils.isEmpty(orderDate)){
				String[] split=orderDate.split("-");
				int year=Integer.parseInt(split[0]);
				int month=Integer.parseInt(split[1]);
				/**动态设置其当前位置*/
				pager.setCurrentItem(((year-2015)*12+month));
			}else{
				pager.setCurrentItem(adapter.getCurrentTimePos());
			}
			// Returning false lets the Handler's own handleMessage run as well.
			return false;
		}
	});
	
	
	/**
	 * 根据不同的状态获取日期信息
	 */
	public void getDates() {
		// Any other mode value leaves the view unchanged.
		if(substatus==O_REG){
			/**
			 * 因为普通挂号没有后台数据返回，所以延迟后直接显示日历，然后点击日期时再将时间保存以便后面获取号源信息
			 */
			progressBar.setVisibility(View.VISIBLE);
			nodataLL.setVisibility(View.GONE);
			noNetWorkLL.setVisibility(View.GONE);
			/** 隐藏CalendarPager*/
			pager.setVisibility(View.GONE);
			// Only the delay matters; the message content is not read.
			handler.sendEmptyMessageDelayed(0, 100);
		}else if(substatus==E_REG){
			/**
			 * 查询专家挂号基本信息
			 */
			progressBar.setVisibility(View.VISIBLE);
			nodataLL.setVisibility(View.GONE);
			noNetWorkLL.setVisibility(View.GONE);
			/** 隐藏CalendarPager*/
			pager.setVisibility(View.GONE);
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("ClientId","YOUR_CLIENT_ID"));
			nameValuePairs.add(new BasicNameValuePair("PaiBanId",OEResDocPagerUtils.scheduleId));
			nameValuePairs.add(new BasicNameValuePair("DayTime",OEResDocPagerUtils.dayTime));
			GetDataFormHttpPost getDataHttp = new GetDataFormHttpPost(context,"http://203.0.113.10:802/YY/GetGuaHaoYSMX_ZJ-v2.0?AccessToken=YOUR_ACCESS_TOKEN", nameValuePairs);
			// A false return means the request was not sent, so the no-network panel shows at
			// once; otherwise the reply arrives in method with request code DATE.
			if (!getDataHttp.call(this,DATE)) {
				noNetWorkLL.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}
		}
	}

	public View getMainView() {
		return mainView;
	}

	/**
	 * 设置主视图的大小：宽为屏幕宽度，高按屏幕宽度减去20dp后的宽度计算
	 */
	private void setDatePagerLayoutParams()
	{
		// The Context must be a BaseActivity or this cast throws.
		DisplayMetrics dm = new DisplayMetrics();
		((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 20dp in pixels; 240 dpi over 160 gives 1.5, so the margin is 30 px.
		float density = (float) dm.densityDpi/ DisplayMetrics.DENSITY_DEFAULT;
		int margin_value = (int) (20 * density);
		int pagerWidth = dm.widthPixels - margin_value;
		// Integer division comes first: a 1080 px width with a 30 px margin gives 1050, 1050 / 7 =
		// 150, and 150 * 7.7 gives 1155. The width set below is the full screen width, not
		// pagerWidth.
		int pagerHeight = (int) (pagerWidth / 7 * 7.7);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dm.widthPixels,pagerHeight);
		mainView.setLayoutParams(params);
	}

}
