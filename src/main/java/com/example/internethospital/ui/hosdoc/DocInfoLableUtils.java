/*
 * Builds one expandable department row that lists its doctors on demand. A tap toggles isShow.
 * Expanding calls getDoctors, which posts the request with this object as callback; method then
 * parses the reply into ListDoc objects and fills the container with one DocInfoLLUtils row each.
 * Collapsing hides the container and every status panel. A long press opens
 * DepartmentIntroductionDialog for the same department, and getMainView hands the inflated row to
 * its owner.
 */
package com.example.internethospital.ui.hosdoc;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.MainActivity;
import com.example.internethospital.ui.bean.Department;
import com.example.internethospital.ui.bean.ListDoc;
import com.example.internethospital.utils.CommonValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocInfoLableUtils implements Refresh{
	private View mainView;
	private Context context;
	private ImageView arrow;
	private LinearLayout lableLL;
	private TextView lable;
	/**
	 * True while the row is expanded; method reads it to drop replies that arrive after the user
	 * has collapsed the row.
	 */
	private boolean isShow = false;
	private Department department;
	private LinearLayout container;
	/**进度条*/
	private RelativeLayout progressBarRe;
	
	/**无网络*/
	private RelativeLayout noNetWorkRe;
	
	/**无数据*/
	private RelativeLayout noDataRe;
	public DocInfoLableUtils(Context context, Department department) {
		this.context = context;
		this.department = department;
		init();
	}
	

	private void init() {
		mainView = LayoutInflater.from(context).inflate(R.layout.doctor_info_list_item,
				null);
		arrow = (ImageView) mainView.findViewById(R.id.arrow);
		lable = (TextView) mainView.findViewById(R.id.lable);
		lableLL = (LinearLayout) mainView.findViewById(R.id.lable_ll);
		container = (LinearLayout) mainView.findViewById(R.id.container);
		progressBarRe = (RelativeLayout) mainView.findViewById(R.id.progressBar_re);
		noNetWorkRe = (RelativeLayout) mainView.findViewById(R.id.nonetwork_re);
		noDataRe = (RelativeLayout) mainView.findViewById(R.id.nodata_re);
		lable.setText(department.getName());
		lableLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Collapsing only hides views; the doctor rows stay in the container until
				// removeAllViews replaces them when the next reply is rendered.
				if(isShow){
					progressBarRe.setVisibility(View.GONE);
					noNetWorkRe.setVisibility(View.GONE);
					noDataRe.setVisibility(View.GONE);
					container.setVisibility(View.GONE);
					isShow = false;
				}else{
					// Every expand sends a new request, so the list is reloaded each time rather
					// than reused.
					isShow = true;
					getDoctors();
				}
			}
		});
		
		lableLL.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				DepartmentIntroductionDialog newFragment = DepartmentIntroductionDialog.newInstance(department);
				// The cast requires the context to be a MainActivity; any other context throws
				// ClassCastException on a long press.
				newFragment.show(((MainActivity)context).getSupportFragmentManager(), "0");
				// Returning true consumes the long press, so the tap listener does not also fire.
				return true;
			}
		});
			
	}
	
	private void getDoctors(){
		progressBarRe.setVisibility(View.VISIBLE);
		noNetWorkRe.setVisibility(View.GONE);
		noDataRe.setVisibility(View.GONE);
		container.setVisibility(View.GONE);
		
		List<BasicNameValuePair> paras = new ArrayList<BasicNameValuePair>();
		paras.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
		paras.add(new BasicNameValuePair("KeShiId", department.getDepatId()));
		GetDataFormHttpPost gfp = new GetDataFormHttpPost(context,
				"http://203.0.113.10:802/YY/GetKeShiYSLB-V2.0?AccessToken=YOUR_ACCESS_TOKEN", paras);
		// Action 0 is passed, but method does not check it.
		boolean isNetWorkOk = gfp.call(this, 0);
		if (!isNetWorkOk) {
			progressBarRe.setVisibility(View.GONE);
			noNetWorkRe.setVisibility(View.VISIBLE);
		}
	}
	
	public View getMainView() {
		return mainView;
	}


	@Override
	public void byteBack(byte[] data, String url) {
		
	}


	@Override
	public void method(String result, int action) {
		progressBarRe.setVisibility(View.GONE);
		// Example: the user expands, then collapses before the reply arrives; isShow is false when
		// it lands, so the reply is discarded and the row stays collapsed. If the user expands
		// again while the first request is still pending, isShow is true for both replies, so both
		// are rendered and the later one replaces the earlier rows.
		if (!isShow) {
			// 回复到达前已收起
			return;
		}
		// A null or empty result means the request failed in transit.
		if(TextUtils.isEmpty(result)){
			noNetWorkRe.setVisibility(View.VISIBLE);
		} else{
			try {
				JSONObject jo = new JSONObject(result);
				int Errcode = jo.getInt("Errcode");
				if (Errcode == 0) {
					JSONArray array = jo.getJSONArray("Data");
					int size = array.length();
					List<ListDoc> listDocs = new ArrayList<ListDoc>();
					for (int i = 0; i < size; i++) {
						JSONObject object = array.getJSONObject(i);
						ListDoc listDoc = new ListDoc();
						// Each field defaults to an empty string when its key is missing, so an
						// entry lacking some keys still yields a row; DocInfoLLUtils shows the
						// default picture when HeaderImage is empty.
						String DoctorId = object.has("DoctorId") ? object.getString("DoctorId")
								: "";
						String DoctorIdCode = object.has("DoctorIdCode") ? object.getString("DoctorIdCode")
								: "";
						String DoctorCode = object.has("DoctorCode") ? object.getString("DoctorCode")
								: "";
						String DoctorName = object.has("DoctorName") ? object.getString("DoctorName")
								: "";
						String DoctorSex = object.has("DoctorSex") ? object.getString("DoctorSex")
								: "";
						String Birthday = object.has("Birthday") ? object.getString("Birthday")
								: "";
						String DoctorTitle = object.has("DoctorTitle") ? object.getString("DoctorTitle")
								: "";
						String WorkPlace = object.has("WorkPlace") ? object.getString("WorkPlace")
								: "";
						String Introduction = object.has("Introduction") ? object.getString("Introduction")
								: "";
						String Description = object.has("Description") ? object.getString("Description")
								: "";
						String HeaderImage = object.has("HeaderImage") ? object.getString("HeaderImage")
								: "";
						String Fee = object.has("Fee") ? object.getString("Fee")
								: "";
						
						listDoc.setDoctorId(DoctorId);
						listDoc.setDoctorIdCode(DoctorIdCode);
						listDoc.setDoctorCode(DoctorCode);
						listDoc.setDoctorName(DoctorName);
						listDoc.setDoctorSex(DoctorSex);
						listDoc.setBirthday(Birthday);
						listDoc.setDoctorTitle(DoctorTitle);
						listDoc.setWorkPlace(WorkPlace);
						listDoc.setIntroduction(Introduction);
						listDoc.setDescription(Description);
						listDoc.setHeaderImage(HeaderImage);
						listDoc.setFee(Fee);
						
						listDocs.add(listDoc);
					}
					// A successful reply with no doctors shows the no-data panel and leaves the
					// container hidden.
					if (listDocs.size() <= 0) {
						noDataRe.setVisibility(View.VISIBLE);
						return;
					}

					// Clearing first keeps repeated expansions from stacking duplicate rows.
					container.removeAllViews();
					for (int i = 0; i < listDocs.size(); i++) {
						DocInfoLLUtils llUtils = new DocInfoLLUtils(context, listDocs.get(i));
						container.addView(llUtils.getMainView());
					}
					// The container is shown only on this path; a non-zero Errcode or a parse
					// error leaves every panel hidden.
					container.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
