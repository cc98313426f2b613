/*
 * Shows the details of one disease or symptom on three swipeable pages, each with a tab header.
 * initData inflates the layout and finds the pager and the tab views. It then posts the isSymptom
 * and name extras from the launching Intent as JSON. method parses the reply, puts placeholder
 * text in place of empty fields, builds the three page views and gives them to the pager.
 * setListener links tab clicks and page changes so the highlighted label follows the current page.
 * The views found in initData must exist before setListener or method use them.
 */
package com.example.internethospital.ui.body;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class DiseaseInfoActivity extends BaseActivity {
    private ViewPager pager;
    private TextView title;
    private ViewPagerAdapter adapter;
    //是否第一次打开
    private boolean isFirst = true;
    private List<View> views = new ArrayList<View>();
    //上下文对象
    private Context activity_=this;

    private String get_d_name ;
    private String get_description;
    private String get_pathogeny;
    private String get_common_drugs;
    private String get_cure ;
    private String get_diet ;
    private TextView d_name;
    private TextView description ;
    private TextView pathogeny ;
    private TextView duofarenqun ;

    @Override
    public void initData() {
        setContentView(R.layout.disease_info);
        title = (TextView) this.findViewById(R.id.title);
        pager = (ViewPager) findViewById(R.id.new_vf);
        txt1 = (TextView) this.findViewById(R.id.new_txt1);
        txt2 = (TextView) this.findViewById(R.id.new_txt2);
        txt3 = (TextView) this.findViewById(R.id.new_txt3);
        RL1 = (RelativeLayout) this.findViewById(R.id.RL1);
        RL2 = (RelativeLayout) this.findViewById(R.id.RL2);
        RL3 = (RelativeLayout) this.findViewById(R.id.RL3);
        // The first label starts highlighted to match the pager's starting page 0; later changes
        // recolor through onPageSelected.
        txt1.setTextColor(getResources().getColor(R.color.title_blue));

        //向服务器发送请求
        List<BasicNameValuePair> paramas = new ArrayList<>();
        JSONObject json = new JSONObject();
        try {
            json.put("isSymptom",this.getIntent().getStringExtra("isSymptom"));
            json.put("name",this.getIntent().getStringExtra("name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramas.add(new BasicNameValuePair("jsonstr", json.toString()));
        // Action 0 is passed, but method does not check the action value.
        new GetDataFormHttpPost(this, "http://203.0.113.10:8000/symptom_nsymptom/getDetail/", paramas).call(this, 0);

    }

    @Override
    public void initComposition() {
        title.setText("疾病信息");
    }

    @Override
    public void byteBack(byte[] data, String url) {
    }

    /**
     * 处理服务器返回信息
     * @param obj
     * @param action
     */
    @Override
    public void method(String obj, int action) {
        // A null reply is treated as a network failure. The pager then keeps no adapter and shows
        // no pages.
        if (obj == null) {
            ToastUtil.ShowToast(this, "网络不给力，请重试！");
        } else {
            try {
                JSONObject json = new JSONObject(obj);
                int appcode = json.getInt("appcode");
                // Any nonzero appcode shows the "not entered" toast and builds no pages.
                if (appcode != 0) {//请求数据失败
                    ToastUtil.ShowToast(activity_, "信息未录入！");
                } else {
                    JSONObject resultlist = json.getJSONObject("resultlist");

                    // Each of the six fields follows the same rule: an empty string becomes the
                    // placeholder "信息录入中…". A missing key makes getString throw, which ends in the
                    // catch below.
                    if (resultlist.getString("name").equals(""))
                        get_d_name = "信息录入中…";
                    else
                        get_d_name = resultlist.getString("name");
                    if (resultlist.getString("description").equals(""))
                        get_description = "信息录入中…";
                    else
                        get_description = resultlist.getString("description");
                    if (resultlist.getString("pathogeny").equals(""))
                        get_pathogeny = "信息录入中…";
                    else
                        get_pathogeny = resultlist.getString("pathogeny");
                    if (resultlist.getString("common_drugs").equals(""))
                        get_common_drugs = "信息录入中…";
                    else
                        get_common_drugs = resultlist.getString("common_drugs");
                    if (resultlist.getString("cure").equals(""))
                        get_cure = "信息录入中…";
                    else
                        get_cure = resultlist.getString("cure");
                    if (resultlist.getString("diet").equals(""))
                        get_diet = "信息录入中…";
                    else
                        get_diet = resultlist.getString("diet");

                    // Field to page mapping: name, description and pathogeny go on page 0;
                    // common_drugs and cure go on page 1; diet goes on page 2.
                    DiseaseInfoPage diseaseInfoPage = DiseaseInfoPage.getInstance(activity_,get_d_name ,get_description,get_pathogeny);
                    TreatMethodPage treatMethodPage = TreatMethodPage.getInstance(activity_,get_common_drugs,get_cure);
                    ArticlePage articlePage = ArticlePage.getInstance(activity_,get_diet);

                    // The order of adds fixes the page indices 0, 1 and 2. These match RL1 to RL3
                    // in onClick and txt1 to txt3 in onPageSelected.
                    views.add(diseaseInfoPage.diseaseInfoPage);
                    views.add(treatMethodPage.treatMethodPage);
                    views.add(articlePage.articlePage);
                    adapter = new ViewPagerAdapter(views);
                    pager.setAdapter(adapter);
                }

            } catch (JSONException e) {
                // This is reached on malformed JSON or a missing key. The user sees the same
                // message as for a null reply.
                e.printStackTrace();
                ToastUtil.ShowToast(this, "网络不给力，请重试！");
            }

        }
    }

    /**
     * Clickable tab containers; onClick maps each one to a page index.
     */
    private RelativeLayout RL1;
    private RelativeLayout RL2;
    private RelativeLayout RL3;
    // 标题文档
    private TextView txt1;
    private TextView txt2;
    private TextView txt3;

    @Override
    public void setListener() {
        RL1.setOnClickListener(this);
        RL2.setOnClickListener(this);
        RL3.setOnClickListener(this);

        // Needs pager and the tab views from initData, so initData must run before this.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int arg0) {}

            @Override
            public void onPageSelected(int position) {
                // The selected label becomes title_blue and the other two become dark_grey. For
                // example, swiping to position 1 turns only txt2 blue. Positions above 2 leave the
                // colors unchanged.
                if(position == 0){
                    txt1.setTextColor(getResources().getColor(R.color.title_blue));
                    txt2.setTextColor(getResources().getColor(R.color.dark_grey));
                    txt3.setTextColor(getResources().getColor(R.color.dark_grey));
                }else if (position == 1){
                    txt1.setTextColor(getResources().getColor(R.color.dark_grey));
                    txt2.setTextColor(getResources().getColor(R.color.title_blue));
                    txt3.setTextColor(getResources().getColor(R.color.dark_grey));
                }else if (position == 2){
                    txt1.setTextColor(getResources().getColor(R.color.dark_grey));
                    txt2.setTextColor(getResources().getColor(R.color.dark_grey));
                    txt3.setTextColor(getResources().getColor(R.color.title_blue));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // setCurrentItem fires onPageSelected when the page actually changes, so clicking a tab
        // also updates the label colors. Clicking the current tab changes nothing.
        if (v == RL1)
            pager.setCurrentItem(0);
        if (v == RL2)
            pager.setCurrentItem(1);
        if (v == RL3)
            pager.setCurrentItem(2);

    }
}
