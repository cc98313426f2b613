/*
 * Inflates the treat_method_page layout and fills its two text views with the given common-drug
 * and cure text. Callers build it through getInstance and read the inflated view from the public
 * treatMethodPage field. Its two scroll callbacks do nothing.
 */
package com.example.internethospital.ui.body;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.example.internethospital.R;

public class TreatMethodPage implements AbsListView.OnScrollListener{
	private Context context;
	public View treatMethodPage;
	private TextView get_common_drugs, get_cure;
	
	public static TreatMethodPage getInstance(Context context, String common_drugs, String cure)
	{
		return new TreatMethodPage(context, common_drugs, cure);
	}
	
	@SuppressLint("InflateParams")
	private TreatMethodPage(Context context, String common_drugs, String cure)
	{
		// Inflated with no parent, so the caller must attach treatMethodPage to a container
		// itself.
		treatMethodPage = LayoutInflater.from(context).inflate(R.layout.treat_method_page, null);
		this.get_common_drugs = (TextView) treatMethodPage.findViewById(R.id.common_drugs);
		this.get_common_drugs.setText(common_drugs);
		this.get_cure = (TextView) treatMethodPage.findViewById(R.id.cure);
		this.get_cure.setText(cure);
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
