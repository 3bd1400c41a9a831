/*
 * Builds list rows from the AMineInfo items in reses, using one of two layouts. A top row shows a
 * title and a rounded picture fetched from the server. A bottom row shows a title, a text value
 * and an arrow. getView picks the layout by item.isTop() and reuses convertView through a view
 * holder kept as its tag. getItemViewType reports each item's getType(), so the list only recycles
 * a row into a row of the same type; the holder casts rely on that type agreeing with isTop().
 */
package com.ac.together.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ac.libs.http.ACServer;
import com.ac.libs.utils.ACRoundedImageView;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.ACBaseAdapter;
import com.ac.together.model.AMineInfo;
import com.ac.together.utils.ConstUrl;

import java.util.List;

class MineInfoAdapter extends ACBaseAdapter {
	
	public MineInfoAdapter(Context cxt, List reses) {
		super.ini(cxt, reses);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// For a position past the end of reses, convertView is returned untouched, which is null
		// when the list offered no view to reuse.
		if (position < getCount()) {
			final AMineInfo item = (AMineInfo) reses.get(position);
			if (item.isTop()) {
				TopViewHolder viewHolder = null;
				// A new row is inflated only when nothing is offered for reuse. Otherwise the
				// holder saved as the tag is taken back, which assumes the recycled view was built
				// from the top layout.
				if (ACUtil.isNull(convertView)) {
					viewHolder = new TopViewHolder();
					convertView = layoutInflater.inflate(R.layout.mine_info_top_adapter, null);
					viewHolder.textView = (TextView) convertView.findViewById(R.id.title);
					viewHolder.pic = (ACRoundedImageView) convertView.findViewById(R.id.mine_info_pic);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (TopViewHolder) convertView.getTag();
				}
				viewHolder.textView.setText(item.title);
				final ACRoundedImageView pic = viewHolder.pic;
				// When cont is empty, no load starts, so a reused row keeps the picture it showed
				// before.
				if (ACUtil.isNotEmpty(item.cont)) {
					ImageLoader imageLoader = ImageLoader.getInstance();
					// cont holds the picture name joined onto the user-picture path; for example,
					// cont "a.png" requests ACServer.url(API_USER_PIC + "/a.png").
					imageLoader.displayImage(ACServer.url(ConstUrl.API_USER_PIC + "/" + item.cont), pic, new ImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {

						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// The bitmap is set on the holder's view captured when this row was
							// bound.
							pic.setImageBitmap(loadedImage);
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});
				}
			} else {
				BottomViewHolder viewHolder = null;
				if (ACUtil.isNull(convertView)) {
					viewHolder = new BottomViewHolder();
					convertView = layoutInflater.inflate(R.layout.mine_info_bottom_adapter, null);
					viewHolder.textView = (TextView) convertView.findViewById(R.id.title);
					viewHolder.cont = (TextView) convertView.findViewById(R.id.cont);
					viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
					convertView.setTag(viewHolder);
				} else {
					viewHolder = (BottomViewHolder) convertView.getTag();
				}
				viewHolder.textView.setText(item.title);
				viewHolder.cont.setText(item.cont);
				// INVISIBLE rather than GONE keeps the arrow's space, so text in rows with and
				// without an arrow lines up.
				if (ACUtil.isEmpty(item.getMethod())) {
					viewHolder.arrow.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.arrow.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}

	/**
	 * The value must be 0 or 1 to fit the count of two below, and it picks the recycling pool,
	 * which must match the holder type getView casts the tag to.
	 */
	public int getItemViewType(int position) {
		return ((AMineInfo) reses.get(position)).getType();
	}

	public int getViewTypeCount() {
		return 2;
	}
	
	public static class TopViewHolder {
		public TextView textView;
		public ACRoundedImageView pic;
	}
	
	public static class BottomViewHolder {
		public TextView textView;
		public TextView cont;
		public ImageView arrow;
	}
	
}
