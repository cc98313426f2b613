/*
 * Splits a list into pages of twelve and builds one four-column GridView per page up front, each
 * backed by its own OEResGvAdapter, then hands these prebuilt views to a ViewPager. Tile and grid
 * sizes are computed once from the screen metrics before any page is built. A click on any page
 * passes the tapped item to the listener according to status. It moves the selection to that tile
 * and clears it on every other page, so only one tile is highlighted across all pages.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.internethospital.R;
import com.example.internethospital.iface.OnRegisetrShowListener;

import java.util.ArrayList;
import java.util.List;

import org.misarix.android.support.frame.BaseActivity;

public class OEResPagerAdapter extends PagerAdapter {

	private Context context;
	private int allPages;
	private List<View> gridViewList;
	private List<OEResGvAdapter> adapters;
	private int status = 0;//指定Item的类型
	//每个Item的宽度，高度，间隔以及GridView宽度,高度
	private int itemWidth,itemHeight,spacingWidth,gvWidth,gvHeight;
	
	public OEResPagerAdapter(final Context context,List<Object> datas,final int status,final int substatus,final OnRegisetrShowListener onShowListener) {
		this.context = context;
		this.status = status;
		// Rounds up: 25 items give 3 pages, 24 give 2, and an empty list gives 0 pages.
		allPages = datas.size()%12==0?datas.size()/12:datas.size()/12+1;
		gridViewList = new ArrayList<View>();
		adapters = new ArrayList<OEResGvAdapter>();
		// Must run after status is set, because the row height depends on it, and before the loop,
		// which reads the computed sizes.
		getItemWidth();
		for(int i = 0; i < allPages;i++) {
			GridView gv = new GridView(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(gvWidth,gvHeight);
			gv.setLayoutParams(params);
			gv.setStretchMode(GridView.NO_STRETCH);
			gv.setBackgroundColor(context.getResources().getColor(R.color.oeregister_gv_bg_color));
			gv.setHorizontalSpacing(spacingWidth);
			gv.setVerticalSpacing(spacingWidth);
			gv.setColumnWidth(itemWidth);
			gv.setGravity(Gravity.CENTER);
			gv.setNumColumns(4);
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
			final OEResGvAdapter adapter = new OEResGvAdapter(context, datas,itemWidth,itemHeight,i,status,substatus);
			gv.setAdapter(adapter);
			adapters.add(adapter);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					if(onShowListener!=null) {
						// Matches adapters by identity to find the page that was tapped. With no
						// listener, nothing is passed on and the highlight does not move.
						for(OEResGvAdapter ada:adapters) {
							if(ada==adapter) {
								if(status==1) {
									onShowListener.onSetDep(ada.getItem(arg2));
								}else if(status==2) {
									onShowListener.onSetDoc(ada.getItem(arg2));
								}else if(status==4) {
									onShowListener.onSetSource(ada.getItem(arg2));
								}
								ada.setSelectPos(arg2);
							}else {
								ada.setSelectPos(-1);
							}
						}
					}
				}
			});
			gridViewList.add(gv);
		}
	}
	
	@Override
	public int getCount() {
		return allPages;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Pages are built in the constructor and kept in the list, so destroyItem only detaches a
		// page and a later call adds the same view again. isViewFromObject compares by identity
		// because this method returns the view itself.
		View view = gridViewList.get(position);
		container.addView(view);
		return view;
	}
	
	public List<OEResGvAdapter> getAdapters() {
		return adapters;
	}

	/**
	 * Requires the context to be a BaseActivity. On a screen 1080 pixels wide at density 3,
	 * spacing is 3 and itemWidth is (1080 - 9) / 4 = 267. A status 4 row is 120 high, so the grid
	 * is 3 * 120 + 2 * 3 = 366 pixels tall and fits three rows of four tiles.
	 */
	private void getItemWidth() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		((BaseActivity)context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		float density = outMetrics.density;
		spacingWidth = (int) (1*density);
		itemWidth = (outMetrics.widthPixels - 3 * spacingWidth)/4;
		if(status==4){
			itemHeight = (int) (40*density);
		}else{
			itemHeight = (int) (35*density);
		}
		gvHeight = itemHeight*3+spacingWidth*2;
		gvWidth = outMetrics.widthPixels;
	}

}
