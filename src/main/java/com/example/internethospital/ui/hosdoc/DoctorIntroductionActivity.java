/*
 * Shows one doctor's profile and lets the user follow the doctor or start a consultation. initData
 * binds the views and must run before initComposition, which reads the "listdoc" extra and
 * requests the doctor details. Both requests hand their reply to method with an action code: 1 for
 * details, 0 for follow. docDetail stays null until a details reply succeeds, and onClick refuses
 * both buttons until then. The loading dialog is shown before each request and dismissed either
 * when post.call returns false or when method receives the reply.
 */
package com.example.internethospital.ui.hosdoc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.DoctorDetail;
import com.example.internethospital.ui.bean.ListDoc;
import com.example.internethospital.utils.CommonValue;
import com.example.internethospital.utils.DialogUtils;
import com.example.internethospital.utils.DoctorUtils;
import com.example.internethospital.utils.SharePreferenceData;
import com.example.internethospital.widget.CircleImageView;

import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONObject;

public class DoctorIntroductionActivity extends BaseActivity {
  
    private TextView title;
    private Button attention, onlineConsultation;
    /**
     * Kept as a Context so toasts, dialogs, intents and HTTP posts can all use it; it is the
     * activity itself.
     */
    private Context activity_ = this;
    private CircleImageView head;
    private TextView docName, docTitle, goodAt, introduce;
    private Dialog loadingDialog;
    private FinalBitmap finalBitmap;
    private ListDoc listDoc;
    /**
     * Filled only by a successful action 1 reply; the follow request and the consultation intent
     * both read the doctor id from it.
     */
    private DoctorDetail docDetail;
 
 
 
 
    public void onClick(View v) {
	if (docDetail == null) {
	    // 医生信息没有取到, 关注和咨询都要用到它
	    ToastUtil.ShowMsg(activity_, "网络错误，请重试");
	} else if (v == attention) {
	    doAttentionDoc();
	} else if (v == onlineConsultation) {
	    // The consultation screen receives the loaded doctor's department and doctor ids under the
	    // keys DeptId and DoctorId.
	    Intent intent = new Intent(activity_, AskCommitActivity.class);
	    intent.putExtra("DeptId", docDetail.getDeptId());
	    intent.putExtra("DoctorId", docDetail.getDoctorId());
	    startActivity(intent);
	}
    }
 
 
 
 
    public void byteBack(byte[] data, String url) {
    }
 
 
 
 
    public void initData() {
 
	setContentView(R.layout.doctor_introduce_main);
	title = (TextView) findViewById(R.id.title);
	head = (CircleImageView) findViewById(R.id.head);
	docName = (TextView) findViewById(R.id.doc_name);
	docTitle = (TextView) findViewById(R.id.doc_title);
	attention = (Button) findViewById(R.id.attention);
	onlineConsultation = (Button) findViewById(R.id.online_consultation);
	goodAt = (TextView) findViewById(R.id.good_at);
	introduce = (TextView) findViewById(R.id.introduce);
    }
 
 
 
 
    public void initComposition() {
 
	title.setText("医生介绍");
 
	loadingDialog = DialogUtils.createLoadingDialog(activity_, "正在加载...");
	finalBitmap = FinalBitmap.create(activity_);
	// Without extras listDoc stays null, and getDocInfo below reads its doctor id, so this screen
	// expects the "listdoc" extra.
	Bundle extras = getIntent().getExtras();
	if (extras != null) {
	    listDoc = (ListDoc) extras.getSerializable("listdoc");
	}
	getDocInfo();
    }
 
 
 
 
    public void method(String json, int action) {
	// Dismissed first so every outcome clears the loading dialog, including an empty reply or a
	// parse failure.
	loadingDialog.dismiss();
	if (TextUtils.isEmpty(json)) {
	    ToastUtil.ShowMsg(activity_, "网络错误，请重试");
	    return;
	}
 
	try {
	    JSONObject result = new JSONObject(json);
	    // A nonzero Errcode shows the server's Msg text; a missing key or bad JSON falls to the
	    // catch and only prints the stack trace.
	    int errorCode = result.getInt("Errcode");
	    if (errorCode == 0) {
		// Action 0 is the follow reply: the button takes the cancel look and is disabled, so a
		// second follow request cannot be sent from it.
		if (action == 0) {
		    attention.setBackgroundResource(R.drawable.cancel_attention_btn);
		    attention.setEnabled(false);
		} else if (action == 1) {
		    // Action 1 is the details reply; DoctorUtils parses the whole JSON string again, and
		    // the result is kept for later clicks.
		    docDetail = DoctorUtils.pasingDoctorDetail(json);
		    docName.setText(docDetail.getDoctorName());
		    docTitle.setText(docDetail.getDoctorTitle());
		    goodAt.setText(docDetail.getDescription());
		    introduce.setText(docDetail.getIntroduction());
		    // An empty header path or the literal text "null" uses the bundled default picture;
		    // otherwise the path is appended to CommonValue.ImageUrl and loaded by FinalBitmap.
		    if (TextUtils.isEmpty(docDetail.getHeaderImage())
			    || docDetail.getHeaderImage().equals("null")) {
			head.setImageResource(R.drawable.default_doctor_img);
		    } else {
			finalBitmap.display(head, CommonValue.ImageUrl + docDetail.getHeaderImage());
		    }
 
		    // An empty favor time means the doctor is not followed yet, so the follow button is
		    // enabled; any other value shows the followed state with the button disabled.
		    if (TextUtils.isEmpty(docDetail.getFavorTime())) {
			attention.setBackgroundResource(R.drawable.attention_btn);
			attention.setEnabled(true);
		    } else {
			attention.setBackgroundResource(R.drawable.cancel_attention_btn);
			attention.setEnabled(false);
		    }
		}
 
	    } else {
		ToastUtil.ShowMsg(activity_, result.getString("Msg"));
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }
 
 
 
 
    public void setListener() {
 
	// Compiles because this activity is itself a click listener, so both buttons route to onClick.
	attention.setOnClickListener(this);
	onlineConsultation.setOnClickListener(this);
    }
 
 
    private void doAttentionDoc() {
	// The request sends the stored user id, FType 2 and the doctor's id, and its reply is handled
	// by method with action 0.
	loadingDialog.show();
	List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
	params.add(new BasicNameValuePair("UserId", SharePreferenceData.getUserId(activity_)));
	params.add(new BasicNameValuePair("FType", "2"));
	params.add(new BasicNameValuePair("FValue", docDetail.getDoctorId()));
 
	GetDataFormHttpPost post = new GetDataFormHttpPost(activity_,
		"http://203.0.113.10:802/YH/AddYongHuSC-v1.0?AccessToken=YOUR_ACCESS_TOKEN", params);
	// When call returns false the dialog is dismissed here; otherwise method dismisses it when the
	// reply arrives.
	boolean appLoad = post.call(this, 0);
	if (!appLoad) {
	    loadingDialog.dismiss();
	}
    }
 
 
    private void getDocInfo() {
	loadingDialog.show();
	List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
	params.add(new BasicNameValuePair("UserId", SharePreferenceData.getUserId(activity_)));
	// The doctor id comes from the ListDoc passed in the intent, not from docDetail, which is
	// still null at this point.
	params.add(new BasicNameValuePair("DoctorId", listDoc.getDoctorId()));
 
	GetDataFormHttpPost post = new GetDataFormHttpPost(activity_,
		"http://203.0.113.10:802/HPSPYY/GetYiShengXX-v1.0?AccessToken=YOUR_ACCESS_TOKEN", params);
	// Action 1 marks this as the details request when method handles the reply.
	boolean appLoad = post.call(this, 1);
	if (!appLoad) {
	    loadingDialog.dismiss();
	}
    }
 
}
