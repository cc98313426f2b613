/*
 * An EditText that shows a clear icon at its right end only while it holds text, and empties
 * itself when a finger is lifted over that icon. Setup reads or loads the icon and gives it
 * bounds, and a text watcher then shows or hides it on every change. The touch handler measures
 * the icon's strip from the right padding, so the icon must be the compound drawable at the
 * right-hand slot.
 */
package com.example.internethospital.ui.body;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.example.internethospital.R;

/**
 * 搜索栏：有文字时右边显示清除图标，点击图标清空输入
 */
public class ClearEditText extends EditText {

	/** 清除图标 */
	private Drawable mClearDrawable;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 布局里设置了右边图标就用它，否则用默认的清除图标
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(R.drawable.cancle_cirle);
		}
		// 20dp in pixels, used when the drawable reports no intrinsic size (-1), e.g. density 2.0
		// gives 40px.
		int size = (int) (20 * getResources().getDisplayMetrics().density);
		int w = mClearDrawable.getIntrinsicWidth() > 0 ? mClearDrawable.getIntrinsicWidth() : size;
		int h = mClearDrawable.getIntrinsicHeight() > 0 ? mClearDrawable.getIntrinsicHeight() : size;
		// Bounds are needed because setCompoundDrawables, used below, draws a drawable only at the
		// bounds already set on it.
		mClearDrawable.setBounds(0, 0, w, h);
		// Matches the icon to any text the layout already put in before the watcher exists.
		setClearIconVisible(getText().length() > 0);

		addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setClearIconVisible(s.length() > 0);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 手指在清除图标范围内抬起时清空文字
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The icon strip runs from the start of the total right padding (padding, drawable and
			// drawable padding) to the plain padding: width 300, total 60 and padding 10 give x
			// between 240 and 290.
			int left = getWidth() - getTotalPaddingRight();
			int right = getWidth() - getPaddingRight();
			if (event.getX() > left && event.getX() < right) {
				// Emptying the text fires the watcher, which hides the icon again.
				setText("");
			}
		}
		// The event still goes to EditText so focus and cursor handling keep working after a
		// clear.
		return super.onTouchEvent(event);
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// The other three drawables are passed back unchanged, so only the right-hand slot is
		// swapped.
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
	}

}
