/*
 * Shows two pages, health information and benefit activities, in a ViewPager under two tab
 * buttons. Tapping a button moves the pager to index 0 or 1. Selecting a page, whether by swipe or
 * tap, turns that page's button blue and the other grey. The pairing of button, page and index
 * rests only on the add order in onCreateView matching the constants in onPageSelected and
 * onClick.
 */
package com.example.internethospital.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.internethospital.R;
import com.example.internethospital.adapter.ViewPagerAdapter;
import com.example.internethospital.ui.suggest.BenifitActivities;
import com.example.internethospital.ui.suggest.HealthInformation;

import java.util.ArrayList;

public class InformationActivityFragment extends Fragment implements
		View.OnClickListener, ViewPager.OnPageChangeListener {

	private View rootView;
	private ViewPager activities_vp;
	private Button jiankang_zixun, benifit_activities;
	/**
	 * Survives view recreation as a field, hence the clear before the pages are added.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private ViewPagerAdapter vpAdapter;

	public static InformationActivityFragment getInstance() {
		return new InformationActivityFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated through the activity with a null parent; the passed inflater and container are
		// unused.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.zixun_activities, null);
		activities_vp = (ViewPager) rootView.findViewById(R.id.activities_vp);
		jiankang_zixun = (Button) rootView.findViewById(R.id.jiankang_zixun);
		benifit_activities = (Button) rootView
				.findViewById(R.id.benifit_activities);
		jiankang_zixun.setOnClickListener(this);
		benifit_activities.setOnClickListener(this);

		// Initial colours mark page 0 as active, since the listener is attached only after the
		// adapter is set.
		jiankang_zixun.setTextColor(getResources().getColor(
				R.color.title_blue));
		benifit_activities
				.setTextColor(getResources().getColor(R.color.dark_grey));

		// The page views come from public fields of the objects that these getInstance calls
		// return.
		HealthInformation healthInfomation = HealthInformation
				.getInstance(getActivity());
		BenifitActivities benifitActivities = BenifitActivities
				.getInstance(getActivity());
		// Add order sets the page indices used by onPageSelected and onClick; reordering these
		// requires changing both. A recreated view starts again from no pages.
		views.clear();
		views.add(healthInfomation.healthInfomation);
		views.add(benifitActivities.benifitActivities);
		vpAdapter = new ViewPagerAdapter(views);
		activities_vp.setAdapter(vpAdapter);
		activities_vp.setOnPageChangeListener(this);
		return rootView;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Only positions 0 and 1 are handled; any other index leaves the colours unchanged.
		if (position == 0) {
			jiankang_zixun.setTextColor(getResources()
					.getColor(R.color.title_blue));
			benifit_activities.setTextColor(getResources().getColor(
					R.color.dark_grey));
		} else if (position == 1) {
			jiankang_zixun.setTextColor(getResources().getColor(
					R.color.dark_grey));
			benifit_activities.setTextColor(getResources().getColor(
					R.color.title_blue));
		}
	}

	@Override
	public void onClick(View v) {
		// Button identity picks the target index, and the resulting page change recolours the tabs
		// through onPageSelected.
		if (v == jiankang_zixun) {
			activities_vp.setCurrentItem(0);
		} else if (v == benifit_activities) {
			activities_vp.setCurrentItem(1);
		}

	}
}
