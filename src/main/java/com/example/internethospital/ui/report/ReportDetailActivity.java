/*
 * Shows the detail lines of one lab report. initData reads the patient name and the YangBenHao,
 * SheBeiHao and JianYanSJ values that pick the report out of the intent extras, shows the progress
 * dialog and posts the detail request. method closes the dialog, turns each Data entry into a
 * ReportDetail and appends it to the adapter built in initComposition. The adapter therefore has
 * to exist before the reply is handled.
 */
package com.example.internethospital.ui.report;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.ReportDetailAdapter;
import com.example.internethospital.ui.bean.ReportDetail;
import com.example.internethospital.ui.bean.ReportList;
import com.example.internethospital.utils.CommonValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportDetailActivity extends BaseActivity implements View.OnClickListener, Refresh {
    private Context context = this;
    private TextView title;
    private ReportDetailAdapter adapter;
    private ReportList report;
    private ListView lv;
    private TextView report_num, text1, text2, text3, text4, name,
            check_time;
    private Button setting;
    private String paper_num;

    @Override
    public void byteBack(byte[] data, String url) {


    }

    @Override
    public void initData() {
        setContentView(R.layout.report_detail);
        report = (ReportList) getIntent().getSerializableExtra("report");
        paper_num = getIntent().getStringExtra("papar_num");
        title = (TextView) findViewById(R.id.title);
        lv = (ListView) findViewById(R.id.check_detailLV);

        // Shown before the post; a false result from call closes it below, and method closes it
        // when a reply arrives.
        showDialog();

        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
        params.add(new BasicNameValuePair("UserId", "1"));
        // getExtras() must return a bundle here, so the activity has to be started with extras; a
        // key the caller did not supply gives a null value.
        params.add(new BasicNameValuePair("PatName", (getIntent().getExtras().getString("patname"))));
        params.add(new BasicNameValuePair("YangBenHao", getIntent().getExtras().getString("YangBenHao")));
        params.add(new BasicNameValuePair("SheBeiHao", getIntent().getExtras().getString("SheBeiHao")));
        params.add(new BasicNameValuePair("JianYanSJ", getIntent().getExtras().getString("JianYanSJ")));

        GetDataFormHttpPost gfp = new GetDataFormHttpPost(context, "http://203.0.113.10:802/BGD/GetJianYanDMX-v2.0?AccessToken=YOUR_ACCESS_TOKEN", params);
        System.out.println("params" + params);
        if (!gfp.call(this, 0)) {
            hideDialog();
        }

    }

    protected void hideDialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void initComposition() {
        title.setText(getResources().getString(R.string.report_detail));
        adapter = new ReportDetailAdapter(context);
        lv.setAdapter(adapter);

        setListener();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void method(String result, int where) {
        // Closed first so the dialog goes away even for a null or unparsable reply.
        hideDialog();
        // A null result leaves the list untouched and skips the redraw.
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // The Data array is read directly; a missing Data key, or a missing field in any
                // entry, throws JSONException.
                JSONArray news = jsonObject.getJSONArray("Data");
                for (int i = 0; i < news.length(); i++) {
                    JSONObject object = news.getJSONObject(i);
                    ReportDetail r = new ReportDetail();
                    r.setJianYanXM(object.getString("JianYanXM"));
                    r.setJianYanJG(object.getString("JianYanJG"));
                    r.setCanKaoFW(object.getString("CanKaoFW"));
                    r.setDanWei(object.getString("DanWei"));
                    adapter.addReportDetail(r);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after the catch as well; rows are appended one at a time, so any added before a
            // parse error are still shown.
            adapter.notifyDataSetChanged();
        }
    }

}
