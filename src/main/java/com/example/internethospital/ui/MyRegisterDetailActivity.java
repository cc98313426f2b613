/*
 * Shows one registration's details. initComposition reads the order id from the launching intent
 * and sends a request for it; method parses the response into a MyRegDetail and fills the text
 * views. When the intent has no extras, nothing is requested and the title is not set. GET_DETAIL
 * tags the request, and method only handles responses that carry that action.
 */
package com.example.internethospital.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.MyRegDetail;
import com.example.internethospital.utils.DialogUtils;
import com.example.internethospital.utils.RegisterJsonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;

public class MyRegisterDetailActivity extends BaseActivity implements View.OnClickListener, Refresh {

    /**
     * Kept so the dialog helper and the HTTP request can get the activity as a Context.
     */
    private Context activity_ = this;

    /**
     * Key under which callers such as MyRegisterActivity put the order id in the intent extras.
     */
    public static final String ORDERID = "order_id";

    private TextView title, regDate, regPwd, regCerNum, regDep, regDoc, regType, regNo, regFee, patName, patTel, idCard;
    private LinearLayout regDocLL;

    private Dialog loadingdialog;

    /**
     * Action code passed with the request and matched in method.
     */
    private final static int GET_DETAIL = 1;

    private MyRegDetail info;

    private String orderId;

    @Override
    public void method(String str, int action) {
        // Dismissed before the action check, so the dialog closes for any response.
        loadingdialog.dismiss();
        if (action == GET_DETAIL) {
            System.out.println("我的预约详情-->" + orderId);
            info = RegisterJsonUtils.pasingMyRegDetail(str);

            // A null parse result leaves every field at its layout default.
            if (info != null) {
                // The order time must match this full date-time pattern; the line shown is
                // month-day from sdf2, then a space, then the day slot's start and end joined by a
                // hyphen.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
                SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");// 设置日期格式
                try {
                    // A parse failure skips only the date line; the catch lets the remaining
                    // fields fill as normal.
                    Date date = sdf.parse(info.getOrderTime());
                    regDate.setText(sdf2.format(date) + " " + info.getDayStartTime() + "-"
                            + info.getDayEndTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                regPwd.setText(info.getOrderSeq());
                regCerNum.setText(info.getOrderId());
                regDep.setText(info.getDeptName());
                regDoc.setText(info.getDoctorName());
                // Order type "2" gets the first label and shows the doctor row; any other value,
                // including empty or null, gets the other label and hides the row. The isEmpty
                // check keeps a null type from reaching equals.
                if (!TextUtils.isEmpty(info.getOrderType()) && info.getOrderType().equals("2")) {
                    regType.setText("专家号");
                    regDocLL.setVisibility(View.VISIBLE);
                } else {
                    regType.setText("普通号");
                    regDocLL.setVisibility(View.GONE);
                }
                regNo.setText(info.getOrderNumber());
                regFee.setText(info.getFee());
                patName.setText(info.getPatName());
                patTel.setText(info.getPatPhone());
                idCard.setText(info.getPatIDCard());
            }
        }
    }

    @Override
    public void byteBack(byte[] bytes, String url) {

    }

    @Override
    public void initData() {
        setContentView(R.layout.my_register_detail);
        title = (TextView) findViewById(R.id.title);
        regDate = (TextView) findViewById(R.id.reg_date);
        regPwd = (TextView) findViewById(R.id.reg_pwd);
        regCerNum = (TextView) findViewById(R.id.reg_certificate_num);
        regDep = (TextView) findViewById(R.id.reg_dep);
        regDocLL = (LinearLayout) findViewById(R.id.reg_doc_ll);
        regDoc = (TextView) findViewById(R.id.reg_doc);
        regType = (TextView) findViewById(R.id.reg_type);
        regNo = (TextView) findViewById(R.id.reg_no);
        regFee = (TextView) findViewById(R.id.reg_fee);
        patName = (TextView) findViewById(R.id.pat_name);
        patTel = (TextView) findViewById(R.id.contact_tel);
        idCard = (TextView) findViewById(R.id.id_card);
    }

    @Override
    public void initComposition() {
        loadingdialog = DialogUtils.createLoadingDialog(activity_, "正在加载...");
        // The title, listener setup and request all depend on extras being present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the key is absent, orderId is null and is sent as is.
            orderId = bundle.getString(ORDERID);
            title.setText("挂号详情");
            setListener();
            getData();
        }
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {

    }

    private void getData() {

        loadingdialog.show();

        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("OrderId", orderId));

        GetDataFormHttpPost gfp = new GetDataFormHttpPost(
                activity_,
                "http://203.0.113.10:802/GH/GetGuaHaoMX-v2.1?AccessToken=YOUR_ACCESS_TOKEN", params);
        // A false return closes the dialog. This screen has no error panel, so the fields stay
        // empty.
        if (!gfp.call(MyRegisterDetailActivity.this, GET_DETAIL)) {
            loadingdialog.dismiss();
        }
    }

}
