/*
 * Shows lab result rows in four text columns, from ReportDetail objects appended one at a time to
 * a list that starts empty, with rows recycled through a view holder.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.ReportDetail;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailAdapter extends BaseAdapter {
	private Context mContext;
	private List<ReportDetail> RD;
	private LayoutInflater inflater;

	public ReportDetailAdapter(Context c) {
		mContext = c;
		RD = new ArrayList<ReportDetail>();
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Appends without calling notifyDataSetChanged, so the caller must notify after adding before
	 * an attached list will redraw.
	 */
	public void addReportDetail(ReportDetail r) {
		RD.add(r);
	}

	@Override
	public int getCount() {
		return RD.size();
	}

	@Override
	public Object getItem(int arg0) {
		return RD.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View v, ViewGroup arg2) {
		ViewHolder holder;
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.report_detail_item, null);
			holder.text1 = (TextView) v.findViewById(R.id.first_data);
			holder.text2 = (TextView) v.findViewById(R.id.second_data);
			holder.text3 = (TextView) v.findViewById(R.id.third_data);
			holder.text4 = (TextView) v.findViewById(R.id.fourth_data);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		// Every bind rewrites all four columns, so a recycled row never keeps values from the item
		// it showed before. The third column joins the reference range and the unit strings with
		// no separator.
		ReportDetail d = (ReportDetail) getItem(arg0);
		holder.text1.setText(d.getJianYanXM());
		holder.text2.setText(d.getJianYanJG());
		holder.text3.setText(d.getCanKaoFW() + d.getDanWei());
		holder.text4.setText(d.getDanWei());
		return v;
	}

	class ViewHolder {
		// 检验项目
		private TextView text1;
		// 检验结果
		private TextView text2;
		// 参考范围
		private TextView text3;
		// 单位
		private TextView text4;
	}
}
