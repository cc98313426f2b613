/*
 * A ViewPager whose swipe paging can be switched off. While paging is off, it neither handles nor
 * intercepts touches, but setCurrentItem still changes pages.
 */
package com.example.internethospital.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 首页的ViewPager，可关闭手势滑动翻页；关闭后仍可用setCurrentItem切换页面
 */
public class MainViewPager extends ViewPager {

	private boolean pagingEnabled = true;

	public MainViewPager(Context context) {
		super(context);
	}

	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		// When paging is off this returns false without calling super, so the ViewPager never sees
		// the drag.
		return pagingEnabled && super.onTouchEvent(arg0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		// Never intercepting while off lets child views receive every touch in full.
		return pagingEnabled && super.onInterceptTouchEvent(arg0);
	}

}
