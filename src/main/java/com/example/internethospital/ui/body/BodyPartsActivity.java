package com.example.internethospital.ui.body;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.example.internethospital.R;

import org.misarix.android.support.frame.BaseActivity;

public class BodyPartsActivity extends BaseActivity implements View.OnClickListener {

	// 标题
	TextView title;

	@Override
	public void onClick(View v) {
	}

	@Override
	public void setListener() {
	}
	
	@Override
	public void initData() {
		setContentView(R.layout.search_by_disease);
		title = (TextView) findViewById(R.id.title);
		// 获得支持v4包的Fragment Manager对象
		Fragment f1 = new BodyLeftFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.add(R.id.f1_container, f1);
		Fragment f2 = new BodyRightFragment();
		fragmentTransaction.replace(R.id.f2_container, f2);
		fragmentTransaction.commit();
	}

	@Override
	public void initComposition() {
		title.setText("智能分诊");
	}

	@Override
	public void byteBack(byte[] obj, String url) {

	}

	@Override
	public void method(String obj, int action) {

	}

}
