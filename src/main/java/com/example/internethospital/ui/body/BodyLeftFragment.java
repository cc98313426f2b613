/*
 * Loads a list of body positions from the server into a ListView and opens DiseaseListActivity for
 * the tapped entry. onActivityCreated shows a loading dialog and posts the request, then looks up
 * the ListView and sets this fragment as its click listener. The response comes back through
 * method(), which dismisses the dialog, parses the JSON and builds the adapter that onItemClick
 * later reads titles from.
 */
package com.example.internethospital.ui.body;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.internethospital.R;
import com.example.internethospital.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BodyLeftFragment extends Fragment implements AdapterView.OnItemClickListener, Refresh{
	private ListView list;
	private Dialog dialog;
	/**
	 * Built only in method() after a non-null response, so it holds the entries that the list
	 * currently shows.
	 */
	ArrayAdapter<String> adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.body_part_fragment1, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// method() calls setAdapter on list, so it relies on the lookup below having run before
		// the response is delivered.
		requestOrg("");
		list = (ListView) getActivity().findViewById(R.id.body_a_listview);
		list.setOnItemClickListener(this);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(BodyLeftFragment.this.getActivity(), DiseaseListActivity.class);
		i.putExtra("isFromOrg", false);
		// The tapped entry's text, taken from the adapter at the same position, becomes the title
		// extra; isFromOrg false marks the list as coming from body parts.
		i.putExtra("title", adapter.getItem(position));
		startActivity(i);
		
	}
	
	// 请求部位列表
	private void requestOrg(String postContent) {

		// Shown before the request and dismissed at the start of method(), whatever the outcome.
		dialog = DialogUtils.createLoadingDialog(getActivity(), "正在加载...");
		dialog.show();
		List<BasicNameValuePair> paramas = new ArrayList<BasicNameValuePair>();
		// The request carries a single jsonstr parameter with an empty value; the action code 0
		// passed to call is not read in method().
		paramas.add(new BasicNameValuePair("jsonstr", ""));
		new GetDataFormHttpPost(getActivity(),
				"http://203.0.113.10:8000/position_disease/getFP/", paramas).call(this, 0);

	}
		@Override
		public void method(String obj, int action) {
			// A null obj means no response, so only a retry toast is shown and the adapter is left
			// unchanged.
			dialog.dismiss();
			System.out.println("部位-->"+obj);
			if (obj == null) {
				ToastUtil.ShowToast(getActivity(), "网络不给力，请重试！");
			} else {
				List<String> mString = new ArrayList<String>();
				try {
					JSONObject json = new JSONObject(obj);
					int appcode = json.getInt("appcode");
					// A non-zero appcode shows the server's databuffer text and leaves mString
					// empty, so the list is cleared.
					if (appcode != 0) {
						ToastUtil.ShowToast(getActivity(),
								json.getString("databuffer"));
					} else {
						JSONArray resultlist = json.getJSONArray("resultlist");
						// Example: resultlist [{"first_position":"A"},{"first_position":"B"}]
						// yields list rows A and B, in array order.
						for (int i = 0; i < resultlist.length(); i++) {
							mString.add(resultlist.getJSONObject(i)
									.getString("first_position"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// After a parse error the adapter is still built below, holding any entries
					// read before the failure.
					ToastUtil.ShowToast(getActivity(), "网络不给力，请重试！");
				}
				adapter = new ArrayAdapter<String>(getActivity(),
						R.layout.body_left_fragment_item, R.id.body_left_item_txt,
						mString);
				list.setAdapter(adapter);
			}
		}

	@Override
	public void byteBack(byte[] obj, String url) {
		
	}
}
