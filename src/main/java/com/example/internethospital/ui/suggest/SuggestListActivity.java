/*
 * Lists the articles of one category and opens the detail screen for a tapped item.
 * initComposition inflates the layout and creates the SuggestListAdapter with the code extra.
 * initData reads the code again, and getData sends a POST chosen by it: code "9" sends the id as
 * Category, code "10" sends it as CategoryCode to another endpoint, and any other code sends
 * nothing. The activity is its own Refresh callback, and method hands the parsed reply, even null,
 * to the adapter.
 */
package com.example.internethospital.ui.suggest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.SuggestListAdapter;
import com.example.internethospital.ui.bean.Suggest10;
import com.example.internethospital.utils.CommonValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康资讯列表
 */
public class SuggestListActivity extends BaseActivity implements
		View.OnClickListener,AdapterView.OnItemClickListener,Refresh {
	public static final String CODE = "code";
	public static final String PARMAS = "parmas";
	public static final String TITLE = "title";
	
	private TextView titleTxt;
	private String code;
	private String title;
	private ListView listView;
	private SuggestListAdapter adapter;
	/**
	 * Holds the last parsed reply. It is null after a null body or a JSON error, and empty when
	 * the server returned no items or a nonzero Errcode.
	 */
	private List<Object> infos;
	
	@Override
	public void method(String obj, int action) {
		hideDialog();
		System.out.println("资讯列表-->"+obj);
		if (action == 0) {
			infos = pasingSuggest10s(obj);
			adapter.setSuggest(infos);
			// The toast appears only for an empty list; a null result shows no message.
			if (infos != null && infos.size() == 0) {
				ToastUtil.ShowToast(this, "本栏目暂无信息");
			}
		}
	}

	protected void hideDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	@Override
	public void byteBack(byte[] data, String url) {
	}

	@Override
	public void initData() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			code = bundle.getString(CODE);
		}
		getData();
	}

	private void getData() {
		showDialog();
		// In both branches the category value is the "suggest_list" extra, read straight from the
		// Intent.
		if (!TextUtils.isEmpty(code) && (code.equals("9"))) {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
			params.add(new BasicNameValuePair("Category", this.getIntent().getStringExtra("suggest_list")));
			params.add(new BasicNameValuePair("KeyWord", ""));
			params.add(new BasicNameValuePair("GetInvalid", ""));
			params.add(new BasicNameValuePair("Paging", ""));
			params.add(new BasicNameValuePair("PageMethod", ""));
			params.add(new BasicNameValuePair("CurrentCount", ""));
			params.add(new BasicNameValuePair("NeedCount", ""));
			params.add(new BasicNameValuePair("PageNum", ""));
			params.add(new BasicNameValuePair("PageCount", ""));
			params.add(new BasicNameValuePair("Sort", ""));
			System.out.println("!!!!!!!!!!"+params);
			GetDataFormHttpPost gfp = new GetDataFormHttpPost(this,
					"http://203.0.113.10:802/WZXT/GetWZLB?AccessToken=YOUR_ACCESS_TOKEN", params);
			// If call does not start the request, the dialog is hidden here, because method is the
			// only other place in this class that closes it.
			if (!gfp.call(this, 0)) {
				hideDialog();
			}
		}else if (!TextUtils.isEmpty(code) && (code.equals("10"))) {
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
			params.add(new BasicNameValuePair("CategoryCode", this.getIntent().getStringExtra("suggest_list")));
			params.add(new BasicNameValuePair("GetInvalid", ""));
			params.add(new BasicNameValuePair("Paging", ""));
			params.add(new BasicNameValuePair("PageMethod", ""));
			params.add(new BasicNameValuePair("CurrentCount", ""));
			params.add(new BasicNameValuePair("NeedCount", ""));
			params.add(new BasicNameValuePair("PageNum", ""));
			params.add(new BasicNameValuePair("PageCount", ""));
			params.add(new BasicNameValuePair("Sort", ""));
			System.out.println("ZZZZZZZ"+params);
			GetDataFormHttpPost gfp = new GetDataFormHttpPost(this,
					"http://203.0.113.10:802/WZXT/GetWZLB_FLDM?AccessToken=YOUR_ACCESS_TOKEN", params);
			if (!gfp.call(this, 0)) {
				hideDialog();
			}
		}


	}

	@Override
	public void initComposition() {
		setContentView(R.layout.activity_sugget_list);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			code = bundle.getString(CODE);
			title = bundle.getString(TITLE);
		}
		titleTxt=(TextView) findViewById(R.id.title);
		titleTxt.setText(title);
		listView=(ListView) findViewById(R.id.health_care_listview);
		// code must be read before this line, because the adapter is built with it.
		adapter=new SuggestListAdapter(this,code);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i=new Intent(this, SuggestDetailActivity.class);
		// The list's title becomes the detail screen's title. Only news_id is put in the bundle,
		// so the detail activity has no code and takes its news_id request.
		i.putExtra(TITLE, title);
		Bundle bundle = new Bundle();
		bundle.putString(SuggestDetailActivity.NEWSID, ((Suggest10)adapter.getItem(position)).getNewsId());
		i.putExtras(bundle);
		startActivity(i);
	}

	/**
	 * Unlike pasingSuggestDetails, a nonzero Errcode yields an empty list rather than null, and
	 * null is kept for a null body or any JSON error. The elements are Suggest10 objects typed as
	 * Object, so callers cast them, as onItemClick does.
	 */
	public static List<Object> pasingSuggest10s(String json) {
		try {
			if (json == null)
				return null;
			JSONObject jsonObj = new JSONObject(json);
			int Errcode = jsonObj.getInt("Errcode");
			List<Object> msgInfos = new ArrayList<Object>();
			if (Errcode == 0) {
				JSONArray dataObj = jsonObj.getJSONArray("Data");
				int size = dataObj.length();
				for (int i = 0; i < size; i++) {
					JSONObject info = dataObj.getJSONObject(i);
					Suggest10 msg = new Suggest10();
					//编号
					msg.setNewsId((info.has("NewsId"))?info.getString("NewsId"):"");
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
					//分类名称
					msg.setCategoryName((info.has("CategoryName"))?info.getString("CategoryName"):"");
					//分类描述
					msg.setCategoryDesc((info.has("CategoryDesc"))?info.getString("CategoryDesc"):"");
					//客户端编号
					msg.setClientId((info.has("ClientId"))?info.getString("ClientId"):"");
					//客户端名称
					msg.setClientName((info.has("ClientName"))?info.getString("ClientName"):"");

					msgInfos.add(msg);
				}
				return msgInfos;
			}
			// 失败时返回空列表
			return msgInfos;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
