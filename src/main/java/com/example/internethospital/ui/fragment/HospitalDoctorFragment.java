/*
 * Shows three hospital pages in a ViewPager under three tab buttons. A click moves the pager to
 * that button's index. Page selection, whether from a swipe or a click, recolours the buttons so
 * that the active one is blue and the others are grey. Button, page and index are tied only by the
 * fixed indices 0 to 2, so onCreateView's add order, onPageSelected and onClick must agree.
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
import com.example.internethospital.ui.hosdoc.DocInfo;
import com.example.internethospital.ui.hosdoc.HosIntroduction;
import com.example.internethospital.ui.hosdoc.HosLocation;

import java.util.ArrayList;

public class HospitalDoctorFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private View rootView;
	private ViewPager hos_doc_vp;
	private Button hos_instruction,hos_information,hos_location;
	/**
	 * Kept as a field across view recreations, which is why onCreateView clears it before
	 * refilling it.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private ViewPagerAdapter vpAdapter;
	
	public static HospitalDoctorFragment getInstance() {
		return new HospitalDoctorFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates through the activity with no parent, ignoring the supplied inflater and
		// container.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.hos_doc, null);
		hos_doc_vp = (ViewPager)rootView.findViewById(R.id.hos_doc_vp);
		hos_instruction = (Button)rootView.findViewById(R.id.hos_instruction);
		hos_information = (Button)rootView.findViewById(R.id.hos_information);
		hos_location = (Button)rootView.findViewById(R.id.hos_location);
		hos_instruction.setOnClickListener(this);
		hos_location.setOnClickListener(this);
		hos_information.setOnClickListener(this);
		
		// Starting colours stand for page 0, because the page listener is only registered after
		// the adapter is set.
		hos_instruction.setTextColor(getResources().getColor(R.color.title_blue));
		hos_location.setTextColor(getResources().getColor(R.color.dark_grey));
		hos_information.setTextColor(getResources().getColor(R.color.dark_grey));
		
		// Each page's view is read from a public field of the object returned by its getInstance
		// call.
		HosIntroduction hosIntroduction = HosIntroduction.getInstance(getActivity());
		DocInfo docInfo = DocInfo.getInstance(getActivity());
		HosLocation hosLocation = HosLocation.getInstance(getActivity());
		// Add order fixes the page index used by onPageSelected and onClick. A recreated view
		// starts again from no pages.
		views.clear();
		views.add(hosIntroduction.hosIntroduction);
		views.add(docInfo.docInformation);
		views.add(hosLocation.hosLocationView);
		vpAdapter = new ViewPagerAdapter(views);
        hos_doc_vp.setAdapter(vpAdapter);
        hos_doc_vp.setOnPageChangeListener(this);
		return rootView;
	}

	

	/**
	 * Scroll callbacks are left empty, and colours change only in onPageSelected.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Index 1 highlights hos_information and index 2 highlights hos_location, matching the
		// order in which the views were added.
		if (position == 0) {
			hos_instruction.setTextColor(getResources().getColor(R.color.title_blue));
			hos_location.setTextColor(getResources().getColor(R.color.dark_grey));
			hos_information.setTextColor(getResources().getColor(R.color.dark_grey));
		} else if (position == 1) {
			hos_instruction.setTextColor(getResources().getColor(R.color.dark_grey));
			hos_location.setTextColor(getResources().getColor(R.color.dark_grey));
			hos_information.setTextColor(getResources().getColor(R.color.title_blue));
		} else if(position == 2){
			hos_instruction.setTextColor(getResources().getColor(R.color.dark_grey));
			hos_location.setTextColor(getResources().getColor(R.color.title_blue));
			hos_information.setTextColor(getResources().getColor(R.color.dark_grey));
		}
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by identity with the stored fields. Moving the pager fires
		// onPageSelected, which does the recolouring, so no colours are set here.
		if (v == hos_instruction) {
			hos_doc_vp.setCurrentItem(0);
		} else if( v == hos_information) {		
			hos_doc_vp.setCurrentItem(1);
		} else if(v == hos_location) {
			hos_doc_vp.setCurrentItem(2);
		}
		
	}


}
