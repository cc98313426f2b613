/*
 * Shows a static payment screen: it loads the pay layout and sets its title from a string
 * resource, with no click handling, listeners or network callback work.
 */
package com.example.internethospital.ui.pay;

import android.view.View;
import android.widget.TextView;

import com.example.internethospital.R;

import org.misarix.android.support.frame.BaseActivity;

public class PayActivity  extends BaseActivity{
    private TextView title;

    @Override
    public void byteBack(byte[] data, String url) {

    }

    @Override
    public void initData() {
        setContentView(R.layout.pay_activity);
     title=(TextView)findViewById(R.id.title);
    }

    @Override
    public void initComposition() {
        title.setText(R.string.pay_title);

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void method(String arg0, int arg1) {

    }
}
