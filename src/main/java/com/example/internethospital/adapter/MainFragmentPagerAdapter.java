/*
 * Serves a ViewPager from a caller-supplied fragment list, with page i being fragments.get(i); a
 * null list yields zero pages, and page order follows list order.
 */
package com.example.internethospital.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页底部三个菜单对应的Fragment页面，按列表顺序一页一个
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}

}
