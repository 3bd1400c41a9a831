/*
 * Walks one order through the order-history list of MainActivity. The test creates and takes the
 * order through server calls, then opens the order tab and checks which buttons the order's single
 * row shows. It clicks them in turn: chat, share, agree, finish and comment. After each click it
 * waits for the row to change, then reads the server's copy through serverOrder. The activity
 * field is set inside the test, so row() and shown() only work after it is built.
 */
package com.ac.together;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ac.libs.preference.ACPref;
import com.ac.together.activity.MainActivity;
import com.ac.together.activity.OrderHisAddCommentActivity;
import com.ac.together.model.Order;
import com.ac.together.model.User;
import com.ac.together.utils.UserUtil;
import com.alibaba.fastjson.JSONObject;
import com.yuntongxun.ecdemo.ui.chatting.ChattingActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderHisTest extends JobTestBase {
	/**
	 * Assigned inside the test once MainActivity is set up; row() and shown() dereference it.
	 */
	private MainActivity activity;

	/** The list's row for the one order, as the list shows it. */
	private View row() {
		ListView list = (ListView) activity.findViewById(R.id.order_his_list_view);
		// Adapter positions count header views first, so this is the first data row. A null
		// convertView makes the adapter build a fresh row on each call, so every check sees the
		// current data rather than a view held from before.
		return list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
	}

	private int shown(int id) {
		// Throws NullPointerException if the row has no view with this id.
		return row().findViewById(id).getVisibility();
	}

	/**
	 * Depth-first search for a TextView whose whole text equals the given string. A view that is
	 * neither a TextView nor a ViewGroup fails the loop condition and yields false.
	 */
	private static boolean hasText(View view, String text) {
		if (view instanceof TextView) {
			return text.equals(((TextView) view).getText().toString());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (hasText(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private JSONObject serverOrder() throws Exception {
		// Takes the first entry of the creator's history. This is only meaningful while that
		// account has a single order; the second createOrder comes after the last call.
		return post("queryOrderHis", "{\"acc\":\"13800000001\"}").getJSONArray("data").getJSONObject(0);
	}

	@Test
	public void creatorAgreesFinishesComments() throws Exception {
		// The taker's User is kept for the account switch near the end.
		User taker = signIn("13800000002", "乙");
		signIn("13800000001", "甲");
		Order order = new Order();
		order.setFlightNo("CA1501");
		order.setDirection("goAir");
		order.setUseDate("20300101");
		order.setHomeCityName("北京");
		ACPref.getInstance().putObject(order);
		// The server's orderID is needed to build the takeOrder body.
		String orderID = post("createOrder", "{\"acc\":\"13800000001\",\"flightNo\":\"CA1501\",\"direction\":\"goAir\","
				+ "\"useDate\":\"20300101\",\"homeAddr\":\"国贸\",\"homeCityName\":\"北京\"}").getJSONObject("data").getString("orderID");
		post("takeOrder", "{\"acc\":\"13800000002\",\"orderID\":\"" + orderID + "\"}");

		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.tab_order).findViewById(R.id.badgebtn_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) activity.findViewById(R.id.order_his_list_view);
				// Null is checked because the list may not exist yet. The list counts as loaded
				// once the adapter holds more than its headers and footers, meaning at least one
				// data row.
				return list != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
			}
		});
		// For the creator of an order already taken, agree, reject and contract show and cancel is
		// hidden.
		assertEquals(View.VISIBLE, shown(R.id.order_agree));
		assertEquals(View.VISIBLE, shown(R.id.order_reject));
		assertEquals(View.VISIBLE, shown(R.id.order_contract));
		assertEquals(View.GONE, shown(R.id.order_cancel));

		row().findViewById(R.id.order_contract).performClick();
		// The chat screen is built from the intent the contract click started, and must show the
		// creator → taker label.
		ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertTrue(hasText(chat.getWindow().getDecorView(), "13800000001 → 13800000002"));
		row().findViewById(R.id.order_share).performClick();
		// The share click starts a chooser, and Intent.createChooser keeps the wrapped send intent
		// in EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("down_app.html"));

		row().findViewById(R.id.order_agree).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return shown(R.id.order_finish) == View.VISIBLE;
			}
		});
		// After agree the server status reads "2", and after finish (below) it reads "3".
		assertEquals("2", serverOrder().getString("orderStatus"));
		assertEquals(View.GONE, shown(R.id.order_agree));

		row().findViewById(R.id.order_finish).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return shown(R.id.order_comment) == View.VISIBLE;
			}
		});
		assertEquals("3", serverOrder().getString("orderStatus"));

		row().findViewById(R.id.order_comment).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		OrderHisAddCommentActivity comment = Robolectric.buildActivity(OrderHisAddCommentActivity.class, next).setup().get();
		((EditText) comment.findViewById(R.id.order_comment_cont)).setText("准时, 很好");
		comment.findViewById(R.id.order_comment_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return shown(R.id.order_comment) == View.GONE;
			}
		});
		// Only the creator's comment flag is set; the taker has not commented yet.
		assertEquals("1", serverOrder().getString("isCreatorComment"));
		assertEquals("0", serverOrder().getString("isTakerComment"));
		// The comment is stored against the taker's account, so it is looked up by accBeComment.
		assertEquals("准时, 很好", post("queryComment", "{\"accBeComment\":\"13800000002\"}").getJSONArray("data")
				.getJSONObject(0).getString("cont"));

		// The taker's list still offers the comment.
		ACPref.getInstance().putObject(taker);
		// The taker becomes the logged-in user. The taker has not commented, so the row must offer
		// comment again while finish stays hidden.
		UserUtil.loginSuc(activity);
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return shown(R.id.order_comment) == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, shown(R.id.order_finish));

		// Logged out, no order is anyone's own, not even one that nobody has taken.
		post("createOrder", "{\"acc\":\"13800000001\",\"flightNo\":\"CA1501\",\"direction\":\"goAir\",\"useDate\":\"20300102\"}");
		UserUtil.logout(activity);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = (ListView) activity.findViewById(R.id.order_his_list_view);
				return list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount();
			}
		});
	}
}
