/*
 * Covers the triage screens: the body figure in BodyPartsActivity, the two-pane
 * DiseaseListActivity reached from a body part or a department, and DiseaseInfoActivity. Each
 * screen is built from the intent the previous one started. Every wait goes through
 * TestSupport.waitUntil because the lists fill from background requests. rows reads every adapter
 * row, including rows off screen, while click taps a row that is on screen, as a person would.
 */
package com.example.internethospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.ui.MainActivity;
import com.example.internethospital.ui.body.BodyPartsActivity;
import com.example.internethospital.ui.body.DiseaseInfoActivity;
import com.example.internethospital.ui.body.DiseaseListActivity;
import com.example.internethospital.ui.body.OrganizationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Triage: disease lists by body part and by department, and the disease information pages, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TriageTest {

	@Before
	public void setUp() {
		// startServer is a no-op once server.url is set, so all tests share one server.
		TestSupport.startServer();
	}

	@Test
	public void bodyFigureSwitchesAndOpensDiseaseListsOfParts() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.intelligent_triage_RL).performClick();
		BodyPartsActivity body = Robolectric.buildActivity(BodyPartsActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ListView parts = (ListView) body.findViewById(R.id.body_a_listview);
		final GridView grid = (GridView) body.findViewById(R.id.body_grid);
		// Both the parts list and the grid's click listener are awaited, because the grid tap
		// below needs the listener.
		TestSupport.waitUntil(() -> parts.getCount() > 0 && grid.getOnItemClickListener() != null);
		assertEquals(Arrays.asList("头部", "颈部", "上肢", "胸部", "腹部", "腰部", "背部", "臀部", "下肢", "生殖器官", "会阴部"),
				rows(parts));

		ImageView figure = (ImageView) body.findViewById(R.id.body_img);
		// getCreatedFromResId shows which drawable is displayed: the sex button switches from man
		// to woman, and the turn button from front to back.
		assertEquals(R.drawable.body_man_1, shadowOf(figure.getDrawable()).getCreatedFromResId());
		body.findViewById(R.id.body_sex_choose_ibt).performClick();
		assertEquals(R.drawable.body_woman_1, shadowOf(figure.getDrawable()).getCreatedFromResId());
		body.findViewById(R.id.body_turn_ibt).performClick();
		assertEquals(R.drawable.body_woman_2, shadowOf(figure.getDrawable()).getCreatedFromResId());

		// 女性背面: 第 14 格在头部
		grid.performItemClick(grid.getChildAt(14), 14, 14);
		RelativeLayout rl = (RelativeLayout) body.findViewById(R.id.body_rl);
		ImageView mark = (ImageView) rl.getChildAt(rl.getChildCount() - 1);
		assertEquals(R.drawable.body_click, shadowOf(mark.getDrawable()).getCreatedFromResId());
		Intent list = shadowOf(body).getNextStartedActivity();
		assertEquals(DiseaseListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("头部", list.getStringExtra("title"));
		// The default is true, so the check also fails when the extra is missing.
		assertFalse(list.getBooleanExtra("isFromOrg", true));

		// Row 9 is 生殖器官, the tenth entry of the list checked above, and it opens the disease list
		// under that title.
		click(parts, 9);
		assertEquals("生殖器官", shadowOf(body).getNextStartedActivity().getStringExtra("title"));
	}

	@Test
	public void diseaseListBySubPartSideBarAndFilter() throws Exception {
		DiseaseListActivity list = openList(false, "头部");
		ListView subs = (ListView) list.findViewById(R.id.search_d_listview);
		assertEquals(Arrays.asList("头", "眼", "耳", "鼻", "口腔"), rows(subs));
		assertEquals(Arrays.asList("白内障", "鼻炎", "鼻窦炎", "耳鸣", "紧张性头痛", "结膜炎", "近视", "口腔溃疡", "脑震荡",
				"偏头痛", "牙周炎", "中耳炎"), names(list));

		// 字母条: 按住 E 跳到耳鸣
		View bar = list.findViewById(R.id.sidrbar);
		// The touch lands at 4.5/27 of the bar height, the middle of band index 4 when the bar is
		// split into 27 equal bands; the test expects that band to be E.
		bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5,
				bar.getHeight() * 4.5f / 27, 0));
		assertEquals("E", ((TextView) list.findViewById(R.id.dialog)).getText().toString());
		// Position 3 is 耳鸣, the first name in the sorted list that falls under E.
		TestSupport.waitUntil(() -> ((ListView) list.findViewById(R.id.country_lvcountry)).getFirstVisiblePosition() == 3);

		// 搜索栏只留名字含所输文字的疾病, 清空后恢复
		TextView filter = (TextView) list.findViewById(R.id.filter_edit);
		// Setting the text filters the list straight away, since names is read with no wait.
		filter.setText("炎");
		assertEquals(Arrays.asList("鼻炎", "鼻窦炎", "结膜炎", "牙周炎", "中耳炎"), names(list));
		filter.setText("");
		assertEquals(12, names(list).size());

		// Row 1 is the eye sub-part; tapping it reloads the right pane with that part's three
		// diseases.
		click(subs, 1);
		TestSupport.waitUntil(() -> names(list).size() == 3);
		assertEquals(Arrays.asList("白内障", "结膜炎", "近视"), names(list));

		// 右栏的视图重建后再请求, 请求失败时清空的列表也从屏幕上清掉
		FragmentManager fm = list.getSupportFragmentManager();
		// The right-hand fragment in f2_container is the one whose view is rebuilt while the
		// closed port is in use.
		Fragment right = fm.findFragmentById(R.id.f2_container);
		TestSupport.withServerUrl(TestSupport.closedOrigin(), () -> {
			// Rebuilding the view sends the request again; it fails against the closed port and
			// shows the network toast.
			TestSupport.rebuildView(fm, right);
			TestSupport.waitUntil(() -> "网络不给力，请重试！".equals(ShadowToast.getTextOfLatestToast()));
			return null;
		});
		// Idling for 50 ms lets the emptied adapter reach the screen, so the list has no child
		// views left.
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		assertEquals(0, ((ListView) list.findViewById(R.id.country_lvcountry)).getChildCount());
	}

	@Test
	public void diseaseInformationPagesAndUnknownDisease() throws Exception {
		DiseaseListActivity list = openList(false, "颈部");
		click((ListView) list.findViewById(R.id.country_lvcountry), 0);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals("扁桃体炎", intent.getStringExtra("name"));
		DiseaseInfoActivity info = Robolectric.buildActivity(DiseaseInfoActivity.class, intent).setup().get();
		View pager = info.findViewById(R.id.new_vf);
		// d_name can only be found once the info pages have been built from the reply.
		TestSupport.waitUntil(() -> info.findViewById(R.id.d_name) != null);
		assertTrue(TestSupport.texts(pager).containsAll(Arrays.asList("扁桃体炎", "咽痛、发热，扁桃体红肿。", "链球菌等细菌感染。")));
		// RL2 and RL3 move to further pages, whose texts are awaited in turn.
		info.findViewById(R.id.RL2).performClick();
		TestSupport.waitUntil(() -> TestSupport.texts(pager).contains("青霉素、阿莫西林。"));
		info.findViewById(R.id.RL3).performClick();
		TestSupport.waitUntil(() -> TestSupport.texts(pager).contains("流质饮食，多饮水。"));

		// An empty isSymptom extra asks for a disease that the server does not know.
		Intent unknown = new Intent(info, DiseaseInfoActivity.class).putExtra("name", "不存在的病").putExtra("isSymptom", "");
		DiseaseInfoActivity none = Robolectric.buildActivity(DiseaseInfoActivity.class, unknown).setup().get();
		TestSupport.waitUntil(() -> "信息未录入！".equals(ShadowToast.getTextOfLatestToast()));
		// The null adapter shows that no pages were built for the unknown disease.
		assertNull(((android.support.v4.view.ViewPager) none.findViewById(R.id.new_vf)).getAdapter());
	}

	@Test
	public void departmentsListDiseasesAndReturnToBodyParts() throws Exception {
		BodyPartsActivity body = Robolectric.buildActivity(BodyPartsActivity.class).setup().get();
		assertEquals("科室", ((TextView) body.findViewById(R.id.top_right2)).getText().toString());
		body.findViewById(R.id.top_right2_ll).performClick();
		OrganizationListActivity deps = Robolectric.buildActivity(OrganizationListActivity.class,
				shadowOf(body).getNextStartedActivity()).setup().get();
		ListView depList = (ListView) deps.findViewById(R.id.listLV);
		TestSupport.waitUntil(() -> depList.getCount() > 0);
		assertEquals("按科室查找", ((TextView) deps.findViewById(R.id.title)).getText().toString());
		assertEquals(Arrays.asList("内科", "外科", "妇产科", "五官科", "皮肤科"), rows(depList));

		click(depList, 1);
		Intent intent = shadowOf(deps).getNextStartedActivity();
		assertTrue(intent.getBooleanExtra("isFromOrg", false));
		// open waits until both panes of the list have loaded.
		DiseaseListActivity list = open(intent);
		assertEquals(Arrays.asList("骨科", "普通外科", "泌尿外科"),
				rows((ListView) list.findViewById(R.id.search_d_listview)));
		click((ListView) list.findViewById(R.id.search_d_listview), 2);
		TestSupport.waitUntil(() -> names(list).size() == 3);
		assertEquals(Arrays.asList("前列腺炎", "前列腺增生", "肾结石"), names(list));

		// On the department screen the same top-right button reads 人体部位, and tapping it finishes
		// the screen.
		assertEquals("人体部位", ((TextView) deps.findViewById(R.id.top_right2)).getText().toString());
		deps.findViewById(R.id.top_right2_ll).performClick();
		assertTrue(deps.isFinishing());
	}

	/** The disease list as the body-part or department screen opens it, once both panes have loaded. */
	private static DiseaseListActivity openList(boolean fromOrg, String title) throws Exception {
		// The intent names no component; Robolectric builds DiseaseListActivity from the class
		// given in open.
		return open(new Intent().putExtra("isFromOrg", fromOrg).putExtra("title", title));
	}

	private static DiseaseListActivity open(Intent intent) throws Exception {
		DiseaseListActivity list = Robolectric.buildActivity(DiseaseListActivity.class, intent).setup().get();
		// Returns only when the sub-part list and the disease pane both hold rows.
		TestSupport.waitUntil(() -> ((ListView) list.findViewById(R.id.search_d_listview)).getCount() > 0
				&& names(list).size() > 0);
		return list;
	}

	/** Disease names the right pane shows. */
	private static List<String> names(Activity list) {
		return rows((ListView) list.findViewById(R.id.country_lvcountry));
	}

	/** Texts of all rows of a list, also those scrolled off screen. */
	private static List<String> rows(ListView lv) {
		List<String> out = new ArrayList<String>();
		// The adapter null check makes rows return an empty list before the adapter is set.
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			// getView with a null convertView builds a fresh row for each position, so rows
			// scrolled off screen are counted too.
			out.addAll(TestSupport.texts(lv.getAdapter().getView(i, null, lv)));
		}
		return out;
	}

	/** Taps row {@code position} of a list as a person would (the row must be on screen). */
	private static void click(ListView lv, int position) throws Exception {
		// Waits until the row is laid out; its child index is its position minus the first visible
		// position.
		TestSupport.waitUntil(() -> lv.getChildCount() > position - lv.getFirstVisiblePosition());
		lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, position);
	}
}
