/*
 * Builds the side menu, which shows either the stored account name or a login prompt above a list
 * of items, and sends list taps to the registration screen or to logout. Whether someone is logged
 * in is decided only by whether the stored user id is non-empty. Taps that need a login first open
 * LoginActivity for a result. onActivityResult treats resultCode 1 as a successful login,
 * refreshes the name view and, for the LOGIN request, opens the screen held in loginFIntent.
 */
package com.example.internethospital.ui.indcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.LeftMenuAdapter;
import com.example.internethospital.ui.MyRegisterActivity;
import com.example.internethospital.ui.login.LoginActivity;
import com.example.internethospital.utils.SharePreferenceData;
import com.example.internethospital.widget.CircleImageView;

import org.misarix.android.support.util.ActivityUtiles;

public class LeftMenuFragment extends Fragment {
	private LeftMenuAdapter adapter;
	private ListView listView;
	private CircleImageView head;
	private TextView name;
	
	public static LeftMenuFragment getInstance(){
		return new LeftMenuFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.left_menu_main, null);
		head = (CircleImageView) mainView.findViewById(R.id.head);
		name = (TextView) mainView.findViewById(R.id.name);
		listView = (ListView) mainView.findViewById(R.id.lv);
		adapter = new LeftMenuAdapter(getActivity());
		listView.setAdapter(adapter);
		
		// An empty stored user id means no one is logged in, so the name view becomes a tap target
		// that opens the login screen with TXT_LOGIN; that result only refreshes the name.
		if(TextUtils.isEmpty(SharePreferenceData.getUserId(getActivity()))){
			name.setText("点击登录");
			name.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent in = new Intent(getActivity(), LoginActivity.class);
			        startActivityForResult(in, TXT_LOGIN);
				}
			});
		}else{
			name.setText(SharePreferenceData.getAccount(getActivity()));
		}
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 only records its destination here, and it is opened below or after
				// login. Position 1 logs out: it calls ActivityUtiles.exit, blanks the stored
				// account, password and user id, starts the login screen without waiting for a
				// result, and returns before the login check.
				if (position == 0) {
					 loginFIntent = new Intent(getActivity(), MyRegisterActivity.class);
				} else if (position == 1) {
					ActivityUtiles.exit();
					SharePreferenceData.setAccount(getActivity(), "");
					SharePreferenceData.setPassword(getActivity(), "");
					SharePreferenceData.setUserId(getActivity(), "");
					Intent intent = new Intent(getActivity(), LoginActivity.class);
					startActivity(intent);
					return;
				}
				// With no user id the chosen destination is deferred: login starts with LOGIN, and
				// onActivityResult opens loginFIntent once login returns 1.
				if(TextUtils.isEmpty(SharePreferenceData.getUserId(getActivity()))){
					Intent in = new Intent(getActivity(), LoginActivity.class);
			        startActivityForResult(in, LOGIN);
				}else{
					startActivityForResult(loginFIntent, LOGIN);
				}
			}
		});
		return mainView;
	}
	
	
	/**
	 * Request codes for a login started from the name text versus one started from a menu item;
	 * only LOGIN leads to opening loginFIntent afterwards.
	 */
	private static int TXT_LOGIN = 1;
	private static int LOGIN = 2;
	private Intent loginFIntent;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// A result of 1 from either request means login succeeded, so the name shows the stored
		// account and the click listener is removed so that tapping no longer reopens login.
		if(resultCode ==1){
			name.setText(SharePreferenceData.getAccount(getActivity()));
			name.setOnClickListener(null);
		}
		if(requestCode == LOGIN && resultCode == 1){
			if(loginFIntent!=null)
				startActivity(loginFIntent);
		}
	}
	
	
}
