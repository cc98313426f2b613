/*
 * Screen where a patient types a question for a doctor and posts it. initData binds the layout's
 * views, initComposition sets the heading and builds the loading dialog, and setListener hooks up
 * the confirm button. A click with non-empty content calls submitData, which shows the dialog and
 * sends the form. method then receives the reply, dismisses the dialog, and either closes the
 * screen on success or shows the server's message. The department and doctor ids come from the
 * extras of the intent that launched the screen.
 */
package com.example.internethospital.ui.hosdoc;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.utils.CommonValue;
import com.example.internethospital.utils.DialogUtils;
import com.example.internethospital.utils.SharePreferenceData;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class AskCommitActivity extends BaseActivity {

	private TextView title;
	private EditText lable;
	private EditText content;
	private Button sure;
	private Context activity_ = this;
	/**
	 * Created in initComposition, then shown in submitData and dismissed in method, so
	 * initComposition must have run before either of those is reached.
	 */
	private Dialog loadingDialog;
	public void onClick(View v) {
		if (v == sure) {
			// Only the content field is required; the title field may stay empty and is then sent
			// as an empty string.
			if (TextUtils.isEmpty(content.getText())) {
				ToastUtil.ShowMsg(activity_, "请先填写提问");
			} else {
				submitData();
			}
		}
	}

	public void byteBack(byte[] data, String url) {

	}

	public void initData() {
		setContentView(R.layout.askcommit_main);
		title = (TextView) findViewById(R.id.title);
		lable = (EditText) findViewById(R.id.lable);
		content = (EditText) findViewById(R.id.content); 
		sure = (Button) findViewById(R.id.sure);
	}

	@Override
	public void initComposition() {
		title.setText("在线咨询");
		loadingDialog = DialogUtils.createLoadingDialog(activity_, "正在提交...");
	}

	@Override
	public void method(String result, int action) {
		loadingDialog.dismiss();
		if (TextUtils.isEmpty(result)) {
			ToastUtil.ShowMsg(activity_, "网络错误，请重试");
		} else {
			// Action 0 is the code submitData passes to call, so replies for other actions are
			// ignored, though the dialog is still dismissed above.
			if (action == 0) {
				try {
					JSONObject jsonObject = new JSONObject(result);

					// Errcode 0 means the question was accepted, and finish closes the screen; any
					// other code shows the server's Msg text. A missing key or an unparsable body
					// lands in the catch and shows the network error toast.
					int Errcode = jsonObject.getInt("Errcode");
					if (Errcode == 0) {
						ToastUtil.ShowMsg(activity_, "提交成功");
						finish();
					} else {
						ToastUtil.ShowMsg(activity_, jsonObject.getString("Msg"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.ShowMsg(activity_, "网络错误，请重试");
				}
			}
		}

	}

	@Override
	public void setListener() {
		sure.setOnClickListener(this);
	}
	
	private void submitData(){
		loadingDialog.show();
		List<BasicNameValuePair> paras = new LinkedList<BasicNameValuePair>();
		paras.add(new BasicNameValuePair("UserId", SharePreferenceData.getUserId(activity_)));
		paras.add(new BasicNameValuePair("Receiver", "1"));
		paras.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
		// DeptId and DoctorId are read from the launching intent; if the launcher did not put
		// them, getStringExtra yields null for those fields.
		paras.add(new BasicNameValuePair("DeptId", getIntent().getStringExtra("DeptId")));
		
		paras.add(new BasicNameValuePair("DoctorId", getIntent().getStringExtra("DoctorId")));
		paras.add(new BasicNameValuePair("MsgTitle", TextUtils.isEmpty(lable.getText())?"":lable.getText().toString()));
		paras.add(new BasicNameValuePair("MsgContent", content.getText().toString()));
		paras.add(new BasicNameValuePair("MsgFrom", "2"));
		
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(activity_,
				"http://203.0.113.10:802/YHZX/AddZiXunXX-v2.0?AccessToken=YOUR_ACCESS_TOKEN", paras);
		// call returns false when the request cannot be sent, and then no reply arrives, so the
		// dialog is closed here instead of in method.
		boolean isNetWorkOk = gfp.call(this, 0);
		if (!isNetWorkOk) {
			loadingDialog.dismiss();
			ToastUtil.ShowMsg(activity_, "网络错误，请重试");
		}
	}
}
