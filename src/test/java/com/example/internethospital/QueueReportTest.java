/*
 * Exercises the queue-number screens, the lab report lists, the payment screen, the local number
 * database, and the HTTP POST and SOAP helpers. Each test starts from a fresh MainActivity held in
 * main. open clicks views on it and builds the activity that was started last, and next builds any
 * intent's target by class name. Background replies are awaited with TestSupport.waitUntil. Some
 * tests point requests at a local HttpServer or at a closed port to check how replies and failures
 * are handled.
 */
package com.example.internethospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.example.internethospital.TestSupport.text;
import static com.example.internethospital.TestSupport.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.example.internethospital.db.MyEdtDue;
import com.example.internethospital.db.MyEdtDueDbService;
import com.example.internethospital.ui.MainActivity;
import com.example.internethospital.utils.SharePreferenceData;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.misarix.android.support.common.CommonValue;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.webservice.GetDataFromeWebService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Queue numbers, lab reports, the payment screen, the number store and the SOAP call. */
@RunWith(RobolectricTestRunner.class)
public class QueueReportTest {

	/**
	 * The home activity that each test clicks through; it is rebuilt in setUp, so one test's
	 * clicks leave nothing behind for the next.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.startServer();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Clicks a view of the home tab and builds the screen it starts. */
	private Activity open(int... ids) {
		// Ids are clicked in the given order, so an item id can follow the id that reveals it, as
		// with due_ll followed by outpatient_due.
		for (int id : ids) {
			main.findViewById(id).performClick();
		}
		// Only the most recently started intent is used; if the clicks start nothing, this is null
		// and next throws when it calls getComponent.
		Intent intent = shadowOf(main).getNextStartedActivity();
		return next(intent);
	}

	@SuppressWarnings("unchecked")
	private static Activity next(Intent intent) {
		try {
			// The class is loaded from the intent's component name, so any screen can be built
			// without the caller naming its type; an unknown name fails the test as an
			// AssertionError.
			return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the screen lay out its lists and pagers. */
	private static void layout() {
		// Advances the main looper by 100 ms of simulated time so pending layout passes and posted
		// runnables get to run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Opens the department panel and taps the department named {@code name}. */
	private static void pickDepartment(Activity due, String name) throws Exception {
		due.findViewById(R.id.department_re).performClick();
		final ViewPager pager = (ViewPager) due.findViewById(R.id.pager);
		// The pager gets its adapter only after the department data arrives, so the grid is read
		// only after that point.
		TestSupport.waitUntil(() -> pager.getAdapter() != null);
		layout();
		// Only the first page of the pager is searched; a department on a later page ends in the
		// AssertionError below.
		AdapterView<?> grid = (AdapterView<?>) pager.getChildAt(0);
		for (int i = 0; i < grid.getChildCount(); i++) {
			if (TestSupport.texts(grid.getChildAt(i)).contains(name)) {
				// The index i is passed as both position and id of the clicked item.
				grid.performItemClick(grid.getChildAt(i), i, i);
				return;
			}
		}
		throw new AssertionError(name + " not in " + TestSupport.texts(grid));
	}

	private static void waitForNumber(final Activity due, final String number) throws Exception {
		// Requires both the expected text and a visible view, so the wait does not end while the
		// number is set but still hidden.
		TestSupport.waitUntil(() -> text(due, R.id.now_number).equals(number)
				&& due.findViewById(R.id.now_number).getVisibility() == View.VISIBLE);
	}

	@Test
	public void outpatientQueueShowsNumberOfPickedDepartment() throws Exception {
		Activity due = open(R.id.due_ll, R.id.outpatient_due);
		assertEquals("门诊叫号", text(due, R.id.title));
		pickDepartment(due, "心血管内科");
		waitForNumber(due, "23");
		assertEquals("<心血管内科>", text(due, R.id.department));
		assertEquals(View.GONE, due.findViewById(R.id.doctor_re).getVisibility());

		due.findViewById(R.id.department_re).performClick(); // closes the panel
		// The second pick is made with the expert box ticked; the test expects a different number
		// and a doctor name to be shown.
		due.findViewById(R.id.expert_ckb).performClick();
		pickDepartment(due, "儿科");
		waitForNumber(due, "5");
		assertEquals("<刘芳>", text(due, R.id.doctor));
	}

	@Test
	public void bmodeAndGastroscopeQueuesAskAgainForTicketType() throws Exception {
		// Each row holds the screen title, the number before ticking the expert box, the number
		// after ticking it, and the doctor shown, in the same order as items.
		String[][] cases = { { "B超叫号", "B12", "B05", "<陈静>" }, { "胃镜叫号", "W09", "W03", "<王志强>" } };
		int[] items = { R.id.bmode_due, R.id.gastroscope_due };
		for (int i = 0; i < 2; i++) {
			Activity due = open(R.id.due_ll, items[i]);
			assertEquals(cases[i][0], text(due, R.id.title));
			waitForNumber(due, cases[i][1]);
			assertEquals(View.GONE, due.findViewById(R.id.doctor_re).getVisibility());
			due.findViewById(R.id.expert_ckb).performClick();
			waitForNumber(due, cases[i][2]);
			assertEquals(cases[i][3], text(due, R.id.doctor));
		}
	}

	/** Opens the "我的号码" dialog of a queue screen, types {@code number} and taps sure. */
	private static Dialog enterMyNumber(Activity due, String number) {
		due.findViewById(R.id.number_re).performClick();
		// The latest dialog is the one that number_re opened; its msg field takes the typed
		// number.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.msg)).setText(number);
		dialog.findViewById(R.id.sure).performClick();
		return dialog;
	}

	@Test
	public void myNumberIsShownOnTheScreen() throws Exception {
		Activity due = open(R.id.due_ll, R.id.bmode_due);
		Dialog dialog = enterMyNumber(due, "B20");
		// The entered number appears in angle brackets, and a non-empty entry closes the dialog.
		assertEquals("<B20>", text(due, R.id.number));
		assertTrue(!dialog.isShowing());
	}

	/** Logs in (stored user), asks for a patient's reports and returns the list screen. */
	private Activity reports(String name, String number) throws Exception {
		// A stored user id makes the report screen treat the user as logged in.
		SharePreferenceData.setUserId(main, "1");
		Activity check = open(R.id.check_report_RL);
		((EditText) check.findViewById(R.id.input_name)).setText(name);
		((EditText) check.findViewById(R.id.input_num)).setText(number);
		check.findViewById(R.id.check_sure).performClick();
		// The list screen is built from the intent that the check_sure click started.
		return next(shadowOf(check).getNextStartedActivity());
	}

	@Test
	public void labReportsListNarrowAndShowDetailOfEnteredPatient() throws Exception {
		final Activity list = reports("王芳", "M1001");
		final ListView lv = (ListView) list.findViewById(R.id.my_report_list_lv);
		// The entered patient has three reports; typing 常规 into edt narrows them to two.
		TestSupport.waitUntil(() -> lv.getAdapter().getCount() == 3);
		((EditText) list.findViewById(R.id.edt)).setText("常规");
		layout();
		assertEquals(2, lv.getAdapter().getCount());
		List<String> row = TestSupport.texts(lv.getChildAt(0));
		// row.toString() is used as the failure message, so a mismatch prints the whole row.
		assertTrue(row.toString(), row.contains("血常规") && row.contains("检验科") && row.contains("2016-03-02 09:15"));

		lv.getChildAt(0).findViewById(R.id.enter_detail_RL).performClick();
		Activity detail = next(shadowOf(list).getNextStartedActivity());
		assertEquals("报告详情", text(detail, R.id.title));
		final ListView items = (ListView) detail.findViewById(R.id.check_detailLV);
		TestSupport.waitUntil(() -> items.getAdapter().getCount() == 2);
		layout();
		// The unit appears twice: once joined to the end of the range text and once on its own.
		assertEquals("[白细胞, 6.5, 4.0-10.010^9/L, 10^9/L]", TestSupport.texts(items.getChildAt(0)).toString());
	}

	@Test
	public void failedReportRequestsCloseTheDialogAndSaySo() throws Exception {
		final Activity list = reports("王芳", "M1001");
		final ListView lv = (ListView) list.findViewById(R.id.my_report_list_lv);
		TestSupport.waitUntil(() -> lv.getAdapter().getCount() == 3);
		layout();
		// Inside this block server.url names a port with nothing listening, so the detail request
		// and the new report request both fail; withServerUrl restores the URL even if a wait
		// times out.
		TestSupport.withServerUrl(TestSupport.closedOrigin(), () -> {
			lv.getChildAt(0).findViewById(R.id.enter_detail_RL).performClick();
			next(shadowOf(list).getNextStartedActivity());
			final Dialog dialog = ShadowDialog.getLatestDialog();
			// A failed detail request must still dismiss the loading dialog; otherwise this wait
			// times out after 15 seconds.
			TestSupport.waitUntil(() -> !dialog.isShowing());
			reports("王芳", "M1001");
			TestSupport.waitUntil(() -> "网络错误，请重试".equals(ShadowToast.getTextOfLatestToast()));
			return null;
		});
	}

	@Test
	public void postTurnsJsonNullsIntoEmptyTextOnly() throws Exception {
		// Port 0 lets the OS pick a free port. The reply mixes a top-level JSON null, a null array
		// element and the text "null" inside a string, so only real nulls should change.
		HttpServer json = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		json.createContext("/", exchange -> {
			byte[] reply = "{\"Msg\":null,\"Data\":[null, {\"Name\":\"annulled\",\"nullable\":\"null\"}]}"
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		json.start();
		final String[] got = new String[1];
		String origin = "http://127.0.0.1:" + json.getAddress().getPort();
		try {
			// The POST runs while server.url names this origin, and its callback only stores the
			// result string.
			TestSupport.withServerUrl(origin, () -> {
				new GetDataFormHttpPost(main, origin + "/YY/Test", new ArrayList<BasicNameValuePair>()).call(new Refresh() {
					public void method(String result, int action) {
						got[0] = result;
					}

					public void byteBack(byte[] data, String type) {
					}
				}, 0);
				// waitUntil idles the main looper until the callback has stored a result.
				TestSupport.waitUntil(() -> got[0] != null);
				return null;
			});
		} finally {
			// Stopping the server in finally frees the port even when the wait fails.
			json.stop(0);
		}
		// Msg and the first Data element become "", while "annulled" and the string "null" stay as
		// they were.
		assertEquals("{\"Msg\":\"\",\"Data\":[\"\", {\"Name\":\"annulled\",\"nullable\":\"null\"}]}", got[0]);
	}

	@Test
	public void paymentScreenOpensWithItsTitle() {
		assertEquals("诊间支付", text(open(R.id.pay_RL), R.id.title));
	}

	@Test
	public void numberStoreSavesLoadsQueriesAndDeletes() {
		Context app = RuntimeEnvironment.getApplication();
		MyEdtDueDbService store = MyEdtDueDbService.getInstance(app);
		// A MyEdtDue with a null id is given a new row id by saveMyEdtDue.
		long id = store.saveMyEdtDue(new MyEdtDue(null, "B20"));
		long other = store.saveMyEdtDue(new MyEdtDue(null, "31"));
		// The store writes to a database file named internet_db in the app's database directory.
		assertTrue(app.getDatabasePath("internet_db").exists());
		assertEquals("B20", store.loadMyEdtDue(id).getNumber());
		assertEquals(2, store.loadMyEdtDues().size());
		// The query is a WHERE clause whose ? is bound to "31"; its single match is the second
		// saved row.
		List<MyEdtDue> found = store.queryMyEdtDue("WHERE NUMBER = ?", "31");
		assertEquals(Long.valueOf(other), found.get(0).getId());
		store.deleteMyEdtDue(id);
		// Loading a deleted id returns null; deleteMyEdtDues then removes the remaining row.
		assertNull(store.loadMyEdtDue(id));
		store.deleteMyEdtDues();
		assertEquals(0, store.loadMyEdtDues().size());
	}

	@Test
	public void soapCallHandsTheReplyToRefresh() throws Exception {
		final List<String> posted = new ArrayList<String>();
		HttpServer soap = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		soap.createContext("/", exchange -> {
			// Records each request as its path plus body so the asserts below can check what the
			// SOAP call sent.
			posted.add(exchange.getRequestURI().getPath() + " "
					+ new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] reply = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
					+ "<n:loginResponse xmlns:n=\"http://webServices.aq.com/\"><return>欢迎</return></n:loginResponse>"
					+ "</s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		soap.start();
		// SERVICE_URL is a static field shared by all tests, so it is saved here and restored in
		// the finally block.
		String url = CommonValue.SERVICE_URL;
		CommonValue.SERVICE_URL = "http://127.0.0.1:" + soap.getAddress().getPort() + "/services/";
		final String[] got = new String[2];
		try {
			// The last constructor argument, 7, comes back as the action passed to method.
			new GetDataFromeWebService("UserService", "login", new JSONObject("{\"user\":\"wang\"}"), 7).call(new Refresh() {
				public void method(String result, int action) {
					got[0] = result;
					got[1] = String.valueOf(action);
				}

				public void byteBack(byte[] data, String type) {
				}
			});
			// got[1] holds String.valueOf(action), which is never null once method has run, even
			// if the result text is null.
			TestSupport.waitUntil(() -> got[1] != null);
		} finally {
			CommonValue.SERVICE_URL = url;
			soap.stop(0);
		}
		assertEquals("欢迎", got[0]);
		assertEquals("7", got[1]);
		// The request path is the service name under /services/, and the body carries the method
		// name and the JSON argument.
		assertTrue(posted.get(0), posted.get(0).startsWith("/services/UserService ")
				&& posted.get(0).contains("login") && posted.get(0).contains("{\"user\":\"wang\"}"));
	}

	@Test
	public void emptyNumberAndUnknownReportShowTheirMessages() throws Exception {
		Activity due = open(R.id.due_ll, R.id.bmode_due);
		Dialog dialog = enterMyNumber(due, "");
		// An empty number keeps the dialog open. TestSupport.toast reads the app's custom toast
		// view when the toast has one.
		assertTrue(dialog.isShowing());
		assertEquals("请先输入号码", toast());

		// M9999 matches no report, so the reply leads to the not-found toast.
		reports("王芳", "M9999");
		TestSupport.waitUntil(() -> "该项数据不存在！".equals(ShadowToast.getTextOfLatestToast()));
	}
}
