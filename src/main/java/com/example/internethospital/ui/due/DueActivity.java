/*
 * Shows the current queue number for one of three queues, outpatient, B-mode or gastroscope,
 * chosen by the STATUS extra. B-mode and gastroscope fetch at once, and fetch again whenever the
 * ordinary or expert checkbox is picked. Outpatient waits until a department is picked in the
 * DuePagerUtils panel, which calls back onSetDep. Every fetch goes through getDataTask, so
 * starting one stops the one before, and the reply comes back to method with the queue's constant
 * as its request code. method then shows the number from the first queue entry, adds the doctor's
 * name in expert mode, or shows the no-network or no-data panel.
 */
package com.example.internethospital.ui.due;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.iface.OnDueShowListener;
import com.example.internethospital.ui.bean.DepOE;
import com.example.internethospital.ui.bean.QueuingInfo;
import com.example.internethospital.utils.CommonValue;
import com.example.internethospital.utils.DialogUtils;
import com.example.internethospital.utils.DueJsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.util.ToastUtil;

public class DueActivity extends BaseActivity implements OnDueShowListener {
    /**
     * Key of the extra that picks the queue. The three constants below are its values and are also
     * the request codes that method switches on.
     */
    public static final String STATUS = "status";
    public static final int OUTPATIENT_DUE = 1;
    public static final int BMODE_DUE = 2;
    public static final int GASTROSCOPE_DUE = 3;
    /**
     * Context handed to the HTTP tasks, the department panel and the dialogs.
     */
    private Context activity_ =DueActivity.this;
    /**
     * Queue chosen in initComposition. It stays 0 when there are no extras or an unknown value,
     * and then no fetch or reset branch runs.
     */
    private int status;

    private TextView title;
    private LinearLayout ckbLL;
    private CheckBox ordinaryCkb;
    private CheckBox expertCkb;
    private ImageView departmentLine;
    private RelativeLayout departmentRe;
    private TextView department;
    private ImageView departmentArrow;
    private LinearLayout departmentSelectLL;
    private ImageView doctorLine;
    private RelativeLayout doctorRe;
    private TextView doctor;
    private ImageView doctorArrow;
    private LinearLayout doctorSelectLL;
    private RelativeLayout numberRe;
    private TextView number;
    private TextView nowNumber;
    private LinearLayout noNetworkLL;
    private LinearLayout nodataLL;
    private ProgressBar progressBar;

    /**
     * The one request in flight, if any. Each fetch stops it before replacing it, and onDestroy
     * stops it so no reply arrives after the screen is gone.
     */
    private GetDataFormHttpPost getDataTask;

    /**
     * Binds every view. initComposition and setListener use these fields, so this must run before
     * both.
     */
    @Override
    public void initData() {
        setContentView(R.layout.due_main);

        title = (TextView) findViewById(R.id.title);
        ckbLL = (LinearLayout) findViewById(R.id.ckb_ll);
        ordinaryCkb = (CheckBox) findViewById(R.id.ordinary_ckb);
        expertCkb = (CheckBox) findViewById(R.id.expert_ckb);
        departmentLine = (ImageView) findViewById(R.id.department_line);
        departmentRe = (RelativeLayout) findViewById(R.id.department_re);
        department = (TextView) findViewById(R.id.department);
        departmentArrow = (ImageView) findViewById(R.id.department_arrow);
        departmentSelectLL = (LinearLayout) findViewById(R.id.department_select_ll);
        doctorLine = (ImageView) findViewById(R.id.doctor_line);
        doctorRe = (RelativeLayout) findViewById(R.id.doctor_re);
        doctor = (TextView) findViewById(R.id.doctor);
        doctorArrow = (ImageView) findViewById(R.id.doctor_arrow);
        doctorSelectLL = (LinearLayout) findViewById(R.id.doctor_select_ll);
        numberRe = (RelativeLayout) findViewById(R.id.number_re);
        number = (TextView) findViewById(R.id.number);
        nowNumber = (TextView) findViewById(R.id.now_number);
        progressBar = (ProgressBar)findViewById(R.id.progressBar1);
        noNetworkLL = (LinearLayout)findViewById(R.id.nonetwork_ll);
        nodataLL = (LinearLayout)findViewById(R.id.nodata_ll);
    }

    @Override
    public void initComposition() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt yields 0 for a missing key, which matches none of the three queue
            // constants.
            status = bundle.getInt(STATUS);
            if (status == OUTPATIENT_DUE) {
                // 门诊叫号
                title.setText("门诊叫号");

                // Outpatient keeps the department row and makes no request here. Its first fetch
                // starts from onSetDep.
                doctorLine.setVisibility(View.VISIBLE);
                doctorRe.setVisibility(View.VISIBLE);
            } else if (status == BMODE_DUE) {
                // B超叫号
                title.setText("B超叫号");

                departmentLine.setVisibility(View.GONE);
                departmentRe.setVisibility(View.GONE);
                doctorLine.setVisibility(View.VISIBLE);
                doctorRe.setVisibility(View.VISIBLE);

                getBModeDue();
            } else if (status == GASTROSCOPE_DUE) {
                // 胃镜叫号
                title.setText("胃镜叫号");

                departmentLine.setVisibility(View.GONE);
                departmentRe.setVisibility(View.GONE);
                doctorLine.setVisibility(View.VISIBLE);
                doctorRe.setVisibility(View.VISIBLE);

                getGastroscopeDue();
            }
        }
    }

    @Override
    public void method(String json, int which) {
        // The spinner is hidden whatever the outcome. A null reply means the request failed, so
        // only the no-network panel appears.
        progressBar.setVisibility(View.GONE);
        if (json == null) {
            noNetworkLL.setVisibility(View.VISIBLE);
        } else {
            // Re-syncs the doctor row with the ticket type. If neither box is checked, the row
            // keeps its current visibility.
            if (ordinaryCkb.isChecked()) {
                doctorLine.setVisibility(View.GONE);
                doctorRe.setVisibility(View.GONE);
            } else if (expertCkb.isChecked()) {
                doctorLine.setVisibility(View.VISIBLE);
                doctorRe.setVisibility(View.VISIBLE);
            }
            // Outpatient replies are parsed with the flag true, and the other two queues with
            // false. A null or empty result shows the no-data panel.
            if (which == OUTPATIENT_DUE) {
                // 门诊信息
                List<QueuingInfo> infos = DueJsonUtils
                        .pasingQueuingInfo(json, true);
                if (infos == null || infos.size() == 0) {
                    nodataLL.setVisibility(View.VISIBLE);
                } else {
                    // Only the first queue entry is shown; its getHaoma value becomes the
                    // displayed current number.
                    QueuingInfo info = infos.get(0);
                    nowNumber.setText(info.getHaoma());
                    nowNumber.setVisibility(View.VISIBLE);
                    // The doctor's name is filled in only for expert tickets, matching the doctor
                    // row that is shown only then.
                    if (expertCkb.isChecked()) {
                        doctor.setText("<" + info.getYishengxm() + ">");
                    }
                }
            } else if (which == BMODE_DUE) {
                // B超信息
                List<QueuingInfo> infos = DueJsonUtils
                        .pasingQueuingInfo(json, false);
                if (infos == null || infos.size() == 0) {
                    nodataLL.setVisibility(View.VISIBLE);
                } else {
                    QueuingInfo info = infos.get(0);
                    nowNumber.setText(info.getHaoma());
                    nowNumber.setVisibility(View.VISIBLE);
                    if (expertCkb.isChecked()) {
                        doctor.setText("<" + info.getYishengxm() + ">");
                    }
                }
            } else if (which == GASTROSCOPE_DUE) {
                // 胃镜信息
                List<QueuingInfo> infos = DueJsonUtils
                        .pasingQueuingInfo(json, false);
                if (infos == null || infos.size() == 0) {
                    nodataLL.setVisibility(View.VISIBLE);
                } else {
                    QueuingInfo info = infos.get(0);
                    nowNumber.setText(info.getHaoma());
                    nowNumber.setVisibility(View.VISIBLE);
                    if (expertCkb.isChecked()) {
                        doctor.setText("<" + info.getYishengxm() + ">");
                    }
                }
            }
        }
    }

    @Override
    public void byteBack(byte[] back, String type) {
    }

    @Override
    public void setListener() {
        // All five rows and boxes share this activity's onClick, which tells them apart by
        // identity.
        departmentRe.setOnClickListener(this);
        doctorRe.setOnClickListener(this);
        ordinaryCkb.setOnClickListener(this);
        expertCkb.setOnClickListener(this);
        numberRe.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The department row toggles its panel. Opening first collapses both panels through
        // setDefault, then builds a fresh DuePagerUtils each time, passing this activity as the
        // listener that receives onSetDep.
        if (v == departmentRe) {
            if (departmentSelectLL.getVisibility() == View.GONE) {
                setDefault();

                departmentSelectLL.setVisibility(View.VISIBLE);
                departmentArrow.setImageResource(R.drawable.up_arrow_icon);

                departmentSelectLL.removeAllViews();
                DuePagerUtils pagerUtils = new DuePagerUtils(activity_,
                        1, status, this);
                departmentSelectLL.addView(pagerUtils.getMainView());
            } else {
                departmentSelectLL.setVisibility(View.GONE);
                departmentArrow.setImageResource(R.drawable.down_arrow_icon);
            }
        } else if (v == doctorRe) {
        } else if (v == ordinaryCkb) {
            // The two boxes act as a radio pair. A click has already toggled the box, so
            // setChecked(true) keeps a re-clicked box checked instead of clearing it.
            if (expertCkb.isChecked()) {
                expertCkb.setChecked(false);
            }
            ordinaryCkb.setChecked(true);
            // Ordinary tickets have no doctor, so the doctor row is hidden.
            doctorLine.setVisibility(View.GONE);
            doctorRe.setVisibility(View.GONE);

            // B-mode and gastroscope queues re-fetch at once with the new ticket type. Outpatient
            // instead stops its request and resets its department selection, panel and results,
            // since its request needs a department first.
            if (status == BMODE_DUE) {
                getBModeDue();
            } else if (status == GASTROSCOPE_DUE) {
                getGastroscopeDue();
            } else if (status == OUTPATIENT_DUE) {
                if (getDataTask != null) {
                    getDataTask.stopAsyncTask();
                }
                departmentSelectLL.removeAllViews();
                departmentSelectLL.setVisibility(View.GONE);
                department.setText("<……>");
                doctor.setText("<……>");
                departmentArrow.setImageResource(R.drawable.down_arrow_icon);
                nowNumber.setVisibility(View.INVISIBLE);
                noNetworkLL.setVisibility(View.GONE);
                nodataLL.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } else if (v == expertCkb) {
            if (ordinaryCkb.isChecked()) {
                ordinaryCkb.setChecked(false);
            }
            expertCkb.setChecked(true);
            // Expert tickets show the doctor row, which method fills with the doctor's name.
            doctorLine.setVisibility(View.VISIBLE);
            doctorRe.setVisibility(View.VISIBLE);

            if (status == BMODE_DUE) {
                getBModeDue();
            } else if (status == GASTROSCOPE_DUE) {
                getGastroscopeDue();
            } else if (status == OUTPATIENT_DUE) {
                if (getDataTask != null) {
                    getDataTask.stopAsyncTask();
                }
                departmentSelectLL.removeAllViews();
                departmentSelectLL.setVisibility(View.GONE);
                department.setText("<……>");
                doctor.setText("<……>");
                departmentArrow.setImageResource(R.drawable.down_arrow_icon);
                nowNumber.setVisibility(View.INVISIBLE);
                noNetworkLL.setVisibility(View.GONE);
                nodataLL.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        } else if (v == numberRe) {
            // Asks for the user's own number. Empty input shows a toast and keeps the dialog open;
            // any other input is shown in angle brackets and closes the dialog. No request is
            // made.
            Dialog dialog = DialogUtils.createEdtDialog(activity_, "我的号码",
                    "输入我的号码", new DialogUtils.OnEdtSureListener() {

                        @Override
                        public void onSure(Dialog dialog, EditText msgEdt) {
                            if (TextUtils.isEmpty(msgEdt.getText())) {
                                ToastUtil.ShowMsg(activity_, "请先输入号码");
                            } else {
                                number.setText("<" + msgEdt.getText().toString()
                                        + ">");
                                dialog.dismiss();
                            }

                        }
                    });
            dialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the pending request before teardown so method is not called on a destroyed screen.
        if (getDataTask != null) {
            getDataTask.stopAsyncTask();
        }
        super.onDestroy();
    }

    /**
     * Collapses both selection panels and points both arrows down. It is used before opening the
     * department panel.
     */
    private void setDefault() {
        departmentSelectLL.setVisibility(View.GONE);
        doctorSelectLL.setVisibility(View.GONE);
        departmentArrow.setImageResource(R.drawable.down_arrow_icon);
        doctorArrow.setImageResource(R.drawable.down_arrow_icon);
    }

    /**
     * Called by the department panel. The object must be a DepOE, or the cast fails. It shows the
     * department's name and fetches that department's queue.
     */
    @Override
    public void onSetDep(Object object) {
        department.setText("<" + ((DepOE) object).getName() + ">");
        getOutPatient(((DepOE) object).getDepatId());
    }

    /**
     * Clears earlier results, shows the spinner and replaces any pending request. It posts KeShiID
     * and JiaoHaoLX, which is "1" for ordinary and "0" for expert; with neither box checked, no
     * JiaoHaoLX is sent.
     */
    private void getOutPatient(String KeShiID) {
        nowNumber.setVisibility(View.GONE);
        noNetworkLL.setVisibility(View.GONE);
        nodataLL.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (getDataTask != null) {
            getDataTask.stopAsyncTask();
        }
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("KeShiID", KeShiID));
        if (ordinaryCkb.isChecked()) {
            params.add(new BasicNameValuePair("JiaoHaoLX", "1"));
        } else if (expertCkb.isChecked()) {
            params.add(new BasicNameValuePair("JiaoHaoLX", "0"));
        }
        getDataTask = new GetDataFormHttpPost(activity_,
                "http://203.0.113.2:802/YY/GetJiaoHaoXX-v2.0?AccessToken=YOUR_ACCESS_TOKEN",
                params);
        // A false return means the task did not start and no callback will come, so the no-network
        // state is shown here.
        if (!getDataTask.call(this, OUTPATIENT_DUE)) {
            noNetworkLL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as getOutPatient, but for the hospital-wide B-mode queue. QueueClass is "3" for
     * ordinary and "2" for expert; with neither checked, it is omitted.
     */
    private void getBModeDue() {
        nowNumber.setVisibility(View.GONE);
        noNetworkLL.setVisibility(View.GONE);
        nodataLL.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (getDataTask != null) {
            getDataTask.stopAsyncTask();
        }
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // ClientId is the same hospital id for both B-mode and gastroscope queues.
        params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
        if (ordinaryCkb.isChecked()) {
            params.add(new BasicNameValuePair("QueueClass", "3"));
        } else if (expertCkb.isChecked()) {
            params.add(new BasicNameValuePair("QueueClass", "2"));
        }
        getDataTask = new GetDataFormHttpPost(activity_,
                "http://203.0.113.2:802/YY/GetBChaoJHXX?AccessToken=YOUR_ACCESS_TOKEN",
                params);
        // Request code BMODE_DUE routes the reply to the B-mode branch of method(). A false return
        // means no callback will come.
        if (!getDataTask.call(this, BMODE_DUE)) {
            noNetworkLL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as getBModeDue, but QueueClass is "5" for ordinary and "4" for expert.
     */
    private void getGastroscopeDue() {
        nowNumber.setVisibility(View.GONE);
        noNetworkLL.setVisibility(View.GONE);
        nodataLL.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        if (getDataTask != null) {
            getDataTask.stopAsyncTask();
        }
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
        if (ordinaryCkb.isChecked()) {
            params.add(new BasicNameValuePair("QueueClass", "5"));
        } else if (expertCkb.isChecked()) {
            params.add(new BasicNameValuePair("QueueClass", "4"));
        }
        getDataTask = new GetDataFormHttpPost(activity_,
                "http://203.0.113.2:802/YY/GetWeiJingJHXX?AccessToken=YOUR_ACCESS_TOKEN",
                params);
        // Request code GASTROSCOPE_DUE routes the reply to the gastroscope branch of method().
        if (!getDataTask.call(this, GASTROSCOPE_DUE)) {
            // A call that did not start gets no callback, so the spinner is cleared here.
            noNetworkLL.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

}
