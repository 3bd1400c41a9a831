/*
 * Shows an order's details as a list in which the kind of row depends only on its position. Row 0
 * binds a DecOrderToTake, row 1 a DecCommentCount, and every later row a DecComment.
 * getItemViewType gives getView that kind for both the layout choice and the binding, and no row
 * is clickable.
 */
package com.ac.together.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.base.ACBaseAdapter;
import com.ac.together.code.DecComment;
import com.ac.together.code.DecCommentCount;
import com.ac.together.code.DecOrderToTake;
import com.ac.together.utils.enums.TravelTypeEnum;
import com.ac.together.utils.enums.VehicleEnum;

import java.util.List;

/**
 * 订单详情列表: 第一行订单, 第二行对方的好评差评数, 其后为对方收到的评论
 */
public class OrderDetailAdapter extends ACBaseAdapter {

	/**
	 * These values are both LAYOUTS indexes and, for the first two, the positions those rows
	 * occupy.
	 */
	private static final int TYPE_HEAD = 0;
	private static final int TYPE_COUNT = 1;
	private static final int TYPE_COMMENT = 2;

	// 按 type 排列: head, count, comment
	private static final int[] LAYOUTS = { R.layout.main_order_detail_head_adapter, R.layout.main_order_detail_comment_count_adapter,
			R.layout.main_order_detail_comment_cont_adapter };

	// 按 VehicleEnum 的序号排列
	private static final int[] VEHICLE_TEXTS = { R.string.main_publish_fragment_vehicle_taxi, R.string.main_publish_fragment_vehicle_special,
			R.string.main_publish_fragment_vehicle_rent, R.string.main_publish_fragment_vehicle_privacy };

	public OrderDetailAdapter(Context cxt, List<Object> reses) {
		super.ini(cxt, reses);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only the position decides the kind of row, so reses must hold the order at 0 and the
		// count at 1 for the casts below to succeed.
		int type = getItemViewType(position);
		if (ACUtil.isNull(convertView)) {
			convertView = layoutInflater.inflate(LAYOUTS[type], parent, false);
		}
		Object item = reses.get(position);
		if (type == TYPE_HEAD) {
			DecOrderToTake order = (DecOrderToTake) item;
			// Mapping the vehicle code to a radio-button ID and back turns any unknown code into
			// taxi's ordinal, e.g. "7" → taxi's ID → "0", which keeps the VEHICLE_TEXTS index
			// within 0–3.
			int vehicle = ACUtil.parseInt(VehicleEnum.getOrdinalFromResId(VehicleEnum.getResID(order.getVehicle())));
			((TextView) convertView.findViewById(R.id.travel_type)).setText(TravelTypeEnum.getDesc(order.getTravelType()));
			((TextView) convertView.findViewById(R.id.vehicle)).setText(VEHICLE_TEXTS[vehicle]);
			((TextView) convertView.findViewById(R.id.order_home_addr)).setText(order.getHomeAddr());
			((TextView) convertView.findViewById(R.id.remark)).setText(order.getRemark());
		} else if (type == TYPE_COUNT) {
			// A null count row shows the class defaults, "0" good and "0" bad.
			DecCommentCount count = ACUtil.isNull(item) ? new DecCommentCount() : (DecCommentCount) item;
			((TextView) convertView.findViewById(R.id.order_detail_good_count)).setText(count.getGoodCount());
			((TextView) convertView.findViewById(R.id.order_detail_bad_count)).setText(count.getBadCount());
		} else {
			DecComment comment = (DecComment) item;
			((TextView) convertView.findViewById(R.id.comment_name)).setText(comment.getNameComment());
			((TextView) convertView.findViewById(R.id.comment_time)).setText(comment.acgetCommentTime());
			// "1" 为好评
			((TextView) convertView.findViewById(R.id.comment_res)).setText(ACUtil.isEquals(comment.getRes(), "1") ? R.string.main_order_detail_good_comment
					: R.string.main_order_detail_bad_comment);
			((TextView) convertView.findViewById(R.id.cont)).setText(comment.getCont());
		}
		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// Positions 0 and 1 keep their own types and every later position maps to 2, e.g. position
		// 5 gives TYPE_COMMENT.
		return position < TYPE_COMMENT ? position : TYPE_COMMENT;
	}

	@Override
	public int getViewTypeCount() {
		return LAYOUTS.length;
	}

	@Override
	public boolean isEnabled(int position) {
		// Every row is display-only, including the comment rows.
		return false;
	}
}
