/*
 * A vertical index of 27 letters, A to Z and "#", drawn in equal slots over the view's height. A
 * touch maps its y position to one slot. When that slot changes, the view tells the listener,
 * shows the letter in the optional TextView and redraws with that letter highlighted. Lifting or
 * cancelling the touch clears the highlight and hides the TextView.
 */
package com.example.internethospital.ui.body;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：A-Z和#，手指按住或滑动时回调所在字母，并在中间的TextView中显示该字母
 */
public class SideBar extends View {

	/** 字母与服务器返回的initial一致，均为大写 */
	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
			"Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	/**
	 * Called only when the touched slot changes, not on every move event.
	 */
	private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
	/** 当前按住的字母，-1为没有 */
	private int choose = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextView mTextDialog;

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 显示当前字母的TextView
	 */
	public void setTextView(TextView mTextDialog) {
		this.mTextDialog = mTextDialog;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		// Each letter gets an equal slot: a height of 540px gives 20px per letter.
		float singleHeight = (float) height / LETTERS.length;
		// The text size is 80% of a slot but capped at 14sp, so a tall bar does not grow huge
		// letters.
		paint.setTextSize(Math.min(singleHeight * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#2F8FDD") : Color.parseColor("#666666"));
			paint.setTypeface(i == choose ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
			// Centres each letter horizontally by taking half its measured width off the middle.
			float xPos = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			// The baseline starts at the bottom of the slot and is then raised by half the free
			// space above the text, which roughly centres the letter vertically.
			float yPos = singleHeight * i + singleHeight;
			canvas.drawText(LETTERS[i], xPos, yPos - (singleHeight - paint.getTextSize()) / 2f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Maps y to a slot index: y=250 on a 540px bar gives 250/540*27 = 12.5, which is 12, "M".
		// The cast truncates toward zero, so y slightly above the top still gives 0.
		int c = (int) (event.getY() / getHeight() * LETTERS.length);

		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing the choice means the same letter fires again on the next touch.
			choose = -1;
			if (mTextDialog != null) {
				mTextDialog.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		default:
			// Moves within the same slot, or outside 0..26 (below the bar), are ignored, so the
			// listener fires once per letter crossed.
			if (c != choose && c >= 0 && c < LETTERS.length) {
				if (onTouchingLetterChangedListener != null) {
					onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
				}
				if (mTextDialog != null) {
					mTextDialog.setText(LETTERS[c]);
					mTextDialog.setVisibility(View.VISIBLE);
				}
				choose = c;
				invalidate();
			}
			break;
		}
		// Every event is consumed, so this view keeps getting the move and up events of a gesture
		// it started.
		return true;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
		this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
	}

	/**
	 * 触摸字母变化的回调
	 */
	public interface OnTouchingLetterChangedListener {
		public void onTouchingLetterChanged(String s);
	}

}
