/*
 * Lists departments in a ListView, one row per department showing its name. Tapping a row shows or
 * hides the row's doctor-list label and switches the arrow image to match. Data comes either one
 * item at a time through addDeptInfo, which does not refresh, or as a whole list through setDatas,
 * which replaces the list and refreshes.
 */
package com.example.internethospital.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.Department;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室列表信息适配器
 */
public class DeptListAdapter extends BaseAdapter {

	/**
	 * 本类的上下文信息
	 */
	private Context context;
	/**
	 * 该适配器的数据
	 */
	private List<Department> dept;
	
	
	public DeptListAdapter(Context context){
		this.context = context;
		dept = new ArrayList<Department>();
	}
	
	/**
	 * Adds without notifyDataSetChanged, so the view updates only on a later refresh.
	 */
	public void addDeptInfo(Department d){
		dept.add(d);
	}
	
	@Override
	public int getCount() {
		// setDatas can store null, which this check turns into an empty list.
		return dept == null?0:dept.size();
	}

	@Override
	public Department getItem(int position) {
		return dept.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.dept_info_item, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.dept_name);
			holder.show = (TextView) convertView.findViewById(R.id.doc_list_TV);
			holder.arrow = (ImageView) convertView.findViewById(R.id.item_arrow);
			// The listener is installed only when the view is inflated, and it works on that
			// view's own holder. The shown or hidden state therefore belongs to the view, and a
			// recycled row keeps it for whatever department it shows next.
			final Holder holder1 = holder;
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// GONE switches to VISIBLE with the down arrow, and any other visibility
					// switches to GONE with the right arrow. The first tap's effect depends on the
					// layout's initial visibility.
					if(holder1.show.getVisibility() == View.GONE){
						holder1.show.setVisibility(View.VISIBLE);
						holder1.arrow.setBackgroundResource(R.drawable.down_doc_arrow);
					} else {
						holder1.show.setVisibility(View.GONE);
						holder1.arrow.setBackgroundResource(R.drawable.right_doc_arrow);
					}
				}
			});
			convertView.setTag(holder);
		} else  holder = (Holder)convertView.getTag();
		
		Department d = getItem(position);
		holder.name.setText(d.getName());
		return convertView;
	}
	
	/**
	 * Keeps the caller's list reference and redraws at once.
	 */
	public void setDatas(List<Department> dept){
		this.dept = dept;
		notifyDataSetChanged();
	}
	
	class Holder{
		private TextView name;
		private TextView show;
		private ImageView arrow;
	}
	
}
