/*
 * Hosts the two-pane triage screen: a subcategory list on the left and a disease list on the
 * right. initComposition reads isFromOrg and title from the Intent. It adds ListLeftFragment to
 * f1_container and ListRightFragment to f2_container in one transaction. The other callbacks are
 * empty.
 */
package com.example.internethospital.ui.body;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.example.internethospital.R;

import org.misarix.android.support.frame.BaseActivity;

public class DiseaseListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题文本
     */
    private TextView title;
    private boolean isFromOrg;



    @Override
    public void initData() {
        setContentView(R.layout.search_by_disease);
        title = (TextView) this.findViewById(R.id.title);
    }

    @Override
    public void initComposition() {
        title.setText("智能分诊");

        // Defaults to false when the extra is absent, which makes both fragments use the
        // position-based requests.
        isFromOrg = this.getIntent().getBooleanExtra("isFromOrg",false);
        // 创建Fragment
        ListLeftFragment f1 = new ListLeftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", this.getIntent().getStringExtra("title"));
        bundle.putBoolean("isFromOrg",isFromOrg);
        f1.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.f1_container, f1);

        Fragment f2 = new ListRightFragment();
        // The same Bundle object is shared with f1, so f1 sees these keys too. "first" is the
        // title, and an empty "second" makes the right pane list every disease under the top-level
        // name with no subcategory filter.
        bundle.putString("first",this.getIntent().getStringExtra("title"));
        bundle.putString("second","");
        f2.setArguments(bundle);
        // Uses replace, as ListLeftFragment.send2Right does; later clicks swap out this right pane
        // in the same container.
        fragmentTransaction.replace(R.id.f2_container, f2);
        fragmentTransaction.commit();
    }

    @Override
    public void byteBack(byte[] data, String url) {

    }

    @Override
    public void method(String obj, int action) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setListener() {

    }
}
