/*
 * Builds the rows of an order-history list, where each row shows one DecOrderHis's status, ID,
 * flight or train number, creation time and an address, plus only the action buttons that fit the
 * user's role and the order's status. Agree, reject, cancel and finish post the order ID to a
 * server endpoint. When the response carries a success code, they change the item's status in
 * place, broadcast Const.ACTION_RELOAD_ORDER, and call notifyDataSetChanged so getView works out
 * the buttons again from the new status. Contact opens a chat with the other account, comment
 * opens a screen for a result, and share hands off to ObjUtil.
 */
package com.ac.together.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.utils.ACDateUtil;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.activity.OrderHisAddCommentActivity;
import com.ac.together.base.ACBaseAdapter;
import com.ac.together.base.BaseFragment;
import com.ac.together.code.DecOrderHis;
import com.ac.together.code.EncAccOrderID;
import com.ac.together.code.EncOrderID;
import com.ac.together.fragment.OrderHisFragment;
import com.ac.together.utils.Const;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.ObjUtil;
import com.ac.together.utils.enums.OrderStatusEnum;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The list handed to ini is read back as reses and cast to DecOrderHis in getView, so it must hold
 * only DecOrderHis items.
 */
public class OrderHisAdapter extends ACBaseAdapter {
	
	/**
	 * Caches each row's view lookups, so findViewById runs only when a row is first inflated; the
	 * holder is stored as the row's tag.
	 */
	public static class ViewHolder {
		TextView orderStatus = null;
		TextView orderID = null;
		TextView orderFlightNOTitle = null;
		TextView orderFlightNO = null;
		TextView orderCreateTime = null;
		TextView orderHomeAddrTitle = null;
		TextView orderHomeAddr = null;
		Button orderShare = null;
		Button orderAgree = null;
		Button orderReject = null;
		Button orderCancel = null;
		Button orderFinish = null;
		Button orderContract = null;
		Button orderComment = null;
	}
	
	/**
	 * fragmentActivity is used by every click handler to start activities and send broadcasts, so
	 * it must not be null.
	 */
	public OrderHisAdapter(Context cxt, List<DecOrderHis> reses, BaseFragment baseFragment, FragmentActivity fragmentActivity) {
		super.ini(cxt, reses, baseFragment);
		this.fragmentActivity = fragmentActivity;
	}
	
	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A position at or past the count gets back the convertView it passed in, unchanged and
		// possibly null, rather than reading past the list.
		if (position >= this.getCount()) {
			return convertView;
		}
		// Final so the click handlers can capture it; those handlers change this same object when
		// a request succeeds.
		final DecOrderHis decOrderHis = (DecOrderHis)this.reses.get(position);
		ViewHolder viewHolder = null;
        if (ACUtil.isNull(convertView)) {
        	viewHolder = new ViewHolder();
            // Inflated with a null parent, so the row root's layout attributes are not resolved
            // against the list.
            convertView = layoutInflater.inflate(R.layout.order_his_adapter, null);
            viewHolder.orderStatus = (TextView)convertView.findViewById(R.id.order_status);
            viewHolder.orderID = (TextView)convertView.findViewById(R.id.order_id);
            viewHolder.orderFlightNOTitle = (TextView)convertView.findViewById(R.id.order_flight_no_title);
            viewHolder.orderFlightNO = (TextView) convertView.findViewById(R.id.order_flight_no);
            viewHolder.orderCreateTime = (TextView)convertView.findViewById(R.id.order_create_time);
            viewHolder.orderHomeAddrTitle = (TextView)convertView.findViewById(R.id.order_home_addr_title);
            viewHolder.orderHomeAddr = (TextView)convertView.findViewById(R.id.order_home_addr);
            viewHolder.orderShare = (Button)convertView.findViewById(R.id.order_share);
            viewHolder.orderAgree = (Button)convertView.findViewById(R.id.order_agree);
            viewHolder.orderReject = (Button)convertView.findViewById(R.id.order_reject);
            viewHolder.orderCancel = (Button)convertView.findViewById(R.id.order_cancel);
            viewHolder.orderFinish = (Button)convertView.findViewById(R.id.order_finish);
            viewHolder.orderContract = (Button)convertView.findViewById(R.id.order_contract);
            viewHolder.orderComment = (Button)convertView.findViewById(R.id.order_comment);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Recycled rows keep the visibility from the item they last showed, so every button that
        // may be toggled is hidden first. Share is never hidden, so it is not reset.
        viewHolder.orderContract.setVisibility(View.GONE);
        viewHolder.orderAgree.setVisibility(View.GONE);
        viewHolder.orderReject.setVisibility(View.GONE);
        viewHolder.orderCancel.setVisibility(View.GONE);
        viewHolder.orderFinish.setVisibility(View.GONE);
        viewHolder.orderComment.setVisibility(View.GONE);

        // The raw status string is mapped through OrderStatusEnum.getEnum, and its desc() text is
        // shown.
        viewHolder.orderStatus.setText(OrderStatusEnum.getEnum(decOrderHis.getOrderStatus()).desc());
        viewHolder.orderID.setText(decOrderHis.getOrderID());
        // Only the title label switches between flight and train; the value always comes from
        // getFlightNo.
        if (decOrderHis.acisDirectFlight()) {
        	viewHolder.orderFlightNOTitle.setText(R.string.order_direct_flight_no);
        } else {
        	viewHolder.orderFlightNOTitle.setText(R.string.order_direct_train_no);
        }
        viewHolder.orderFlightNO.setText(decOrderHis.getFlightNo());
        // Reformats the stored time from the YYYYMMDDHHMMSS pattern to the shorter MMDDHHMM
        // pattern.
        viewHolder.orderCreateTime.setText(ACDateUtil.parseFormat(decOrderHis.getCreateTime(), ACDateUtil.YYYYMMDDHHMMSS, ACDateUtil.MMDDHHMM));
        if (decOrderHis.acisDirectGo()) {
        	viewHolder.orderHomeAddrTitle.setText(R.string.order_depart_addr);
        } else {
        	viewHolder.orderHomeAddrTitle.setText(R.string.order_dest_addr);
        }
        viewHolder.orderHomeAddr.setText(decOrderHis.getHomeAddr());

        // Show action buttons depending on whether the user created the order and on its status
        if (decOrderHis.acisCreator()) {
        	// For the creator, waitTake shows only cancel and canceled shows nothing. Any other
        	// status shows contact, plus agree and reject for waitResponse, finish for waitFinish,
        	// or comment for finish if acisCreatorComment is false.
        	if (OrderStatusEnum.waitTake.toString().equals(decOrderHis.getOrderStatus())) {
        		viewHolder.orderCancel.setVisibility(View.VISIBLE);
        	} else if (OrderStatusEnum.canceled.toString().equals(decOrderHis.getOrderStatus())) {
        	} else {
        		viewHolder.orderContract.setVisibility(View.VISIBLE);
        		
        		// Example: a creator's waitResponse row shows contact, agree and reject. After
        		// agree succeeds, the status becomes waitFinish and the redraw shows contact and
        		// finish.
        		if (OrderStatusEnum.waitResponse.toString().equals(decOrderHis.getOrderStatus())) {
        			viewHolder.orderAgree.setVisibility(View.VISIBLE);
        			viewHolder.orderReject.setVisibility(View.VISIBLE);
				} else if (OrderStatusEnum.waitFinish.toString().equals(decOrderHis.getOrderStatus())) {
					viewHolder.orderFinish.setVisibility(View.VISIBLE);
				} else if (OrderStatusEnum.finish.toString().equals(decOrderHis.getOrderStatus())) {
					if (!decOrderHis.acisCreatorComment()) {
						viewHolder.orderComment.setVisibility(View.VISIBLE);
					}
				}
        	}
        } else {
        	// A non-creator gets no buttons while the order is waitTake or canceled. For
        	// waitResponse they get only contact, since agreeing and rejecting are left to the
        	// creator.
        	if (OrderStatusEnum.waitTake.toString().equals(decOrderHis.getOrderStatus())) {
        	} else if (OrderStatusEnum.canceled.toString().equals(decOrderHis.getOrderStatus())) {
        	} else {
        		viewHolder.orderContract.setVisibility(View.VISIBLE);
        		if (OrderStatusEnum.waitResponse.toString().equals(decOrderHis.getOrderStatus())) {
				} else if (OrderStatusEnum.waitFinish.toString().equals(decOrderHis.getOrderStatus())) {
					viewHolder.orderFinish.setVisibility(View.VISIBLE);
				} else if (OrderStatusEnum.finish.toString().equals(decOrderHis.getOrderStatus())) {
					// The taker's own flag, acisTakerComment, decides here, so each side can
					// comment once on its own.
					if (!decOrderHis.acisTakerComment()) {
						viewHolder.orderComment.setVisibility(View.VISIBLE);
					}
				}
        	}
        }

        
        // Listeners are set again on every call because a recycled row's buttons would otherwise
        // still hold handlers bound to the previous item.
        viewHolder.orderShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ObjUtil.showShare(fragmentActivity);
			}
		});
        viewHolder.orderContract.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(fragmentActivity, ChattingActivity.class);
				// The chat recipient is the account from acgetOtherAcc, and contact_user is passed
				// as an empty string.
				intent.putExtra("recipients", decOrderHis.acgetOtherAcc());
				intent.putExtra("contact_user", "");
				fragmentActivity.startActivity(intent);
			}
		});
        viewHolder.orderAgree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The order ID is wrapped in EncOrderID as the request body for the agree
				// endpoint.
				EncOrderID encOrderID = new EncOrderID(decOrderHis.getOrderID());
				AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(
						cxt, ConstUrl.API_AGREE_TAKE_ORDER, encOrderID, new AsyncJsonHttpResponseHandler(cxt, true) {
							@Override
							public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
								// The base handler's success and business-finish hooks run before
								// the body is checked, so they run whether or not codeSuc passes.
								super.onSuccess(statusCode, headers, response);
								super.onBusinessFinish();
								ACDecBase acDecBase = new ACDecBase(response);
								if (acDecBase.codeSuc()) {
									ACDialog.getInstance().ini(cxt, R.string.toast_order_agree_suc).show();
									// The status is updated locally so the redraw below shows the
									// waitFinish buttons at once. The broadcast names
									// OrderHisFragment.TAG as its sender.
									decOrderHis.setOrderStatus(OrderStatusEnum.waitFinish.toString());

									Intent intent = new Intent(Const.ACTION_RELOAD_ORDER);
									intent.putExtra(Const.KEY_ACTION_FROM, OrderHisFragment.TAG);
									fragmentActivity.sendBroadcast(intent);
								} else {
									ACDialog.getInstance().ini(cxt, R.string.toast_err_business).show();
								}
								// Runs on both branches, so the list redraws after any reply the
								// handler's success callback receives.
								notifyDataSetChanged();	
							}
				});
				asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
			}
		});
        viewHolder.orderReject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EncOrderID encOrderID = new EncOrderID(decOrderHis.getOrderID());
				AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(
						cxt, ConstUrl.API_REJECT_TAKE_ORDER, encOrderID, new AsyncJsonHttpResponseHandler(cxt, true) {
							@Override
							public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
								super.onSuccess(statusCode, headers, response);
								super.onBusinessFinish();
								ACDecBase acDecBase = new ACDecBase(response);
								if (acDecBase.codeSuc()) {
									ACDialog.getInstance().ini(cxt, R.string.toast_order_reject_suc).show();
									// Rejecting returns the order to waitTake and blanks the
									// customer account, mobile and display-name fields with empty
									// strings.
									decOrderHis.setOrderStatus(OrderStatusEnum.waitTake.toString());
									decOrderHis.setCusAccs("");
									decOrderHis.setCusMobiles("");
									decOrderHis.setCusNameShow("");

									Intent intent = new Intent(Const.ACTION_RELOAD_ORDER);
									intent.putExtra(Const.KEY_ACTION_FROM, OrderHisFragment.TAG);
									fragmentActivity.sendBroadcast(intent);
								} else {
									ACDialog.getInstance().ini(cxt, R.string.toast_err_business).show();
								}
								// Redraws on success and failure alike; after a rejection the
								// creator's row shows only cancel.
								notifyDataSetChanged();	
							}
				});
				asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
			}
		});
        viewHolder.orderCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel posts the same EncOrderID body as agree and reject, but to the cancel
				// endpoint.
				EncOrderID encOrderID = new EncOrderID(decOrderHis.getOrderID());
				AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(
						cxt, ConstUrl.API_CANCEL_ORDER, encOrderID, new AsyncJsonHttpResponseHandler(cxt, true) {
							@Override
							public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
								super.onSuccess(statusCode, headers, response);
								super.onBusinessFinish();
								ACDecBase acDecBase = new ACDecBase(response);
								if (acDecBase.codeSuc()) {
									ACDialog.getInstance().ini(cxt, R.string.toast_order_cancel_suc).show();
									// Once the status is canceled, the redraw leaves the row with
									// no action buttons for either role.
									decOrderHis.setOrderStatus(OrderStatusEnum.canceled.toString());
									Intent intent = new Intent(Const.ACTION_RELOAD_ORDER);
									intent.putExtra(Const.KEY_ACTION_FROM, OrderHisFragment.TAG);
									fragmentActivity.sendBroadcast(intent);
								} else {
									ACDialog.getInstance().ini(cxt, R.string.toast_err_business).show();
								}
								// Same redraw as the other handlers, run whether or not the server
								// accepted the cancel.
								notifyDataSetChanged();	
							}
				});
				asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
			}
		});
        viewHolder.orderFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the other three posts, finish wraps the order ID in EncAccOrderID.
				EncAccOrderID enc = new EncAccOrderID(decOrderHis.getOrderID());
				AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(
						cxt, ConstUrl.API_FINISH_ORDER, enc, new AsyncJsonHttpResponseHandler(cxt, true) {
							@Override
							public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
								super.onSuccess(statusCode, headers, response);
								super.onBusinessFinish();
								ACDecBase acDecBase = new ACDecBase(response);
								if (acDecBase.codeSuc()) {
									ACDialog.getInstance().ini(cxt, R.string.toast_order_finish_suc).show();
									// Marking the order finish makes the redraw show contact, plus
									// comment for whichever side has not yet commented.
									decOrderHis.setOrderStatus(OrderStatusEnum.finish.toString());
									Intent intent = new Intent(Const.ACTION_RELOAD_ORDER);
									intent.putExtra(Const.KEY_ACTION_FROM, OrderHisFragment.TAG);
									fragmentActivity.sendBroadcast(intent);
								} else {
									ACDialog.getInstance().ini(cxt, R.string.toast_err_business).show();
								}
								// Redraws the list on both outcomes, like the other request
								// handlers.
								notifyDataSetChanged();	
							}
				});
				asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
				
			}
		});
        viewHolder.orderComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(cxt, OrderHisAddCommentActivity.class);
				// The whole DecOrderHis goes as an extra keyed by its class name, which requires
				// it to be Serializable or Parcelable.
				intent.putExtra(DecOrderHis.class.getName(), decOrderHis);
				// Started from fragmentActivity, so the result comes back there with request code
				// OrderHisFragment.REQUEST_CODE_ADD_COMMENT.
				fragmentActivity.startActivityForResult(intent, OrderHisFragment.REQUEST_CODE_ADD_COMMENT);
			}
		});

		// Returns the row, either newly inflated or recycled, with its text, button visibility and
		// listeners all set for this position.
		return convertView;
	}
}
