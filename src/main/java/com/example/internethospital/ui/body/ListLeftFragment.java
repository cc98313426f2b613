/*
 * Left pane that lists the subcategories under the top-level name passed as "title".
 * onActivityCreated reads the arguments, sends the request and wires up the list and the header.
 * method fills an ArrayAdapter from the reply, using sub_dep_name or second_position depending on
 * isFromOrg. Tapping an item or the header replaces the right pane with a new ListRightFragment
 * that carries the top-level name and the chosen subcategory. The header sends an empty
 * subcategory, which means the whole category. The loading dialog is shown in requestOrg and
 * dismissed in method.
 */
package com.example.internethospital.ui.body;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.internethospital.R;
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

public class ListLeftFragment extends Fragment implements AdapterView.OnItemClickListener,Refresh {

    private ListView list;
    //科室中的大科室标题
    private TextView title;
    private Dialog dialog;
    //是否是科室导航
    boolean isFromOrg;
    //适配器
    ArrayAdapter<String> adapter ;
    //大科室名称
    private String first;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_disease_fragment1, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = this.getArguments();
        // isFromOrg must be read before requestOrg, because it selects the endpoint there.
        isFromOrg = bundle.getBoolean("isFromOrg");
        first = bundle.getString("title");
        requestOrg(first);

        // Found through the activity's view hierarchy rather than getView().
        list = (ListView) this.getActivity().findViewById(R.id.search_d_listview);
        title = (TextView) this.getActivity().findViewById(R.id.search_d_title_txt);
        title.setText(bundle.getString("title"));
        list.setOnItemClickListener(this);
        getActivity().findViewById(R.id.search_d_title_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty subcategory tells ListRightFragment to leave out the sub key, so every
                // disease of the top-level name is listed.
                send2Right("");
            }
        });
    }


    /**
     * 点击事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is the subcategory string shown in the tapped row, taken from the adapter built
        // in method.
        send2Right(adapter.getItem(position));
    }

    /**
     * 向服务器发送请求数据
     */
    private void requestOrg(String name) {
        // Kept in a field so method can dismiss it when the reply arrives.
        dialog = DialogUtils.createLoadingDialog(getActivity(), "正在加载...");
        dialog.show();
        List<BasicNameValuePair> paramas = new ArrayList<>();
        JSONObject json = new JSONObject();
        try {
            json.put("name",name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        paramas.add(new BasicNameValuePair("jsonstr", json.toString()));

        // 两种请求,病症导航(科室类型)，病症导航(职务类型)
        GetDataFormHttpPost post = null;
        // true asks for the sub-department list and false asks for the second-level position list.
        // method reads the matching key from each item.
        if (isFromOrg) {
            post = new GetDataFormHttpPost(getActivity(),
                    "http://203.0.113.10:8000/department_disease/getSD/", paramas);
        } else {
            post = new GetDataFormHttpPost(getActivity(),
                    "http://203.0.113.10:8000/position_disease/getSP/", paramas);
        }
        post.call(this, 0);


    }

    /**
     * 返回科室数据处理
     * @param obj
     * @param action
     */
    @Override
    public void method(String obj, int action) {
        // Dismissed first, so the dialog closes on every outcome, including a null reply.
        dialog.dismiss();
        System.out.println("疾病-->"+obj);
        if (obj == null) {
            ToastUtil.ShowToast(getActivity(), "网络不给力，请重试！");
        } else {
            // Starts empty. On a nonzero appcode or a parse error, it stays empty or only partly
            // filled, and the adapter below is still replaced. For example, appcode 1 shows the
            // databuffer text as a toast and leaves an empty list.
            List<String> mString = new ArrayList<>();
            try {
                JSONObject json = new JSONObject(obj);
                int appcode = json.getInt("appcode");
                if (appcode != 0) {// 数据请求失败
                    ToastUtil.ShowToast(getActivity(), json.getString("databuffer"));
                } else {
                    JSONArray resultlist = json.getJSONArray("resultlist");
                    //遍历添加到list中
                    for (int i = 0;i<resultlist.length();i++) {
                        JSONObject item = resultlist.getJSONObject(i);
                        if(isFromOrg) {
                            mString.add(item.getString("sub_dep_name"));
                        }else{
                            mString.add(item.getString("second_position"));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.ShowToast(getActivity(), "网络不给力，请重试！");
            }

            // A new adapter is made for each non-null reply; onItemClick reads its rows from
            // whichever adapter is current.
            adapter=new ArrayAdapter<>(getActivity(),R.layout.left_fragment_item,R.id.left_item_txt,mString);
            list.setAdapter(adapter);
        }
    }

    @Override
    public void byteBack(byte[] data, String url) {

    }

    //点击item后将数据传到右边视图
    private void send2Right(String second) {
        // Each click makes a new fragment. The replace below drops the previous right pane
        // together with its list and filter text.
        Fragment f2 = new ListRightFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isFromOrg", isFromOrg);
        mBundle.putString("first", first);
        mBundle.putString("second", second);

        f2.setArguments(mBundle);
        // 用新的Fragment替换f2_container中的内容
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.f2_container, f2);
        fragmentTransaction.commit();
    }
}
