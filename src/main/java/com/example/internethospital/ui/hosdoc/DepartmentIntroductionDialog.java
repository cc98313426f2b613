/*
 * Dialog that shows one department's introduction as HTML. newInstance stores the Department in
 * the fragment arguments, and onCreateView removes the title bar and runs init. init reads the
 * Department back, binds the views, fills in the name and starts the request. The reply arrives in
 * method, which switches among four views: the progress, no-network and no-data panels, and the
 * web view. The cancel button dismisses the dialog.
 */
package com.example.internethospital.ui.hosdoc;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class DepartmentIntroductionDialog extends DialogFragment implements View.OnClickListener, Refresh{
	private Department department;
	private View mainView;
	private TextView name;
	private Button cancle;
	private WebView webView;
	private RelativeLayout progressBarRe;
	private RelativeLayout noNetWorkRe;
	private RelativeLayout noDataRe;
	
	/**
	 * Putting the Department in the arguments rather than a field lets the fragment framework
	 * restore it when the dialog is recreated, so Department must be Serializable.
	 */
	public static DepartmentIntroductionDialog newInstance(Department department){
		DepartmentIntroductionDialog newFragment = new DepartmentIntroductionDialog();
		Bundle args = new Bundle();
		args.putSerializable("department", department);
		newFragment.setArguments(args);
		return newFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The window feature has to be requested before the dialog's content is set, which is why
		// this runs before the view is returned.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		init();
		return mainView;
	}
	
	private void init(){
		department = (Department) getArguments().getSerializable("department");
		// Inflated without a parent; onCreateView returns it and the dialog attaches it.
		mainView = LayoutInflater.from(getActivity()).inflate(R.layout.department_introduce_dialog, null);
		name = (TextView) mainView.findViewById(R.id.name);
		cancle = (Button) mainView.findViewById(R.id.cancle);
		progressBarRe = (RelativeLayout) mainView.findViewById(R.id.progressBar_re);
		noNetWorkRe = (RelativeLayout) mainView.findViewById(R.id.nonetwork_re);
		noDataRe = (RelativeLayout) mainView.findViewById(R.id.nodata_re);
		webView = (WebView)mainView.findViewById(R.id.webview);
		
		name.setText(department.getName());
		setListener();
		getRegistereds();
	}
	
	private void setListener(){
		cancle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v == cancle){
			this.dismiss();
		}
	}
	
	private void getRegistereds(){
		// Only the progress panel is visible while the request is in flight; method or the failure
		// branch below clears it.
		progressBarRe.setVisibility(View.VISIBLE);
		noDataRe.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		noNetWorkRe.setVisibility(View.GONE);
		
		List<BasicNameValuePair> paras = new ArrayList<BasicNameValuePair>();
		paras.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
		paras.add(new BasicNameValuePair("KeShiId", department.getDepatId()));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(getActivity(),
				"http://203.0.113.10:802/YY/GetKeShiJJ-V2.1?AccessToken=YOUR_ACCESS_TOKEN", paras);
		boolean isNetWorkOk = gfp.call(this, 0);
		if (!isNetWorkOk) {
			noNetWorkRe.setVisibility(View.VISIBLE);
			progressBarRe.setVisibility(View.GONE);
		}
	}

	@Override
	public void byteBack(byte[] data, String url) {
		
	}

	@Override
	public void method(String result, int action) {
		progressBarRe.setVisibility(View.GONE);
		// A null or empty body is taken as a network failure.
		if(TextUtils.isEmpty(result)){
			noNetWorkRe.setVisibility(View.VISIBLE);
		} else{
			try {
				JSONObject jo = new JSONObject(result);
				int Errcode = jo.getInt("Errcode");
				if (Errcode == 0) {
					JSONArray array = jo.getJSONArray("Data");
					int size = array.length();
					for (int i = 0; i < size; i++) {
						JSONObject object = array.getJSONObject(i);
						
						// A missing Descr counts as empty. With several entries, each non-empty
						// Descr replaces the page loaded before it, so the last one is what stays
						// on screen.
						String Descr = object.has("Descr") ? object.getString("Descr")
								: "";
								
						if(!TextUtils.isEmpty(Descr)){
							webView.getSettings().setDefaultTextEncodingName("UTF-8");
							
							// A null base URL loads the HTML as a plain data page; the encoding is
							// given here as well as in the settings above.
							webView.loadDataWithBaseURL(null, Descr, "text/html", "UTF-8", null);
							webView.setVisibility(View.VISIBLE);
						}
						else{
							noDataRe.setVisibility(View.VISIBLE);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Covers every path that loaded no page: a non-zero Errcode, an empty Data array, all
			// Descr values empty, or a parse error all end with the no-data panel showing.
			if (webView.getVisibility() != View.VISIBLE) {
				noDataRe.setVisibility(View.VISIBLE);
			}
		}
	}

}
