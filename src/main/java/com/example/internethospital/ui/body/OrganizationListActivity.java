/*
 * Shows a list of departments or organizations in one of two modes, chosen by the isFromHos extra.
 * Without it, one request fetches a flat department list, and tapping an item opens
 * DiseaseListActivity. With it, the list is a tree walked by par_id: a tap requests the tapped
 * node's children, and back climbs one level. Requests go out through requestOrg, and the replies
 * come back to method with request code 0 or 1, which rebuilds the adapter. Tree levels are
 * tracked in pars, which links each visited id to its parent and caches its raw reply, so keyBack
 * can redraw a parent without a new request.
 */
package com.example.internethospital.ui.body;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.OrganizationAdapter;
import com.example.internethospital.ui.bean.Organization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationListActivity extends BaseActivity implements Refresh, View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView titleTxt, top_right2;
    private ListView listLV;
    private LinearLayout top_right2_ll;
    private OrganizationAdapter adapter;
    private String title;
    /**
     * Id of the level shown in tree mode and the key into pars; it starts as the par_id extra, or
     * -1 when that extra is absent.
     */
    private int currentId;
    private boolean isStart = true;
    private String currentTitle;
    /**
     * Set from the isFromHos extra in initComposition; true selects the tree mode over the flat
     * list.
     */
    private boolean isFromHos = false;
    /** 下一层的请求, 回到上一层时停止 */
    private GetDataFormHttpPost levelPost;

    /**
     * Maps a visited level's id to a Message holding its parent's id and title, plus that level's
     * own reply once it arrives. Example: opening with par_id 5 titled A stores 5 → (-1, A);
     * tapping child 8 titled B stores 8 → (5, A); back from 8 sets currentId to 5, restores title
     * A and redraws the cached reply of 5.
     */
    private HashMap<Integer, Message> pars;

    /***
     * 回调
     */
    @Override
    public void method(String obj, int requestCode) {
        hideDialog();
        if (obj == null) {
            ToastUtil.ShowToast(this, "网络不给力，请重试！");
        } else {
            // The list is emptied before parsing, so an error reply leaves it empty, and a parse
            // failure leaves only the rows added before the failure.
            adapter.clear();

            switch (requestCode) {
                case 0:
                    try {
                        JSONObject json = new JSONObject(obj);

                        int appcode = json.getInt("appcode");

                        // A nonzero appcode is shown as the databuffer text and no rows are added.
                        if (appcode != 0) {
                            ToastUtil.ShowToast(this, json.getString("databuffer"));
                        } else {
                            JSONArray resultlist = json.getJSONArray("resultlist");

                            for (int i = 0; i < resultlist.length(); i++) {
                                JSONObject item = resultlist.getJSONObject(i);

                                Organization org = new Organization();
                                // Flat-mode rows carry only a name, which onItemClick passes on as
                                // the next screen's title.
                                org.setName(item.getString("prime_dep_name"));

                                adapter.addData(org);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.ShowToast(this, "网络不给力，请重试！");
                    }

                    break;
                case 1:

                    // The raw reply is cached on the current level's entry so keyBack can replay
                    // it later.
                    pars.get(currentId).obj = obj;

                    try {
                        JSONObject json = new JSONObject(obj);

                        int appcode = json.getInt("appcode");

                        if (appcode != 0) {
                            ToastUtil.ShowToast(this, json.getString("databuffer"));
                        } else {
                            JSONArray resultlist = json.getJSONArray("resultlist");

                            if (resultlist.length() != 0) {
                                for (int i = 0; i < resultlist.length(); i++) {
                                    JSONObject item = resultlist.getJSONObject(i);

                                    Organization org = new Organization();

                                    org.setId(item.getInt("id"));
                                    org.setCode(item.getString("code"));
                                    org.setName(item.getString("name"));

                                    adapter.addData(org);
                                }
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.ShowToast(this, "网络不给力，请重试！");
                    }

                    break;
                default:
                    break;
            }

            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Dismisses the progress dialog that requestOrg shows, if there is one.
     */
    protected void hideDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void byteBack(byte[] obj, String address) {

    }

    @Override
    protected void onResume() {

        // In tree mode with isStart false, resuming climbs one level as the back key does.
        if (isFromHos && !isStart) {
            keyBack();
        }

        super.onResume();
    }

    /**
     * In flat mode id is ignored and an empty jsonstr is posted with code 0. In tree mode par_id
     * is posted as JSON with code 1, and the task is kept in levelPost so keyBack can stop it.
     */
    @SuppressWarnings("deprecation")
    private void requestOrg(int id) {

        showDialog();

        if (!isFromHos) {

            List<BasicNameValuePair> paramas = new ArrayList<BasicNameValuePair>();
            paramas.add(new BasicNameValuePair("jsonstr", ""));
            new GetDataFormHttpPost(this,
                    "http://203.0.113.1:8000/department_disease/getFD/",
                    paramas).call(this, 0);

        } else {

            List<BasicNameValuePair> paramas = new ArrayList<BasicNameValuePair>();

            JSONObject json = new JSONObject();
            try {
                json.put("par_id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            paramas.add(new BasicNameValuePair("jsonstr", json.toString()));
            levelPost = new GetDataFormHttpPost(this,
                    "http://203.0.113.1:8000/organizations/getOList/",
                    paramas);
            levelPost.call(this, 1);

        }

    }

    /**
     * One entry of pars: the parent level's id and title, and obj, the raw reply for the level it
     * is keyed under.
     */
    class Message {
        public int parId;
        public String parName;
        public String obj;

        public Message(int parId, String parName) {
            this.parId = parId;
            this.parName = parName;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (isFromHos) {

            // Captures the level being left before currentId changes, so the new entry points back
            // to it.
            Message m = new Message(currentId, titleTxt.getText().toString());

            currentId = adapter.getItem(position).getId();

            currentTitle = adapter.getItem(position).getName();

            pars.put(currentId, m);

            titleTxt.setText(currentTitle);

            pars.put(currentId, m);
            requestOrg(currentId);

        } else {
            startActivity(new Intent(this, DiseaseListActivity.class).putExtra("isFromOrg", true)
                    .putExtra("title", adapter.getItem(position).getName()));
        }
    }

    @Override
    public void onClick(View arg0) {
        // "人体部位": 回到人体部位界面
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through keyBack, which either climbs a level or finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            keyBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void keyBack() {
        if (levelPost != null) {
            levelPost.stopAsyncTask();
        }
        // A level with no entry, or whose parent id is -1, is the top, so the activity closes.
        if (pars.containsKey(currentId)) {

            Message m = pars.get(currentId);
            currentId = m.parId;
            if (currentId != -1) {
                titleTxt.setText(m.parName);

                // Redraws the parent from its cached reply through the code-1 path, with no new
                // request.
                method(pars.get(m.parId).obj, 1);
            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public void initData() {

        setContentView(R.layout.findbydisease);

        // pars and titleTxt are set here because initComposition reads both.
        pars = new HashMap<Integer, Message>();

        titleTxt = (TextView) findViewById(R.id.title);

    }

    @SuppressWarnings("deprecation")
    @Override
    public void initComposition() {

        // The default -1 doubles as the top-level marker that keyBack finishes on.
        currentId = getIntent().getIntExtra("par_id", -1);
        isFromHos = getIntent().getBooleanExtra("isFromHos", false);

        listLV = (ListView) findViewById(R.id.listLV);
        adapter = new OrganizationAdapter(this);
        listLV.setAdapter(adapter);

        title = getIntent().getStringExtra("title");
        titleTxt.setText(title);

        // Only flat mode shows the top-right button, whose click reaches onClick and finishes the
        // activity.
        if (!isFromHos) {
            top_right2_ll = (LinearLayout) findViewById(R.id.top_right2_ll);
            top_right2 = (TextView) findViewById(R.id.top_right2);
            top_right2_ll.setVisibility(View.VISIBLE);
            top_right2.setText("人体部位");
            top_right2_ll.setOnClickListener(this);

        }
        listLV.setOnItemClickListener(this);

        @SuppressWarnings("static-access")
        Message m = new Message(-1, title);
        // The start level is registered with parent -1 so that back from it finishes.
        pars.put(currentId, m);
        requestOrg(currentId);
    }

    @Override
    public void setListener() {

    }

}
