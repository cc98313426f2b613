/*
 * Splits the data into pages of 12 items, each shown as a 4-column GridView sized from the screen.
 * All pages are built up front in the constructor. A tap on an item reports it through onSetDep,
 * marks it selected in its own page and clears the selection in every other page, so at most one
 * item is selected across all pages. instantiateItem and destroyItem only add and remove these
 * prebuilt grids.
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
import com.example.internethospital.iface.OnDueShowListener;

import java.util.ArrayList;
import java.util.List;

import org.misarix.android.support.frame.BaseActivity;

public class DuePagerAdapter extends PagerAdapter {

	/**
	 * 上下文信息
	 */
	private Context context;
	/**
	 * 页卡列表
	 */
	private List<View> gridViewList;
	/**
	 * 列表项的宽
	 */
	private int itemWidth;
	/**
	 * 列表项的高
	 */
	private int itemHeight;
	/**
	 * 列表的宽
	 */
	private int gvWidth;
	/**
	 * 列表的高
	 */
	private int gvHeight;
	/**
	 * 列表项的间隔
	 */
	private int spacingWidth;
	/**
	 * 页卡的总页数
	 */
	private int allPages;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文信息
	 * @param datas
	 *            列表填充数据
	 * @param onShowListener
	 *            回调接口
	 */
	@SuppressWarnings("deprecation")
	public DuePagerAdapter(final Context context,
			final List<Object> datas, int status, int substatus, final OnDueShowListener onShowListener) {
		this.context = context;
		// Rounds up to whole pages: 25 items give 25/12 + 1 = 3 pages, 24 items give 2, and an
		// empty list gives 0 pages.
		allPages = (datas.size() % 12 == 0 ? datas.size() / 12 : datas.size()
				/ 12 + 1);
		this.gridViewList = new ArrayList<View>();
		final List<OEResGvAdapter> adapters = new ArrayList<OEResGvAdapter>();
		/*
		 * 设置itemWidth,进而设置itemHeiht
		 */
		getItemWidth();
		for (int i = 0; i < allPages; i++) {
			GridView gv = new GridView(context);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(gvWidth, gvHeight);
			gv.setLayoutParams(params);
			// 设置显示模式
			gv.setStretchMode(GridView.NO_STRETCH);
			// 设置列表背景色
			gv.setBackgroundColor(context.getResources().getColor(
					R.color.oeregister_gv_bg_color));
			// 设置列表项的横向间隔
			gv.setHorizontalSpacing(spacingWidth);
			// 设置列表项的纵向间隔
			gv.setVerticalSpacing(spacingWidth);
			// 设置每项宽度
			gv.setColumnWidth(itemWidth);
			// 设置填充方式
			gv.setGravity(Gravity.CENTER);
			// 设置列数
			gv.setNumColumns(4);
			// 去掉item点击颜色
			gv.setSelector(new ColorDrawable(Color.TRANSPARENT));

			// Each page adapter gets the full data list plus its page index i, together with the
			// status values.
			final OEResGvAdapter adapter = new OEResGvAdapter(context, datas,
					itemWidth, itemHeight, i,status,substatus);

			gv.setAdapter(adapter);
			adapters.add(adapter);
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long arg3) {
					if (onShowListener != null) {
						// Every page adapter is visited, and all of them redraw, so the old
						// highlight on another page disappears.
						for (OEResGvAdapter ada : adapters) {
							if (ada == adapter) {
								onShowListener.onSetDep(ada.getItem(position));
								ada.setSelectPos(position);
							}else {
								ada.setSelectPos(-1);
							}
							
							ada.notifyDataSetChanged();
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
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same prebuilt view is added each time, so destroyItem must remove it from the
		// container before it can be added again.
		View view = gridViewList.get(position);
		container.addView(view);
		return view;
	}

	/**
	 * 自适应宽高
	 */
	private void getItemWidth() {
		// The context must be a BaseActivity, or this cast throws.
		DisplayMetrics outMetrics = new DisplayMetrics();
		((BaseActivity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);
		float density = outMetrics.density;
		spacingWidth = (int) (1 * density);
		// For example, a width of 1080 px at density 3 gives a spacing of 3, an item width of
		// (1080 − 9) / 4 = 267, an item height of 105 and a grid height of 105 × 3 + 6 = 321. That
		// is three rows, which holds 12 items in 4 columns.
		itemWidth = (outMetrics.widthPixels - spacingWidth * 3) / 4;
		itemHeight = (int) (35 * density);
		gvHeight = (itemHeight * 3 + spacingWidth * 2);
		gvWidth = outMetrics.widthPixels;
	}
}
