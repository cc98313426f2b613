/*
 * Shows a dialog that loads the current user's list of people who can be registered and returns
 * the one tapped. newInstance stores the callback, and onCreateView builds the views and starts
 * the request at once. method then fills the list or shows the no-data or no-network view. Tapping
 * a row hands that person to the listener and dismisses the dialog.
 */
package com.example.internethospital.ui.oeregister;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.example.internethospital.R;
import com.example.internethospital.adapter.RegisteredPersonAdapter;
import com.example.internethospital.ui.bean.RegisteredPerson;
import com.example.internethospital.utils.RegisterJsonUtils;
import com.example.internethospital.utils.SharePreferenceData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;

/**
 * 就诊人列表(自助预约挂号，下级页面，选择就诊人)
 */
public class RegisteredPersonDialog extends DialogFragment implements
		View.OnClickListener, Refresh {

	private View mainView;
	private RegisteredPersonAdapter adapter;

	private ListView lv;
	private RelativeLayout progressBarRe;
	private RelativeLayout noNetWorkRe;
	private RelativeLayout noDataRe;

	private OnRegisteredSetListener listener;

	public static RegisteredPersonDialog newInstance(
			OnRegisteredSetListener listener) {
		RegisteredPersonDialog newFragment = new RegisteredPersonDialog();
		// The listener is held only in this field; when it is null, a tap just dismisses.
		newFragment.listener = listener;
		return newFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run before the view is returned, since window features can only be requested before
		// the content is set.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		init();
		return mainView;
	}

	private void init() {
		mainView = LayoutInflater.from(getActivity()).inflate(
				R.layout.registered_person_dialog_main, null);

		progressBarRe = (RelativeLayout) mainView
				.findViewById(R.id.progressBar_re);
		noNetWorkRe = (RelativeLayout) mainView.findViewById(R.id.nonetwork_re);
		noDataRe = (RelativeLayout) mainView.findViewById(R.id.nodata_re);

		lv = (ListView) mainView.findViewById(R.id.lv);
		adapter = new RegisteredPersonAdapter(getActivity());
		lv.setAdapter(adapter);

		setListener();
		// Loading starts as soon as the views are built, on every onCreateView.
		getRegistereds();
	}

	private void setListener() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (listener != null) {
					listener.onRegisteredSet((RegisteredPerson) adapter
							.getItem(position));
				}
				dismiss();
			}

		});
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 获取就诊人列表
	 */
	private void getRegistereds() {
		// Start in the loading state with the list and both error views hidden.
		progressBarRe.setVisibility(View.VISIBLE);
		noDataRe.setVisibility(View.GONE);
		lv.setVisibility(View.GONE);
		noNetWorkRe.setVisibility(View.GONE);

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// The request is keyed by the user ID read from SharePreferenceData.
		params.add(new BasicNameValuePair("UserId", SharePreferenceData
				.getUserId(getActivity())));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(getActivity(),
				"http://203.0.113.10:802/YH/GetYongHuGHR-v3.0?AccessToken=YOUR_ACCESS_TOKEN", params);
		// Request code 0, which method ignores. A false return means nothing was sent, so the
		// error view replaces the spinner here.
		if (!gfp.call(this, 0)) {
			noNetWorkRe.setVisibility(View.VISIBLE);
			progressBarRe.setVisibility(View.GONE);
		}
	}

	@Override
	public void byteBack(byte[] data, String requestType) {

	}

	@Override
	public void method(String json, int requestType) {
		progressBarRe.setVisibility(View.GONE);
		// An empty body counts as a network failure, the same as null.
		if (TextUtils.isEmpty(json)) {
			noNetWorkRe.setVisibility(View.VISIBLE);
		} else {
			List<RegisteredPerson> persons = RegisterJsonUtils
					.pasingRegisteredPersons(json);
			if (persons == null || persons.size() == 0) {
				noDataRe.setVisibility(View.VISIBLE);
			} else {
				lv.setVisibility(View.VISIBLE);
				// The adapter's items are the RegisteredPerson objects read back in the click
				// handler.
				adapter.setDatas(persons);
			}
		}
	}

	public interface OnRegisteredSetListener {
		public void onRegisteredSet(RegisteredPerson person);
	}

}
