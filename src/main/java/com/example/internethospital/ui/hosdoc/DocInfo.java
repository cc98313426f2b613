/*
 * Builds the department list view that a host embeds through the public docInformation field.
 * getInstance creates an instance whose constructor inflates the layout and at once requests the
 * hospital's departments. The anonymous callback turns the reply into Department objects and adds
 * one DocInfoLableUtils row per department to the list container. The progress, no-network and
 * no-data panels are switched so that one of them, or the list, is shown.
 */
package com.example.internethospital.ui.hosdoc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.Department;
import com.example.internethospital.utils.CommonValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocInfo implements View.OnClickListener{
	private Context context;
	/**
	 * Action code sent with the department request; the callback does not read it.
	 */
	private static final int GET_DEP = 1;
	public View docInformation;
	
	/**储存科室对象*/
	private List<Department> dept;
	
	private LinearLayout listView;
	 
	 /**进度条*/
	 private RelativeLayout progressBarRe;
	 
	 /**无网络*/
	 private RelativeLayout noNetWorkRe;
	 
	 /**无数据*/
	 private RelativeLayout noDataRe;
	
	public static DocInfo getInstance(Context context){
		return new DocInfo(context);
	}
	
	private DocInfo(Context context){
		this.context = context;
		
		// Inflated without a parent; the host adds docInformation to its own layout.
		docInformation = LayoutInflater.from(context).inflate(R.layout.doc_information, null);
		progressBarRe = (RelativeLayout) docInformation.findViewById(R.id.progressBar_re);
		noNetWorkRe = (RelativeLayout) docInformation.findViewById(R.id.nonetwork_re);
		noDataRe = (RelativeLayout) docInformation.findViewById(R.id.nodata_re);
		listView = (LinearLayout) docInformation.findViewById(R.id.doc_list);
		setListener();
		requestData();
	}

	private void setListener() {
	}
	

	@Override
	public void onClick(View v) {
	}
	/**请求数据*/
	private void requestData() {
		progressBarRe.setVisibility(View.VISIBLE);
		noNetWorkRe.setVisibility(View.GONE);
		noDataRe.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);

		List<BasicNameValuePair> paras1 = new ArrayList<BasicNameValuePair>();
		paras1.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(context,
				"http://203.0.113.10:802/YY/GetKeShiLB-v2.0?AccessToken=YOUR_ACCESS_TOKEN", paras1);
		boolean isNetWorkOk = gfp.call(new Refresh() {

			@Override
			public void byteBack(byte[] data, String url) {

			}

			@Override
			public void method(String result, int action) {
				progressBarRe.setVisibility(View.GONE);
				// Only null counts as no network here; an empty body fails in the JSONObject
				// constructor and shows the no-data panel through the catch.
				if (result == null) {
					noNetWorkRe.setVisibility(View.VISIBLE);
				} else {
					try {
						JSONObject jo = new JSONObject(result);
						int Errcode = jo.getInt("Errcode");
						if (Errcode == 0) {
						// The list is created on the first successful reply and cleared on later
						// ones, so a repeated request replaces the departments rather than
						// appending to them.
						if(dept == null){
							dept = new ArrayList<Department>();
						}
						dept.clear();
						JSONArray array = jo.getJSONArray("Data");
						for (int i = 0; i < array.length(); i++) {
							JSONObject json = array.getJSONObject(i);
							Department d = new Department();
							// getString throws when any of these four keys is missing, which
							// abandons the rest of the reply and shows the no-data panel.
							d.setDepatId(json.getString("DeptId"));
							d.setName(json.getString("DeptName"));
							d.setDeptHospitalId(json.getString("DeptIdCode"));
							d.setDeptCode(json.getString("DeptCode"));
							dept.add(d);
							}
						// An empty Data array shows the no-data panel and leaves the list hidden.
						if (dept.size() <= 0) {
							noDataRe.setVisibility(View.VISIBLE);
							return;
						}
						// Old rows are removed before rebuilding, so the container holds one row
						// per department in dept.
						listView.removeAllViews();
						for (int i = 0; i < dept.size(); i++) {
							DocInfoLableUtils utils = new DocInfoLableUtils(context, dept.get(i));
							listView.addView(utils.getMainView());
						}
						listView.setVisibility(View.VISIBLE);

					}
						} catch (JSONException e) {
					e.printStackTrace();
					noDataRe.setVisibility(View.VISIBLE);
					}
				}
			}
		}, GET_DEP);
		// When the request cannot be sent, no callback runs, so the panels are switched here
		// instead.
		if (!isNetWorkOk) {
			progressBarRe.setVisibility(View.GONE);
			noNetWorkRe.setVisibility(View.VISIBLE);
		}
	}

}
