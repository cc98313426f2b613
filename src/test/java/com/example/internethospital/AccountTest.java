/*
 * Drives the account flows through the real screens under Robolectric, against the test server
 * that setUp starts before each test. The flows covered are login with its checks, sign-up,
 * signing out from the left menu, and the registration records list with its detail screen. The
 * static helpers clickFor and logIn are shared with BookingTest. Screens are started from the
 * intents that earlier screens fire, and results are fed back by hand with receiveResult.
 */
package com.example.internethospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.example.internethospital.TestSupport.start;
import static com.example.internethospital.TestSupport.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.ui.MainActivity;
import com.example.internethospital.ui.MyRegisterActivity;
import com.example.internethospital.ui.MyRegisterDetailActivity;
import com.example.internethospital.ui.login.LoginActivity;
import com.example.internethospital.ui.login.RegistrationActivity;
import com.example.internethospital.utils.SharePreferenceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import java.util.Arrays;
import java.util.List;

/** Account: login, sign-up, the left menu and the registration records, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Called before every test so each one runs with the server up.
	 */
	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/** Fills the EditText id of a screen with text and clicks the view click, then the toast. */
	static String clickFor(Activity a, int click, int id, String text) {
		if (id != 0) {
			((EditText) a.findViewById(id)).setText(text);
		}
		a.findViewById(click).performClick();
		return toast();
	}

	/** Logs in on a login screen and waits until it closes. */
	static void logIn(final LoginActivity login, String account, String password) throws Exception {
		((EditText) login.findViewById(R.id.name)).setText(account);
		// The password is entered through clickFor, which also presses the login button.
		clickFor(login, R.id.login, R.id.password, password);
		// The login request returns asynchronously, so the test polls until the screen closes
		// itself.
		TestSupport.waitUntil(() -> login.isFinishing());
		// A result code of 1 marks a successful login.
		assertEquals(1, shadowOf(login).getResultCode());
	}

	@Test
	public void logInFromLeftMenu() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.left_menu).performClick();
		// The name row of the menu shows 点击登录 while nobody is logged in and the account name once
		// someone has logged in.
		TextView name = (TextView) main.findViewById(R.id.menu_frame).findViewById(R.id.name);
		assertEquals("点击登录", name.getText().toString());
		name.performClick();
		// The intent is kept so that the login result can be fed back to main later with
		// receiveResult.
		Intent intent = shadowOf(main).getNextStartedActivity();
		final LoginActivity login = start(LoginActivity.class, intent);
		assertEquals("登陆", ((TextView) login.findViewById(R.id.title)).getText().toString());

		assertEquals("用户名不能为空", clickFor(login, R.id.login, 0, null));
		// The user name is filled but the password is still empty, so the next check fires.
		assertEquals("密码不能为空", clickFor(login, R.id.login, R.id.name, "zhangsan"));
		clickFor(login, R.id.login, R.id.password, "wrong");
		// The server's answer arrives later, so the test waits for its toast instead of reading
		// the toast at once.
		TestSupport.waitUntil(() -> "密码错误".equals(toast()));
		assertFalse(login.isFinishing());

		// 没有网络时请求发不出去, 加载框关闭
		ConnectivityManager manager = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = manager.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(manager);
		// With no active network the request is never sent, and the loading dialog must be closed
		// again. The saved network info is put back afterwards so the real login can follow.
		network.setActiveNetworkInfo(null);
		clickFor(login, R.id.login, R.id.password, "123456");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		network.setActiveNetworkInfo(connected);

		logIn(login, "zhangsan", "123456");
		assertEquals("zhangsan", SharePreferenceData.getAccount(main));
		// 只保存密码的 SHA-256 摘要
		assertEquals("8d9caeac5a93e26669b2d5ad07f466b4917cbcd35cfb6ac113aeb16e17c32365", SharePreferenceData.getPassword(main));
		// User zhangsan has the id "1" on the server.
		assertEquals("1", SharePreferenceData.getUserId(main));
		// Feeds the login result back to main, which then shows the account name in the menu.
		shadowOf(main).receiveResult(intent, 1, null);
		assertEquals("zhangsan", name.getText().toString());
	}

	@Test
	public void signUpLogsInAndClosesBothScreens() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.registration).performClick();
		Intent intent = shadowOf(login).getNextStartedActivity();
		final RegistrationActivity reg = start(RegistrationActivity.class, intent);

		assertEquals("用户名不能为空", clickFor(reg, R.id.registration, 0, null));
		assertEquals("密码不能为空", clickFor(reg, R.id.registration, R.id.name, "zhangsan"));
		// The password is now filled, so the next missing field reported is the confirmation.
		assertEquals("确认密码不能为空", clickFor(reg, R.id.registration, R.id.password, "abc123"));
		// "abc" differs from "abc123", which triggers the mismatch check before the email check is
		// reached.
		assertEquals("密码和确认密码不一致", clickFor(reg, R.id.registration, R.id.confirm_password, "abc"));
		assertEquals("安全邮箱不能为空", clickFor(reg, R.id.registration, R.id.confirm_password, "abc123"));
		clickFor(reg, R.id.registration, R.id.email, "new@example.com");
		// The name zhangsan is already taken on the server, so sign-up is refused.
		TestSupport.waitUntil(() -> "用户名已存在".equals(toast()));

		// A suffix taken from the clock makes a clash with earlier runs unlikely: a time ending in
		// 1234567 gives "wangwu34567".
		String account = "wangwu" + System.currentTimeMillis() % 100000;
		clickFor(reg, R.id.registration, R.id.name, account);
		TestSupport.waitUntil(() -> reg.isFinishing());
		assertEquals(1, shadowOf(reg).getResultCode());
		String userId = SharePreferenceData.getUserId(reg);
		// The new account must get an id that is not empty and not one of "0", "1" or "2".
		assertFalse(Arrays.asList("", "0", "1", "2").contains(userId));
		assertEquals(account, SharePreferenceData.getAccount(reg));
		// The registration result closes the login screen too, and it passes on result code 1.
		shadowOf(login).receiveResult(intent, 1, null);
		assertTrue(login.isFinishing());
		assertEquals(1, shadowOf(login).getResultCode());

		// The stored id is cleared first, so the check below can only pass if logging in with the
		// new account and its password "abc123" brings the same id back.
		SharePreferenceData.setUserId(reg, "");
		logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), account, "abc123");
		assertEquals(userId, SharePreferenceData.getUserId(reg));
	}

	@Test
	public void leftMenuOpensRecordsThroughLoginAndSignsOut() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.left_menu).performClick();
		ListView rows = (ListView) main.findViewById(R.id.menu_frame).findViewById(R.id.lv);
		// The rows must be populated before performItemClick can click them.
		shadowOf(rows).populateItems();
		// Row 0 while logged out starts the login screen, and main opens the records only after
		// the login result is fed back.
		shadowOf(rows).performItemClick(0);
		Intent intent = shadowOf(main).getNextStartedActivity();
		logIn(start(LoginActivity.class, intent), "zhangsan", "123456");
		shadowOf(main).receiveResult(intent, 1, null);
		MyRegisterActivity records = start(MyRegisterActivity.class, shadowOf(main).getNextStartedActivity());

		// Row 1 signs out: the records screen closes, main stays open, the saved account and id
		// become empty, and a login screen is started.
		shadowOf(rows).performItemClick(1);
		assertTrue(records.isFinishing());
		assertFalse(main.isFinishing());
		assertEquals("", SharePreferenceData.getAccount(main));
		assertEquals("", SharePreferenceData.getUserId(main));
		start(LoginActivity.class, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void recordsNewestFirstAndDetail() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Records are loaded for the user id saved here.
		SharePreferenceData.setUserId(main, "1");
		final MyRegisterActivity records = Robolectric.buildActivity(MyRegisterActivity.class).setup().get();
		final ListView lv = (ListView) records.findViewById(R.id.lv);
		// The list turns visible only once the server's records have arrived.
		TestSupport.waitUntil(() -> lv.getVisibility() == View.VISIBLE);
		shadowOf(lv).populateItems();
		// Each row gives three texts, so the last six are the last two rows.
		List<String> shown = TestSupport.texts(lv);
		// 预约流程新增的记录排在前面, 种子数据中的两条在最后
		assertEquals(Arrays.asList("03-14 14:00-15:00", "专家号", "心血管内科 张建国", "03-07 10:00-11:00", "普通号", "呼吸内科"),
				shown.subList(shown.size() - 6, shown.size()));

		// count-2 is the second-last row, the 03-14 expert booking listed above.
		shadowOf(lv).performItemClick(lv.getCount() - 2);
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Everything printed while the detail loads is captured so the log can be searched for
		// personal data.
		System.setOut(new PrintStream(log, true));
		final MyRegisterDetailActivity detail;
		try {
			detail = start(MyRegisterDetailActivity.class, shadowOf(records).getNextStartedActivity());
			final TextView no = (TextView) detail.findViewById(R.id.reg_no);
			TestSupport.waitUntil(() -> no.getText().length() > 0);
		} finally {
			// Restored in finally, so a timeout cannot leave System.out redirected for later
			// tests.
			System.setOut(out);
		}
		// 身份证号和电话不写进日志
		assertFalse(log.toString().contains("330102201005053456") || log.toString().contains("13800000001"));
		// Every text on the detail screen, in order, as laid out from the record.
		assertEquals(Arrays.asList("挂号详情", "就诊时间", "03-14 14:00-15:00", "取号密码", "905117", "凭证号", "2016030002",
				"科室", "心血管内科", "医生", "张建国", "号类", "专家号", "序号", "4", "挂号费", "15.00", "就诊人", "张小明", "联系电话",
				"13800000001", "身份证号", "330102201005053456"), TestSupport.texts(detail.findViewById(R.id.title).getRootView()));
		detail.findViewById(R.id.left_menu).performClick();
		assertTrue(detail.isFinishing());

		// User "2" has no records, so the empty-data view shows and the list is hidden.
		SharePreferenceData.setUserId(main, "2");
		final MyRegisterActivity none = Robolectric.buildActivity(MyRegisterActivity.class).setup().get();
		TestSupport.waitUntil(() -> none.findViewById(R.id.nodata_re).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, none.findViewById(R.id.lv).getVisibility());
	}
}
