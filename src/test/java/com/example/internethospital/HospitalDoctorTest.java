/*
 * Exercises MainActivity's hospital-and-doctor tab under Robolectric, from the tab pages down to
 * the doctor, question, QR-code and route screens. setUp starts the server through TestSupport,
 * builds MainActivity, stores a user id and account in SharePreferenceData and then clicks the
 * tab, so every test begins on that tab. Work that finishes later, such as server answers, image
 * downloads and location, is awaited with TestSupport.waitUntil or by idling the main looper
 * before anything is asserted. Private helpers chain the screens together: a click records an
 * intent, and the helper builds the next activity from that intent.
 */
package com.example.internethospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.example.internethospital.ui.MainActivity;
import com.example.internethospital.ui.bean.ListDoc;
import com.example.internethospital.ui.hosdoc.AskCommitActivity;
import com.example.internethospital.ui.hosdoc.DepartmentIntroductionDialog;
import com.example.internethospital.ui.hosdoc.DoctorIntroductionActivity;
import com.example.internethospital.ui.hosdoc.HosQRcodeActivity;
import com.example.internethospital.utils.SharePreferenceData;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The hospital and doctors tab (second bottom tab) and the screens it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HospitalDoctorTest {

	/**
	 * Kept as well as the activity so that a test can call recreate; after that, main has to be
	 * read from the controller again.
	 */
	private ActivityController<MainActivity> mainController;
	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.startServer();
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		main = mainController.get();
		// The user id and account are stored after setup but before the tab click, so screens
		// opened from the tab can read them.
		SharePreferenceData.setUserId(main, "hd-user");
		SharePreferenceData.setAccount(main, "hduser");
		main.findViewById(R.id.hospital_doctor).performClick();
		// Runs the work posted by the tab click, so the tab's page is attached before any test
		// looks up its views.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void tabButtonsAndSwipeSwitchPages() {
		ViewPager vp = (ViewPager) main.findViewById(R.id.hos_doc_vp);
		Button[] tabs = { (Button) main.findViewById(R.id.hos_instruction), (Button) main.findViewById(R.id.hos_information),
				(Button) main.findViewById(R.id.hos_location) };
		// Page 0 is chosen at start. Clicking a button moves the pager straight to that button's
		// page and recolours all three buttons.
		assertChosen(vp, tabs, 0);
		tabs[2].performClick();
		assertChosen(vp, tabs, 2);
		tabs[1].performClick();
		assertChosen(vp, tabs, 1);
		// 手指向左划: 下一页
		long t = SystemClock.uptimeMillis();
		int w = vp.getWidth(), y = vp.getHeight() / 2;
		// The drag starts at 90% of the pager width and moves left in eight 20 ms steps of 10%
		// each. It ends at 10% at t+200, so the finger travels 80% of the width. From page 1 this
		// must land on page 2.
		vp.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		for (int i = 1; i <= 8; i++) {
			vp.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
		}
		vp.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
		assertChosen(vp, tabs, 2);

		// 页面的视图重建后仍是三页
		FragmentManager fm = main.getSupportFragmentManager();
		// FragmentPagerAdapter tags pages "android:switcher:<pager id>:<position>", so position 1
		// of the main R.id.viewpager is this tab's fragment.
		Fragment tab = fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
		// After the fragment's view is torn down and built again, the new inner pager must still
		// report three pages.
		TestSupport.rebuildView(fm, tab);
		assertEquals(3, ((ViewPager) tab.getView().findViewById(R.id.hos_doc_vp)).getAdapter().getCount());
	}

	/**
	 * Passes only if the pager is on page and exactly the button at that index is title_blue while
	 * each other button is dark_grey.
	 */
	private void assertChosen(ViewPager vp, Button[] tabs, int page) {
		assertEquals(page, vp.getCurrentItem());
		for (int i = 0; i < tabs.length; i++) {
			int color = main.getResources().getColor(i == page ? R.color.title_blue : R.color.dark_grey);
			assertEquals(color, tabs[i].getCurrentTextColor());
		}
	}

	@Test
	public void introductionExpandsAndQrCodeDecodesToItsText() throws Exception {
		TextView detail = (TextView) main.findViewById(R.id.info_detail_TV);
		View detailLL = main.findViewById(R.id.hos_instruction_detail);
		// The collapsed text shows four lines. Each click on the surrounding layout toggles
		// between unlimited lines with no ellipsis and four lines ending in an ellipsis.
		assertEquals(4, detail.getMaxLines());
		detailLL.performClick();
		assertEquals(Integer.MAX_VALUE, detail.getMaxLines());
		assertNull(detail.getEllipsize());
		detailLL.performClick();
		assertEquals(4, detail.getMaxLines());
		assertEquals(TextUtils.TruncateAt.END, detail.getEllipsize());

		main.findViewById(R.id.QRcode_LL).performClick();
		// Under Robolectric the click only records the intent, so the QR activity is built from it
		// here.
		Intent intent = shadowOf(main).getNextStartedActivity();
		HosQRcodeActivity qr = Robolectric.buildActivity(HosQRcodeActivity.class, intent).setup().get();
		assertEquals("示例医疗中心", ((TextView) qr.findViewById(R.id.title)).getText().toString());
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.QR_image)).getDrawable()).getBitmap();
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// The shown bitmap's pixels are decoded with ZXing's HybridBinarizer and QRCodeReader.
		// This checks the text the code encodes, not just that some image is displayed.
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
		assertEquals("示例医疗中心安卓版客户端", new QRCodeReader().decode(image).getText());
	}

	@Test
	public void departmentsExpandToDoctorsAndLongPressShowsIntroduction() throws Exception {
		LinearLayout list = openDepartments();
		// Departments are expected in the order the server returns them.
		assertEquals(Arrays.asList("心血管内科", "呼吸内科", "普通外科", "儿科", "妇产科", "眼科"), TestSupport.texts(list));

		View cardiology = list.getChildAt(0);
		LinearLayout doctors = expand(cardiology);
		assertEquals(Arrays.asList("张建国", "赵丽华"), TestSupport.texts(doctors));
		final ImageView head = (ImageView) doctors.getChildAt(0).findViewById(R.id.head);
		// 头像由 FinalBitmap 从替身下载 (64px), 默认图片是 96px
		TestSupport.waitUntil(() -> ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 64);
		// A second click on the same header collapses that department's doctor list.
		cardiology.findViewById(R.id.lable_ll).performClick();
		assertEquals(View.GONE, doctors.getVisibility());

		LinearLayout children = expand(list.getChildAt(3));
		assertEquals(Arrays.asList("刘芳"), TestSupport.texts(children));
		ImageView noPicture = (ImageView) children.getChildAt(0).findViewById(R.id.head);
		// A doctor with no picture keeps default_doctor_img; the shadow reports which resource the
		// drawable was created from.
		assertEquals(R.drawable.default_doctor_img, shadowOf(noPicture.getDrawable()).getCreatedFromResId());

		cardiology.findViewById(R.id.lable_ll).performLongClick();
		// The long press shows a DialogFragment; idling runs the pending transaction so the
		// fragment can be found by its tag.
		ShadowLooper.idleMainLooper();
		DepartmentIntroductionDialog fragment = (DepartmentIntroductionDialog) main.getSupportFragmentManager()
				.findFragmentByTag("0");
		Dialog dialog = fragment.getDialog();
		assertTrue(dialog.isShowing());
		assertEquals("心血管内科", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
		final WebView web = (WebView) dialog.findViewById(R.id.webview);
		// The WebView stays hidden until the introduction has arrived, so visibility marks the end
		// of loading. The shadow then exposes the HTML passed to loadDataWithBaseURL.
		TestSupport.waitUntil(() -> web.getVisibility() == View.VISIBLE);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("心血管内科是医院的重点学科"));

		// 界面重建 (如旋转) 时对话框随之重建, 仍是这个科室
		mainController.recreate();
		// recreate swaps in a new activity instance, so both the activity and the restored dialog
		// must be fetched again.
		main = mainController.get();
		ShadowLooper.idleMainLooper();
		dialog = ((DepartmentIntroductionDialog) main.getSupportFragmentManager().findFragmentByTag("0")).getDialog();
		assertEquals("心血管内科", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
		dialog.findViewById(R.id.cancle).performClick();
		// The cancel button dismisses the dialog, and idling lets the dismissal run before
		// isShowing is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void doctorPageShowsDoctorFollowsAndOpensQuestion() throws Exception {
		LinearLayout doctors = expand(openDepartments().getChildAt(0));
		doctors.getChildAt(0).findViewById(R.id.lable_ll).performClick();
		// Tapping the first doctor's row starts DoctorIntroductionActivity. The same intent is
		// used again later to open that doctor a second time.
		Intent intent = shadowOf(main).getNextStartedActivity();

		DoctorIntroductionActivity page = openDoctor(intent);
		// Every text in the window, in layout order, from the title bar through name, title,
		// buttons, specialty and biography.
		assertEquals(Arrays.asList("医生介绍", "张建国", "主任医师", "关注", "在线咨询", "擅长", "冠心病、高血压、心力衰竭的诊治及冠脉介入治疗。",
				"医生简介", "医学博士，从事心血管内科临床工作三十余年，省医学会心血管病分会委员。"),
				TestSupport.texts(page.getWindow().getDecorView()));
		final Button follow = (Button) page.findViewById(R.id.attention);
		assertTrue(follow.isEnabled());
		assertEquals(R.drawable.attention_btn, shadowOf(follow.getBackground()).getCreatedFromResId());
		follow.performClick();
		// The follow request answers later, so the test waits for the button to become disabled
		// before it checks the new background.
		TestSupport.waitUntil(() -> !follow.isEnabled());
		assertEquals(R.drawable.cancel_attention_btn, shadowOf(follow.getBackground()).getCreatedFromResId());

		// A fresh page for the same doctor must already show the followed state, disabled and with
		// cancel_attention_btn.
		Button again = (Button) openDoctor(intent).findViewById(R.id.attention);
		assertFalse(again.isEnabled());
		assertEquals(R.drawable.cancel_attention_btn, shadowOf(again.getBackground()).getCreatedFromResId());

		page.findViewById(R.id.online_consultation).performClick();
		Intent ask = shadowOf(page).getNextStartedActivity();
		assertEquals(AskCommitActivity.class.getName(), ask.getComponent().getClassName());
		// The consultation intent carries the department id and doctor id as string extras;
		// openQuestion builds the same extras.
		assertEquals("11", ask.getStringExtra("DeptId"));
		assertEquals("1001", ask.getStringExtra("DoctorId"));

		// 医生信息没有取到时, 关注和咨询只提示
		ListDoc unknown = new ListDoc();
		// An id the server does not know: the page shows a not-found toast. After that, both
		// buttons only show a network-error toast and start no activity.
		unknown.setDoctorId("9999");
		final DoctorIntroductionActivity none = Robolectric.buildActivity(DoctorIntroductionActivity.class,
				new Intent(main, DoctorIntroductionActivity.class).putExtra("listdoc", unknown)).setup().get();
		TestSupport.waitUntil(() -> "医生不存在".equals(TestSupport.toast()));
		none.findViewById(R.id.online_consultation).performClick();
		none.findViewById(R.id.attention).performClick();
		assertEquals("网络错误，请重试", TestSupport.toast());
		assertNull(shadowOf(none).getNextStartedActivity());
	}

	@Test
	public void questionIsSubmittedAndScreenCloses() throws Exception {
		final AskCommitActivity ask = openQuestion();
		((EditText) ask.findViewById(R.id.lable)).setText("胸闷");
		((EditText) ask.findViewById(R.id.content)).setText("最近爬楼时胸闷气短，需要做哪些检查？");
		ask.findViewById(R.id.sure).performClick();
		// Submitting finishes the screen once the server accepts. The success toast has a custom
		// view, so its text is read from that view.
		TestSupport.waitUntil(() -> ask.isFinishing());
		assertEquals(Arrays.asList("提交成功"), TestSupport.texts(ShadowToast.getLatestToast().getView()));
	}

	@Test
	public void locationKeepsFixSwitchesModesSwapsAndDrawsRoute() throws Exception {
		main.findViewById(R.id.hos_location).performClick();
		final BaiduMap map = ((MapView) main.findViewById(R.id.bmapView)).getMap();
		ShadowLooper.idleMainLooper(); // 定位替身的第一次定位

		Button bus = (Button) main.findViewById(R.id.bus_mode), drive = (Button) main.findViewById(R.id.drive_mode),
				walk = (Button) main.findViewById(R.id.walk_mode);
		EditText start = (EditText) main.findViewById(R.id.start_TV), end = (EditText) main.findViewById(R.id.end_TV);
		// Swapping makes the hospital the start and my location the end. The search then draws two
		// markers, start at index 0 and end at index 1, so index 1 holds the location fix.
		main.findViewById(R.id.change_btn).performClick();
		assertEquals("示例医疗中心", start.getText().toString());
		assertEquals("我的位置", end.getText().toString());
		final View search = main.findViewById(R.id.search_btn);
		search.performClick();
		TestSupport.waitUntil(() -> overlays(map).size() == 2);
		Marker toFix = (Marker) overlays(map).get(1);
		// Swapping back makes my location the start for the searches that follow.
		main.findViewById(R.id.change_btn).performClick();
		assertEquals("我的位置", start.getText().toString());

		walk.performClick();
		// Only the chosen mode's button uses its _select drawable; the other two show _normal.
		assertEquals(Arrays.asList(R.drawable.bus_normal, R.drawable.drive_normal, R.drawable.walk_select), modes(bus, drive, walk));
		search.performClick();
		TestSupport.waitUntil(() -> overlays(map).size() == 2);
		Marker fromFix = (Marker) overlays(map).get(0);
		assertEquals(fromFix.getPosition().latitude, toFix.getPosition().latitude, 1e-9);
		// With my location now the start, marker 0 must sit exactly where marker 1 sat before, so
		// the same fix is used in both directions.
		assertEquals(fromFix.getPosition().longitude, toFix.getPosition().longitude, 1e-9);
		// "我的位置" 即定位得到的地址: 与直接输入该地址的起点相同
		start.setText("北京市东城区东长安街");
		search.performClick();
		TestSupport.waitUntil(() -> overlays(map).size() == 2);
		assertEquals(fromFix.getPosition().latitude, ((Marker) overlays(map).get(0)).getPosition().latitude, 1e-9);
		assertEquals(fromFix.getPosition().longitude, ((Marker) overlays(map).get(0)).getPosition().longitude, 1e-9);

		drive.performClick();
		// Changing mode clears the previous route's overlays before any new search is made.
		assertEquals(0, overlays(map).size());
		assertEquals(Arrays.asList(R.drawable.bus_normal, R.drawable.drive_select, R.drawable.walk_normal), modes(bus, drive, walk));
		bus.performClick();
		assertEquals(Arrays.asList(R.drawable.bus_select, R.drawable.drive_normal, R.drawable.walk_normal), modes(bus, drive, walk));
		search.performClick();
		TestSupport.waitUntil(() -> overlays(map).size() == 2);
	}

	@Test
	public void emptyQuestionAndEmptyRouteEndAreRefused() throws Exception {
		AskCommitActivity ask = openQuestion();
		// An empty question is refused with a toast, and the screen stays open.
		ask.findViewById(R.id.sure).performClick();
		assertEquals(Arrays.asList("请先填写提问"), TestSupport.texts(ShadowToast.getLatestToast().getView()));
		assertFalse(ask.isFinishing());

		main.findViewById(R.id.hos_location).performClick();
		final BaiduMap map = ((MapView) main.findViewById(R.id.bmapView)).getMap();
		ShadowLooper.idleMainLooper(); // 定位替身的第一次定位
		((EditText) main.findViewById(R.id.end_TV)).setText("");
		main.findViewById(R.id.search_btn).performClick();
		// With the end field empty, a search in the default bus mode reports no result and draws
		// no overlays.
		TestSupport.waitUntil(() -> "抱歉，公交路线未找到结果".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, overlays(map).size());
	}

	/** 科室医生页, 等科室列表出来 */
	private LinearLayout openDepartments() throws Exception {
		main.findViewById(R.id.hos_information).performClick();
		final LinearLayout list = (LinearLayout) main.findViewById(R.id.doc_list);
		// The list is hidden until the departments have loaded, so its visibility marks that they
		// have arrived.
		TestSupport.waitUntil(() -> list.getVisibility() == View.VISIBLE);
		return list;
	}

	/** 点科室, 等医生列表出来 */
	private LinearLayout expand(View department) throws Exception {
		department.findViewById(R.id.lable_ll).performClick();
		// Each department row holds its own doctor container, which becomes visible once its
		// doctors have loaded.
		final LinearLayout doctors = (LinearLayout) department.findViewById(R.id.container);
		TestSupport.waitUntil(() -> doctors.getVisibility() == View.VISIBLE);
		return doctors;
	}

	private DoctorIntroductionActivity openDoctor(Intent intent) throws Exception {
		DoctorIntroductionActivity page = Robolectric.buildActivity(DoctorIntroductionActivity.class, intent).setup().get();
		final TextView name = (TextView) page.findViewById(R.id.doc_name);
		// The name is filled in only after the server answers, so a non-empty name marks the page
		// as loaded.
		TestSupport.waitUntil(() -> name.getText().length() > 0);
		return page;
	}

	/** 在线咨询界面, 与医生介绍界面打开它的方式相同 */
	private AskCommitActivity openQuestion() {
		Intent intent = new Intent(main, AskCommitActivity.class).putExtra("DeptId", "11").putExtra("DoctorId", "1001");
		AskCommitActivity ask = Robolectric.buildActivity(AskCommitActivity.class, intent).setup().get();
		assertEquals("在线咨询", ((TextView) ask.findViewById(R.id.title)).getText().toString());
		return ask;
	}

	/**
	 * Collects the drawable resource each button's background was created from, in argument order,
	 * so a whole mode state can be compared in one assert.
	 */
	private static List<Integer> modes(Button... buttons) {
		Integer[] ids = new Integer[buttons.length];
		for (int i = 0; i < buttons.length; i++) {
			ids[i] = shadowOf(buttons[i].getBackground()).getCreatedFromResId();
		}
		return Arrays.asList(ids);
	}

	/** 地图上的覆盖物 (替身不公开, 没有画面可看) */
	private static List<?> overlays(BaiduMap map) throws Exception {
		// Reads BaiduMap's private overlays list by reflection. Route tests check its size and
		// which marker sits at which index.
		Field field = BaiduMap.class.getDeclaredField("overlays");
		field.setAccessible(true);
		return (List<?>) field.get(map);
	}
}
