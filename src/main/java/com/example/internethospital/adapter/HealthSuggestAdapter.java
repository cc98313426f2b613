/*
 * Shows health suggestion types in a list whose rows alternate between two layouts by even or odd
 * position. Each row shows the type's name and loads its image through FinalBitmap from
 * CommonValue.ImageUrl followed by the item's image path. An ImageFetcher with a thumbnail cache
 * is also set up in the constructor.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.SuggestType;
import com.example.internethospital.utils.CommonValue;
import com.example.internethospital.utils.image.ImageCache;
import com.example.internethospital.utils.image.ImageFetcher;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HealthSuggestAdapter extends BaseAdapter {

	private Context mContext;

	private List<SuggestType> sts;
	private LayoutInflater inflater;
	
	public HealthSuggestAdapter(Context c) {
		mContext = c;
		sts = new ArrayList<SuggestType>();
		inflater = LayoutInflater.from(mContext);
		mImageFetcher = new ImageFetcher(mContext, 100);
	    cacheParams = new ImageCache.ImageCacheParams(mContext, "thumbs");
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher.setLoadingImage(0);
        mImageFetcher.addImageCache(cacheParams);
        fb = FinalBitmap.create(c);
	}

	/**
	 * Appends without notifyDataSetChanged, so the caller refreshes afterwards.
	 */
	public void addType(SuggestType s){
		sts.add(s);
	}
	
	ImageFetcher mImageFetcher;
	private ImageCache.ImageCacheParams cacheParams;
	private FinalBitmap fb;
	
	@Override
	public int getCount() {
		return sts.size();
	}

	@Override
	public Object getItem(int position) {
		return sts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, one per parity, let the list recycle each layout only into rows of the
		// same parity.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position % 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// The layout is chosen only when inflating. The two view types keep a recycled view to
			// rows of its own parity.
			if(position%2==0){
				convertView = inflater.inflate(R.layout.health_type_item1, null);
				holder.bgImg = (ImageView) convertView.findViewById(R.id.health_type_item_img);
				holder.titleTxt = (TextView) convertView.findViewById(R.id.health_type_item_txt_title);
			} else {
				convertView = inflater.inflate(R.layout.health_type_item2, null);
				holder.bgImg = (ImageView) convertView.findViewById(R.id.health_type2_item_img);
				holder.titleTxt = (TextView) convertView.findViewById(R.id.health_type2_item_txt_title);
			}
			convertView.setTag(holder);
		}else holder = (ViewHolder) convertView.getTag();
		SuggestType t = (SuggestType) getItem(position);
		holder.titleTxt.setText(t.getName());
		// When an item has no image URL, the recycled ImageView shows none.
		if(t.getImgUrl()!=null){
			// The ImageView is tagged with the full URL before display is called.
			holder.bgImg.setTag(CommonValue.ImageUrl+t.getImgUrl());
			fb.display(holder.bgImg, CommonValue.ImageUrl+t.getImgUrl());
		} else {
			holder.bgImg.setImageDrawable(null);
		}
		return convertView;
	}
	
	class ViewHolder{
		private ImageView bgImg;
		private TextView titleTxt;
	}

	
	
}
