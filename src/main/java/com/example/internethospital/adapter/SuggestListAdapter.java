/*
 * Lists health suggestions with a header image, a title and a summary cut to twenty characters.
 * Items are set as plain objects through setSuggest and cast to Suggest10 when bound, so the list
 * must hold only Suggest10 instances. Header images are loaded by FinalBitmap from the item's path
 * appended to CommonValue.ImageUrl. The image view is hidden when the item has no header image.
 */
package com.example.internethospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.internethospital.R;
import com.example.internethospital.ui.bean.Suggest10;
import com.example.internethospital.utils.CommonValue;
import com.example.internethospital.utils.image.ImageCache;
import com.example.internethospital.utils.image.ImageFetcher;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SuggestListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<Object> infos;
	private String code;
	private ImageFetcher mImageFetcher;
	private ImageCache.ImageCacheParams cacheParams;
	private FinalBitmap fb;
	public SuggestListAdapter(Context c,String code) {
		mContext = c;
		this.code = code;
		inflater = LayoutInflater.from(mContext);
		// Configures an ImageFetcher with a "thumbs" cache, a 0.25 memory-cache fraction and
		// defaultbg as its loading image. getView loads images through fb instead.
		mImageFetcher = new ImageFetcher(mContext, 100);
		cacheParams = new ImageCache.ImageCacheParams(mContext, "thumbs");
		cacheParams.setMemCacheSizePercent(0.25f);
		mImageFetcher.setLoadingImage(R.drawable.defaultbg);
		mImageFetcher.addImageCache(cacheParams);
		fb = FinalBitmap.create(c);
	}
	/**
	 * Replaces the list. Null is accepted and gives an empty list.
	 */
	public void setSuggest(List<Object> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}
	@Override
	public Object getItem(int arg0) {
		return infos == null ? null : infos.get(arg0);
	}
	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	@Override
	public View getView(int arg0, View v, ViewGroup arg2) {
		ViewHolder holder;
		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.suggest_list_item, null);
			holder.photoImg = (ImageView) v.findViewById(R.id.health_care_item_img);
			holder.titleTxt = (TextView) v.findViewById(R.id.health_care_item_txt_title);
			holder.summaryTxt = (TextView) v.findViewById(R.id.health_care_item_txt_synopsis);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		Suggest10 s = (Suggest10) getItem(arg0);
		fb.display(holder.photoImg, CommonValue.ImageUrl+s.getHeaderImage());
		// Visibility is set on every bind because rows are recycled. A row that last showed an
		// image must be hidden again when its new item has no header image.
		if(!TextUtils.isEmpty(s.getHeaderImage())) {
			holder.photoImg.setVisibility(View.VISIBLE);
			holder.photoImg.setTag("CommonValue.ImageUrl + s.getImgUrl()");
		}else {
			holder.photoImg.setVisibility(View.GONE);
		}
		holder.titleTxt.setText(s.getTitle());
		if (!TextUtils.isEmpty(s.getSummary())) {
			// Cuts summaries longer than 20 characters to the first 20 plus "...". A 25-character
			// summary shows 20 characters and "...". A null or empty summary clears the text.
			if (s.getSummary().length() > 20) {
				holder.summaryTxt.setText(s.getSummary().substring(0, 20) + "...");
			} else {
				holder.summaryTxt.setText(s.getSummary());
			}
		} else {
			holder.summaryTxt.setText("");
		}
		
		return v;
	}
	class ViewHolder {
		private ImageView photoImg;
		private TextView titleTxt;
		private TextView summaryTxt;
	}

}
