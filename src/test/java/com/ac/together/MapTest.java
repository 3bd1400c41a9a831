/*
 * Covers publishing an order, finding it as a marker on the map and taking it, with the local
 * server keeping orders across accounts. chooseFlight stores the flight order in ACPref, which the
 * publish and map screens read. QUERY asks the server for orders on that same flight, direction
 * and date. Each signIn replaces the stored user, so successive steps act as different people.
 * Markers are found as ImageView children of the map view, matched by the resource id of their
 * drawable.
 */
package com.ac.together;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ac.libs.dialog.ACDialog;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACStrUtil;
import com.ac.together.activity.MainActivity;
import com.ac.together.activity.MainOrderDetailActivity;
import com.ac.together.activity.MainPublishActivity;
import com.ac.together.activity.PoiSearchActivity;
import com.ac.together.base.BaseFragment;
import com.ac.together.fragment.MineFragment;
import com.ac.together.model.Order;
import com.ac.together.utils.ObjUtil;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

public class MapTest extends JobTestBase {
	/**
	 * Matches the flight, direction and date that chooseFlight stores, so server queries find the
	 * orders the screens create.
	 */
	private static final String QUERY = "{\"flightNo\":\"CA1501\",\"direction\":\"goAir\",\"useDate\":\"2025-06-01\"}";

	@Before
	public void chooseFlight() {
		Order order = new Order();
		order.setFlightNo("CA1501");
		order.setDirection("goAir");
		order.setUseDate("2025-06-01");
		order.setHomeCityName("北京");
		ACPref.getInstance().putObject(order);
	}

	@Test
	public void publishedOrdersShowOnMapAndOneIsTaken() throws Exception {
		// first account publishes through the app, the address found by place search
		signIn("13800000001", "张");
		MainPublishActivity publish = Robolectric.buildActivity(MainPublishActivity.class).setup().get();
		EditText addr = (EditText) publish.findViewById(R.id.addr);
		// The address field reacts to a touch-down event, not a click, by starting place search.
		addr.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Intent poiIntent = shadowOf(publish).getNextStartedActivity();
		PoiSearchActivity poi = Robolectric.buildActivity(PoiSearchActivity.class, poiIntent).setup().get();
		final AutoCompleteTextView key = (AutoCompleteTextView) poi.findViewById(R.id.searchkey);
		// suggestions of one keystroke are filtered by the next one
		key.requestFocus();
		key.setText("北京");
		shadowOf(Looper.getMainLooper()).idle();
		key.setText("北京首都");
		// Two requests are in flight. Only the answer for the longer text may remain, leaving
		// exactly one suggestion.
		waitFor(() -> key.getAdapter().getCount() == 1);
		// the list drops down once the window has focus (Robolectric's window has none)
		key.showDropDown();
		ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
		// A click through the list view reaches the text view's item listener, as a tap on the
		// dropdown would.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		waitFor(poi::isFinishing);
		// The result intent is empty, yet the address appears afterwards. The chosen place
		// therefore reaches the publish screen without going through this intent's extras.
		shadowOf(publish).receiveResult(poiIntent, Activity.RESULT_OK, new Intent());
		assertEquals("北京市顺义区首都机场路", addr.getText().toString());
		// Picks the special vehicle, which later shows as "1" on the server and as the vehicle
		// text in the detail row.
		publish.findViewById(R.id.vehicle_special).performClick();
		publish.findViewById(R.id.btn).performClick();
		waitFor(() -> "订单发布成功".equals(ShadowToast.getTextOfLatestToast()));

		// second order on the same flight and date, by another account
		signIn("13800000002", "李");
		// The second order is created directly on the server, giving a second marker without
		// driving the publish screen again.
		post("createOrder", "{\"acc\":\"13800000002\",\"flightNo\":\"CA1501\",\"direction\":\"goAir\",\"useDate\":\"2025-06-01\","
				+ "\"homeLat\":\"39.909422\",\"homeLng\":\"116.434567\",\"homeAddr\":\"北京站\",\"travelType\":\"0\",\"vehicle\":\"0\"}");

		// a third account (no order of its own on this flight, so it may take one) opens the map
		signIn("13800000003", "王");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ViewGroup map = (ViewGroup) main.findViewById(R.id.bmapView);
		// Lets the map's delayed loading start before waitFor polls for markers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// Neither order is taken yet, so both are drawn with the single icon.
		waitFor(() -> markers(map, R.drawable.order_other_single).size() == 2);
		Button paopao = null;
		// Marker order is not fixed. Each click adds a popup button as the map's last child, so
		// the loop clicks markers until the popup belongs to the first account.
		for (ImageView marker : markers(map, R.drawable.order_other_single)) {
			marker.performClick();
			paopao = (Button) map.getChildAt(map.getChildCount() - 1);
			if (paopao.getText().toString().startsWith("张")) {
				break;
			}
		}
		// Sex "1" gives the surname with the male title, followed by the address on a new line.
		assertEquals("张先生\n北京市顺义区首都机场路", paopao.getText().toString());
		paopao.performClick();
		Intent detailIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(MainOrderDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

		MainOrderDetailActivity detail = Robolectric.buildActivity(MainOrderDetailActivity.class, detailIntent).setup().get();
		final ListView rows = (ListView) detail.findViewById(R.id.order_detail_list_view);
		waitFor(() -> rows.getAdapter().getCount() == 4); // header, the order, the comment counts, footer
		assertEquals("专车", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.vehicle)).getText().toString());
		// The right navigation button on the detail screen takes the order.
		detail.findViewById(R.id.nav_right_btn).performClick();
		waitFor(() -> ACDialog.dialog.isShowing() && "接单成功".equals(((TextView) ACDialog.dialog.findViewById(R.id.d_message)).getText().toString()));
		ACDialog.dialog.findViewById(R.id.leftButton).performClick();

		// Reads the order back from the server: status "1", the taker's account in cusAccs and the
		// vehicle chosen at publish time.
		JSONObject taken = post("queryOrderToTake", QUERY).getJSONArray("data").getJSONObject(0);
		assertEquals("1", taken.getString("orderStatus"));
		assertEquals("13800000003", taken.getString("cusAccs"));
		assertEquals("1", taken.getString("vehicle"));
		// After the take, the taken order is redrawn with the double icon while the other one
		// keeps the single icon.
		waitFor(() -> markers(map, R.drawable.order_other_double).size() == 1 && markers(map, R.drawable.order_other_single).size() == 1);
	}

	@Test
	public void publishWithoutAddressIsRefused() throws Exception {
		signIn("13800000001", "张");
		MainPublishActivity publish = Robolectric.buildActivity(MainPublishActivity.class).setup().get();
		// Publishing without picking an address must be refused locally.
		publish.findViewById(R.id.btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请选择上车地址", ShadowToast.getTextOfLatestToast());
		// The refusal leaves the server with no order on the flight and starts no screen.
		assertTrue(post("queryOrderToTake", QUERY).getJSONArray("data").isEmpty());
		assertNull(shadowOf(publish).getNextStartedActivity());
	}

	@Test
	public void placeSearchWithoutResultClosesItsProgressBar() throws Exception {
		PoiSearchActivity poi = Robolectric.buildActivity(PoiSearchActivity.class).setup().get();
		AutoCompleteTextView key = (AutoCompleteTextView) poi.findViewById(R.id.searchkey);
		// This place name has no match. The item listener is called directly with null views,
		// because there is no suggestion to click.
		key.setText("无此地点");
		key.getOnItemClickListener().onItemClick(null, null, 0, 0);
		Dialog bar = ShadowDialog.getLatestDialog();
		// The progress dialog shows while the search runs and closes once the empty answer is
		// processed on the main looper.
		assertTrue(bar.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(bar.isShowing());
		// An empty answer leaves the search screen open.
		assertFalse(poi.isFinishing());
	}

	@Test
	public void fragmentHelpersAddOverTheMapTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Fragment 0 of MainActivity is the map tab.
		BaseFragment map = (BaseFragment) main.getSupportFragmentManager().getFragments().get(0);
		MineFragment mine = new MineFragment();
		// The helper adds the new fragment and hides the current one instead of replacing it, so
		// the map stays in the manager.
		ObjUtil.AddOrReplaceFragment(map, mine);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mine.isVisible() && map.isHidden());
		MineFragment mine2 = new MineFragment();
		// The same add-and-hide behaviour holds for the copy in ACStrUtil, starting from a
		// fragment that was itself added this way.
		ACStrUtil.AddOrReplaceFragment(mine, mine2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mine2.isVisible() && mine.isHidden());
	}

	/**
	 * Collects the map children whose drawable was created from the given icon id. Popup buttons
	 * and other views are skipped.
	 */
	private static List<ImageView> markers(ViewGroup map, int icon) {
		List<ImageView> found = new ArrayList<ImageView>();
		for (int i = 0; i < map.getChildCount(); i++) {
			View child = map.getChildAt(i);
			if (child instanceof ImageView && shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() == icon) {
				found.add((ImageView) child);
			}
		}
		return found;
	}
}
