package org.misarix.android.support.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 封装的对话框.
 */
public class CommonProgressDialog extends ProgressDialog {

	/**
	 * Instantiates a new common progress dialog.
	 * 
	 * @param context
	 *            the context
	 */
	public CommonProgressDialog(Context context) {
		super(context);
		// 定义了进度条的样式
		this.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.setMessage("正在处理，请稍后...");
		this.setIndeterminate(false);
		// The back key can dismiss the dialog, but any running request keeps going unless it is
		// cancelled separately.
		this.setCancelable(true);
	}
}
