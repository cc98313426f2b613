/*
 * Shows one news article. initData binds the title bar, header image, heading and a WebView that
 * does not use its cache, and initComposition reads the extras and sends one of two POST requests.
 * Code "11" requests by the category code in the parmas extra, and any other code requests by the
 * news_id extra. The activity is its own Refresh callback, so method parses the reply with
 * pasingSuggestDetails, shows only the first record and loads its content as HTML.
 */
package com.example.internethospital.ui.suggest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.SuggestDetail;
import com.example.internethospital.utils.CommonValue;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情
 * 
 */
public class SuggestDetailActivity extends BaseActivity implements
		View.OnClickListener,Refresh {

	public static final String NEWSID="news_id";
	public static final String CODE = "code";
	public static final String PARMAS = "parmas";
	public static final String TITLE = "title";
	
	private LinearLayout backBtn;
	private TextView title;
	/**
	 * Created in initComposition before either request is sent, so it exists by the time method
	 * displays the header image.
	 */
	private FinalBitmap fBitmap;
	private ImageView img;
	private TextView titleTxt;
	private WebView contentTxt;
	private String newsId;
	private String code;
	private String parmas;
	private SuggestDetail info;
	
	@Override
	public void method(String obj, int action) {
		// The progress dialog is closed before any parsing, so it goes away even for a null or
		// unparseable reply.
		hideDialog();
		System.out.println("资讯详情-->"+obj);
		if (action == 0) {
			List<SuggestDetail> infos = pasingSuggestDetails(obj);
			// A null list comes from a null body, a nonzero Errcode or a JSON error, and in those
			// cases nothing on screen changes.
			if (infos != null) {
				if (infos.size() == 0) {
					ToastUtil.ShowToast(this, "本栏目暂无信息");
				} else {
					info = infos.get(0);
					// The image URL is CommonValue.ImageUrl with the record's relative path
					// appended. A null or empty path sets the image to GONE, so it takes no space.
					if (info.getHeaderImage()!=null&&!info.getHeaderImage().equals("")) {
						fBitmap.display(img,CommonValue.ImageUrl+info.getHeaderImage());
					}else {
						img.setVisibility(View.GONE);
					}
					titleTxt.setText(info.getTitle());
					// Prepends a style block that forces every img in the article to full width,
					// so wide pictures fit the WebView.
					String content = "<style>\n img{width: 100% !important;}\n </style>\n" + info.getContent();
					contentTxt.loadDataWithBaseURL("",content,"text/html","utf-8","");
				}
			}
		}
	}

	@Override
	public void byteBack(byte[] data, String url) {
	}

	protected void hideDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	@Override
	public void initData() {
		setContentView(R.layout.suggest_detail);
		title = (TextView) findViewById(R.id.title);
		// The title extra is read with SuggestListActivity.TITLE, whose string value matches this
		// class's TITLE, so either key finds it.
		title.setText(getIntent().getStringExtra(SuggestListActivity.TITLE));
		img=(ImageView) findViewById(R.id.suggest_detial_img);
		titleTxt=(TextView) findViewById(R.id.suggest_detail_txt_title);
		contentTxt=(WebView) findViewById(R.id.suggest_detail_txt_content);
		contentTxt.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	public void initComposition() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			newsId=bundle.getString(NEWSID);
			code = bundle.getString(CODE);
			parmas=bundle.getString(PARMAS);
		}
		fBitmap = FinalBitmap.create(this);
		// TextUtils.isEmpty covers a missing bundle or missing code. In either case the news_id
		// request is sent.
		if (!TextUtils.isEmpty(code) && (code.equals("11"))) {
			getCodeData();
		}else {
			getData();
		}
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {
	}

	private void getCodeData(){
		showDialog();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
		params.add(new BasicNameValuePair("CategoryCode", parmas));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(this,
				"http://203.0.113.10:802/WZXT/GetWZMX_FLDM?AccessToken=YOUR_ACCESS_TOKEN", params);
		// When call reports that the request was not started, the dialog is hidden here instead of
		// waiting for method.
		if (!gfp.call(this, 0)) {
			hideDialog();
		}
	}

	private void getData() {
		showDialog();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("newsID", newsId));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(this,
				"http://203.0.113.10:802/WZXT/GetWZMX?AccessToken=YOUR_ACCESS_TOKEN", params);
		if (!gfp.call(this, 0)) {
			hideDialog();
		}
	}

	/**
	 * Returns null for a null body, a nonzero Errcode or any JSON error, including a missing
	 * Errcode or Data. It returns a list, possibly empty, when Errcode is 0. Each field is read
	 * only if has() finds it and otherwise becomes an empty string, so a missing key does not fail
	 * the record.
	 */
	public static List<SuggestDetail> pasingSuggestDetails(String json) {
		try {
			if (json == null)
				return null;
			JSONObject jsonObj = new JSONObject(json);
			// 0是成功，其他是失败
			int Errcode = jsonObj.getInt("Errcode");
			// The list is returned only when Errcode is 0. For other codes control falls through
			// to return null.
			List<SuggestDetail> msgInfos = new ArrayList<SuggestDetail>();
			if (Errcode == 0) {
				JSONArray dataObj = jsonObj.getJSONArray("Data");
				int size = dataObj.length();
				for (int i = 0; i < size; i++) {
					JSONObject info = dataObj.getJSONObject(i);
					SuggestDetail msg = new SuggestDetail();
					//编号
					msg.setNewsId((info.has("NewsId"))?info.getString("NewsId"):"");
					//资源来源
					msg.setClientId((info.has("ClientId"))?info.getString("ClientId"):"");
					//分类编号
					msg.setCategory((info.has("Category"))?info.getString("Category"):"");
					//资讯内容
					msg.setContent((info.has("Content"))?info.getString("Content"):"");
					//资讯标题
					msg.setTitle((info.has("Title"))?info.getString("Title"):"");
					//作者
					msg.setAuthor((info.has("Author"))?info.getString("Author"):"");
					//原作者
					msg.setAuthorName((info.has("AuthorName"))?info.getString("AuthorName"):"");
					//头部照片
					msg.setHeaderImage((info.has("HeaderImage"))?info.getString("HeaderImage"):"");
					//内容摘要
					msg.setSummary((info.has("Summary"))?info.getString("Summary"):"");
					//修改时间
					msg.setUpdateTime((info.has("UpdateTime"))?info.getString("UpdateTime"):"");
					//资讯级别
					msg.setNewsLevel((info.has("NewsLevel"))?info.getString("NewsLevel"):"");
					//客户端编号
					msg.setClientId((info.has("ClientId"))?info.getString("ClientId"):"");
					//页面主题
					msg.setPageTheme((info.has("PageTheme"))?info.getString("PageTheme"):"");
					//扩展主题参数
					msg.setExtraThemeParam((info.has("ExtraThemeParam"))?info.getString("ExtraThemeParam"):"");
					//资讯级别
					msg.setNewsLevel((info.has("NewsLevel"))?info.getString("NewsLevel"):"");
					//是否可用
					msg.setAvailable((info.has("Available"))?info.getString("Available"):"");
					msgInfos.add(msg);
				}
				return msgInfos;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
