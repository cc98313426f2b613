/*
 * Exercises MainActivity's information tab under Robolectric: its two pages, the article
 * categories, a category's article list and a single article. setUp starts the server through
 * TestSupport, builds MainActivity and clicks the tab. Each test waits with TestSupport.waitUntil
 * for the asynchronous loads before it asserts. The categories and openCategory helpers capture
 * the intent a tap records and build SuggestListActivity from it; one test goes a step further
 * into SuggestDetailActivity the same way.
 */
package com.example.internethospital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.ui.MainActivity;
import com.example.internethospital.ui.suggest.HealthInformation;
import com.example.internethospital.ui.suggest.SuggestDetailActivity;
import com.example.internethospital.ui.suggest.SuggestListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The information tab (MainActivity's third bottom tab): its two pages, the article categories,
 * a category's articles and an article, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // 一屏放下全部分类
public class InformationTest {

	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.startServer();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.info_activity).performClick();
	}

	@Test
	public void tabButtonsAndSwipeSwitchPagesAndColour() throws Exception {
		ViewPager pager = (ViewPager) main.findViewById(R.id.activities_vp);
		Button health = (Button) main.findViewById(R.id.jiankang_zixun);
		Button benefit = (Button) main.findViewById(R.id.benifit_activities);
		int blue = main.getResources().getColor(R.color.title_blue);
		int grey = main.getResources().getColor(R.color.dark_grey);
		// The health-information button starts chosen, shown in title_blue.
		assertEquals(blue, health.getCurrentTextColor());

		benefit.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(blue, benefit.getCurrentTextColor());
		assertEquals(grey, health.getCurrentTextColor());
		// The benefit page fills itself in later; with no activities it shows an empty-state
		// message.
		TestSupport.waitUntil(() -> TestSupport.texts(pager).contains("暂无活动，敬请关注"));

		health.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(blue, health.getCurrentTextColor());
		pager.setCurrentItem(1); // 滑动换页
		assertEquals(blue, benefit.getCurrentTextColor());
		assertEquals(grey, health.getCurrentTextColor());

		// 页面的视图重建后仍是两页
		FragmentManager fm = main.getSupportFragmentManager();
		// Position 2 of the main R.id.viewpager is this tab's fragment, tagged the way
		// FragmentPagerAdapter tags its pages.
		Fragment tab = fm.findFragmentByTag("android:switcher:" + R.id.viewpager + ":2");
		TestSupport.rebuildView(fm, tab);
		assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.activities_vp)).getAdapter().getCount());
	}

	@Test
	public void categoriesShowNamesAndImages() throws Exception {
		final ListView list = categories();
		assertEquals(Arrays.asList("养生保健", "疾病预防", "就医指南", "医院动态"), TestSupport.texts(list));
		// The image id depends on the row: rows 0 and 2 use health_type_item_img and row 1 uses
		// health_type2_item_img. The wait covers the first three images loading.
		TestSupport.waitUntil(() -> image(list.getChildAt(0), R.id.health_type_item_img) != null
				&& image(list.getChildAt(1), R.id.health_type2_item_img) != null
				&& image(list.getChildAt(2), R.id.health_type_item_img) != null);
		// 单双行的布局不同, 列表只把同一类型的行交回复用
		assertFalse(list.getAdapter().getItemViewType(0) == list.getAdapter().getItemViewType(1));

		// 没有网络时, 分类请求先说明
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no active network, getInstance shows the connection-failure toast straight away, so
		// no wait is needed.
		HealthInformation.getInstance(main);
		assertEquals("网络连接失败，请确认网络连接", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categoryListsItsArticles() throws Exception {
		SuggestListActivity articles = openCategory(0);
		ListView list = (ListView) articles.findViewById(R.id.health_care_listview);
		assertEquals("养生保健", ((TextView) articles.findViewById(R.id.title)).getText().toString());
		// Rows alternate title and summary. The first summary is cut short with an ellipsis, and
		// the last article has no summary row.
		assertEquals(Arrays.asList("春季养生要点", "春季气温多变，应注意保暖，早睡早起，多到...", "每天喝多少水合适",
				"成年人每天约需饮水1500毫升。", "睡个好觉的五个习惯"), TestSupport.texts(list));
		// The second article has no image, so its image view is GONE, while the first row's image
		// arrives later.
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.health_care_item_img).getVisibility());
		final View row = list.getChildAt(0);
		TestSupport.waitUntil(() -> image(row, R.id.health_care_item_img) != null);
		// 复用的行给了没有摘要的文章, 不留上一篇的摘要
		View reused = list.getAdapter().getView(2, list.getChildAt(0), list);
		assertEquals(Arrays.asList("睡个好觉的五个习惯"), TestSupport.texts(reused));
	}

	@Test
	public void articleShowsTitleImageAndContent() throws Exception {
		SuggestListActivity articles = openCategory(0);
		ListView list = (ListView) articles.findViewById(R.id.health_care_listview);
		// performItemClick runs the list's click listener, which records the intent for the detail
		// screen.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent intent = shadowOf(articles).getNextStartedActivity();
		final SuggestDetailActivity detail = Robolectric.buildActivity(SuggestDetailActivity.class, intent).setup()
				.get();
		final TextView title = (TextView) detail.findViewById(R.id.suggest_detail_txt_title);
		TestSupport.waitUntil(() -> title.getText().length() > 0
				&& image(detail.getWindow().getDecorView(), R.id.suggest_detial_img) != null);

		assertEquals("养生保健", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		assertEquals("春季养生要点", title.getText().toString());
		WebView content = (WebView) detail.findViewById(R.id.suggest_detail_txt_content);
		// The article body is HTML loaded into a WebView; the shadow keeps the last data passed to
		// loadDataWithBaseURL.
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>春季气温多变，应注意保暖"));
	}

	@Test
	public void emptyCategoryShowsNoInformation() throws Exception {
		final SuggestListActivity articles = openCategory(3);
		// Category 3 has no articles, so the screen shows a toast and an empty list.
		assertEquals("本栏目暂无信息", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) articles.findViewById(R.id.health_care_listview)).getCount());
	}

	/** The category list once the server's categories are shown */
	private ListView categories() throws Exception {
		final ListView list = (ListView) main.findViewById(R.id.health_listview);
		// All four rows are laid out only because of the h1000dp qualifier, since childCount
		// counts only rows that are laid out.
		TestSupport.waitUntil(() -> list.getChildCount() == 4);
		return list;
	}

	/** Taps category {@code position} and opens the article list it starts, once it has answered */
	private SuggestListActivity openCategory(int position) throws Exception {
		ListView list = categories();
		// The position is passed both as the position and as the row id.
		list.performItemClick(list.getChildAt(position), position, position);
		Intent intent = shadowOf(main).getNextStartedActivity();
		final SuggestListActivity articles = Robolectric.buildActivity(SuggestListActivity.class, intent).setup()
				.get();
		final ListView rows = (ListView) articles.findViewById(R.id.health_care_listview);
		// Waits for either rows or a toast, so the helper also returns for an empty category.
		TestSupport.waitUntil(() -> rows.getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
		return articles;
	}

	/**
	 * Returns the image view's drawable, which stays null until an image has been set.
	 */
	private static Object image(View parent, int id) {
		return ((ImageView) parent.findViewById(id)).getDrawable();
	}
}
