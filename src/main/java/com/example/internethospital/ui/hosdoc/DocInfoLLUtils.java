/*
 * Builds one clickable row for a doctor, showing the head image (loaded from the server or a
 * default drawable) and the name. Tapping the row opens DoctorIntroductionActivity with the
 * ListDoc attached. The owner takes the view through getMainView and adds it to a container.
 */
package com.example.internethospital.ui.hosdoc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.ListDoc;
import com.example.internethospital.utils.CommonValue;

import net.tsz.afinal.FinalBitmap;

public class DocInfoLLUtils{
	private View mainView;
	private Context context;
	private ImageView head;
	private TextView name;
	private LinearLayout lableLL;
	private ListDoc listDoc;
	private FinalBitmap finalBitmap;
	
	public DocInfoLLUtils(Context context, ListDoc listDoc) {
		this.context = context;
		this.listDoc = listDoc;
		finalBitmap = FinalBitmap.create(context);
		init();
	}
	

	private void init() {
		mainView = LayoutInflater.from(context).inflate(R.layout.doctor_info_ll_item,
				null);
		lableLL = (LinearLayout) mainView.findViewById(R.id.lable_ll);
		head = (ImageView) mainView.findViewById(R.id.head);
		name = (TextView) mainView.findViewById(R.id.name);
		// An empty image path falls back to the bundled picture; otherwise the path is appended to
		// CommonValue.ImageUrl, so it must be relative to that base.
		if(TextUtils.isEmpty(listDoc.getHeaderImage())){
			head.setImageResource(R.drawable.default_doctor_img);
		}else{
			finalBitmap.display(head, CommonValue.ImageUrl + listDoc.getHeaderImage());
		}
		name.setText(listDoc.getDoctorName());
		lableLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, DoctorIntroductionActivity.class);
				Bundle b = new Bundle();
				// ListDoc travels as a Serializable extra under the key "listdoc", which is the
				// key the opened activity must read it by.
				b.putSerializable("listdoc", listDoc);
				intent.putExtras(b);
				context.startActivity(intent);
			}
		});
	}
	public View getMainView() {
		return mainView;
	}
}
