/*
 * Inflates the hospital information panel and handles its two taps. The QR code row opens
 * HosQRcodeActivity. The description block toggles its text between full length and four lines,
 * keeping the state in the block's view tag: a Boolean that is true while the text is collapsed.
 * The scroll callbacks do nothing.
 */
package com.example.internethospital.ui.hosdoc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;

/**
 * 医院信息界面
 */
public class HosIntroduction implements AbsListView.OnScrollListener,View.OnClickListener {

	public View hosIntroduction;
	private RelativeLayout QRcode_LL;
	private TextView info_detail_TV;
	private LinearLayout hos_instruction_detail;
	private Context context;

	public static HosIntroduction getInstance(Context context) {
		return new HosIntroduction(context);
	}

	private HosIntroduction(Context context) {
		hosIntroduction = LayoutInflater.from(context).inflate(
				R.layout.hos_intruction, null);
		QRcode_LL = (RelativeLayout) hosIntroduction
				.findViewById(R.id.QRcode_LL);
		info_detail_TV = (TextView) hosIntroduction
				.findViewById(R.id.info_detail_TV);
		QRcode_LL.setOnClickListener(this);
		hos_instruction_detail = (LinearLayout) hosIntroduction.findViewById(R.id.hos_instruction_detail);
		hos_instruction_detail.setOnClickListener(this);
		// The tag must start as a Boolean because onClick casts and unboxes it; true means
		// collapsed, so the first tap expands the text.
		hos_instruction_detail.setTag(true);
		this.context=context;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onClick(View v) {
		if (v == QRcode_LL) {
			Intent intent = new Intent(context,HosQRcodeActivity.class);
			context.startActivity(intent);
		}
		if (v == hos_instruction_detail) {
			Boolean flag =   (Boolean) hos_instruction_detail.getTag();   
		if (flag)
		{   
		flag = false ;   
		// Removing the ellipsis and passing the now false flag to setSingleLine lifts the line
		// limit, so the full text shows.
		info_detail_TV.setEllipsize( null ); // 展开   
		info_detail_TV.setSingleLine(flag );   
		}
		else
		{   
		flag = true ;   
		info_detail_TV.setEllipsize(TextUtils.TruncateAt.END); // 收缩   
		info_detail_TV.setLines( 4 );   
		}   
		hos_instruction_detail.setTag(flag );		
		}

	}
}
