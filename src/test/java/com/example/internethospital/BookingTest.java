/*
 * Drives ordinary and expert booking from the home tab, and then the submit screen, with
 * Robolectric against the test server. Helpers open a booking screen, going through login when no
 * user id is saved, and wait for each panel's grid to fill before picking cells by position. They
 * page the date panel to a month, tap days using the same Calendar cell layout, and submit to read
 * which result image the dialog shows. Booking screens are kept as controllers so tearDown can
 * destroy each one, because the screens' selections live in static fields that only closing
 * clears.
 */
package com.example.internethospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.example.internethospital.TestSupport.start;
import static com.example.internethospital.TestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.ui.MainActivity;
import com.example.internethospital.ui.MyRegisterActivity;
import com.example.internethospital.ui.MyRegisterDetailActivity;
import com.example.internethospital.ui.bean.ExpertRegInfo;
import com.example.internethospital.ui.login.LoginActivity;
import com.example.internethospital.ui.oeregister.Calendar;
import com.example.internethospital.ui.oeregister.OERegisterActivity;
import com.example.internethospital.ui.oeregister.OEResDatePagerUtils;
import com.example.internethospital.ui.oeregister.OEResDepPagerUtils;
import com.example.internethospital.ui.oeregister.OEResDocPagerUtils;
import com.example.internethospital.ui.oeregister.OEResSourcePagerUtils;
import com.example.internethospital.ui.oeregister.SubmitRegisterActivity;
import com.example.internethospital.utils.SharePreferenceData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Booking: ordinary and expert registration and the submit screen, from the home tab. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

	private MainActivity main;
	/** 预约页的选择存于静态字段, 关闭时才清空: 测试结束时关闭 */
	private final List<ActivityController<OERegisterActivity>> opened = new ArrayList<ActivityController<OERegisterActivity>>();
	/**
	 * Today's date in ISO form, yyyy-MM-dd, which the helpers below cut up by character position.
	 */
	private static final String TODAY = LocalDate.now().toString();

	@Before
	public void setUp() {
		TestSupport.startServer();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		// close() removes the screen from the list, so taking the first entry each time empties
		// it.
		while (!opened.isEmpty()) {
			close(opened.get(0).get());
		}
	}

	/**
	 * Saves a user id directly, so open() skips the login screen.
	 */
	void logIn(String userId) {
		SharePreferenceData.setUserId(main, userId);
	}

	/** TestSupport.waitUntil that also lets the clock run (delayed messages, layout). */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each poll first runs the main looper for 50ms, so delayed messages and layout happen
		// while waiting.
		TestSupport.waitUntil(() -> {
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
			return condition.call();
		});
	}

	/** 首页的普通挂号或专家挂号; 没有登录时先经过登录页 */
	OERegisterActivity open(int button) throws Exception {
		// register_ll is clicked first, and then the given ordinary or expert button on the home
		// tab.
		main.findViewById(R.id.register_ll).performClick();
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// With no saved user id, the started intent is the login screen. After the login result is
		// fed back, main starts the booking screen itself.
		if (TextUtils.isEmpty(SharePreferenceData.getUserId(main))) {
			AccountTest.logIn(start(LoginActivity.class, intent), "zhangsan", "123456");
			shadowOf(main).receiveResult(intent, 1, null);
			intent = shadowOf(main).getNextStartedActivity();
		}
		assertEquals(OERegisterActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the screen through create, start and resume; the controller is kept so
		// close() can take it back down.
		opened.add(Robolectric.buildActivity(OERegisterActivity.class, intent).setup());
		return opened.get(opened.size() - 1).get();
	}

	/** Closes a booking screen as leaving it would. */
	void close(OERegisterActivity a) {
		// Returning right after remove() ends the loop at once, so removing from the list during
		// iteration does no harm.
		for (ActivityController<OERegisterActivity> c : opened) {
			if (c.get() == a) {
				opened.remove(c);
				c.pause().stop().destroy();
				return;
			}
		}
	}

	/** The first GridView shown under v. */
	static GridView grid(View v) {
		// Depth-first: hidden subtrees are skipped, so the grid of a closed panel is never
		// returned.
		if (v instanceof GridView || !v.isShown() || !(v instanceof ViewGroup)) {
			return v instanceof GridView && v.isShown() ? (GridView) v : null;
		}
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			GridView g = grid(((ViewGroup) v).getChildAt(i));
			if (g != null) {
				return g;
			}
		}
		return null;
	}

	/** Opens a row's panel; the texts of its cells once the server answered. */
	static List<String> openPanel(Activity a, int row, int panel) throws Exception {
		a.findViewById(row).performClick();
		final View ll = a.findViewById(panel);
		// The grid gets children only after the server has answered and the grid has been laid
		// out.
		waitFor(() -> grid(ll) != null && grid(ll).getChildCount() > 0);
		return TestSupport.texts(grid(ll));
	}

	static void pick(Activity a, int panel, int position) {
		// Clicks by position with no view; the position is also passed as the item id.
		grid(a.findViewById(panel)).performItemClick(null, position, position);
	}

	/** Pages the date panel to the month of date ("yyyy-MM-dd..."); its grid, null until laid out. */
	static GridView monthPage(Activity a, String date) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.date_select_ll).findViewById(R.id.pager);
		int year = Integer.parseInt(date.substring(0, 4)), month = Integer.parseInt(date.substring(5, 7));
		// Page index is (year-2015)*12+month, so 2016-03 is page 15.
		pager.setCurrentItem((year - 2015) * 12 + month);
		// Neighbouring pages are children as well, in no fixed order, so the page is found by its
		// year text and its month text such as "3月".
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (text(page, R.id.year).equals(year + "") && text(page, R.id.month).equals(month + "月")) {
				return (GridView) page.findViewById(R.id.gv);
			}
		}
		return null;
	}

	/** Taps a day in the open date panel; its cell. */
	static TextView pickDay(final Activity a, final String date) throws Exception {
		waitFor(() -> monthPage(a, date) != null);
		GridView gv = monthPage(a, date);
		// The cell is the month's start cell plus day-1: for 2016-02-15 the start is 1, so the
		// cell is 15. This matches the Calendar layout the date panel uses.
		int pos = new Calendar(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)))
				.getStartPositon() + Integer.parseInt(date.substring(8, 10)) - 1;
		gv.performItemClick(null, pos, pos);
		// The looper runs so the tap's redraw, such as the text colour of the chosen day, is
		// applied before the cell is returned.
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		return (TextView) gv.getChildAt(pos);
	}

	/** Ordinary booking of department dep today, with the number at place num; the numbers offered. */
	static List<String> ordinary(OERegisterActivity a, int dep, int num) throws Exception {
		// The department panel must already be open and loaded, because this picks from it without
		// opening it.
		pick(a, R.id.department_select_ll, dep);
		a.findViewById(R.id.date_re).performClick();
		pickDay(a, TODAY);
		List<String> numbers = openPanel(a, R.id.source_re, R.id.source_select_ll);
		pick(a, R.id.source_select_ll, num);
		return numbers;
	}

	/** Expert booking of 张建国 (心血管内科) on his first day, with his first free number; the numbers. */
	static List<String> expert(OERegisterActivity a) throws Exception {
		openPanel(a, R.id.department_re, R.id.department_select_ll);
		pick(a, R.id.department_select_ll, 0);
		// The doctor list is not in a fixed order, so 张建国's position is looked up by name.
		pick(a, R.id.doctor_select_ll, openPanel(a, R.id.doctor_re, R.id.doctor_select_ll).indexOf("张建国"));
		a.findViewById(R.id.date_re).performClick();
		// The doctor's schedule lands in the static OEResDatePagerUtils.infos; its first date is
		// the day that is picked.
		waitFor(() -> OEResDatePagerUtils.infos != null);
		pickDay(a, OEResDatePagerUtils.infos.get(0).getScheduleDate());
		List<String> numbers = openPanel(a, R.id.source_re, R.id.source_select_ll);
		pick(a, R.id.source_select_ll, 0);
		return numbers;
	}

	/** "sure", then the submit screen filled in. */
	static SubmitRegisterActivity submitScreen(Activity a, String name, String idCard, String phone) {
		// Each call starts a new submit screen from the same booking screen, so it can be called
		// twice to make two screens booking the same number.
		a.findViewById(R.id.sure).performClick();
		SubmitRegisterActivity s = Robolectric
				.buildActivity(SubmitRegisterActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		((EditText) s.findViewById(R.id.registered_name)).setText(name);
		((EditText) s.findViewById(R.id.registered_idcard)).setText(idCard);
		((EditText) s.findViewById(R.id.registered_phone)).setText(phone);
		return s;
	}

	/** Submits; the picture of the dialog that answers. */
	static int submit(SubmitRegisterActivity s) throws Exception {
		// The previous dialog is remembered, so only a new dialog that has the R.id.re view counts
		// as the answer.
		final Dialog before = ShadowDialog.getLatestDialog();
		s.findViewById(R.id.submit).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.re) != null);
		// The result is read from the resource behind the dialog's background, register_success or
		// register_failed.
		return shadowOf(ShadowDialog.getLatestDialog().findViewById(R.id.re).getBackground()).getCreatedFromResId();
	}

	@Test
	public void ordinaryBookingThroughLogin() throws Exception {
		// No user id is saved here, so this also goes through the login screen.
		OERegisterActivity a = open(R.id.ordinary_register);
		assertEquals("普通挂号", text(a, R.id.title));
		// Ordinary booking has no doctor row.
		assertEquals(View.GONE, a.findViewById(R.id.doctor_re).getVisibility());
		assertEquals(Arrays.asList("心血管内科", "呼吸内科", "普通外科", "儿科", "妇产科", "眼科"),
				openPanel(a, R.id.department_re, R.id.department_select_ll));
		// Department 1 is 呼吸内科, and number position 1 is No.2 at 09:00.
		List<String> numbers = ordinary(a, 1, 1);
		assertEquals(Arrays.asList("No.1", "08:00", "No.2", "09:00"), numbers.subList(0, 4));
		String[] d = TODAY.split("-");
		// The booking date is written without zero padding: 2016-03-07 becomes "2016-3-7".
		String orderDate = Integer.parseInt(d[0]) + "-" + Integer.parseInt(d[1]) + "-" + Integer.parseInt(d[2]);
		assertEquals(Arrays.asList("<呼吸内科>", "<" + orderDate + ">", "<No.2/09:00>"),
				Arrays.asList(text(a, R.id.department), text(a, R.id.date), text(a, R.id.source)));

		// 日历: 选中的日子标出, 可翻到下个月
		a.findViewById(R.id.date_re).performClick();
		// The chosen day is drawn in white; the next month's page can be reached as well.
		assertEquals(Color.WHITE, pickDay(a, TODAY).getCurrentTextColor());
		waitFor(() -> monthPage(a, LocalDate.now().plusMonths(1).toString()) != null);

		openPanel(a, R.id.source_re, R.id.source_select_ll);
		pick(a, R.id.source_select_ll, 1);
		a.findViewById(R.id.sure).performClick();
		Intent submit = shadowOf(a).getNextStartedActivity();
		assertEquals(SubmitRegisterActivity.class.getName(), submit.getComponent().getClassName());
		Bundle b = submit.getExtras();
		// For ordinary booking status is 1, daytime "1" and the order number "2".
		assertEquals(Arrays.asList(1, orderDate, "1", "2"),
				Arrays.asList(b.getInt("status"), b.getString("orderdate"), b.getString("daytime"), b.getString("ordernumber")));

		// 再打开的预约页, 四个面板都是它自己的
		close(a);
		OERegisterActivity again = open(R.id.ordinary_register);
		// Each panel built again must belong to the new screen, not hold on to the closed one as
		// its context.
		assertSame(again, OEResDepPagerUtils.getInstance(again, 1, again).getMainView().getContext());
		assertSame(again, OEResDocPagerUtils.getInstance(again, 1, again).getMainView().getContext());
		assertSame(again, OEResDatePagerUtils.getInstance(again, 1, again).getMainView().getContext());
		assertSame(again, OEResSourcePagerUtils.getInstance(again, 1, again).getMainView().getContext());
	}

	@Test
	public void expertBooking() throws Exception {
		logIn("1");
		OERegisterActivity a = open(R.id.expert_register);
		assertEquals("专家挂号", text(a, R.id.title));
		assertEquals(Arrays.asList("心血管内科", "呼吸内科", "普通外科", "妇产科"),
				openPanel(a, R.id.department_re, R.id.department_select_ll));
		pick(a, R.id.department_select_ll, 0);
		List<String> doctors = openPanel(a, R.id.doctor_re, R.id.doctor_select_ll);
		// Compared as sets, since the order of the doctors is not fixed.
		assertEquals(new HashSet<String>(Arrays.asList("张建国", "赵丽华")), new HashSet<String>(doctors));
		a.findViewById(R.id.doctor_re).performClick();
		assertEquals("No.1", expert(a).get(0));
		assertEquals("<张建国>", text(a, R.id.doctor));

		// 医生出诊的日子标红, 别的日子不标
		Set<String> days = new HashSet<String>();
		for (ExpertRegInfo info : OEResDatePagerUtils.infos) {
			// The first ten characters are the yyyy-MM-dd part of each schedule date.
			days.add(info.getScheduleDate().substring(0, 10));
		}
		String first = OEResDatePagerUtils.infos.get(0).getScheduleDate();
		a.findViewById(R.id.date_re).performClick();
		waitFor(() -> monthPage(a, first) != null);
		GridView gv = monthPage(a, first);
		String[] cells = new Calendar(Integer.parseInt(first.substring(0, 4)), Integer.parseInt(first.substring(5, 7)))
				.getDates();
		for (int i = 0; i < cells.length; i++) {
			String[] d = cells[i].split("\\.");
			// A cell "7.1.2016.3" (day.weekday.year.month) becomes "2016-03-07".
			String date = String.format("%s-%02d-%02d", d[2], Integer.parseInt(d[3]), Integer.parseInt(d[0]));
			// Every one of the 42 cells is checked, including days spilling over from the months
			// before and after: red if and only if the doctor works that day.
			assertEquals(date, days.contains(date), ((TextView) gv.getChildAt(i)).getCurrentTextColor() == Color.RED);
		}

		a.findViewById(R.id.sure).performClick();
		Bundle b = shadowOf(a).getNextStartedActivity().getExtras();
		// For expert booking status is 2, daytime "-1" and the order number "1".
		assertEquals(Arrays.asList(2, "-1", "1"),
				Arrays.asList(b.getInt("status"), b.getString("daytime"), b.getString("ordernumber")));
	}

	@Test
	public void submitWithPatientShowsSuccessAndReturnsToMain() throws Exception {
		logIn("1");
		OERegisterActivity a = open(R.id.ordinary_register);
		openPanel(a, R.id.department_re, R.id.department_select_ll);
		ordinary(a, 0, 0);
		// The fields start empty, and each clickFor fills one more to reach the next check.
		SubmitRegisterActivity s = submitScreen(a, "", "", "");
		assertEquals("挂号人姓名不能为空", AccountTest.clickFor(s, R.id.submit, 0, null));
		assertEquals("挂号人身份证号不能为空", AccountTest.clickFor(s, R.id.submit, R.id.registered_name, "王五"));
		assertEquals("挂号人手机号不能为空", AccountTest.clickFor(s, R.id.submit, R.id.registered_idcard, "330102"));

		s.findViewById(R.id.registered_more).performClick();
		// The looper runs so the patient dialog fragment, tagged "0", is added before it is looked
		// up.
		ShadowLooper.idleMainLooper();
		Dialog persons = ((DialogFragment) s.getSupportFragmentManager().findFragmentByTag("0")).getDialog();
		final ListView lv = (ListView) persons.findViewById(R.id.lv);
		waitFor(() -> lv.getVisibility() == View.VISIBLE);
		shadowOf(lv).populateItems();
		assertEquals(Arrays.asList("张三", "张小明"), TestSupport.texts(lv));
		// Picking the second patient fills name, ID number and phone all at once.
		shadowOf(lv).performItemClick(1);
		assertEquals(Arrays.asList("张小明", "330102201005053456", "13800000001"), Arrays.asList(text(s,
				R.id.registered_name), text(s, R.id.registered_idcard), text(s, R.id.registered_phone)));

		assertEquals(R.drawable.register_success, submit(s));
		// Closing the success dialog goes back to MainActivity.
		ShadowDialog.getLatestDialog().findViewById(R.id.cancle).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newBookingInRecordsAndItsNumberTaken() throws Exception {
		logIn("3"); // 赵六: 挂号记在登录用户名下
		OERegisterActivity a = open(R.id.expert_register);
		String number = expert(a).get(0);
		// Read before close(), since closing the screen clears the static booking state.
		String[] day = OEResDatePagerUtils.orderDate.split("-");
		assertEquals(R.drawable.register_success, submit(submitScreen(a, "赵六", "330102199909091111", "13900000009")));
		close(a);

		MyRegisterActivity records = Robolectric.buildActivity(MyRegisterActivity.class).setup().get();
		final ListView lv = (ListView) records.findViewById(R.id.lv);
		waitFor(() -> lv.getVisibility() == View.VISIBLE);
		shadowOf(lv).populateItems();
		List<String> row = TestSupport.texts(lv);
		// The records row starts with the month and day padded to two digits, e.g. "03-14 ".
		String when = String.format("%02d-%02d ", Integer.parseInt(day[1]), Integer.parseInt(day[2]));
		assertTrue(row.get(0), row.get(0).startsWith(when));
		assertEquals(Arrays.asList("专家号", "心血管内科 张建国"), row.subList(1, 3));
		shadowOf(lv).performItemClick(0);
		MyRegisterDetailActivity detail = start(MyRegisterDetailActivity.class,
				shadowOf(records).getNextStartedActivity());
		final TextView no = (TextView) detail.findViewById(R.id.reg_no);
		waitFor(() -> no.getText().length() > 0);
		// The detail shows the number without its prefix, so "No." is added to compare with the
		// offered number.
		assertEquals(Arrays.asList(row.get(0), "心血管内科", "张建国", "专家号", number, "赵六", "13900000009", "330102199909091111"),
				Arrays.asList(text(detail, R.id.reg_date), text(detail, R.id.reg_dep), text(detail, R.id.reg_doc),
						text(detail, R.id.reg_type), "No." + no.getText(), text(detail, R.id.pat_name),
						text(detail, R.id.contact_tel), text(detail, R.id.id_card)));

		List<String> again = expert(open(R.id.expert_register));
		assertEquals(Arrays.asList(day), Arrays.asList(OEResDatePagerUtils.orderDate.split("-")));
		// Same doctor, same first day, but the number just booked is no longer offered.
		assertFalse(again.contains(number));
	}

	@Test
	public void skippedStepsAndTakenNumber() throws Exception {
		logIn("1");
		OERegisterActivity o = open(R.id.ordinary_register);
		assertEquals("请先选择科室", AccountTest.clickFor(o, R.id.date_re, 0, null));
		// Pressing sure with no department yet gives this message.
		assertEquals("请先选择医院", AccountTest.clickFor(o, R.id.sure, 0, null));
		openPanel(o, R.id.department_re, R.id.department_select_ll);
		pick(o, R.id.department_select_ll, 0);
		assertEquals("请先选择挂号日期", AccountTest.clickFor(o, R.id.source_re, 0, null));
		assertEquals("请先选择日期", AccountTest.clickFor(o, R.id.sure, 0, null));
		o.findViewById(R.id.date_re).performClick();
		pickDay(o, TODAY);
		assertEquals("请先选择号源", AccountTest.clickFor(o, R.id.sure, 0, null));
		close(o);

		OERegisterActivity e = open(R.id.expert_register);
		assertEquals("请先选择科室", AccountTest.clickFor(e, R.id.doctor_re, 0, null));
		openPanel(e, R.id.department_re, R.id.department_select_ll);
		pick(e, R.id.department_select_ll, 0);
		assertEquals("请先选择专家医生", AccountTest.clickFor(e, R.id.date_re, 0, null));
		close(e);

		// 两个提交页抢同一个号: 后提交的显示失败, 关闭后留在提交页
		OERegisterActivity a = open(R.id.ordinary_register);
		openPanel(a, R.id.department_re, R.id.department_select_ll);
		ordinary(a, 0, 0);
		SubmitRegisterActivity first = submitScreen(a, "王五", "330102198808081111", "13900000001");
		SubmitRegisterActivity second = submitScreen(a, "钱七", "330102198707072222", "13900000002");
		// The first submit takes the number, so the second submit for the same number gets the
		// failure image.
		assertEquals(R.drawable.register_success, submit(first));
		assertEquals(R.drawable.register_failed, submit(second));
		Dialog failed = ShadowDialog.getLatestDialog();
		failed.findViewById(R.id.cancle).performClick();
		assertFalse(failed.isShowing());
		// Closing the failure dialog hides it and starts no other screen, so the second submit
		// screen stays open.
		assertNull(shadowOf(second).getNextStartedActivity());
	}
}
