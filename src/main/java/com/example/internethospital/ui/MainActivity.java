/*
 * Hosts the home screen and the left menu in two frames, keeping the menu frame hidden until
 * toggle shows it. Back closes an open menu before it closes the activity.
 */
package com.example.internethospital.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.internethospital.R;
import com.example.internethospital.ui.indcenter.LeftMenuFragment;

/**
 * 主界面: content_frame 放首页 MainFragment, menu_frame 放左侧菜单 LeftMenuFragment.
 * 菜单开始时隐藏, toggle() 显示或隐藏.
 */
public class MainActivity extends FragmentActivity {

	private View menuFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slidingmenumain);
		menuFrame = findViewById(R.id.menu_frame);
		// Runs on every creation, including after recreation, so the menu always starts hidden
		// even if it was open before.
		menuFrame.setVisibility(View.GONE);

		// 重建时 FragmentActivity 会自己恢复两个 Fragment
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, MainFragment.getInstance())
					.replace(R.id.menu_frame, LeftMenuFragment.getInstance())
					.commit();
		}
	}

	/**
	 * 显示或隐藏左侧菜单
	 */
	public void toggle() {
		// Visibility is the only menu state, so toggle and onBackPressed read it directly.
		if (menuFrame.getVisibility() == View.VISIBLE) {
			menuFrame.setVisibility(View.GONE);
		} else {
			menuFrame.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		// 菜单打开时返回键先关闭菜单
		if (menuFrame.getVisibility() == View.VISIBLE) {
			menuFrame.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
}
