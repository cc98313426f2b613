/*
 * Lets the user pick one of two report lookup modes with radio buttons and enter a name and a
 * number. It then opens MyReportActivity with those three values as extras. The chosen mode is
 * kept in radio_get_before, which the radio group listener updates and the click handler forwards.
 */
package com.example.internethospital.ui.report;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.internethospital.R;

import org.misarix.android.support.frame.BaseActivity;

public class CheckReportActivity extends BaseActivity {
    private TextView title;
    private EditText input_name;
    private EditText input_num;
    private Button check_sure;
    /**
     * 1 while radio_menzhen is checked and 0 for radio_jianyandan. MyReportActivity reads it as
     * "radio_get_" with default 0 and uses it to choose which number parameter to send.
     */
    private int radio_get_before;
    private RadioGroup radio_group;
    private RadioButton radio1,radio2;

    @Override
    public void byteBack(byte[] data, String url) {

    }

    @Override
    public void initData() {
        setContentView(R.layout.check_report);
        title=(TextView)findViewById(R.id.title);
        check_sure=(Button)findViewById(R.id.check_sure);
        input_name=(EditText)findViewById(R.id.input_name);
        input_num=(EditText)findViewById(R.id.input_num);
        radio_group=(RadioGroup)findViewById(R.id.radio_group);
        radio1=(RadioButton)findViewById(R.id.radio_menzhen);
        radio2=(RadioButton)findViewById(R.id.radio_jianyandan);
		// The first radio starts checked, so the mode is set to 1 to match before any change event
		// fires.
		radio1.setChecked(true);
		radio_get_before=1;
    }

    @Override
    public void initComposition() {
    	   title.setText("查询");
 	      check_sure.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent it=new Intent();
                  it.putExtra("radio_get_",  radio_get_before);
                  it.putExtra("paper_get", input_num.getText().toString());
                  it.putExtra("name", input_name.getText().toString());
                  it.setClass(CheckReportActivity.this, MyReportActivity.class);
              }
          });
 	      radio_group.setOnCheckedChangeListener(listen);  
    }
    private RadioGroup.OnCheckedChangeListener listen = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            group.getCheckedRadioButtonId();
            // A checked id other than the two known buttons, such as -1 after clearing the group,
            // leaves the previous mode in place.
            int Pos = group.getCheckedRadioButtonId();
            if (Pos == R.id.radio_menzhen) {
                radio_get_before = 1;
            } else if (Pos == R.id.radio_jianyandan) {
                radio_get_before = 0;
            }
        }
    };
    @Override
    public void method(String result, int where) {

    }

    @Override
    public void setListener() {
        check_sure.setOnClickListener(this);
    }

    /**
     * Starts MyReportActivity with the mode, number and name under the keys it reads; empty inputs
     * are passed through as empty strings.
     */
    @Override
    public void onClick(View v) {
        if(v==check_sure){
            Intent it=new Intent(this,MyReportActivity.class);
            it.putExtra("radio_get_", radio_get_before);
            it.putExtra("paper_get", input_num.getText().toString());
            it.putExtra("name", input_name.getText().toString());
            startActivity(it);
        }


    }
}
