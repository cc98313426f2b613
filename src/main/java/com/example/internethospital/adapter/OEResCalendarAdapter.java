/*
 * Drives a month-per-page calendar pager for booking a date: each page index maps to a year and
 * month, builds its calendar view, and stays in a map while it exists. When one page reports a
 * selection through onSetDefault, every other live page is told to clear its own, so only one date
 * looks selected across pages.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.internethospital.iface.OnRegisetrShowListener;
import com.example.internethospital.ui.oeregister.Calendar;
import com.example.internethospital.ui.oeregister.OEResDatePagerUtils;
import com.example.internethospital.ui.oeregister.OEResgisterCalendarUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 预约日期的月历ViewPager，一页一个月。
 * 第p页是(2015年1月为第1页)：p = (年-2015)*12 + 月，即第0页是2014年12月。
 * 可翻到本月之后的12个月。
 */
public class OEResCalendarAdapter extends PagerAdapter implements OEResgisterCalendarUtils.OnSetDefaultListener {

	/** 本月之后还可以翻看的月数 */
	private static final int MONTHS_AHEAD = 12;

	private Context context;
	private OnRegisetrShowListener onShowListener;
	private String orderDate;

	/** 当前存在的页面：页码 -> 该页的月历 */
	private Map<Integer, OEResgisterCalendarUtils> pages = new HashMap<Integer, OEResgisterCalendarUtils>();

	public OEResCalendarAdapter(Context context, OnRegisetrShowListener onShowListener, String orderDate) {
		this.context = context;
		this.onShowListener = onShowListener;
		this.orderDate = orderDate;
	}

	/**
	 * 本月所在的页码
	 */
	public int getCurrentTimePos() {
		java.util.Calendar now = java.util.Calendar.getInstance();
		// Month is zero-based in java.util.Calendar, hence the + 1; a current month of March in
		// the year after 2015 gives 12 + 2 + 1 = 15.
		return (now.get(java.util.Calendar.YEAR) - 2015) * 12 + now.get(java.util.Calendar.MONTH) + 1;
	}

	@Override
	public int getCount() {
		// Pages run from 0 to the current page + 12, so with the current page at 15 there are 28
		// pages.
		return getCurrentTimePos() + MONTHS_AHEAD + 1;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// 第0页为2014年12月，往后每页加一个月
		int months = 2014 * 12 + 11 + position;
		// Position 1 gives 24180, which is year 2015 and month 24180 % 12 + 1 = 1; position 0
		// gives 24179, which is year 2014 and month 12.
		int year = months / 12;
		int month = months % 12 + 1;
		// 选中日期后OEResDatePagerUtils.orderDate即是新的选择，重建的页面按它显示选中
		if (OEResDatePagerUtils.orderDate != null) {
			orderDate = OEResDatePagerUtils.orderDate;
		}
		OEResgisterCalendarUtils utils = new OEResgisterCalendarUtils(context, new Calendar(year, month),
				position, this, onShowListener, orderDate);
		pages.put(position, utils);
		View view = utils.getMainView();
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		pages.remove(position);
	}

	/**
	 * 某一页选中了日期，其他页面取消选中
	 */
	@Override
	public void onSetDefault(int selectId) {
		for (Map.Entry<Integer, OEResgisterCalendarUtils> entry : pages.entrySet()) {
			if (entry.getKey() != selectId) {
				entry.getValue().setDefault();
			}
		}
	}

}
