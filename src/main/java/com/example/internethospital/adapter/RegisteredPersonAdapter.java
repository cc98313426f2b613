/*
 * Lists registered people by patient name, one TextView per row, from a list supplied through
 * setDatas, with rows recycled through a view holder.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.RegisteredPerson;

import java.util.List;

public class RegisteredPersonAdapter extends BaseAdapter {

	private List<RegisteredPerson> persons;
	private Context context;
	
	public RegisteredPersonAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Until this is called the list is null and getCount reports zero rows, so getView is never
	 * asked for a row.
	 */
	public void setDatas(List<RegisteredPerson> persons) {
		this.persons = persons;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return persons == null ? 0:persons.size();
	}

	@Override
	public Object getItem(int position) {
		return persons == null ? null:persons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A recycled row carries its holder in its tag, so findViewById runs only when a row is
		// first inflated.
		if(convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.registered_person_dialog_item, null);
			holder = new Holder();
			holder.classify = (TextView) convertView.findViewById(R.id.classify);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		holder.classify.setText(persons.get(position).getPatName());
		return convertView;
	}
	
	class Holder{
		TextView classify;
	}

}
