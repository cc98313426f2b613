/*
 * Shows the user's registration records. initData binds the views; initComposition builds the
 * loading dialog and adapter and sends the request; method receives the server response and
 * decides what to show. initComposition depends on views that initData has bound, so initData must
 * run first. Each request hides the list and both empty-state panels, so exactly one of
 * no-network, no-data or the list ends up visible. Tapping a row opens MyRegisterDetailActivity
 * with that row's order id.
 */
package com.example.internethospital.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.MyRegisterLVAdapter;
import com.example.internethospital.ui.bean.MyRegisterInfo;
import com.example.internethospital.utils.CommonValue;
import com.example.internethospital.utils.DialogUtils;
import com.example.internethospital.utils.RegisterJsonUtils;
import com.example.internethospital.utils.SharePreferenceData;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;

public class MyRegisterActivity extends BaseActivity {

    /**
     * Kept so anonymous listeners and helpers can pass the activity as a Context.
     */
    private Context activity_ = this;

    private TextView title;
    private ListView lv;
    private RelativeLayout noNetWorkRe, noDataRe;
    private MyRegisterLVAdapter adapter;
    private Dialog loadingDialog;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void byteBack(byte[] bytes, String url) {

    }

    @Override
    public void initData() {
        setContentView(R.layout.my_register);
        title = (TextView) findViewById(R.id.title);
        lv = (ListView) findViewById(R.id.lv);
        noNetWorkRe = (RelativeLayout) findViewById(R.id.nonetwork_re);
        noDataRe = (RelativeLayout) findViewById(R.id.nodata_re);
    }

    @Override
    public void initComposition() {
        title.setText("我的挂号记录");
        loadingDialog = DialogUtils.createLoadingDialog(activity_, "正在加载...");
        adapter = new MyRegisterLVAdapter(activity_);
        lv.setAdapter(adapter);

        getData();
    }

    @Override
    public void method(String response, int action) {
        // Dismissed first so the dialog closes on every outcome, including a null response.
        loadingDialog.dismiss();
        // A null response is treated as a network failure.
        if (response == null) {
            noNetWorkRe.setVisibility(View.VISIBLE);
        } else {
            // Only action 0, the code getData sends, is parsed; for any other code all content
            // stays hidden.
            if (action == 0) {
                List<MyRegisterInfo> datas = RegisterJsonUtils.pasingMyRegs(response);
                // A null parse result and an empty list both show the no-data panel.
                if (datas == null || datas.size() == 0) {
                    noDataRe.setVisibility(View.VISIBLE);
                } else {
                    adapter.setDatas(datas);
                    lv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void setListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity_, MyRegisterDetailActivity.class);
                Bundle bundle = new Bundle();
                // The cast assumes the adapter holds MyRegisterInfo items. The order id goes under
                // the ORDERID key, which the detail screen reads.
                bundle.putString(MyRegisterDetailActivity.ORDERID, ((MyRegisterInfo) adapter.getItem(position)).getOrderId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Resets every result view before the request, so a reload does not leave an earlier panel
     * visible.
     */
    private void getData() {
        loadingDialog.show();
        noNetWorkRe.setVisibility(View.GONE);
        noDataRe.setVisibility(View.GONE);
        lv.setVisibility(View.GONE);

        // Only UserId and ClientId carry values. The other filters go as empty strings, and Sort
        // asks for the newest CreateTime first.
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("UserId", SharePreferenceData.getUserId(activity_)));
        // Concatenating with an empty string turns the hospital id into text, whatever its type.
        params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
        params.add(new BasicNameValuePair("Type", ""));
        params.add(new BasicNameValuePair("Dept", ""));
        params.add(new BasicNameValuePair("Doctor", ""));
        params.add(new BasicNameValuePair("PatName", ""));
        params.add(new BasicNameValuePair("DRegister1", ""));
        params.add(new BasicNameValuePair("DRegister2", ""));
        params.add(new BasicNameValuePair("DOrder1", ""));
        params.add(new BasicNameValuePair("DOrder2", ""));
        params.add(new BasicNameValuePair("Paging", ""));
        params.add(new BasicNameValuePair("Sort", "CreateTime,desc"));
        params.add(new BasicNameValuePair("PageNum", ""));
        params.add(new BasicNameValuePair("PageCount", ""));

        GetDataFormHttpPost gfp = new GetDataFormHttpPost(
                activity_,
                "http://203.0.113.10:802/GH/GetGuaHaoXX-v2.12?AccessToken=YOUR_ACCESS_TOKEN", params);
        // The 0 passed here is the action that method checks. A false return means no request is
        // made, so the dialog closes at once and the no-network panel shows.
        if (!gfp.call(MyRegisterActivity.this, 0)) {
            loadingDialog.dismiss();
            noNetWorkRe.setVisibility(View.VISIBLE);
        }
    }
}
