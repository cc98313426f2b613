/*
 * Builds the first page of the disease detail screen. It inflates a layout and fills three text
 * views with the name, description and pathogeny strings it is given. Instances come only from
 * getInstance. The caller reads the public diseaseInfoPage view. The scroll listener methods do
 * nothing.
 */
package com.example.internethospital.ui.body;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.example.internethospital.R;

public class DiseaseInfoPage implements AbsListView.OnScrollListener{
	/**
	 * Root of the inflated page; DiseaseInfoActivity adds it to the pager's view list as page 0.
	 */
	public View diseaseInfoPage;

	private Context context;
	private TextView get_d_name ;
	private TextView get_description;
	private TextView get_pathogeny;
	public static DiseaseInfoPage getInstance(Context context,String d_name ,String description,String pathogeny) {
		return new DiseaseInfoPage(context,  d_name ,  description, pathogeny);
	}

	private DiseaseInfoPage(Context context,String d_name ,String description,String pathogeny) {
		// Inflated with no parent, so the root's layout params are not resolved against a
		// container here.
		diseaseInfoPage = LayoutInflater.from(context).inflate(
				R.layout.disease_info_page, null);

		get_d_name = (TextView) diseaseInfoPage.findViewById(R.id.d_name);
		get_d_name.setText(d_name);
		get_description = (TextView) diseaseInfoPage.findViewById(R.id.description);
		get_description.setText(description);
		get_pathogeny = (TextView) diseaseInfoPage.findViewById(R.id.pathogeny);
		get_pathogeny.setText(pathogeny);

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
