/*
 * Supplies the fixed two-row left menu, pairing each label with an icon by position; the rows
 * carry no data beyond these constants.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.internethospital.R;

/**
 * 左侧菜单列表。LeftMenuFragment只处理两行：0 挂号记录，1 退出登录
 */
public class LeftMenuAdapter extends BaseAdapter {

	/**
	 * ICONS and VALUES are parallel, row i using ICONS[i] and VALUES[i], so both arrays must keep
	 * the same length and order, and getCount follows VALUES.
	 */
	private static final int[] ICONS = { R.drawable.leftmenu_record_icon, R.drawable.leftmenu_signout_icon };
	private static final String[] VALUES = { "挂号记录", "退出登录" };

	private Context context;

	public LeftMenuAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return VALUES.length;
	}

	@Override
	public Object getItem(int position) {
		return VALUES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A recycled row already holds its Holder in the tag, so inflation and findViewById run
		// only for new rows; icon and text are reset each time because a reused row may have shown
		// the other item.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.left_menu_item, null);
			holder = new Holder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.value = (TextView) convertView.findViewById(R.id.value);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.icon.setImageResource(ICONS[position]);
		holder.value.setText(VALUES[position]);
		return convertView;
	}

	class Holder {
		ImageView icon;
		TextView value;
	}

}
