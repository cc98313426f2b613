/*
 * Lists departments by name in a ListView, using an internal list that the caller fills one item
 * at a time. addData and clear change the list without notifying, so the caller must call
 * notifyDataSetChanged afterwards or the view keeps showing stale rows and counts.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.Organization;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室列表，每行显示科室名称。addData/clear之后由调用方notifyDataSetChanged
 */
public class OrganizationAdapter extends BaseAdapter {

	private Context context;
	private List<Organization> orgs = new ArrayList<Organization>();

	public OrganizationAdapter(Context context) {
		this.context = context;
	}

	public void addData(Organization org) {
		orgs.add(org);
	}

	public void clear() {
		orgs.clear();
	}

	@Override
	public int getCount() {
		return orgs.size();
	}

	@Override
	public Organization getItem(int position) {
		return orgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			// Inflating with the parent and attachToRoot false keeps the row's layout parameters
			// from baseitem while leaving attachment to the ListView.
			convertView = LayoutInflater.from(context).inflate(R.layout.baseitem, parent, false);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.nameTV);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.name.setText(orgs.get(position).getName());
		return convertView;
	}

	class Holder {
		TextView name;
	}

}
