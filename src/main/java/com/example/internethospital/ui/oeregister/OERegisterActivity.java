/*
 * Runs one registration screen in two modes taken from the launching Intent: ordinary (department,
 * date, source) and expert (department, doctor, date, source). Tapping a row expands its
 * container, fills it with its helper's view and first collapses the others through setDefault; a
 * row opens only once the earlier steps hold a value. Choices come back through the listener
 * callbacks, which store them in static fields of the helper classes and clear every later choice.
 * The confirm button checks the same chain again and sends the stored values to
 * SubmitRegisterActivity; onDestroy resets the static fields those checks read.
 */
package com.example.internethospital.ui.oeregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.iface.OnRegisetrShowListener;
import com.example.internethospital.ui.bean.DepOE;
import com.example.internethospital.ui.bean.Expert;
import com.example.internethospital.ui.bean.ExpertRegInfo;
import com.example.internethospital.ui.bean.OrdSource;

import org.misarix.android.support.frame.BaseActivity;
import org.misarix.android.support.util.ToastUtil;

/**
 * 普通挂号，专家挂号的总的Activity
 */
public class OERegisterActivity extends BaseActivity implements OnRegisetrShowListener{

	/**
	 * Passed to the helpers and toasts as the Context; the date helper compares this reference to
	 * decide whether its shared instance can be reused.
	 */
	private Context activity_=this;

	private TextView title;
	
	/* 普通挂号与专家挂号的状态信息 */
	public static final String STATUS = "status";
	/** status:普通挂号 */
	public static final int O_REG = 1;
	/** status:专家挂号 */
	public static final int E_REG = 2;
	/**
	 * Set only in initComposition from the Intent extras; it decides which rows show, which checks
	 * apply and where submit takes the daytime and schedule id from.
	 */
	private int status;


	/**
	 * Each step has the same four views: a clickable row, a text showing the choice, an arrow that
	 * flips between up and down, and a container that receives the helper's view.
	 */
	private RelativeLayout departmentRe;
	private TextView department;
	private ImageView departmentArrow;
	private LinearLayout departmentSelectLL;

	/**
	 * Shown only in expert mode, since ordinary registration has no doctor step.
	 */
	private ImageView doctorLine;
	private RelativeLayout doctorRe;
	private TextView doctor;
	private ImageView doctorArrow;
	private LinearLayout doctorSelectLL;

	private RelativeLayout dateRe;
	private TextView date;
	private ImageView dateArrow;
	private LinearLayout dateSelectLL;

	private RelativeLayout sourceRe;
	private TextView source;
	private ImageView sourceArrow;
	private LinearLayout sourceSelectLL;

	private Button sure;
	
	//当选择科室、专家、预约日期信息以后的显示工具类
	//科室
	private OEResDepPagerUtils depPagerUtils;
	//医生
	private OEResDocPagerUtils docPagerUtils;
	//预约日期
	private OEResDatePagerUtils datePagerUtils;
	//号源
	private OEResSourcePagerUtils sourcePagerUtils;
	
	

	@Override
	public void initData() {
		// The other hooks use these fields, so they are usable only after this method has run.
		setContentView(R.layout.oeregister_main);
		title = (TextView) findViewById(R.id.title);
		
		
		departmentRe = (RelativeLayout) findViewById(R.id.department_re);
		department = (TextView) findViewById(R.id.department);
		departmentArrow = (ImageView) findViewById(R.id.department_arrow);
		departmentSelectLL = (LinearLayout) findViewById(R.id.department_select_ll);

		doctorLine = (ImageView) findViewById(R.id.doctor_line);
		doctorRe = (RelativeLayout) findViewById(R.id.doctor_re);
		doctor = (TextView) findViewById(R.id.doctor);
		doctorArrow = (ImageView) findViewById(R.id.doctor_arrow);
		doctorSelectLL = (LinearLayout) findViewById(R.id.doctor_select_ll);

		dateRe = (RelativeLayout) findViewById(R.id.date_re);
		date = (TextView) findViewById(R.id.date);
		dateArrow = (ImageView) findViewById(R.id.date_arrow);
		dateSelectLL = (LinearLayout) findViewById(R.id.date_select_ll);

		sourceRe = (RelativeLayout) findViewById(R.id.source_re);
		source = (TextView) findViewById(R.id.source);
		sourceArrow = (ImageView) findViewById(R.id.source_arrow);
		sourceSelectLL = (LinearLayout) findViewById(R.id.source_select_ll);

		sure = (Button) findViewById(R.id.sure);
	}
	
	@Override
	public void initComposition() {
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			status = bundle.getInt(STATUS);
			// A status other than O_REG or E_REG leaves the doctor views as the layout defines
			// them.
			if (status == O_REG) {
				/** 普通挂号 */
				title.setText("普通挂号");
				doctorLine.setVisibility(View.GONE);
				doctorRe.setVisibility(View.GONE);
			} else if (status == E_REG) {
				/** 专家挂号 */
				title.setText("专家挂号");
				doctorLine.setVisibility(View.VISIBLE);
				doctorRe.setVisibility(View.VISIBLE);
			}
			
			// Every helper takes the current status and this Activity as its listener, because
			// they are shared singletons, built anew only for a new screen.
			depPagerUtils=OEResDepPagerUtils.getInstance(activity_, status, OERegisterActivity.this);
			docPagerUtils=OEResDocPagerUtils.getInstance(activity_, status, OERegisterActivity.this);
			datePagerUtils=OEResDatePagerUtils.getInstance(activity_, status, OERegisterActivity.this);
			sourcePagerUtils=OEResSourcePagerUtils.getInstance(activity_, status, OERegisterActivity.this);
		}
	
	}
	
	@Override
	public void setListener() {
		// All five clicks go to onClick below, which tells them apart by comparing view
		// references.
		departmentRe.setOnClickListener(this);
		doctorRe.setOnClickListener(this);
		dateRe.setOnClickListener(this);
		sourceRe.setOnClickListener(this);
		sure.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		// Each row toggles: a closed container opens and an open one closes, so at most one
		// selection panel is open at a time.
		if (view == departmentRe) {
			if (departmentSelectLL.getVisibility() == View.GONE) {
				//展示之前先将其他三个视图关闭
				setDefault();
				departmentSelectLL.setVisibility(View.VISIBLE);
				departmentArrow.setImageResource(R.drawable.up_arrow_icon);
				//如果LinearLayout中之前已经存在了视图，则需要先将其移除
				departmentSelectLL.removeAllViews();
				departmentSelectLL.addView(depPagerUtils.getMainView());
			} else {
				departmentSelectLL.setVisibility(View.GONE);
				departmentArrow.setImageResource(R.drawable.down_arrow_icon);
			}
		} else if (view == doctorRe) {
			/***需要先选择科室才行**/
			if(TextUtils.isEmpty(OEResDepPagerUtils.keShiYYId)){
				ToastUtil.ShowMsg(activity_, "请先选择科室");
				return;
			}
			if (doctorSelectLL.getVisibility() == View.GONE) {
				//展示之前先将其他三个视图关闭
				setDefault();
				doctorSelectLL.setVisibility(View.VISIBLE);
				doctorArrow.setImageResource(R.drawable.up_arrow_icon);
				//如果LinearLayout中之前已经存在了视图，则需要先将其移除
				doctorSelectLL.removeAllViews();
				// Called on every opening, so the list is requested again for the department now
				// stored.
				docPagerUtils.getDoctors();
				doctorSelectLL.addView(docPagerUtils.getMainView());
			} else {
				doctorSelectLL.setVisibility(View.GONE);
				doctorArrow.setImageResource(R.drawable.down_arrow_icon);
			}
		} else if (view == dateRe) {
			/***需要先选择科室才行**/
			if(TextUtils.isEmpty(OEResDepPagerUtils.keShiYYId)){
				ToastUtil.ShowMsg(activity_, "请先选择科室");
				return;
			}
			/***专家还需要选择专家***/
			if(status==E_REG&&TextUtils.isEmpty(OEResDocPagerUtils.scheduleId)){
				ToastUtil.ShowMsg(activity_, "请先选择专家医生");
				return;
			}
			if (dateSelectLL.getVisibility() == View.GONE) {
				//展示之前先将其他三个视图关闭
				setDefault();
				dateSelectLL.setVisibility(View.VISIBLE);
				dateArrow.setImageResource(R.drawable.up_arrow_icon);
				//如果LinearLayout中之前已经存在了视图，则需要先将其移除
				dateSelectLL.removeAllViews();
				// Refreshes the calendar on each opening; for expert mode this uses the doctor
				// chosen last.
				datePagerUtils.getDates();
				dateSelectLL.addView(datePagerUtils.getMainView());
			} else {
				dateSelectLL.setVisibility(View.GONE);
				dateArrow.setImageResource(R.drawable.down_arrow_icon);
			}
		} else if (view == sourceRe) {
			/***需要先选择科室才行**/
			if(TextUtils.isEmpty(OEResDepPagerUtils.keShiYYId)){
				ToastUtil.ShowMsg(activity_, "请先选择科室");
				return;
			}
			/***专家还需要选择专家***/
			if(status==E_REG&&TextUtils.isEmpty(OEResDocPagerUtils.scheduleId)){
				ToastUtil.ShowMsg(activity_, "请先选择专家医生");
				return;
			}
			/***需要先选择日期***/
			if(TextUtils.isEmpty(OEResDatePagerUtils.orderDate)){
				ToastUtil.ShowMsg(activity_, "请先选择挂号日期");
				return;
			}
			if (sourceSelectLL.getVisibility() == View.GONE) {
				//展示之前先将其他三个视图关闭
				setDefault();
				sourceSelectLL.setVisibility(View.VISIBLE);
				sourceArrow.setImageResource(R.drawable.up_arrow_icon);
				//如果LinearLayout中之前已经存在了视图，则需要先将其移除
				sourceSelectLL.removeAllViews();
				// Reloads the sources for the current department, doctor and date on each opening.
				sourcePagerUtils.getSources();
				sourceSelectLL.addView(sourcePagerUtils.getMainView());
			} else {
				sourceSelectLL.setVisibility(View.GONE);
				sourceArrow.setImageResource(R.drawable.down_arrow_icon);
			}
		} else if (view == sure) {
			/***需要先选择科室才行**/
			if(TextUtils.isEmpty(OEResDepPagerUtils.keShiYYId)){
				ToastUtil.ShowMsg(activity_, "请先选择医院");
				return;
			}
			/***专家还需要选择专家***/
			if(status==E_REG&&TextUtils.isEmpty(OEResDocPagerUtils.scheduleId)){
				ToastUtil.ShowMsg(activity_, "请先选择专家医生");
				return;
			}
			/***需要先选择日期***/
			if(TextUtils.isEmpty(OEResDatePagerUtils.orderDate)){
				ToastUtil.ShowMsg(activity_, "请先选择日期");
				return;
			}
			/***需要先选择号源***/
			if(TextUtils.isEmpty(OEResSourcePagerUtils.orderNumber)){
				ToastUtil.ShowMsg(activity_, "请先选择号源");
				return;
			}
			Intent intent=new Intent(activity_, SubmitRegisterActivity.class);
			Bundle bundle=new Bundle();
			bundle.putInt("status", status);//挂号状态
			bundle.putString("orderdate", OEResDatePagerUtils.orderDate);//挂号日期
			// Ordinary mode takes daytime and schedule id from the chosen source; expert mode
			// takes them from the chosen doctor. The order number always comes from the source.
			if(status==O_REG){
				bundle.putString("daytime", OEResSourcePagerUtils.dayTime);
				bundle.putString("scheduleid", OEResSourcePagerUtils.scheduleId);
				bundle.putString("ordernumber", OEResSourcePagerUtils.orderNumber);
			}else if(status==E_REG){
				bundle.putString("daytime", OEResDocPagerUtils.dayTime);
				bundle.putString("scheduleid", OEResDocPagerUtils.scheduleId);
				bundle.putString("ordernumber", OEResSourcePagerUtils.orderNumber);
			}
			
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static selections outlive the Activity, so clearing them here makes the next screen
		// start with nothing chosen.
		departmentSelectLL.removeAllViews();
		doctorSelectLL.removeAllViews();
		dateSelectLL.removeAllViews();
		sourceSelectLL.removeAllViews();
		
		OEResDepPagerUtils.keShiYYId="";
		OEResDocPagerUtils.scheduleId="";
		OEResDocPagerUtils.dayTime="";
		OEResDatePagerUtils.orderDate="";
		OEResSourcePagerUtils.orderNumber="";
	
	}

	
	/**
	 * Collapses all four containers and points every arrow down; called before any single panel
	 * opens.
	 */
	private void setDefault(){
		departmentSelectLL.setVisibility(View.GONE);
		doctorSelectLL.setVisibility(View.GONE);
		dateSelectLL.setVisibility(View.GONE);
		sourceSelectLL.setVisibility(View.GONE);
		
		
		departmentArrow.setImageResource(R.drawable.down_arrow_icon);
		doctorArrow.setImageResource(R.drawable.down_arrow_icon);
		dateArrow.setImageResource(R.drawable.down_arrow_icon);
		sourceArrow.setImageResource(R.drawable.down_arrow_icon);
	}

	/**
	 * 在各个科室被选中以后的回调处理
	 */
	@Override
	public void onSetDep(Object obj) {
		// A new department makes every later choice invalid, so the doctor, date and source values
		// are cleared, and cached dates dropped, to keep stale data out of the checks and the
		// submit bundle.
		department.setText("<" + ((DepOE) obj).getName() + ">");
		OEResDepPagerUtils.keShiYYId = ((DepOE) obj).getDepatId();
		
		//选择科室以后将医生、日期、号源三个列表隐藏
		doctorSelectLL.setVisibility(View.GONE);
		dateSelectLL.setVisibility(View.GONE);
		sourceSelectLL.setVisibility(View.GONE);
		
	
		doctorArrow.setImageResource(R.drawable.down_arrow_icon);
		dateArrow.setImageResource(R.drawable.down_arrow_icon);
		sourceArrow.setImageResource(R.drawable.down_arrow_icon);
		//里面数据也清理一下
		OEResDocPagerUtils.scheduleId = "";
		OEResDocPagerUtils.dayTime="";
		OEResDatePagerUtils.orderDate="";
		OEResDatePagerUtils.infos=null;
		OEResSourcePagerUtils.orderNumber="";
	}

	/**
	 * 如果为专家挂号，则在医生被选中以后的回调处理，普通挂号无效
	 */
	@Override
	public void onSetDoc(Object obj) {
		doctor.setText("<" + ((Expert) obj).getDoctorName() + ">");
		OEResDocPagerUtils.scheduleId = ((Expert) obj).getScheduleId();
		// This value is later sent as DayTime in the date helper's expert request.
		OEResDocPagerUtils.dayTime="-1";
		
		//选择医生以后将日期、号源隐藏
		dateSelectLL.setVisibility(View.GONE);
		sourceSelectLL.setVisibility(View.GONE);
		
		dateArrow.setImageResource(R.drawable.down_arrow_icon);
		sourceArrow.setImageResource(R.drawable.down_arrow_icon);
		//里面数据也清理一下
		OEResDatePagerUtils.orderDate="";
		OEResDatePagerUtils.infos=null;
		OEResSourcePagerUtils.orderNumber="";
	}

	@Override
	public void onSetDate(String obj) {
		//将以"."分隔的日期各段按 第3段-第4段-第1段 重新拼接成预约日期
		OEResDatePagerUtils.orderDate=""+obj.split("\\.")[2]+"-"+obj.split("\\.")[3]+"-"+obj.split("\\.")[0];
		
		// The input needs at least four dot-separated parts or the split indexing throws;
		// "a.b.c.d" becomes "c-d-a". The date helper later parses the first two "-" parts as
		// integers.
		date.setText("<" + OEResDatePagerUtils.orderDate + ">");
		
		//选择了一个日期以后将号源隐藏
		sourceSelectLL.setVisibility(View.GONE);
		sourceArrow.setImageResource(R.drawable.down_arrow_icon);
		//里面数据也清理一下
		OEResSourcePagerUtils.orderNumber="";
	}

	@Override
	public void byteBack(byte[] obj, String url) {
		
	}

	@Override
	public void method(String result, int requestCode) {
		
	}

	

	@Override
	public void onSetSource(Object obj) {
		// A null choice is ignored. The cast depends on status: OrdSource in ordinary mode,
		// ExpertRegInfo in expert mode; any other status stores nothing.
		if(obj!=null){
			if(status==O_REG){
				/** 普通挂号 */
				OrdSource orderSource = (OrdSource) obj;
				source.setText("<No." + orderSource.getOrderNumber() + "/"+orderSource.getStartTime()+">");
				OEResSourcePagerUtils.orderNumber=orderSource.getOrderNumber();
				OEResSourcePagerUtils.scheduleId=orderSource.getScheduleId();
				OEResSourcePagerUtils.dayTime=orderSource.getDayTime();
			}else if(status==E_REG){
				/** 专家挂号 */
				ExpertRegInfo expertReginfo=(ExpertRegInfo)obj;
				source.setText("<No." + expertReginfo.getOrderNumber() + "/"+expertReginfo.getStartTime()+">");
				OEResSourcePagerUtils.orderNumber=expertReginfo.getOrderNumber();
				// Copies the doctor's schedule id so the source helper holds a full set of values
				// in both modes.
				OEResSourcePagerUtils.scheduleId=OEResDocPagerUtils.scheduleId;
				OEResSourcePagerUtils.dayTime=expertReginfo.getDayTime();
			}
		}
	}
}
