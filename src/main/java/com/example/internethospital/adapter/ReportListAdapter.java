/*
 * Shows a patient's lab reports, each row with the report name, time and department, and opens
 * ReportDetailActivity when the row's detail area is clicked. The patient name and card number
 * given at construction go with each opened report, together with that row's sample number, device
 * number and test time. Rows come either from addReportList, which appends to the list created in
 * the constructor, or from setDatas, which replaces that list.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.ReportList;
import com.example.internethospital.ui.report.ReportDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends BaseAdapter {
	private Context context;
	// 保存报告列表信息实体类的列表
	private List<ReportList> RL;
	private String patient_name;
	private String paper_num;
	private List<Boolean> bl;
	private ReportListAdapter adapter;

	public ReportListAdapter(Context c, String userName, String patCardNO) {
		this.context = c;
		RL = new ArrayList<ReportList>();
		patient_name = userName;
		paper_num = patCardNO;
	}

	@Override
	public int getCount() {
		return RL == null ? 0 : RL.size();
	}

	@Override
	public Object getItem(int position) {
		return RL == null ? null : RL.get(position);
	}

	/**
	 * Does not call notifyDataSetChanged, so callers must notify after appending.
	 */
	public void addReportList(ReportList r) {
		RL.add(r);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.report_list_item, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.my_report_item);
			holder.check_time = (TextView) convertView.findViewById(R.id.check_time_TV);
			holder.check_keshi = (TextView) convertView.findViewById(R.id.check_keshi_TV);
			holder.enter_detail = (RelativeLayout) convertView.findViewById(R.id.enter_detail_RL);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.name.setText(RL.get(position).getJianYanMC());
		holder.check_time.setText(RL.get(position).getJianYanSJ());
		holder.check_keshi.setText(RL.get(position).getJianYanKSMC());
		
		// A new listener is set on every bind so that it captures this position. Without it, a
		// recycled row would open the report of the item it showed before.
		holder.enter_detail.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ReportDetailActivity.class);
				// The receiving activity has to read these exact key strings to get the values
				// back.
				intent.putExtra("papar_num", paper_num);
				intent.putExtra("patname", patient_name);
				intent.putExtra("YangBenHao", RL.get(position).getYangBenHao());
				intent.putExtra("SheBeiHao", RL.get(position).getSheBeiHao());
				intent.putExtra("JianYanSJ", RL.get(position).getJianYanSJ());
				context.startActivity(intent);
			}
			
		});

		return convertView;
	}

	/**
	 * Accepts null, which leaves getCount at zero. bl is rebuilt with one false entry per report.
	 */
	public void setDatas(List<ReportList> RL) {
		this.RL = RL;
		bl = new ArrayList<Boolean>();
		int size = RL != null ? RL.size() : 0;
		for (int i = 0; i < size; i++) {
			bl.add(false);
		}
		notifyDataSetChanged();
	}

	class Holder {
		TextView name;
		TextView check_time;
		TextView check_keshi;
		
		RelativeLayout enter_detail; //进入详情页面
	}

}
