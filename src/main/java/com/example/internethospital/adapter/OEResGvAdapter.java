/*
 * Renders one page of at most twelve selection tiles for a grid, and takes its slice of the full
 * list when it is built. The status value picks both the tile layout and how each item is read.
 * Status 1 shows a DepOE name and status 2 an Expert doctor name. Status 4 shows a numbered slot
 * with a start time, read as OrdSource when substatus is 1 or as ExpertRegInfo when it is 2. The
 * one selected position is drawn in white on a highlighted frame, and every other tile uses the
 * normal colour and frame.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.DepOE;
import com.example.internethospital.ui.bean.Expert;
import com.example.internethospital.ui.bean.ExpertRegInfo;
import com.example.internethospital.ui.bean.OrdSource;

import java.util.ArrayList;
import java.util.List;

public class OEResGvAdapter extends BaseAdapter {

	private Context context;
    private int itemWidth;
    private int itemHeight;
    private int status;//当前是显示科室，还是专家，还是时间选择，还是cord号的选择
    private List<Object> infos;
    /**
     * -1 means no tile on this page is selected. It never matches a real position, so every tile
     * is drawn unselected.
     */
    private int selectPos = -1;//记录当前页面选中的position
    private int substatus; //substatus记录的时预约和挂号状态
    
	public OEResGvAdapter(Context context,List<Object> datas,int itemWidth,int itemHeight,int page,int status,int substatus) {
		this.context = context;
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.status = status;
		this.substatus = substatus;
		infos = new ArrayList<Object>();
		// Copies indices page*12 up to page*12+11 and stops early at the end of the list; with 30
		// items, page 2 takes indices 24 to 29. page*12 must not exceed datas.size(), or the break
		// is never reached and get throws.
		for (int i = page*12;i<(page*12+12);i++) {
			if(i==datas.size()) {
				break;
			}
			infos.add(datas.get(i));
		}
	}
	
	@Override
	public int getCount() {
		return infos == null ? 0:infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos == null ? null:infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView==null) {
			holder = new Holder();
			// Only status 4 inflates the layout that has time and line views, so holder.time and
			// holder.line stay null for other statuses; the status 4 checks below keep them from
			// being touched. Status is fixed for the adapter's lifetime, so a recycled view always
			// carries a matching holder.
			if(status==4){
				convertView = LayoutInflater.from(context).inflate(R.layout.oeregister_sourcegv_item, null);
				holder.value = (TextView) convertView.findViewById(R.id.num);
				holder.line = (ImageView) convertView.findViewById(R.id.line);
				holder.time = (TextView) convertView.findViewById(R.id.time);
			}else {
				convertView = LayoutInflater.from(context).inflate(R.layout.oeregister_depgv_item, null);
				holder.value = (TextView) convertView.findViewById(R.id.value);
			}
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		if(status==1) {
			holder.value.setText(((DepOE)infos.get(position)).getName());
		}else if(status==2) {
			holder.value.setText(((Expert)infos.get(position)).getDoctorName());
		}else if(status==4) {
			if(substatus==1){
				holder.value.setText("No."+((OrdSource)infos.get(position)).getOrderNumber());
				holder.time.setText(((OrdSource)infos.get(position)).getStartTime());
			}else if(substatus==2){
				holder.value.setText("No."+((ExpertRegInfo)infos.get(position)).getOrderNumber());
				holder.time.setText(((ExpertRegInfo)infos.get(position)).getStartTime());
			}
		}
		// The size is applied again on every bind so that each tile matches the column width and
		// row height the grid was given.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(itemWidth,itemHeight);
		convertView.setLayoutParams(params);
		
		if(position==selectPos) {
			holder.value.setTextColor(context.getResources().getColor(R.color.white));
			convertView.setBackgroundResource(R.drawable.oeresgister_gv_item_select_frame_bg);
			if(status==4){
				holder.time.setTextColor(context.getResources().getColor(R.color.white));
				holder.line.setBackgroundResource(R.drawable.oeresgiter_white_dottedline);
			}
		}else {
			holder.value.setTextColor(context.getResources().getColor(R.color.oeresgiter_gv_item_txt_nomal_color));
			convertView.setBackgroundResource(R.drawable.oeresgister_gv_item_frame_bg);
			if(status==4){
				holder.time.setTextColor(context.getResources().getColor(R.color.oeresgiter_gv_item_txt_nomal_color));
				holder.line.setBackgroundResource(R.drawable.oeresgiter_gray_dottedline);
			}
		}
		
		return convertView;
	}

	/**
	 * Replaces the whole list as given, without the twelve-item paging the constructor applies.
	 */
	public void setDatas(List<Object> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}
	
	public void setSelectPos(int pos) {
		this.selectPos = pos;
		notifyDataSetChanged();
	}
	class Holder{
		TextView value,time;
		ImageView line;
	}
}
