/*
 * One item of the bottom menu, built by inflating its own layout into itself and then reading its
 * icons, colours, text, red dot and count from XML attributes. The selected state decides which
 * icon and label colour are shown. setSelected is the single place that applies them, both at
 * construction and on later changes.
 */
package com.example.internethospital.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.internethospital.R;

/**
 * 首页底部菜单的一项：图标 + 文字，可带红点(mark)和数字(num)。
 * setSelected切换选中/未选中的图标和文字颜色。
 */
public class BottomMenuItemView extends LinearLayout {

	private ImageView itemIcon;
	private TextView lable;
	private View mark;
	private TextView num;

	/**
	 * Resource ids of the two icons; 0 means none was given, and then setSelected leaves the
	 * current image as it is.
	 */
	private int nomalIcon;
	private int selectedIcon;
	/**
	 * Resolved colour values, not resource ids.
	 */
	private int nomalLableColor;
	private int selectedLableColor;

	public BottomMenuItemView(Context context) {
		this(context, null);
	}

	public BottomMenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attaching to this makes the inflated views children of this LinearLayout, so
		// findViewById below finds them.
		LayoutInflater.from(context).inflate(R.layout.bottom_menu_item, this, true);
		itemIcon = (ImageView) findViewById(R.id.item_icon);
		lable = (TextView) findViewById(R.id.lable);
		mark = findViewById(R.id.mark);
		num = (TextView) findViewById(R.id.num);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomMenuItemView);
		nomalIcon = a.getResourceId(R.styleable.BottomMenuItemView_nomal_icon, 0);
		// With no selected icon given, the normal icon is used for both states. The label colour
		// below falls back the same way.
		selectedIcon = a.getResourceId(R.styleable.BottomMenuItemView_selected_icon, nomalIcon);
		nomalLableColor = a.getColor(R.styleable.BottomMenuItemView_nomal_lable_color, Color.GRAY);
		selectedLableColor = a.getColor(R.styleable.BottomMenuItemView_selected_lable_color, nomalLableColor);
		lable.setText(a.getString(R.styleable.BottomMenuItemView_lable_text));
		mark.setVisibility(a.getBoolean(R.styleable.BottomMenuItemView_mark, false) ? View.VISIBLE : View.GONE);
		// Only a positive count shows the number badge; 0 or a negative count hides it with GONE,
		// so it takes no space.
		int count = a.getInt(R.styleable.BottomMenuItemView_num, 0);
		if (count > 0) {
			num.setText(String.valueOf(count));
			num.setVisibility(View.VISIBLE);
		} else {
			num.setVisibility(View.GONE);
		}
		boolean selected = a.getBoolean(R.styleable.BottomMenuItemView_is_selected, false);
		// The attributes are recycled once every value has been read; the initial selection is
		// applied afterwards from the saved local.
		a.recycle();

		setSelected(selected);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// 构造时父类可能先调用本方法，此时子View尚未取到
		if (itemIcon == null) {
			return;
		}
		// An icon of 0 leaves the image as it is, while the label colour always switches.
		if (selected) {
			if (selectedIcon != 0) {
				itemIcon.setImageResource(selectedIcon);
			}
			lable.setTextColor(selectedLableColor);
		} else {
			if (nomalIcon != 0) {
				itemIcon.setImageResource(nomalIcon);
			}
			lable.setTextColor(nomalLableColor);
		}
	}

}
