/*
 * Adapter with one row layout for two kinds of data. The isFlight flag, fixed at construction,
 * decides whether every item is cast to DecLineAir or to DecLineTrain. Each row shows an
 * identifying title and a departure-to-arrival line.
 */
package com.ac.together.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.ACBaseAdapter;
import com.ac.together.code.DecLineAir;
import com.ac.together.code.DecLineTrain;

/**
 * 线路列表: 航班 (DecLineAir) 或车次 (DecLineTrain)
 */
public class MainLineListAdapter extends ACBaseAdapter {

	/**
	 * Must match the item type held in reses, because getView casts every item according to this
	 * flag.
	 */
	private boolean isFlight = true;// 是否航班

	public static class ViewHolder {
		TextView title = null;
		TextView cont = null;
	}

	public MainLineListAdapter(boolean isFlight, ACBaseAdapter.Builder builder) {
		super.init(builder);
		this.isFlight = isFlight;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Out-of-range positions return the recycled view untouched, which may be null.
		if (position >= this.getCount()) {
			return convertView;
		}
		ViewHolder viewHolder = null;
		// New rows are inflated once and their TextViews cached in the tag; recycled rows reuse
		// that holder.
		if (ACUtil.isNull(convertView)) {
			viewHolder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.main_line_list_adapter, parent, false);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.cont = (TextView) convertView.findViewById(R.id.cont);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (isFlight) {
			DecLineAir decLineAir = (DecLineAir) this.reses.get(position);
			viewHolder.title.setText(decLineAir.getAirlineCode() + " " + decLineAir.getAirlineName());
			// The content reads start time, start airport, a dash, then arrival time and airport,
			// for example "08:00 A - 10:30 B".
			viewHolder.cont.setText(decLineAir.getStartTime() + " " + decLineAir.getStartAirport() + " - " + decLineAir.getArriveTime() + " "
					+ decLineAir.getArriveAirport());
		} else {
			DecLineTrain decLineTrain = (DecLineTrain) this.reses.get(position);
			// Trains use getID alone as the title, with no name after it.
			viewHolder.title.setText(decLineTrain.getID());
			viewHolder.cont.setText(decLineTrain.getStartTime() + " " + decLineTrain.getStartStation() + " - " + decLineTrain.getArriveTime() + " "
					+ decLineTrain.getArriveStation());
		}
		return convertView;
	}
}
