/*
 * Inflates the benifit_activities layout into a standalone view that a host screen can embed
 * through the public benifitActivities field; both scroll callbacks are empty, so the class holds
 * no list logic or data.
 */
package com.example.internethospital.ui.suggest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.example.internethospital.R;

/**
 * 惠民政策
 */
public class BenifitActivities implements AbsListView.OnScrollListener {

	public View benifitActivities;
	private Context context;

	/**
	 * 首页的view
	 */
	public static BenifitActivities getInstance(Context context) {
		return new BenifitActivities(context);
	}

	private BenifitActivities(Context context){
		// Inflated with a null parent, so layout attributes on the XML root are not applied until
		// a host adds the view to a container.
		benifitActivities = LayoutInflater.from(context).inflate(
				R.layout.benifit_activities, null);
		this.context = context;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
