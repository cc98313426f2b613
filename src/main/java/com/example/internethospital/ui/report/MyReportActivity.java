/*
 * Shows a searchable list of lab report entries for one patient. initData reads the lookup mode,
 * number and name from the intent and posts a report-list request right away. method parses the
 * reply into ReportList rows, which go both into the RL master list and into the adapter created
 * in initComposition, so the adapter must exist before the reply is handled. A text watcher on the
 * search box filters RL by each row's JianYanMC and hands the result to the adapter.
 */
package com.example.internethospital.ui.report;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.ReportListAdapter;
import com.example.internethospital.ui.bean.ReportList;
import com.example.internethospital.utils.CommonValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyReportActivity extends BaseActivity implements View.OnClickListener, Refresh {
    private Context activity_ = this;
    private ListView lv;
    private ReportListAdapter adapter;
    private TextView title;
    private String person;
    private String paper_num;
    private int radio_get;
    private EditText inputEdt;

    /**
     * Every row parsed from replies, kept so a search can restore or filter the full set; it is
     * created on the first successful reply and appended to after that.
     */
    private List<ReportList> RL;

    @Override
    public void initData() {
        setContentView(R.layout.my_report_list);
        title = (TextView) findViewById(R.id.title);
        lv = (ListView) findViewById(R.id.my_report_list_lv);
        title.setText("查询报告单");
        // A missing extra defaults to 0, which selects the JianYanID branch below.
        radio_get = getIntent().getIntExtra("radio_get_", 0);
        paper_num = getIntent().getStringExtra("paper_get");

        inputEdt = (EditText) findViewById(R.id.edt);
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // Mode 1 sends the number as MenZhenHao and any other mode sends it as JianYanID, so
        // exactly one of the two is in the request.
        if (radio_get == 1) {
            params.add(new BasicNameValuePair("MenZhenHao", paper_num));
        } else {
            params.add(new BasicNameValuePair("JianYanID", paper_num));
        }
        params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
        params.add(new BasicNameValuePair("UserId", "1"));
        params.add(new BasicNameValuePair("PatName", (getIntent().getExtras().getString("name"))));
        params.add(new BasicNameValuePair("Paging", ""));
        params.add(new BasicNameValuePair("PageMethod", ""));
        params.add(new BasicNameValuePair("CurrentCount", ""));
        params.add(new BasicNameValuePair("NeedCount", ""));
        params.add(new BasicNameValuePair("PageNum", ""));
        params.add(new BasicNameValuePair("PageCount", ""));

        GetDataFormHttpPost gfp = new GetDataFormHttpPost(activity_,
                "http://203.0.113.10:802/BGD/GetJianYanDLB-v2.0?AccessToken=YOUR_ACCESS_TOKEN", params);
        gfp.call(this, 0);
    }

    protected void hideDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void initComposition() {
        // The adapter receives the patient name and number, the same values used in the request.
        adapter = new ReportListAdapter(activity_,
                (getIntent().getExtras().getString("name")),
                getIntent().getStringExtra("paper_get"));

        lv.setAdapter(adapter);
        setListener();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void method(String result, int where) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            // getInt and getJSONArray throw when Errcode or Data is missing, which sends control
            // to the catch and its network-error toast.
            int errCode = jsonObject.getInt("Errcode");
            if (jsonObject != null && errCode == 0) {
                JSONArray news = jsonObject.getJSONArray("Data");
                // RL is null only before the first reply, so later replies append to the existing
                // list rather than replacing it.
                if (RL == null) {
                    RL = new ArrayList<ReportList>();
                }

                for (int i = 0; i < news.length(); i++) {
                    JSONObject obj = news.getJSONObject(i);
                    ReportList r = new ReportList();
                    r.setJianYanMC(obj.getString("JianYanMC"));
                    r.setYangBenHao(obj.getString("YangBenHao"));
                    r.setSheBeiHao(obj.getString("SheBeiHao"));
                    r.setJianYanSJ(obj.getString("JianYanSJ"));
                    r.setJianYanKSMC(obj.getString("JianYanKSMC"));
                    RL.add(r);
                    // Each row also goes into the adapter so it shows without waiting for a
                    // search.
                    adapter.addReportList(r);
                }
            } else {
                ToastUtil.ShowToast(activity_, "该项数据不存在！");
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            ToastUtil.ShowToast(activity_, "网络错误，请重试");
        }
        // Runs after success, error code or exception alike, so the dialog is closed and the list
        // redrawn in every case.
        hideDialog();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void byteBack(byte[] data, String url) {

    }

    /**
     * Returns RL itself for an empty key, otherwise a new list of the rows whose JianYanMC
     * contains the key, case-sensitively and in RL order. With rows "ABC" and "XBZ", key "B"
     * matches both and key "C" matches only the first. Returns null while no reply has filled RL.
     */
    private List<ReportList> searchResult(CharSequence key) {
        List<ReportList> resultList = null;
        if (TextUtils.isEmpty(key)) {// 当文本框为空的时候显示全部数据
            resultList = RL;
        } else {
            if (RL != null) {
                resultList = new ArrayList<ReportList>();
                for (ReportList reg : RL) {// 遍历寻找子字符串
                    if (reg.getJianYanMC().contains(key)) {// 包含子字符串
                        resultList.add(reg);
                    }
                }
            }
        }
        return resultList;
    }

    @Override
    public void setListener() {
        inputEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the adapter gets a fresh filter result on each keystroke;
                // that result can be null before the first reply.
                adapter.setDatas(searchResult(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}
