/*
 * Builds a view that lists health-information categories. The constructor inflates the layout,
 * starts a POST request for the category list and binds a HealthSuggestAdapter. The response
 * callback parses each entry of the Data array into a SuggestType and appends it to that adapter.
 * Tapping a row opens SuggestListActivity with the category id under "suggest_list", code "9" and
 * the category name as title, which makes that activity take its Category-based request branch.
 */
package com.example.internethospital.ui.suggest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.HealthSuggestAdapter;
import com.example.internethospital.ui.bean.SuggestType;
import com.example.internethospital.utils.CommonValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.util.CommonProgressDialog;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康资讯
 */
public class HealthInformation implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	public View healthInfomation;
	private Context context;
	private ListView listView;
	private HealthSuggestAdapter adapter;
	protected CommonProgressDialog dialog;

	/**
	 * 首页的view
	 */
	public static HealthInformation getInstance(Context context) {
		return new HealthInformation(context);
	}

	private HealthInformation(Context context){
		this.context = context;
		healthInfomation = LayoutInflater.from(context).inflate(
				R.layout.health_infomation, null);
		listView = (ListView) healthInfomation.findViewById(R.id.health_listview);
		getData();
		adapter=new HealthSuggestAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * Sends the hospital id and a fixed category code. The anonymous Refresh receives the raw
	 * response body as a string, and only method does any work.
	 */
	private void getData(){
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
		params.add(new BasicNameValuePair("CategoryCode", "-100"));
		params.add(new BasicNameValuePair("GetInvalid", ""));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(context,
				"http://203.0.113.10:802/WZXT/GetWZFLZFL_FLDM?AccessToken=YOUR_ACCESS_TOKEN", params);
		gfp.call(new Refresh() {
			@Override
			public void method(String obj, int action) {
				System.out.println("健康咨询-->"+obj);
				// A null body is ignored, so the list keeps whatever it already showed.
				if (obj != null) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject(obj);
						JSONArray data=jsonObject.getJSONArray("Data");
						// getInt and getString throw on a missing key. A bad entry therefore ends
						// the loop, and entries added before it stay in the adapter.
						for (int i = 0; i < data.length(); i++) {
							JSONObject type=data.getJSONObject(i);
							SuggestType st=new SuggestType();
							st.setCategoryId(type.getInt("CategoryId"));
							st.setDescribe(type.getString("Describe"));
							st.setName(type.getString("Name"));
							st.setImgUrl(type.getString("Image"));
							st.setPriority(type.getString("Priority"));
							st.setPageTheme(type.getString("PageTheme"));
							st.setExtraThemeParam(type.getString("ExtraThemeParam"));
							st.setAvailable(type.getString("Available"));
							adapter.addType(st);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Runs even after a parse failure, so any categories added before the failing
					// entry still appear.
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void byteBack(byte[] data, String url) {
			}
		}, 0);
	};
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i=new Intent(context, SuggestListActivity.class);
		// The id goes in as a plain string extra, and the Bundle below is merged into the same
		// extras, so SuggestListActivity reads both from one place.
		i.putExtra("suggest_list", ""+((SuggestType)adapter.getItem(position)).getCategoryId());
		Bundle bundle=new Bundle();
		bundle.putString(SuggestListActivity.CODE, "9");
		bundle.putString(SuggestListActivity.TITLE, ((SuggestType)adapter.getItem(position)).getName());
		i.putExtras(bundle);
		context.startActivity(i);
	}

}
