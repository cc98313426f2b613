/*
 * Feeds a ListView with Disease rows, each showing only the disease name, and finds the first row
 * whose sort letter starts with a given character so an index bar can jump to it. The adapter
 * keeps the caller's list reference rather than a copy, so a change to that list followed by
 * notifyDataSetChanged, or a call to updateListView, is what refreshes the rows.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.Disease;

import java.util.List;

/**
 * 疾病列表，按首字母(sortLetters)提供索引给右侧字母条。
 * 直接使用传入的列表，调用方改动该列表后notifyDataSetChanged即可刷新。
 */
public class DiseaseSortAdapter extends BaseAdapter {

	private Context context;
	private List<Disease> list;

	public DiseaseSortAdapter(Context context, List<Disease> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 列表数据变化时(如搜索过滤)换成新列表并刷新
	 */
	public void updateListView(List<Disease> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, which also keeps getPositionForSection's loop from running
		// and makes it return -1.
		return list == null ? 0 : list.size();
	}

	@Override
	public Disease getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.right_fragment_item, parent, false);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.right_item_txt);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.name.setText(list.get(position).getName());
		return convertView;
	}

	/**
	 * 首字母等于section的第一条的位置，没有则为-1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			// section is compared as a char code, so 'A' matches when section is 65; null or empty
			// sort letters are skipped, and the first match in list order wins.
			if (sortStr != null && sortStr.length() > 0 && sortStr.charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	class Holder {
		TextView name;
	}

}
