/*
 * Builds the hospital app's home screen: a four-page advertisement pager with dot indicators,
 * tiles that open registration, report, appointment, payment and triage screens, and a strip of up
 * to four doctors fetched over HTTP. onCreateView binds every view, wires click listeners, sets up
 * the pager and image loader, then starts the doctor request, whose response arrives in method()
 * and fills the doctor slots. Registration and report tiles need a stored user id; without one
 * they open the login screen for a result and keep the target intent in loginFIntent, which
 * onActivityResult starts after login. Tapping the register or appointment tile swaps it for its
 * detail row, and the handler swaps it back after a delay.
 */
package com.example.internethospital.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.adapter.ViewPagerAdapter;
import com.example.internethospital.ui.bean.DoctorAll;
import com.example.internethospital.ui.body.BodyPartsActivity;
import com.example.internethospital.ui.due.DueActivity;
import com.example.internethospital.ui.login.LoginActivity;
import com.example.internethospital.ui.oeregister.OERegisterActivity;
import com.example.internethospital.ui.pay.PayActivity;
import com.example.internethospital.ui.report.CheckReportActivity;
import com.example.internethospital.utils.CommonValue;
import com.example.internethospital.utils.DoctorUtils;
import com.example.internethospital.utils.SharePreferenceData;
import com.example.internethospital.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.bitmap.display.Displayer;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.util.ToastUtil;

/**
 * Implements Refresh so that GetDataFormHttpPost can hand its response back through method(), with
 * the request code passed to call() arriving as wht.
 */
public class MainFunctionFragment extends Fragment implements View.OnClickListener, Refresh {

	private LinearLayout registerLL;
	private LinearLayout registerDetailLL;
	private ViewPager pager;
	private ImageView point1;
	private ImageView point2;
	private ImageView point3;
	private ImageView point4;
	private TextView ordinaryRegister;
	private TextView expertRegister;
	private RelativeLayout check_report_RL;
	private LinearLayout dueLL;
	private LinearLayout dueDetailLL;
	private TextView outpatientDue;
	private TextView bmodeDue;
	private TextView gastroscopeDue;
	private RelativeLayout pay_RL;
	private RelativeLayout intelligent_triage_RL;
	private RelativeLayout progressBarRe;
	private RelativeLayout noNetworkRe;
	private RelativeLayout noDataRe;
	private LinearLayout docLL;
	private LinearLayout doc1LL;
	private CircleImageView head1;
	private TextView name1;
	private LinearLayout doc2LL;
	private CircleImageView head2;
	private TextView name2;
	private LinearLayout doc3LL;
	private CircleImageView head3;
	private TextView name3;
	private LinearLayout doc4LL;
	private CircleImageView head4;
	private TextView name4;
	/**
	 * Created and configured in onCreateView before the doctor request starts, so it is ready when
	 * method() asks it to display doctor photos.
	 */
	private FinalBitmap finalBitmap;
	
	/**
	 * Target screen held back behind login. Each guarded tap overwrites it, so after login only
	 * the most recently tapped target is opened.
	 */
	private Intent loginFIntent;
	// 登录页面的请求码
	private static final int LOGIN = 2;
	
	// 全部名医
	private static final int DOCTOR = 1;
	// 查看显示控件的时间
	private static final int VIEW_TIME_DELAY = 5000;



	/**
	 * Plain factory; no arguments are put in a Bundle, so the fragment carries no state of its own
	 * across recreation.
	 */
	public static MainFunctionFragment getInstance() {
		return new MainFunctionFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root layout's layout_* attributes are not resolved
		// against a container.
		View mainView = LayoutInflater.from(getActivity()).inflate(
				R.layout.main_function, null);
		pager = (ViewPager) mainView.findViewById(R.id.pager);
		point1 = (ImageView) mainView.findViewById(R.id.point1);
		point2 = (ImageView) mainView.findViewById(R.id.point2);
		point3 = (ImageView) mainView.findViewById(R.id.point3);
		point4 = (ImageView) mainView.findViewById(R.id.point4);

		registerLL = (LinearLayout) mainView.findViewById(R.id.register_ll);
		registerDetailLL = (LinearLayout) mainView
				.findViewById(R.id.register_detail_ll);
		ordinaryRegister = (TextView) mainView
				.findViewById(R.id.ordinary_register);
		expertRegister = (TextView) mainView.findViewById(R.id.expert_register);
		check_report_RL = (RelativeLayout) mainView
				.findViewById(R.id.check_report_RL);
		dueLL = (LinearLayout) mainView.findViewById(R.id.due_ll);
		dueDetailLL = (LinearLayout) mainView.findViewById(R.id.due_detail_ll);
		outpatientDue = (TextView) mainView.findViewById(R.id.outpatient_due);
		bmodeDue = (TextView) mainView.findViewById(R.id.bmode_due);
		gastroscopeDue = (TextView) mainView.findViewById(R.id.gastroscope_due);
		pay_RL = (RelativeLayout) mainView.findViewById(R.id.pay_RL);
		intelligent_triage_RL = (RelativeLayout) mainView.findViewById(R.id.intelligent_triage_RL);
		
		// ---全部医生
		progressBarRe = (RelativeLayout) mainView
				.findViewById(R.id.progressBar_re);
		noNetworkRe = (RelativeLayout) mainView.findViewById(R.id.nonetwork_re);
		noDataRe = (RelativeLayout) mainView.findViewById(R.id.nodata_re);
		docLL = (LinearLayout) mainView.findViewById(R.id.doc_ll);
		doc1LL = (LinearLayout) mainView.findViewById(R.id.doc1_ll);
		head1 = (CircleImageView) mainView.findViewById(R.id.head1);
		name1 = (TextView) mainView.findViewById(R.id.name1);
		doc2LL = (LinearLayout) mainView.findViewById(R.id.doc2_ll);
		head2 = (CircleImageView) mainView.findViewById(R.id.head2);
		name2 = (TextView) mainView.findViewById(R.id.name2);
		doc3LL = (LinearLayout) mainView.findViewById(R.id.doc3_ll);
		head3 = (CircleImageView) mainView.findViewById(R.id.head3);
		name3 = (TextView) mainView.findViewById(R.id.name3);
		doc4LL = (LinearLayout) mainView.findViewById(R.id.doc4_ll);
		head4 = (CircleImageView) mainView.findViewById(R.id.head4);
		name4 = (TextView) mainView.findViewById(R.id.name4);

		// ---全部医生

		setListener();
		// Must run after the pager and the four dot views are bound above, since it uses them
		// directly.
		initPager();
		
		// The custom displayer replaces the library's default display behaviour for every image
		// this instance loads.
		finalBitmap = FinalBitmap.create(getActivity()) ;
		finalBitmap.configDisplayer(new Displayer() {
			
			@Override
			public void loadFailDisplay(View arg0, Bitmap arg1) {
				// A failed photo download only shows a toast; the view keeps whatever image it
				// already had.
				ToastUtil.ShowMsg(getActivity(), "下载失败") ;
			}
			
			// The target view is cast to ImageView, so anything passed to finalBitmap.display must
			// be an ImageView.
			@Override
			public void loadCompletedisplay(View arg0, Bitmap arg1,
					BitmapDisplayConfig arg2) {
				((ImageView) arg0).setImageBitmap(arg1) ;
			}
		});
		
		getExcellentDocs() ;
		return mainView;
	}
	
	/**
	 * Restores a collapsed tile after the detail delay: what 1 brings back the register tile, what
	 * 2 the appointment tile, and other codes do nothing. The Handler is created without an
	 * explicit Looper, so it runs on the thread that constructs the fragment. Returning false lets
	 * the Handler's own handleMessage run as well.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(msg.what == 1){
				registerDetailLL.setVisibility(View.GONE) ;
				registerLL.setVisibility(View.VISIBLE) ;
			}else if(msg.what == 2){
				dueDetailLL.setVisibility(View.GONE) ;
				dueLL.setVisibility(View.VISIBLE) ;
			}
			return false;
		}
	}) ;

	/**
	 * Every clickable view routes to this fragment's onClick, which tells them apart by object
	 * identity, so a new tile needs both a listener here and a branch there.
	 */
	private void setListener() {
		registerLL.setOnClickListener(this);
		ordinaryRegister.setOnClickListener(this);
		expertRegister.setOnClickListener(this);
		check_report_RL.setOnClickListener(this);
		dueLL.setOnClickListener(this);
		outpatientDue.setOnClickListener(this);
		bmodeDue.setOnClickListener(this);
		gastroscopeDue.setOnClickListener(this);
		pay_RL.setOnClickListener(this);
		intelligent_triage_RL.setOnClickListener(this);
		// ----------全部医生
		doc1LL.setOnClickListener(this);
		doc2LL.setOnClickListener(this);
		doc3LL.setOnClickListener(this);
		doc4LL.setOnClickListener(this);

	}

	private void initPager() {
		// Four pages to match the four dot views; adding a page also needs a new dot and a new
		// case in onPageSelected.
		int[] resIds = { R.drawable.adv1, R.drawable.adv2, R.drawable.adv3,
				R.drawable.adv4 };
		List<View> views = new ArrayList<View>();
		for (int i = 0; i < resIds.length; i++) {
			LinearLayout layout = new LinearLayout(getActivity());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			layout.setBackgroundResource(resIds[i]);
			views.add(layout);
		}
		ViewPagerAdapter adapter = new ViewPagerAdapter(views);
		pager.setAdapter(adapter);
		pager.setCurrentItem(0);
		// Setting item 0 does not fire onPageSelected, so the first dot is highlighted by hand.
		point1.setImageResource(R.drawable.point_selected);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {
				// All dots are reset before one is highlighted; an index above 3 leaves every dot
				// unselected.
				point1.setImageResource(R.drawable.point_nomal);
				point2.setImageResource(R.drawable.point_nomal);
				point3.setImageResource(R.drawable.point_nomal);
				point4.setImageResource(R.drawable.point_nomal);
				switch (arg0) {
				case 0:
					point1.setImageResource(R.drawable.point_selected);
					break;
				case 1:
					point2.setImageResource(R.drawable.point_selected);
					break;
				case 2:
					point3.setImageResource(R.drawable.point_selected);
					break;
				case 3:
					point4.setImageResource(R.drawable.point_selected);
					break;

				default:
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Tapping the register tile hides it and shows the ordinary and expert options; message 1
		// restores the tile 5000 ms later. While hidden the tile cannot be tapped, so only one
		// restore is queued per reveal.
		if (v == registerLL) {
			registerDetailLL.setVisibility(View.VISIBLE) ;
			registerLL.setVisibility(View.GONE) ;
			handler.sendEmptyMessageDelayed(1, VIEW_TIME_DELAY) ;
		} else if (v == ordinaryRegister) {
			// The intent is built before the login check so it can be replayed from
			// onActivityResult once the user has logged in.
			loginFIntent = new Intent(getActivity(), OERegisterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("status", OERegisterActivity.O_REG);// 1表示普通挂号 2 表示专家挂号
			loginFIntent.putExtras(bundle);
			// TextUtils.isEmpty is true for both null and "", so a missing or blank stored user id
			// counts as logged out.
			if(TextUtils.isEmpty(SharePreferenceData.getUserId(getActivity()))){
				Intent intent = new Intent(getActivity(), LoginActivity.class) ;
				startActivityForResult(intent, LOGIN) ;
			}else {
				startActivity(loginFIntent);
			}
		} else if (v == expertRegister) {
			loginFIntent = new Intent(getActivity(), OERegisterActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("status", OERegisterActivity.E_REG);// 1表示普通挂号 2 表示专家挂号
			loginFIntent.putExtras(bundle);
			if(TextUtils.isEmpty(SharePreferenceData.getUserId(getActivity()))){
				Intent intent = new Intent(getActivity(), LoginActivity.class) ;
				startActivityForResult(intent, LOGIN) ;//登录成功后进行跳转
			}else {
				startActivity(loginFIntent);
			}
		} else if (v == check_report_RL) {
			// The report screen gets no extras, unlike the registration screens, which read the
			// type from "status".
			loginFIntent = new Intent(getActivity(), CheckReportActivity.class);
			if(TextUtils.isEmpty(SharePreferenceData.getUserId(getActivity()))){
				Intent intent = new Intent(getActivity(), LoginActivity.class) ;
				startActivityForResult(intent, LOGIN) ;
			}else {
				startActivity(loginFIntent);
			}
		} else if (v == dueLL) {
			// Same swap as the register tile, restored by message 2 after the same delay.
			dueDetailLL.setVisibility(View.VISIBLE) ;
			dueLL.setVisibility(View.GONE) ;
			handler.sendEmptyMessageDelayed(2, VIEW_TIME_DELAY) ;
		} else if (v == outpatientDue) {
			// Appointment options need no login; each opens DueActivity with its appointment type
			// under the "status" key.
			Intent intent = new Intent(getActivity(), DueActivity.class) ;
			Bundle b = new Bundle() ;
			b.putInt("status", DueActivity.OUTPATIENT_DUE) ;
			intent.putExtras(b) ;
			startActivity(intent) ;
		} else if (v == bmodeDue) {
			Intent intent = new Intent(getActivity(), DueActivity.class) ;
			Bundle b = new Bundle() ;
			b.putInt("status", DueActivity.BMODE_DUE) ;
			intent.putExtras(b) ;
			startActivity(intent) ;
		} else if (v == gastroscopeDue) {
			Intent intent = new Intent(getActivity(), DueActivity.class) ;
			Bundle b = new Bundle() ;
			b.putInt("status", DueActivity.GASTROSCOPE_DUE) ;
			intent.putExtras(b) ;
			startActivity(intent) ;
		}else if (v == pay_RL){
			// Payment and triage open directly with no login check and no extras.
			Intent intent = new Intent(getActivity(), PayActivity.class) ;
			startActivity(intent) ;
		}else if(v == intelligent_triage_RL){
			Intent intent = new Intent(getActivity(), BodyPartsActivity.class);
			startActivity(intent) ;
			
		}
	}

	// ----获取全部医生
	private void getExcellentDocs() {
		// Only the spinner stays visible while the request runs; the no-data, no-network and
		// doctor panels are hidden until a result arrives.
		progressBarRe.setVisibility(View.VISIBLE);
		noDataRe.setVisibility(View.GONE);
		noNetworkRe.setVisibility(View.GONE);
		docLL.setVisibility(View.GONE);
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// Only the client id carries a value; the department, paging and sort fields go out as
		// empty strings.
		list.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
		list.add(new BasicNameValuePair("DeptId", ""));
		list.add(new BasicNameValuePair("Paging", ""));
		list.add(new BasicNameValuePair("PageMethod", ""));
		list.add(new BasicNameValuePair("CurrentCount", ""));
		list.add(new BasicNameValuePair("NeedCount", ""));
		list.add(new BasicNameValuePair("PageNum", ""));
		list.add(new BasicNameValuePair("PageCount", ""));
		list.add(new BasicNameValuePair("DSort", ""));
		String GETDOCTOR = "http://203.0.113.10:802/YY/GetYiShengLB_ALL-v1.0?AccessToken=ACCESS_TOKEN";
		GetDataFormHttpPost getDoctorsHttpPost = new GetDataFormHttpPost(
				getActivity(), GETDOCTOR, list);
		// DOCTOR is echoed back as wht in method(). A false return is treated as no network: the
		// spinner is replaced by the no-network panel at once and no callback is expected.
		boolean flag = getDoctorsHttpPost.call(this, DOCTOR);
		if (!flag) {
			noNetworkRe.setVisibility(View.VISIBLE);
			progressBarRe.setVisibility(View.GONE);
		}
	}

	@Override
	public void method(String json, int wht) {
		// The spinner is hidden on every response, and a null body is shown as a network failure
		// rather than as empty data.
		progressBarRe.setVisibility(View.GONE);
		System.out.println("全部医生-->" + json);
		if (json == null) {
			noNetworkRe.setVisibility(View.VISIBLE);
		} else {
			if (wht == DOCTOR) {
				// A null or empty parsed list shows the no-data panel and leaves the doctor strip
				// hidden.
				List<DoctorAll> infos = DoctorUtils.pasingOrdRegInfoList(json);
				if (infos == null || infos.size() == 0) {
					noDataRe.setVisibility(View.VISIBLE);
				} else {
					// Fills slots in order and ignores entries past the fourth. With 2 doctors,
					// size is 2: slots 1 and 2 get photos and names, slots 3 and 4 keep their
					// layout defaults, and the strip is still shown.
					int size = infos.size();
					if (size >= 1) {
						// An empty image path shows the bundled default picture; otherwise the
						// photo is loaded asynchronously from CommonValue.ImageUrl joined with the
						// returned relative path.
						if(TextUtils.isEmpty(infos.get(0).getHeaderImage())){
							head1.setImageResource(R.drawable.default_doctor_img);
						}else {
							finalBitmap.display(head1, CommonValue.ImageUrl + infos.get(0).getHeaderImage());//下载图片
						}
						name1.setText(infos.get(0).getDoctorName());
					}
					if (size >= 2) {
						if(TextUtils.isEmpty(infos.get(1).getHeaderImage())){
							head2.setImageResource(R.drawable.default_doctor_img);
						}else {
							finalBitmap.display(head2, CommonValue.ImageUrl + infos.get(1).getHeaderImage());
						}
						name2.setText(infos.get(1).getDoctorName());
					}
					if (size >= 3) {
						if(TextUtils.isEmpty(infos.get(2).getHeaderImage())){
							head3.setImageResource(R.drawable.default_doctor_img);
						}else {
							finalBitmap.display(head3, CommonValue.ImageUrl + infos.get(2).getHeaderImage());
						}
						name3.setText(infos.get(2).getDoctorName());
					}
					if (size >= 4) {
						if(TextUtils.isEmpty(infos.get(3).getHeaderImage())){
							head4.setImageResource(R.drawable.default_doctor_img);
						}else {
							finalBitmap.display(head4, CommonValue.ImageUrl + infos.get(3).getHeaderImage());
						}
						name4.setText(infos.get(3).getDoctorName());
					}
					docLL.setVisibility(View.VISIBLE);
				}
			} 
		}
	}

	/**
	 * Required by Refresh; this screen requests no raw bytes, so nothing is done here.
	 */
	@Override
	public void byteBack(byte[] bytes, String url) {

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a LOGIN request that returns result code 1 replays the pending target; any other
		// result leaves the user on the home screen without opening it.
		if(requestCode == LOGIN && resultCode == 1){
			if(loginFIntent != null){
				startActivity(loginFIntent) ;
			}
		}
	}
}
