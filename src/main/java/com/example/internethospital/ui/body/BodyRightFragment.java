/*
 * Shows a front or back, male or female body picture over a grid of 200 blank cells, and turns a
 * tap on a cell into a body-part title sent to DiseaseListActivity. onActivityCreated shows a
 * loading dialog, starts InitDataRunnable on a background thread to fill the cell-index lists, and
 * sets up the picture, the two buttons, a marker image and the grid. When the runnable finishes it
 * posts a message to mHandler, which dismisses the dialog and only then attaches the grid's
 * item-click listener. onClick changes two flags, sexIbt's selected state (selected means the
 * female figure) and isBack, and picks the matching picture; the click listener reads the same two
 * flags to decide which lists to search.
 */
package com.example.internethospital.ui.body;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.internethospital.R;
import com.example.internethospital.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public class BodyRightFragment extends Fragment implements View.OnClickListener {

	ImageView bodyImg;
	ImageButton sexIbt, turnIbt;
	GridView grid;
	ArrayAdapter<String> adapter;
	int imageOriginalWidth, imageOriginalHeight;
	/**
	 * True while the rear picture is shown; set false in onActivityCreated and flipped only when
	 * turnIbt is tapped.
	 */
	boolean isBack;

	private Dialog dialog;

	/**
	 * Each list holds the grid positions of one part on the male figure, and names ending in _back
	 * are for the rear view. They stay null until InitDataRunnable assigns them.
	 */
	private List<Integer> man_head, man_head_back, man_neck, man_neck_back,
			man_hand, man_hand_back, man_reproductive, man_foot,
			man_foot_back, man_stomach, man_loin, man_buttocks, man_chest,
			man_back, man_loin_back;
	/**
	 * The same per-part position lists for the female figure; its numbers differ from the male
	 * lists because the two pictures are laid out differently.
	 */
	private List<Integer> woman_head, woman_head_back, woman_neck,
			woman_neck_back, woman_hand, woman_hand_back, woman_reproductive,
			woman_foot, woman_foot_back, woman_stomach, woman_loin,
			woman_buttocks, woman_chest, woman_back, woman_loin_back;

	// 各身体部位在网格中对应的格子序号
	class InitDataRunnable implements Runnable {

		@Override
		public void run() {

			// These assignments run off the main thread; the click listener that reads them is
			// attached only when the message sent at the end is handled.
			man_head = Arrays.asList(4, 5, 6, 14, 15, 16);
			man_head_back = Arrays.asList(3, 4, 5, 6, 13, 14, 15, 16);
			man_neck = Arrays.asList(24, 25, 26);
			man_neck_back = Arrays.asList(23, 24, 25);
			man_hand = Arrays.asList(42, 43, 51, 52, 53, 58, 61, 62, 68, 70, 71,
					72, 78, 80, 81, 88);
			man_hand_back = Arrays.asList(37, 41, 42, 47, 51, 52, 57, 58, 61,
					62, 67, 68, 71, 72, 78, 79, 81, 82, 88, 89, 92);
			man_reproductive = Arrays.asList(85);
			man_foot = Arrays.asList(83, 84, 86, 87, 93, 94, 95, 96, 97, 103,
					104, 105, 106, 107, 113, 114, 115, 116, 117, 123, 124, 125,
					126, 127, 134, 136, 137, 143, 144, 146, 147, 153, 154, 156,
					157);
			man_foot_back = Arrays.asList(93, 94, 95, 96, 103, 104, 105, 106,
					113, 114, 115, 116, 123, 124, 125, 125, 133, 134, 135, 136,
					143, 146, 153, 156);
			man_stomach = Arrays.asList(55, 56, 65, 66, 76);
			man_loin = Arrays.asList(54, 57, 63, 64, 67, 73, 77);
			man_loin_back = Arrays.asList(53, 56, 63, 66, 73, 76);
			man_buttocks = Arrays.asList(73, 74, 75, 76, 83, 84, 85, 86);
			man_chest = Arrays.asList(34, 35, 36, 37, 44, 45, 46, 47);
			man_back = Arrays.asList(33, 34, 35, 36, 43, 44, 45, 46, 54, 55, 64,
					65);

			woman_head = Arrays.asList(15, 16, 24, 25, 26);
			woman_head_back = Arrays.asList(13, 14, 15, 23, 24, 25);
			woman_neck = Arrays.asList(35, 36);
			woman_neck_back = Arrays.asList(33, 34, 35);
			woman_hand = Arrays.asList(43, 48, 53, 63, 68, 72, 73, 78, 81, 82,
					88, 91, 92, 98);
			woman_hand_back = Arrays.asList(52, 56, 57, 62, 66, 67, 71, 72, 77,
					78, 81, 88, 89, 91, 98, 99);
			woman_reproductive = Arrays.asList(85, 86);
			woman_foot = Arrays.asList(94, 95, 96, 97, 104, 105, 106, 107, 114,
					115, 116, 117, 124, 125, 126, 127, 134, 135, 136, 145, 146,
					155, 156);
			woman_foot_back = Arrays.asList(92, 93, 94, 95, 96, 102, 103, 104,
					105, 106, 113, 114, 115, 116, 123, 124, 125, 133, 134, 135,
					143, 144, 145, 153, 154, 155);
			woman_stomach = Arrays.asList(65, 66, 75, 76);
			woman_loin = Arrays.asList(64, 67, 74, 77);
			woman_loin_back = Arrays.asList(73, 74, 75);
			woman_buttocks = Arrays.asList(82, 83, 84, 85, 86);

			woman_chest = Arrays.asList(44, 45, 46, 47, 54, 55, 56, 57);
			woman_back = Arrays.asList(43, 44, 45, 53, 54, 55, 63, 64, 65);

			// 将Message对象存入消息队列
			mHandler.obtainMessage(0).sendToTarget();
		}
	}

	/**
	 * Created without a Looper argument, so it binds to the thread that constructs the fragment
	 * and handleMessage runs there; the single message it receives means every list has been
	 * assigned.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Closes the loading dialog opened in onActivityCreated.
			dialog.dismiss();
			// The listener is attached only at this point, so taps made before the lists are
			// filled do nothing instead of reading null lists.
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent i = new Intent(BodyRightFragment.this.getActivity(),
							DiseaseListActivity.class);
					i.putExtra("isFromOrg", false);
					// Unselected sexIbt means the male figure, matching the images chosen in
					// onClick.
					if (!sexIbt.isSelected()) {

						if (!isBack) {
							// Lists are tested in order and the first match wins; a position found
							// in no list starts nothing and leaves the marker where it was.
							// Example: front male position 43 is in neither man_head nor man_neck
							// but is in man_hand, so the upper-limb title is sent.
							if (man_head.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "头部");
								startActivity(i);
							} else if (man_neck.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "颈部");
								startActivity(i);
							} else if (man_hand.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "上肢");
								startActivity(i);
							} else if (man_reproductive.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "生殖器官");
								startActivity(i);
							} else if (man_foot.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "下肢");
								startActivity(i);
							} else if (man_stomach.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "腹部");
								startActivity(i);
							} else if (man_loin.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "腰部");
								startActivity(i);
							} else if (man_chest.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "胸部");
								startActivity(i);
							}
						} else {
							// Buttocks is tested before loin_back, so position 73, which appears
							// in both man_buttocks and man_loin_back, opens the buttocks title.
							if (man_head_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "头部");
								startActivity(i);
							} else if (man_neck_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "颈部");
								startActivity(i);
							} else if (man_buttocks.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "臀部");
								startActivity(i);
							} else if (man_hand_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "上肢");
								startActivity(i);
							} else if (man_foot_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "下肢");
								startActivity(i);
							} else if (man_loin_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "腰部");
								startActivity(i);
							} else if (man_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "背部");
								startActivity(i);
							}
						}
					} else {
						if (!isBack) {
							// Same order as the male front view, but woman_reproductive sends its
							// own title rather than the one used for man_reproductive.
							if (woman_head.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "头部");
								startActivity(i);
							} else if (woman_neck.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "颈部");
								startActivity(i);
							} else if (woman_hand.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "上肢");
								startActivity(i);
							} else if (woman_reproductive.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "会阴部");
								startActivity(i);
							} else if (woman_foot.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "下肢");
								startActivity(i);
							} else if (woman_stomach.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "腹部");
								startActivity(i);
							} else if (woman_loin.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "腰部");
								startActivity(i);
							} else if (woman_chest.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "胸部");
								startActivity(i);
							}
						} else {
							// Example: position 85 on the female rear view misses woman_head_back
							// and woman_neck_back, then matches woman_buttocks, so the buttocks
							// title is sent.
							if (woman_head_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "头部");
								startActivity(i);
							} else if (woman_neck_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "颈部");
								startActivity(i);
							} else if (woman_buttocks.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "臀部");
								startActivity(i);
							} else if (woman_hand_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "上肢");
								startActivity(i);
							} else if (woman_foot_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "下肢");
								startActivity(i);
							} else if (woman_loin_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "腰部");
								startActivity(i);
							} else if (woman_back.contains(position)) {
								showClickImage(view);
								i.putExtra("title", "背部");
								startActivity(i);
							}
						}
					}

				}

				// Moves the marker to 20 pixels left of and above the tapped cell's x and y and
				// sets the click drawable, so the marker first appears on the first matching tap.
				private void showClickImage(View v) {
					clickImg.setX(v.getX() - 20);
					clickImg.setY(v.getY() - 20);
					clickImg.setImageResource(R.drawable.body_click);
				}

			});
		}
	};

	ImageView clickImg;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.body_part_fragment2, container,
				false);
		return view;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Stays open until mHandler handles the message from InitDataRunnable.
		dialog = DialogUtils.createLoadingDialog(getActivity(), "正在加载...");
		dialog.show();
		new Thread(new InitDataRunnable()).start();

		bodyImg = (ImageView) getActivity().findViewById(R.id.body_img);
		grid = (GridView) getActivity().findViewById(R.id.body_grid);
		sexIbt = (ImageButton) getActivity().findViewById(
				R.id.body_sex_choose_ibt);
		turnIbt = (ImageButton) getActivity().findViewById(R.id.body_turn_ibt);

		// The screen always starts on the male front view, matching the body_man_1 picture set
		// below.
		sexIbt.setSelected(false);
		isBack = false;

		bodyImg.setImageResource(R.drawable.body_man_1);

		sexIbt.setOnClickListener(this);
		turnIbt.setOnClickListener(this);

		// The marker view is added to the body_rl layout with no picture; showClickImage gives it
		// one on the first matching tap.
		clickImg = new ImageView(getActivity());
		clickImg.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) getActivity().findViewById(R.id.body_rl))
				.addView(clickImg);

		grid.setVerticalScrollBarEnabled(false);

		// 200 empty strings give the grid 200 blank cells, and every index in the part lists, from
		// 3 to 157, falls inside that range.
		List<String> dataStrings = new ArrayList<String>();
		for (int i = 0; i < 200; i++) {
			dataStrings.add("");
		}

		// 屏蔽手势滚动条
		grid.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for ACTION_MOVE consumes drags, so the grid cannot scroll, while
				// down and up events still reach it and taps still select cells.
				return (MotionEvent.ACTION_MOVE == event.getAction());
			}
		});

		adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.body_grid_item, R.id.body_grid_item_txt, dataStrings);
		grid.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		// Each button flips one flag and picks the picture from both flags: suffix 1 is the front,
		// 2 the rear, and man or woman follows sexIbt's selected state.
		if (v == sexIbt) {
			if (sexIbt.isSelected()) {
				sexIbt.setSelected(false);
				if (isBack) {
					bodyImg.setImageResource(R.drawable.body_man_2);
				} else {
					bodyImg.setImageResource(R.drawable.body_man_1);
				}
			} else {
				sexIbt.setSelected(true);
				if (isBack) {
					bodyImg.setImageResource(R.drawable.body_woman_2);
				} else {
					bodyImg.setImageResource(R.drawable.body_woman_1);
				}
			}

		} else if (v == turnIbt) {
			if (isBack) {
				isBack = false;
				if (sexIbt.isSelected()) {
					bodyImg.setImageResource(R.drawable.body_woman_1);
				} else {
					bodyImg.setImageResource(R.drawable.body_man_1);
				}
			} else {
				isBack = true;
				if (sexIbt.isSelected()) {
					bodyImg.setImageResource(R.drawable.body_woman_2);
				} else {
					bodyImg.setImageResource(R.drawable.body_man_2);
				}
			}
		}
	}
}
