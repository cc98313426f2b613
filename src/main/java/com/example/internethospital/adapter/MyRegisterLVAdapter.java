/*
 * Renders the user's registration records as rows of visit time, ticket kind and department,
 * reformatting the stored visit timestamp for display. setDatas swaps in the list and notifies the
 * view; before it is called getCount is 0, so getView never touches the null list.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.MyRegisterInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的挂号记录列表：就诊时间、号类、科室(专家号带医生姓名)。
 * 在setDatas给出列表之前不显示任何行。
 */
public class MyRegisterLVAdapter extends BaseAdapter {

	private List<MyRegisterInfo> datas;
	private Context context;

	public MyRegisterLVAdapter(Context context) {
		this.context = context;
	}

	public void setDatas(List<MyRegisterInfo> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas == null ? null : datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_register_item, null);
			holder = new Holder();
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.type = (TextView) convertView.findViewById(R.id.type);
			holder.dd = (TextView) convertView.findViewById(R.id.dd);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MyRegisterInfo info = datas.get(position);

		// 就诊日期为"yyyy-MM-dd HH:mm:ss"，显示为"MM-dd 开始时间-结束时间"，与详情页一致
		String date = info.getOrderTime();
		// Both formatters are built on every getView call; sdf must match the stored text exactly,
		// and sdf2 keeps only month and day, so a row with start 08:00 and end 08:30 reads "MM-dd
		// 08:00-08:30".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
		try {
			Date d = sdf.parse(info.getOrderTime());
			date = sdf2.format(d);
		} catch (ParseException e) {
			// 格式不符时原样显示
			e.printStackTrace();
		}
		holder.time.setText(date + " " + info.getDayStartTime() + "-" + info.getDayEndTime());

		// Only the exact string "2" counts as an expert ticket; any other value, including null,
		// shows the ordinary label.
		boolean expert = "2".equals(info.getOrderType());
		holder.type.setText(expert ? "专家号" : "普通号");

		// The doctor name is appended only for expert tickets that have a non-empty name;
		// otherwise the department alone is shown.
		if (expert && !TextUtils.isEmpty(info.getDoctorName())) {
			holder.dd.setText(info.getDeptName() + " " + info.getDoctorName());
		} else {
			holder.dd.setText(info.getDeptName());
		}
		return convertView;
	}

	class Holder {
		TextView time;
		TextView type;
		TextView dd;
	}

}
