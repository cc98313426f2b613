/*
 * Registration screen that chains two requests: after checking the form locally it posts the
 * sign-up data, and on success it at once posts a login with the same account and password. Both
 * replies arrive in method, told apart by the request code given to httpPost.call. Only a
 * successful login reply stores the credentials and user id and finishes with result 1, which
 * LoginActivity passes on to its caller. The loading dialog stays up across both requests and is
 * dismissed on the final outcome or on any failure.
 */
package com.example.internethospital.ui.login;

import android.app.Dialog;
import android.content.Context;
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

public class RegistrationActivity extends BaseActivity {
	private TextView title;

	private EditText name;
	private EditText password;
	private EditText confirmPsd;
	private EditText email;
	private Button registration;

	private Context activity_ = this;
	/**
	 * Request codes passed to httpPost.call and compared with requestStates in method, which tells
	 * the registration reply apart from the login reply.
	 */
	private static final int REGISTRATION = 1;
	private static final int LOGIN = 2;

	private Dialog dialog;

	@Override
	public void onClick(View v) {
		if (v == registration) {
			register();
		}
	}

	@Override
	public void byteBack(byte[] msg, String action) {

	}

	@Override
	public void initData() {
		setContentView(R.layout.registration_main);
		title = (TextView) this.findViewById(R.id.title);
		name = (EditText) this.findViewById(R.id.name);
		password = (EditText) this.findViewById(R.id.password);
		confirmPsd = (EditText) this.findViewById(R.id.confirm_password);
		email = (EditText) this.findViewById(R.id.email);
		registration = (Button) this.findViewById(R.id.registration);
	}

	@Override
	public void initComposition() {
		title.setText("注册");
		dialog = DialogUtils.createLoadingDialog(activity_, "正在注册...");
	}

	@Override
	public void method(String msg, int requestStates) {
		// An empty reply from either request ends the chain with a network error.
		if (TextUtils.isEmpty(msg)) {
			dialog.dismiss();
			ToastUtil.ShowMsg(activity_, "网络错误，请重试");
		} else {
			try {
				JSONObject jsonObject = new JSONObject(msg);
				int Errcode = jsonObject.getInt("Errcode");
				if (Errcode == 0) {
					// Errcode 0 on the registration reply starts the login request without
					// dismissing the dialog, so the loading state carries on into the second step.
					if (requestStates == REGISTRATION) {
						login();
					} else if (requestStates == LOGIN) {
						dialog.dismiss();
						// The login step succeeded, so the typed account and password and the
						// parsed user id are stored the same way LoginActivity stores them.
						UserDTO dto = LoginUtils.pasingUserDTO(msg);
						SharePreferenceData.setAccount(activity_, name
								.getText().toString());
						SharePreferenceData.setPassword(activity_, password
								.getText().toString());
						SharePreferenceData.setUserId(activity_,
								dto.getUserId() + "");
						setResult(1);
						finish();
					}
				} else {
					// A non-zero Errcode on either step shows the server's Msg and leaves the
					// screen open. When this happens on the login step, the account has already
					// been created.
					dialog.dismiss();
					String Msg = jsonObject.getString("Msg");
					ToastUtil.ShowToast(activity_, Msg);
				}
			} catch (Exception e) {
				// A parse error on either reply, such as a missing Errcode, dismisses the dialog
				// and shows the network error.
				dialog.dismiss();
				e.printStackTrace();
				ToastUtil.ShowMsg(activity_, "网络错误，请重试");
			}
		}
	}

	@Override
	public void setListener() {
		registration.setOnClickListener(this);
	}

	private void register() {
		// Checks run in order and stop at the first failure, so only one message is shown, and the
		// dialog appears only once every check passes. Example: an empty name together with
		// mismatched passwords reports only the empty name.
		if (TextUtils.isEmpty(name.getText())) {
			ToastUtil.ShowMsg(activity_, "用户名不能为空");
		} else if (TextUtils.isEmpty(password.getText())) {
			ToastUtil.ShowMsg(activity_, "密码不能为空");
		} else if (TextUtils.isEmpty(confirmPsd.getText())) {
			ToastUtil.ShowMsg(activity_, "确认密码不能为空");
		} else if (!password.getText().toString()
				.equals(confirmPsd.getText().toString())) {
			ToastUtil.ShowMsg(activity_, "密码和确认密码不一致");
		} else if (TextUtils.isEmpty(email.getText())) {
			ToastUtil.ShowMsg(activity_, "安全邮箱不能为空");
		} else {
			dialog.show();
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("NickName", name.getText()
					.toString()));
			params.add(new BasicNameValuePair("Password", password.getText()
					.toString()));
			// Name, sex, ID card type, ID card and phone number are sent as empty strings; only
			// the nickname, password and email come from the form, and RegFrom is fixed.
			params.add(new BasicNameValuePair("Name", ""));
			params.add(new BasicNameValuePair("Sex", ""));
			params.add(new BasicNameValuePair("IDCardType", ""));
			params.add(new BasicNameValuePair("IDCard", ""));
			params.add(new BasicNameValuePair("PhoneNum", ""));
			params.add(new BasicNameValuePair("EMail", email.getText()
					.toString()));
			params.add(new BasicNameValuePair("RegFrom", "2"));

			GetDataFormHttpPost httpPost = new GetDataFormHttpPost(this,
					"http://203.0.113.10:802/YH/RegYongHu-V2.0?AccessToken=ACCESS_TOKEN", params);
			// A false return from call means the registration request did not start, so the dialog
			// is dismissed and an error is shown here.
			if (!httpPost.call(this, REGISTRATION)) {
				dialog.dismiss();
				ToastUtil.ShowMsg(activity_, "网络错误，请重试");
			}
		}
	}

	/**
	 * Second step of the chain. It reuses the account and password that registration just
	 * submitted, and its reply returns to method under LOGIN.
	 */
	private void login() {
		dialog.show();
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("account", name.getText().toString()));
		params.add(new BasicNameValuePair("password", password.getText()
				.toString()));
		params.add(new BasicNameValuePair("loginfrom", "2"));

		GetDataFormHttpPost httpPost = new GetDataFormHttpPost(this,
				"http://203.0.113.10:802/YH/Login-v1.1?AccessToken=ACCESS_TOKEN", params);
		if (!httpPost.call(this, LOGIN)) {
			dialog.dismiss();
			ToastUtil.ShowMsg(activity_, "网络错误，请重试");
		}
	}

}
