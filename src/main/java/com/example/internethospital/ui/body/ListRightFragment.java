/*
 * Right pane that lists the diseases for a top-level name and an optional subcategory, with a
 * letter side bar and a text filter. onActivityCreated creates the loading dialog, wires up the
 * views, then requests the list. method clears the shared diseases list, refills it with the name
 * and initial of each result, and notifies the adapter. Touching a letter jumps the list to that
 * letter and typing filters by substring. Tapping a row opens DiseaseInfoActivity with that
 * disease's name and isSymptom. filterData hands either diseases itself or a filtered copy to the
 * adapter.
 */
package com.example.internethospital.ui.body;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.DiseaseSortAdapter;
import com.example.internethospital.ui.bean.Disease;
import com.example.internethospital.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListRightFragment extends Fragment implements Refresh {

    private Dialog dialog;
    //是否是科室导航
    boolean isFromOrg ;
    /** 显示所给字符串全部的ListView */
    private ListView sortListView;
    /** 搜索栏 */
    private ClearEditText mClearEditText;
    /** 右边字母显示 controller */
    private SideBar sideBar;
    /** 显示字母的 字母ui */
    private TextView dialogTV;
    /** 适配器 */
    private DiseaseSortAdapter adapter;
    //list
    private List<Disease> diseases = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_disease_fragment2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be created before requestOrg, which shows it; method dismisses it.
        dialog = DialogUtils.createLoadingDialog(getActivity(), "正在加载...");
        initViews();

        Bundle bundle = this.getArguments();
        isFromOrg = bundle.getBoolean("isFromOrg");
        if (bundle != null) {
            // first and second come from DiseaseListActivity or ListLeftFragment.send2Right, and
            // both always put a string for each key.
            requestOrg(bundle.getString("first"), bundle.getString("second"));
        }

    }

    /**
     * 初始化一些视图控件
     */
    private void initViews() {
        sideBar = (SideBar) getActivity().findViewById(R.id.sidrbar);
        dialogTV = (TextView) getActivity().findViewById(R.id.dialog);
        sideBar.setTextView(dialogTV);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });
        sortListView = (ListView) getActivity().findViewById(R.id.country_lvcountry);

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent i = new Intent(ListRightFragment.this.getActivity(), DiseaseInfoActivity.class);
                // The tapped row's Disease is read through the adapter, and its name becomes the
                // lookup key in DiseaseInfoActivity.
                i.putExtra("name", adapter.getItem(position).getName());


                // A null isSymptom is replaced by "", so DiseaseInfoActivity always receives a
                // string for that extra.
                if (adapter.getItem(position).getIsSymptom() == null)
                    i.putExtra("isSymptom", "");
                else
                i.putExtra("isSymptom", adapter.getItem(position).getIsSymptom());
                System.out.println("iiiiiiiiiiiiiiisSymptom"+adapter.getItem(position).getIsSymptom());
                startActivity(i);

            }
        });
        adapter = new DiseaseSortAdapter(getActivity(), diseases);
        sortListView.setAdapter(adapter);


        mClearEditText = (ClearEditText) getActivity().findViewById(R.id.filter_edit);

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据的列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 为ListView填充数据
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<Disease> filterDateList = new ArrayList<Disease>();

        // Empty input passes the master list itself and restores all rows. Otherwise a new list
        // keeps each disease whose name contains the text; for example, "gastr" keeps "gastritis".
        // The match is case-sensitive.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = diseases;
        } else {
            filterDateList.clear();
            for (Disease dis : diseases) {
                String name = dis.getName();
                if (name.contains(filterStr)) {
                    filterDateList.add(dis);
                }
            }
        }

        adapter.updateListView(filterDateList);
    }

    /**
     * 向服务器发送请求数据,返回某个科室下对应所有病症的信息
     * @param first
     * @param second
     */
    private void requestOrg(String first, String second) {
        dialog.show();
        GetDataFormHttpPost post = null ;
        // isFromOrg picks both the endpoint and the key names: prime_dep_name and sub_dep_name, or
        // first_position and second_position. For example, first "A" with second "" sends
        // {"prime_dep_name":"A"}.
        if (isFromOrg) {
            List<BasicNameValuePair> paramas = new ArrayList<>();
            JSONObject json = new JSONObject();
            try {
                json.put("prime_dep_name",first);
                // second must be non-null here, because equals is called on it.
                if(!second.equals(""))
                    json.put("sub_dep_name",second);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            paramas.add(new BasicNameValuePair("jsonstr", json.toString()));

            post = new GetDataFormHttpPost(getActivity(),
                    "http://203.0.113.10:8000/department_disease/getFDis/", paramas);

        } else {
            List<BasicNameValuePair> paramas = new ArrayList<>();
            JSONObject json = new JSONObject();
            try {
                json.put("first_position",first);
                if(!second.equals(""))
                    json.put("second_position",second);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            paramas.add(new BasicNameValuePair("jsonstr", json.toString()));
            post = new GetDataFormHttpPost(getActivity(),
                    "http://203.0.113.10:8000/position_disease/getFDis/", paramas);
        }
        post.call(this, 0);
    }

    /**
     * 处理服务器返回信息
     * @param obj
     * @param action
     */
    @Override
    public void method(String obj, int action) {
        dialog.dismiss();
        // Cleared and redrawn before parsing, so old rows disappear even when the reply is null or
        // fails.
        diseases.clear();
        adapter.notifyDataSetChanged();
        if (obj == null) {
            ToastUtil.ShowToast(getActivity(), "网络不给力，请重试！");
        } else {
            try {
                JSONObject json = new JSONObject(obj);
                int appcode = json.getInt("appcode");
                if (appcode == 0) {// 可以获取到的数据
                    JSONArray resultlist = json.getJSONArray("resultlist");
                    for (int i = 0;i<resultlist.length();i++) {
                        JSONObject item = resultlist.getJSONObject(i);
                        Disease org = new Disease();
                        org.setName(item.getString("disease_name"));
                        // The server's initial is stored as the sort letter of each disease.
                        org.setSortLetters(item.getString("initial"));
                        diseases.add(org);// 加入到list中
                    }
                    // Redraws once after all rows are added.
                    adapter.notifyDataSetChanged();
                } else {// 数据请求失败
                    ToastUtil.ShowToast(getActivity(), json.getString("databuffer"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.ShowToast(getActivity(), "网络不给力，请重试！");
            }

        }
    }

    @Override
    public void byteBack(byte[] data, String url) {

    }





    /**
     * Dismisses the dialog and shows the list found as element 0 of the "data" parcelable list in
     * the message, cast to a Disease list.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();

            List<Disease> data = (List) msg.getData().getParcelableArrayList("data").get(0);

            adapter.updateListView(data);

        }
    };

}
