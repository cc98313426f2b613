/*
 * Builds one DocInfoLableUtils per department in the constructor, in list order. getView hands
 * back that helper's main view for the position, so each row's view comes from its helper and
 * convertView is never reused.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.internethospital.ui.bean.Department;
import com.example.internethospital.ui.hosdoc.DocInfoLableUtils;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoAdapter extends BaseAdapter {

	private Context context;
	
	private List<Department> group_list;
	
	private List<DocInfoLableUtils> lableUtils;
	
	/**
	 * group_list must not be null here, since the loop reads its size, even though the other
	 * methods guard against null.
	 */
	public DoctorInfoAdapter(Context context,List<Department> group_list){
		this.context = context;
		this.group_list = group_list;
		lableUtils = new ArrayList<DocInfoLableUtils>();
		for(int i=0;i<group_list.size();i++){
			DocInfoLableUtils utils = new DocInfoLableUtils(context, group_list.get(i));
			lableUtils.add(utils);
		}
		
	}
	
	@Override
	public int getCount() {
		return group_list == null?0:group_list.size();
	}

	@Override
	public Object getItem(int position) {
		return group_list == null?null:group_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The position indexes lableUtils, which matches group_list only while that list keeps the
		// size it had at construction.
		return lableUtils.get(position).getMainView();
	}

}
