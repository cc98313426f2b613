/*
 * Hosts the triage screen: BodyLeftFragment's position list and BodyRightFragment's body picture
 * sit side by side in two containers. initData sets the layout and adds both fragments in one
 * transaction. initComposition sets the title text and shows the right-hand title button, and
 * setListener routes that button's taps to onClick.
 */
package com.example.internethospital.ui.body;

import android.content.Intent;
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

	/**
	 * Opens OrganizationListActivity, passing the title it should display.
	 */
	@Override
	public void onClick(View v) {
		// 标题栏右边的"科室": 按科室查找疾病
		startActivity(new Intent(this, OrganizationListActivity.class).putExtra("title", "按科室查找"));
	}

	@Override
	public void setListener() {
		findViewById(R.id.top_right2_ll).setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		// setContentView has to come first, because every findViewById in this class depends on
		// it.
		setContentView(R.layout.search_by_disease);
		title = (TextView) findViewById(R.id.title);
		// 获得支持v4包的Fragment Manager对象
		Fragment f1 = new BodyLeftFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Both fragments go into one transaction, so they are attached together on commit.
		fragmentTransaction.add(R.id.f1_container, f1);
		Fragment f2 = new BodyRightFragment();
		fragmentTransaction.replace(R.id.f2_container, f2);
		fragmentTransaction.commit();
	}

	@Override
	public void initComposition() {
		// Uses the title view found in initData, so initData must have run first.
		title.setText("智能分诊");
		findViewById(R.id.top_right2_ll).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.top_right2)).setText("科室");
	}

	@Override
	public void byteBack(byte[] obj, String url) {

	}

	@Override
	public void method(String obj, int action) {

	}

}
