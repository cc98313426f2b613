/*
 * Login screen: it checks that the account and password are filled in, posts them to the login
 * service and, when the reply's Errcode is 0, stores the account, password and returned user id in
 * shared preferences, then finishes with result 1. Callers such as the side menu read result 1 as
 * logged in. A loading dialog covers the request and is dismissed on each outcome handled in
 * method or login. Registration is handed to RegistrationActivity, which logs in by itself, so its
 * result 1 is passed straight through.
 */
package com.example.internethospital.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.UserDTO;
import com.example.internethospital.utils.DialogUtils;
import com.example.internethospital.utils.LoginUtils;
import com.example.internethospital.utils.SharePreferenceData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	private TextView title;

	private EditText name;
	private EditText password;
	private Button login;
	private Button registration;
	
	private Dialog dialog;
	private Context activity_ = this;
	
	/**
	 * Request code for RegistrationActivity, matched in onActivityResult.
	 */
	private static final int REGISTRATION = 1;

	@Override
	public void onClick(View v) {
		if (v == login) {
			login();
		} else if (v == registration) {
			Intent intent = new Intent(activity_, RegistrationActivity.class);
			startActivityForResult(intent, REGISTRATION);
		}
	}

	@Override
	public void byteBack(byte[] msg, String action) {

	}

	@Override
	public void initData() {
		setContentView(R.layout.login_main);
		title = (TextView) this.findViewById(R.id.title);
		name = (EditText) this.findViewById(R.id.name);
		password = (EditText) this.findViewById(R.id.password);
		login = (Button) this.findViewById(R.id.login);
		registration = (Button) this.findViewById(R.id.registration);
	}

	@Override
	public void initComposition() {
		title.setText("登陆");
		// The dialog is created once here and reused by login and method, so it has to exist
		// before any request is sent.
		dialog = DialogUtils.createLoadingDialog(activity_, "正在登录...");
	}

	@Override
	public void method(String msg, int requestStates) {
		// An empty body counts as a network failure. Otherwise Errcode 0 means success and any
		// other code shows the server's Msg. A parse failure, such as a missing Errcode, falls
		// into the catch and shows the network error.
		dialog.dismiss();
		
		if(TextUtils.isEmpty(msg)){
			ToastUtil.ShowMsg(activity_, "网络错误，请重试");
		}else{
			try {
				JSONObject jsonObject = new JSONObject(msg);
				int Errcode = jsonObject.getInt("Errcode");
				if (Errcode == 0) {
					UserDTO dto = LoginUtils.pasingUserDTO(msg);
					// Stores the typed credentials rather than values from the reply, plus the
					// user id parsed by LoginUtils. Other screens test that user id to decide
					// whether someone is logged in.
					SharePreferenceData.setAccount(activity_, name.getText().toString());
					SharePreferenceData.setPassword(activity_, password.getText().toString());
					SharePreferenceData.setUserId(activity_, dto.getUserId()+"");
					// Result 1 is the success code that the side menu checks for.
					setResult(1);
					finish();
				}else{
					String Msg = jsonObject.getString("Msg");
					ToastUtil.ShowToast(activity_, Msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.ShowMsg(activity_, "网络错误，请重试");
			}
		}
	}

	@Override
	public void setListener() {
		login.setOnClickListener(this);
		registration.setOnClickListener(this);
	}

	private void login() {
		// The dialog is shown before validation and dismissed again on each validation failure, so
		// it stays up only while a request is being sent.
		dialog.show();
		if(TextUtils.isEmpty(name.getText())){
			ToastUtil.ShowToast(activity_, "用户名不能为空");
			dialog.dismiss();
		}else if(TextUtils.isEmpty(password.getText())){
			ToastUtil.ShowToast(activity_, "密码不能为空");
			dialog.dismiss();
		}else{
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("account", name.getText().toString()));
			params.add(new BasicNameValuePair("password", password.getText().toString()));
			params.add(new BasicNameValuePair("loginfrom", "2"));
			
			GetDataFormHttpPost httpPost = new GetDataFormHttpPost(activity_,
					"http://203.0.113.10:802/YH/Login-v1.1?AccessToken=ACCESS_TOKEN", params);
			// A false return from call is treated as the request not having started, so the dialog
			// is dismissed here.
			if (!httpPost.call(this, 0)) {
				dialog.dismiss();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Registration has already logged in and returned 1, so this screen reports success to its
		// own caller without logging in a second time.
		if(requestCode == REGISTRATION && resultCode == 1){
			setResult(1);
			finish();
		} 
	}
}
