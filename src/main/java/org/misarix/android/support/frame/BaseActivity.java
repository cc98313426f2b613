/*
 * Base screen that registers itself in ActivityUtiles for the whole of its life and runs the setup
 * hooks in a fixed order. The hooks run in the order initData, then initComposition, then wiring
 * the left_menu back view, then setListener. It also keeps a single loading dialog that is created
 * on first use.
 */
package org.misarix.android.support.frame;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.util.ActivityUtiles;
import org.misarix.android.support.util.CommonProgressDialog;
import org.misarix.android.support.util.MResource;

/**
 * 界面基类. onCreate 中依次调用 initData(), initComposition(), setListener().
 * 标题栏左边的返回箭头(left_menu)关闭本界面.
 */
public abstract class BaseActivity extends FragmentActivity implements
		View.OnClickListener, Refresh {

	/** 加载对话框, 第一次调用 showDialog() 时创建 */
	protected CommonProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 登记界面, ActivityUtiles.exit() 时统一关闭
		ActivityUtiles.add(this);
		initData();
		initComposition();
		// Looked up after initData and initComposition, since the layout has to be set before the
		// view can be found. Screens without that view skip this handler because of the null
		// check.
		View back = findViewById(MResource.getIdByName(this, "id", "left_menu"));
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
		// Runs after the back handler is set, so a subclass that sets its own listener on
		// left_menu replaces the finish behaviour.
		setListener();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before the parent's teardown, so exit() no longer reaches a screen that is
		// being destroyed.
		ActivityUtiles.remove(this);
		super.onDestroy();
	}

	/**
	 * 显示加载对话框
	 */
	protected void showDialog() {
		// The dialog is created once and reused on later calls.
		if (dialog == null) {
			dialog = new CommonProgressDialog(this);
		}
		dialog.show();
	}

	/**
	 * 初始化数据: 设置布局, 取得控件
	 */
	public abstract void initData();

	/**
	 * 初始化界面内容
	 */
	public abstract void initComposition();

	/**
	 * 设置监听
	 */
	public abstract void setListener();
}
