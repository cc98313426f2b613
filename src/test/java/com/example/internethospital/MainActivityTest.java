/*
 * Drives the main screen under Robolectric against the server TestSupport starts in this JVM. It
 * builds MainActivity, waits for the home tab's first doctor name to arrive, then checks tab
 * switching and the side menu. These checks run in order on the same activity, so the menu part
 * runs after the pager has already moved to the second tab.
 */
package com.example.internethospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/**
 * The start: MainActivity with its home tab against the server stand-in. Also the README's start
 * command, which prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		// Runs before each test, but startServer only starts a server while the server.url
		// property is unset, so later tests reuse the first one.
		TestSupport.startServer();
	}

	@Test
	public void startShowsHomeTabWithDoctorsAndHiddenMenu() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TextView name1 = (TextView) activity.findViewById(R.id.name1);
		// The doctor name comes from a background request, so the test idles the main looper until
		// name1 has text, for up to 15 seconds.
		TestSupport.waitUntil(() -> name1.getText().length() > 0);

		List<String> shown = TestSupport.texts(activity.getWindow().getDecorView());
		// Printed so that the run's output lists every visible text on the screen.
		System.out.println("Main screen shows: " + shown);
		assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals("张建国", name1.getText().toString());
		assertTrue(activity.findViewById(R.id.main_function).isSelected());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		activity.findViewById(R.id.hospital_doctor).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(activity.findViewById(R.id.hospital_doctor).isSelected());
		assertFalse(activity.findViewById(R.id.main_function).isSelected());

		View menu = activity.findViewById(R.id.menu_frame);
		assertEquals(View.GONE, menu.getVisibility());
		activity.findViewById(R.id.left_menu).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		ListView rows = (ListView) menu.findViewById(R.id.lv);
		// populateItems makes the shadow ListView build its rows; without it texts(menu) would
		// find no row texts.
		shadowOf(rows).populateItems();
		assertEquals(Arrays.asList("点击登录", "挂号记录", "退出登录"), TestSupport.texts(menu));

		// 菜单在标题栏下打开, 个人图标仍在, 再点关闭菜单
		ShadowLooper.idleMainLooper();
		View icon = activity.findViewById(R.id.left_menu);
		assertTrue(menu.getTop() > 0 && menu.getTop() >= icon.getBottom());
		icon.performClick();
		assertEquals(View.GONE, menu.getVisibility());
	}
}
