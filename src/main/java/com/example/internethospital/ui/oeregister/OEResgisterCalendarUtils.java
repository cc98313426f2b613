/*
 * Builds one month page of the appointment calendar: a 7-column grid sized from the screen width,
 * filled by OEResCalendarGvAdapter from a Calendar object. The adapter calls back onSetMY to fill
 * the month and year labels. Tapping a day marks it, tells the OnSetDefaultListener which page now
 * holds the selection, and passes the tapped date to the OnRegisetrShowListener. setDefault clears
 * the mark from outside.
 */
package com.example.internethospital.ui.oeregister;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.OEResCalendarGvAdapter;
import com.example.internethospital.iface.OnRegisetrShowListener;

import org.misarix.android.support.frame.BaseActivity;

/**
 * 自助预约挂号页面月历的显示
 */
public class OEResgisterCalendarUtils implements OEResCalendarGvAdapter.OnWorkListener {

	private View mainView;
	private TextView month;
	private TextView year;
	private GridView gridView;
	private OEResCalendarGvAdapter adapter;

	/**
	 * 上下文
	 */
	private Context context;

	private int leftSpace;
	private int rightSpace;
	private int gvWidth;
	private int gvHeight;
	private int itemWidth, itemHeight;
	private Calendar calendar;
	/**
	 * Index of this month page. It is compared with the page computed from orderDate and reported
	 * on each tap.
	 */
	private int pageNum;

	private OnSetDefaultListener onSetDefaultListener;

	/**
	 * 请求处理回调
	 */
	private OnRegisetrShowListener onShowListener;
	
	
	
	/**
	 * Previously chosen date, split on '-' into year, month and day; when empty, nothing is
	 * restored.
	 */
	private String orderDate;

	

	public OEResgisterCalendarUtils(Context context, Calendar calendar,
			int pageNum, OnSetDefaultListener onSetDefaultListener,
			OnRegisetrShowListener onShowListener, String orderDate) {
		super();
		this.context = context;
		this.calendar = calendar;
		this.onSetDefaultListener = onSetDefaultListener;
		this.onShowListener = onShowListener;
		this.pageNum = pageNum;
		this.orderDate = orderDate;
		// getLength must run before init, because init uses the sizes it computes.
		getLength();
		init();
	}

	private void init() {
		mainView = LayoutInflater.from(context).inflate(
				R.layout.oeresgister_canlendar, null);
		month = (TextView) mainView.findViewById(R.id.month);
		year = (TextView) mainView.findViewById(R.id.year);
		gridView = (GridView) mainView.findViewById(R.id.gv);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				gvWidth, gvHeight);
		params.leftMargin = leftSpace;
		params.rightMargin = rightSpace;
		gridView.setLayoutParams(params);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new OEResCalendarGvAdapter(context, calendar, itemWidth,
				itemHeight, this);
		gridView.setAdapter(adapter);
		
		//显示上次选择
		if(!TextUtils.isEmpty(orderDate)){
			String[] dates = orderDate.split("-");
			// Page index from year and month, e.g. 2016-3-5 gives (2016-2015)*12+3 = 15. Only the
			// page whose pageNum equals it restores the selection.
			int selectPage = (Integer.parseInt(dates[0])-2015)*12+Integer.parseInt(dates[1]);
			if(pageNum == selectPage ){
				// Grid position is the month's start position plus the day minus one.
				adapter.setSelectPos(calendar.getStartPositon()+Integer.parseInt(dates[2])-1);
			}
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setSelectPos(position);
				if (onSetDefaultListener != null) {
					// The host is told first, then the date listener receives the date at the
					// tapped grid position.
					onSetDefaultListener.onSetDefault(pageNum);
				}
				if (onShowListener != null) {
					onShowListener.onSetDate(calendar.getDates()[position]);
				}
			}
		});
	}

	public View getMainView() {
		return mainView;
	}

	@SuppressWarnings("deprecation")
	private void getLength() {
		DisplayMetrics outMetrics = new DisplayMetrics();
		((BaseActivity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(outMetrics);

		int densityDpi = outMetrics.densityDpi;
		// Margins of 15dp and 9dp converted to px. At 320 dpi on a 1080 px screen this gives 30
		// and 18, a 1032 px grid, 147 px square cells and a grid 882 px tall for six rows.
		leftSpace = 15 * densityDpi / 160;
		rightSpace = 9 * densityDpi / 160;

		gvWidth = outMetrics.widthPixels - leftSpace - rightSpace;
		itemWidth = gvWidth / 7;
		itemHeight = itemWidth;
		gvHeight = 6 * itemHeight;
	}

	@Override
	public void onSetMY(String y, String m) {
		month.setText(m + "月");
		year.setText(y);
	}

	/**
	 * A position of -1 clears the selection on this page.
	 */
	public void setDefault() {
		adapter.setSelectPos(-1);
	}

	public interface OnSetDefaultListener {
		public void onSetDefault(int selectId);
	}
}
