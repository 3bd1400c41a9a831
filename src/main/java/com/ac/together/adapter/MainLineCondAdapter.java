/*
 * Adapter that turns a list of ATwoText items into rows of two TextViews, using the view-holder
 * pattern to reuse inflated rows.
 */
package com.ac.together.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.ACBaseAdapter;
import com.ac.together.model.ATwoText;

/**
 * 条件列表: 每行一个标题和它的内容
 */
public class MainLineCondAdapter extends ACBaseAdapter {

	public static class ViewHolder {
		TextView title = null;
		TextView cont = null;
	}

	public MainLineCondAdapter(ACBaseAdapter.Builder builder) {
		super.init(builder);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Out-of-range positions return the recycled view untouched, which may be null.
		if (position >= this.getCount()) {
			return convertView;
		}
		ATwoText item = (ATwoText) this.reses.get(position);
		ViewHolder viewHolder = null;
		// New rows are inflated once and their TextViews cached in the tag; recycled rows reuse
		// that holder and skip findViewById.
		if (ACUtil.isNull(convertView)) {
			viewHolder = new ViewHolder();
			// attachToRoot is false because the ListView adds the row itself.
			convertView = layoutInflater.inflate(R.layout.main_line_cond_adapter, parent, false);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.cont = (TextView) convertView.findViewById(R.id.cont);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(item.title);
		viewHolder.cont.setText(item.cont);
		return convertView;
	}
}
