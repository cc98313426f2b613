package hospital.server;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the hospital's HTTP API server: the health article paths (/WZXT/...), answered
 * from the "articles" section of data.json: the categories, each with its articles in "News".
 * <p>
 * /WZXT/GetWZFLZFL_FLDM (HealthInformation): the categories whose ParentCode is the posted
 * CategoryCode ("-100" for the top level). /WZXT/GetWZLB (SuggestListActivity, code "9"): the
 * articles of the category whose CategoryId is the posted Category, only those whose title holds
 * KeyWord when it is not empty; /WZXT/GetWZLB_FLDM (code "10"): the same by CategoryCode.
 * /WZXT/GetWZMX (SuggestDetailActivity): the article of the posted newsID; /WZXT/GetWZMX_FLDM
 * (code "11"): the articles of the category of the posted CategoryCode. The paging fields are
 * sent empty and ignored. An unknown category or article answers Errcode 1. Image and
 * HeaderImage are paths relative to the server root ("img/wz_type1.png"), "" for none.
 */
public class ArticleRoutes {

	/** 资讯分类每一项的字段 (HealthInformation 读取的全部字段) */
	static final String[] CATEGORY_KEYS = { "CategoryId", "Describe", "Name", "Image", "Priority", "PageTheme",
			"ExtraThemeParam", "Available" };
	/** 资讯列表每一项的字段 (SuggestListActivity.pasingSuggest10s) */
	static final String[] LIST_KEYS = { "NewsId", "Title", "Author", "AuthorName", "HeaderImage", "Summary",
			"UpdateTime", "NewsLevel" };
	/** 资讯详情的字段 (SuggestDetailActivity.pasingSuggestDetails) */
	static final String[] DETAIL_KEYS = { "NewsId", "Content", "Title", "Author", "AuthorName", "HeaderImage",
			"Summary", "UpdateTime", "NewsLevel", "PageTheme", "ExtraThemeParam", "Available" };

	public static void register(final HospitalServer server) {
		server.route("/WZXT/GetWZFLZFL_FLDM", form -> categories(server, HospitalServer.value(form, "CategoryCode")));
		server.route("/WZXT/GetWZLB", form -> list(server,
				server.find("articles", "CategoryId", HospitalServer.value(form, "Category")),
				HospitalServer.value(form, "KeyWord")));
		server.route("/WZXT/GetWZLB_FLDM", form -> list(server,
				server.find("articles", "CategoryCode", HospitalServer.value(form, "CategoryCode")), ""));
		server.route("/WZXT/GetWZMX", form -> detail(server, HospitalServer.value(form, "newsID")));
		server.route("/WZXT/GetWZMX_FLDM", form -> categoryDetails(server,
				server.find("articles", "CategoryCode", HospitalServer.value(form, "CategoryCode"))));
	}

	/** 上级分类代码为 code 的分类 */
	static String categories(HospitalServer server, String code) throws Exception {
		JSONArray categories = server.table("articles");
		JSONArray out = new JSONArray();
		for (int i = 0; i < categories.length(); i++) {
			JSONObject category = categories.getJSONObject(i);
			if (code.equals(category.getString("ParentCode"))) {
				out.put(HospitalServer.pick(category, CATEGORY_KEYS));
			}
		}
		if (out.length() == 0 && server.find("articles", "CategoryCode", code) == null) {
			return HospitalServer.error("分类不存在");
		}
		return HospitalServer.ok(out);
	}

	/** 一个分类的资讯列表, 标题含 keyWord 的 (keyWord 为空时全部) */
	static String list(HospitalServer server, JSONObject category, String keyWord) throws Exception {
		if (category == null) {
			return HospitalServer.error("栏目不存在");
		}
		JSONObject hospital = server.data().getJSONObject("hospital");
		JSONArray news = category.getJSONArray("News");
		JSONArray out = new JSONArray();
		for (int i = 0; i < news.length(); i++) {
			JSONObject item = HospitalServer.pick(news.getJSONObject(i), LIST_KEYS);
			if (item.getString("Title").contains(keyWord)) {
				item.put("CategoryName", category.getString("Name"));
				item.put("CategoryDesc", category.getString("Describe"));
				item.put("ClientId", hospital.getString("ClientId"));
				item.put("ClientName", hospital.getString("ClientName"));
				out.put(item);
			}
		}
		return HospitalServer.ok(out);
	}

	/** 编号为 newsId 的资讯 */
	static String detail(HospitalServer server, String newsId) throws Exception {
		JSONArray categories = server.table("articles");
		for (int i = 0; i < categories.length(); i++) {
			JSONArray news = categories.getJSONObject(i).getJSONArray("News");
			for (int j = 0; j < news.length(); j++) {
				if (newsId.equals(news.getJSONObject(j).getString("NewsId"))) {
					return HospitalServer.ok(new JSONArray().put(detailOf(server, categories.getJSONObject(i),
							news.getJSONObject(j))));
				}
			}
		}
		return HospitalServer.error("资讯不存在");
	}

	/** 一个分类的全部资讯详情 */
	static String categoryDetails(HospitalServer server, JSONObject category) throws Exception {
		if (category == null) {
			return HospitalServer.error("栏目不存在");
		}
		JSONArray news = category.getJSONArray("News");
		JSONArray out = new JSONArray();
		for (int i = 0; i < news.length(); i++) {
			out.put(detailOf(server, category, news.getJSONObject(i)));
		}
		return HospitalServer.ok(out);
	}

	private static JSONObject detailOf(HospitalServer server, JSONObject category, JSONObject news)
			throws Exception {
		JSONObject item = HospitalServer.pick(news, DETAIL_KEYS);
		item.put("ClientId", server.data().getJSONObject("hospital").getString("ClientId"));
		item.put("Category", category.getString("CategoryId"));
		return item;
	}
}
