/*
 * Renders one page of a calendar as day cells. Each entry from calendar.getDates() is a
 * dot-separated string, read here as day in field 0, year in field 2 and month in field 3. Cells
 * from the calendar's start to end position use the current-month color, and the other cells use
 * the not-current color. The selected cell gets the highlight background, and any day with a
 * schedule in the shared OEResDatePagerUtils.infos list turns red. The year and month are reported
 * to the OnWorkListener.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.ExpertRegInfo;
import com.example.internethospital.ui.oeregister.Calendar;
import com.example.internethospital.ui.oeregister.OEResDatePagerUtils;

public class OEResCalendarGvAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Context context;
	
	/**
	 * 日期
	 */
	private Calendar calendar;
	
	private String[] dayNumber;
	
	/**
	 * 列表项的宽
	 */
	private int itemWidth;
	/**
	 * 列表项的高
	 */
	private int itemHeight;
	
	private OnWorkListener onWorkListener;
	
	
	/**
	 * -1 means no cell is selected.
	 */
	private int selectPos = -1;
	
	/**
	 * 构造函数
	 */
	public OEResCalendarGvAdapter(Context context,Calendar calendar,int itemWidth,int itemHeight,OnWorkListener onWorkListener){
		this.context = context;
		this.calendar = calendar;
		
		this.onWorkListener = onWorkListener;
		
		dayNumber = calendar.getDates();
		this.itemHeight = itemHeight;
		this.itemWidth = itemWidth;
	}
	
	@Override
	public int getCount() {
		return dayNumber == null?0:dayNumber.length;
	}

	/**
	 * 列表项为字符串型
	 */
	@Override
	public Object getItem(int position) {
		return dayNumber == null?null:dayNumber[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.oeresgister_canlendar_gv_item, null);
			holder = new Holder();
			holder.value = (TextView) convertView.findViewById(R.id.value);
			convertView.setTag(holder);
		}else holder = (Holder) convertView.getTag();
		
		// Both ends of the range are inclusive.
		if(position >= calendar.getStartPositon() && position <= calendar.getEndPosition()){
			if(position==selectPos){
				convertView.setBackgroundResource(R.drawable.oeresgister_date_selected_bg);
				holder.value.setTextColor(Color.WHITE);
			}else {
				convertView.setBackgroundColor(Color.TRANSPARENT);
				holder.value.setTextColor(context.getResources().getColor(R.color.oeresgiter_calendar_gv_item_current_color));
			}
			// Called on every bind of a current-month cell, so the listener hears the same year
			// and month many times per redraw.
			onWorkListener.onSetMY(dayNumber[position].split("\\.")[2], dayNumber[position].split("\\.")[3]);
		}else {
			if(position==selectPos){
				convertView.setBackgroundResource(R.drawable.oeresgister_date_selected_bg);
				holder.value.setTextColor(Color.WHITE);
			}else {
				convertView.setBackgroundColor(Color.TRANSPARENT);
				holder.value.setTextColor(context.getResources().getColor(R.color.oeresgiter_calendar_gv_item_notcurrent_color));
			}
		}
		holder.value.setText(dayNumber[position].split("\\.")[0]);
		
		
		// 有排班的日期标红
		if(OEResDatePagerUtils.infos!=null && OEResDatePagerUtils.infos.size()>0){
			// Builds the key compared with getScheduleDate. A month field of 3 and a day field of
			// 5 become "-03-05 00:00:00" after the year. The key is zero-padded to match.
			String month = dayNumber[position].split("\\.")[3];
			if(Integer.parseInt(month)<10)
				month = "0"+month;
			String day = dayNumber[position].split("\\.")[0];
			if(Integer.parseInt(day)<10)
				day = "0"+day;
			String date = dayNumber[position].split("\\.")[2]+"-"+month+"-"+day+" 00:00:00";
			for(ExpertRegInfo regInfo : OEResDatePagerUtils.infos){
				if(regInfo.getScheduleDate().equals(date)){
					// Red is set after the selection colors, so it overrides the white text of a
					// selected cell. The search stops at the first match.
					holder.value.setTextColor(Color.RED);
					break;
				}
			}
		}
		
		
		// The cell's size is set on every bind, so cells keep the width and height passed in.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth, itemHeight);
		convertView.setLayoutParams(params);
		return convertView;
	}

	
	
	/**
	 * Redraws the grid at once. Passing -1 clears the highlight.
	 */
	public void setSelectPos(int selectPos) {
		this.selectPos = selectPos;
		notifyDataSetChanged();
	}



	class Holder{
		TextView value;
	}
	
	public interface OnWorkListener{
		public void onSetMY(String year,String month);
	}
}
