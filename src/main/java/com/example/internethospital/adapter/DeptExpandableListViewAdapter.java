/*
 * Shows departments as the groups of an ExpandableListView and their doctors as the children. The
 * group list and the child lists are kept in step by index: the nth addDocInfo call gives the
 * children of the nth addDeptInfo group. Tapping a group header expands or collapses it and then
 * posts the client and department ids to a remote service. The JSON reply is parsed into ListDoc
 * objects, which replace that group's children, and notifyDataSetChanged redraws the list.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.Department;
import com.example.internethospital.ui.bean.ListDoc;
import com.example.internethospital.utils.CommonValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.misarix.android.support.http.Refresh;
import org.misarix.android.support.util.ToastUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptExpandableListViewAdapter extends BaseExpandableListAdapter {
	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * 组列表数据
	 */
	private List<Department> group_list;
	/**
	 * 项数据
	 */
	private List<List<ListDoc>> item_list;
	
	/**
	 * Both lists start empty and grow only through addDeptInfo and addDocInfo, so getGroupCount is
	 * 0 until departments are added.
	 */
	public DeptExpandableListViewAdapter(Context context){
		this.context = context;
		group_list = new ArrayList<Department>();
		item_list = new ArrayList<List<ListDoc>>();
	}
	
	/**
	 * Appends one group without calling notifyDataSetChanged, so the caller must refresh the list
	 * after adding.
	 */
	public void addDeptInfo(Department d){
		group_list.add(d);
	}
	
	/**
	 * The child list lands at the next index, and that index is the group it belongs to. The
	 * doctor reply later calls set at that index, so an entry must already exist there for each
	 * group.
	 */
	public void addDocInfo(List<ListDoc> d){
		item_list.add(d);
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are found by the same group index used in group_list.
		return this.item_list.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions within a group, so the first child of every group has id 0.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,final boolean isLastChild, View convertView,
			ViewGroup parent) {
		ItemHolder itemHolder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.expendlist_item, null);
			itemHolder = new ItemHolder();
			itemHolder.txt = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(itemHolder);
		}else itemHolder = (ItemHolder) convertView.getTag();
		
		
		List<ListDoc> dc = item_list.get(groupPosition);
		itemHolder.txt.setText(dc.get(childPosition).getDoctorName());
		return convertView;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with no entry yet in item_list, or a null entry, reports 0 children instead of
		// throwing.
		if(item_list == null || groupPosition >= item_list.size() || item_list.get(groupPosition) == null)
			return 0;
		return item_list.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return group_list.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return group_list == null?0:group_list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,View convertView, final ViewGroup parent) {
		GroupHolder groupHolder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.expendlist_group, null);
			// Marked not clickable, but the listener set below makes it clickable again. Each tap
			// on a group header then runs the doctor query, and expands or collapses the group
			// itself, since the listener takes the tap from the list.
			convertView.setClickable(false);
			groupHolder = new GroupHolder();
			groupHolder.txt = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(groupHolder);
		}else groupHolder = (GroupHolder) convertView.getTag();
		
		// The department is captured as final for the listener. The listener is set again on every
		// bind, so a recycled header always queries the group it now shows.
		final Department d = group_list.get(groupPosition);
		
		groupHolder.txt.setText(d.getName());
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast only holds while this adapter is attached to an ExpandableListView.
				ExpandableListView listView = (ExpandableListView) parent;
				if (listView.isGroupExpanded(groupPosition)) {
					listView.collapseGroup(groupPosition);
				} else {
					listView.expandGroup(groupPosition);
				}
				// The service takes the hospital id as ClientId and the tapped department's id as
				// KeShiId.
				List<BasicNameValuePair> params1 = new ArrayList<BasicNameValuePair>();
				params1.add(new BasicNameValuePair("ClientId",CommonValue.HOSPITAL_ID + ""));
				params1.add(new BasicNameValuePair("KeShiId", d.getDepatId()));
				
				GetDataFormHttpPost gfp1 = new GetDataFormHttpPost(context,"http://203.0.113.10:802/YY/GetKeShiYSLB-V2.0?AccessToken=YOUR_ACCESS_TOKEN", params1);
				gfp1.call(new Refresh() {
					
					@Override
					public void method(String obj, int action) {
						// A null reply changes nothing: the old children stay and no message is
						// shown.
						if(obj!=null){
							JSONObject jo;
							try {
								jo = new JSONObject(obj);
								// Only an Errcode of 0 replaces the list. Any other code leaves
								// the old doctors in place. A missing key throws JSONException,
								// which is printed and told to the user.
								if(0==jo.getInt("Errcode")){
									JSONArray array = jo.getJSONArray("Data");
									int size = array.length();
									List<ListDoc> listDocs = new ArrayList<ListDoc>();
									for(int i=0;i<size;i++){
										JSONObject object = array.getJSONObject(i);
										ListDoc doc = new ListDoc();
										// Each missing field becomes an empty string, so ListDoc
										// never gets a null value from this parser.
										doc.setDoctorId(object.has("DoctorId")?object.getString("DoctorId"):"");
										doc.setDoctorIdCode(object.has("DoctorIdCode")?object.getString("DoctorIdCode"):"");
										doc.setDoctorCode(object.has("DoctorCode")?object.getString("DoctorCode"):"");
										doc.setDoctorName(object.has("DoctorName")?object.getString("DoctorName"):"");
										doc.setDoctorSex(object.has("DoctorSex")?object.getString("DoctorSex"):"");
										doc.setBirthday(object.has("Birthday")?object.getString("Birthday"):"");
										doc.setDoctorTitle(object.has("DoctorTitle")?object.getString("DoctorTitle"):"");
										doc.setWorkPlace(object.has("WorkPlace")?object.getString("WorkPlace"):"");
										doc.setIntroduction(object.has("Introduction")?object.getString("Introduction"):"");
										doc.setDescription(object.has("Description")?object.getString("Description"):"");
										doc.setHeaderImage(object.has("HeaderImage")?object.getString("HeaderImage"):"");
										doc.setFee(object.has("Fee")?object.getString("Fee"):"");
										listDocs.add(doc);
									}
									// Every tap fetches again and overwrites the group's children,
									// so the expanded group shows the latest reply.
									item_list.set(groupPosition, listDocs);
									notifyDataSetChanged();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								ToastUtil.ShowToast(context, "网络错误，请重试");
							}
						}
					}
					
					@Override
					public void byteBack(byte[] data, String message) {
						
					}
				}, 1);
			}
		});
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from positions, and positions only change when items are appended.
		return true;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * 组ViewHolder
	 */
	@SuppressWarnings("unused")
	class GroupHolder{
		public TextView txt;
		public ImageView img;
	}
	
	@SuppressWarnings("unused")
	class ItemHolder{
		public TextView txt;
	}
}
