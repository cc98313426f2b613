/*
 * Collects a patient's name, ID card number and phone for one appointment slot, posts them as a
 * registration order, and shows a success or failure image dialog. The slot details and the
 * registration kind arrive as intent extras read in initComposition. The form can be typed in or
 * filled from a RegisteredPersonDialog, which calls back into onRegisteredSet. A submit click runs
 * checkSubmit, which calls submit only once all three fields hold text. submit shows the shared
 * loadingDialog and starts the post, and method parses the reply and dismisses that same dialog.
 */
package com.example.internethospital.ui.oeregister;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.MainActivity;
import com.example.internethospital.ui.bean.RegisteredPerson;
import com.example.internethospital.utils.CommonValue;
import com.example.internethospital.utils.DialogUtils;
import com.example.internethospital.utils.SharePreferenceData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONObject;

public class SubmitRegisterActivity extends BaseActivity implements RegisteredPersonDialog.OnRegisteredSetListener {
    private TextView title;
    private EditText name;
    private RelativeLayout registeredMore;
    private EditText idCard;
    private EditText phone;
    private Button submit;
    private Context activity_ = this;
    private Dialog loadingDialog;
    /**
     * Registration kind from the STATUS extra; O_REG and E_REG pick the title, and any other value
     * leaves the title unchanged.
     */
    private int status;
    /**
     * Slot details copied from the intent extras and posted unchanged by submit; they stay null
     * when the activity starts without extras.
     */
    private String scheduleId;
    private String orderDate;
    private String dayTime;
    private String orderNumber;

    /**
     * Extra keys a caller must use to pass the slot details into this activity.
     */
    public static final String STATUS = "status";
    public static final String SCHEDULEID = "scheduleid";
    public static final String ORDERDATE = "orderdate";
    public static final String ORDERNUMBER = "ordernumber";
    public static final String DAYTIME = "daytime";
    public static final int O_REG = 1;
    public static final int E_REG = 2;
    public static final String DETAIL = "detail";
    /**
     * Request code passed with the registration post.
     */
    public static final int SUBMIT = 1;

    @Override
    public void byteBack(byte[] data, String url) {
    }

    @Override
    public void initData() {
        setContentView(R.layout.register_submit);

        title = (TextView) findViewById(R.id.title);
        name = (EditText) findViewById(R.id.registered_name);
        registeredMore = (RelativeLayout) findViewById(R.id.registered_more);
        idCard = (EditText) findViewById(R.id.registered_idcard);
        phone = (EditText) findViewById(R.id.registered_phone);
        submit = (Button) findViewById(R.id.submit);
    }

    @Override
    public void initComposition() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            status = bundle.getInt(STATUS);
            if (status == O_REG)
                title.setText("普通挂号");
            else if (status == E_REG)
                title.setText("专家挂号");
            orderDate = bundle.getString(ORDERDATE);
            dayTime = bundle.getString(DAYTIME);
            scheduleId = bundle.getString(SCHEDULEID);
            orderNumber = bundle.getString(ORDERNUMBER);
        }
        // Created once and reused: submit shows it, method dismisses it, and a false result from
        // call cancels it.
        loadingDialog = DialogUtils.createLoadingDialog(activity_, "正在提交...");
    }

    @Override
    public void method(String value, int where) {
        // Dismissed first so the spinner goes away on every reply, including error replies.
        loadingDialog.dismiss();
        // TextUtils.isEmpty also covers null, so a missing reply is reported as a network error.
        if (TextUtils.isEmpty(value)) {
            ToastUtil.ShowMsg(activity_, "网络出错，请重试");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(value);
                // getInt throws if Errcode is absent or not numeric, which lands in the catch
                // below and shows the same network-error toast.
                int errCode = jsonObject.getInt("Errcode");
                // Zero means the registration was accepted, and confirming the dialog opens
                // MainActivity. Any other code shows the failure image and only closes the dialog,
                // leaving the form filled so the user can retry.
                if (errCode == 0) {
                    Dialog dialog = DialogUtils.createImgDialog(activity_, R.drawable.register_success, new DialogUtils.OnSureListener() {
                        @Override
                        public void onSure(Dialog dialog) {
                            Intent intent = new Intent(activity_, MainActivity.class);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    Dialog dialog = DialogUtils.createImgDialog(activity_, R.drawable.register_failed, new DialogUtils.OnSureListener() {
                        @Override
                        public void onSure(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.ShowMsg(activity_, "网络出错，请重试");
            }
        }
    }

    @Override
    public void setListener() {
        registeredMore.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == registeredMore) {
            // The dialog is given this activity as its listener, so picking a person calls
            // onRegisteredSet.
            RegisteredPersonDialog dialog = RegisteredPersonDialog.newInstance(this);
            dialog.show(getSupportFragmentManager(), "0");
        } else if (v == submit) {
            checkSubmit();
        }
    }

    /**
     * Checks name, then ID card, then phone, and toasts only the first empty one, so nothing is
     * sent until all three hold text. Text made only of spaces counts as filled, because isEmpty
     * checks only the length.
     */
    private void checkSubmit() {
        if (TextUtils.isEmpty(name.getText())) {
            ToastUtil.ShowMsg(activity_, "挂号人姓名不能为空");
        } else if (TextUtils.isEmpty(idCard.getText())) {
            ToastUtil.ShowMsg(activity_, "挂号人身份证号不能为空");
        } else if (TextUtils.isEmpty(phone.getText())) {
            ToastUtil.ShowMsg(activity_, "挂号人手机号不能为空");
        } else {
            submit();
        }
    }

    private void submit() {
        loadingDialog.show();
        // Patient fields come from the form; PatSex and PatMedId are sent empty and PatIdCardType
        // as the fixed "0".
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("UserId", SharePreferenceData.getUserId(activity_)));
        params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
        params.add(new BasicNameValuePair("PatName", name.getText().toString()));
        params.add(new BasicNameValuePair("PatSex", ""));
        params.add(new BasicNameValuePair("PatIdCardType", "0"));
        params.add(new BasicNameValuePair("PatIdCard", idCard.getText().toString()));
        params.add(new BasicNameValuePair("PatMedId", ""));
        params.add(new BasicNameValuePair("PatPhone", phone.getText().toString()));

        // Slot fields come from the extras saved in initComposition; OrderFrom is a fixed value.
        params.add(new BasicNameValuePair("OrderDate", orderDate));
        params.add(new BasicNameValuePair("DayTime2", dayTime));
        params.add(new BasicNameValuePair("ScheduleId", scheduleId));
        params.add(new BasicNameValuePair("OrderNumber", orderNumber));
        params.add(new BasicNameValuePair("OrderFrom", "2"));

        GetDataFormHttpPost getDataFormHttpPost = new GetDataFormHttpPost(activity_, "http://203.0.113.10:802/GH/AddGuaHaoXX-v2.0?AccessToken=YOUR_ACCESS_TOKEN", params);
        // A false result from call cancels the loading dialog here and a toast asks the user to
        // retry.
        if (!getDataFormHttpPost.call(this, SUBMIT)) {
            loadingDialog.cancel();
            ToastUtil.ShowMsg(activity_, "网络有问题，请重试");
        }
    }

    /**
     * Overwrites all three form fields with the chosen person's details; the user can still edit
     * them before submitting.
     */
    @Override
    public void onRegisteredSet(RegisteredPerson registeredPerson) {
        name.setText(registeredPerson.getPatName());
        idCard.setText(registeredPerson.getPatIDCard());
        phone.setText(registeredPerson.getPatPhone());
    }
}
