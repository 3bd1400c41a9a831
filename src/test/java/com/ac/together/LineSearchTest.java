/*
 * Drives the line search from the direction choice to the flight list, against the local server.
 * startCond taps a direction on MainDirectActivity and builds MainLineCondActivity from the intent
 * that tap fired. pickCity fills one condition row through CitySel and hands the result back with
 * receiveResult, because activities built separately by Robolectric do not deliver results to each
 * other. The chosen order is read back from ACPref, where the condition screen stores it, and the
 * city pair is checked again on a second search.
 */
package com.ac.together;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ac.libs.citySel.CitySel;
import com.ac.libs.preference.ACPref;
import com.ac.together.activity.MainActivity;
import com.ac.together.activity.MainDirectActivity;
import com.ac.together.activity.MainLineCondActivity;
import com.ac.together.activity.MainLineListActivity;
import com.ac.together.model.ATwoText;
import com.ac.together.model.Order;
import com.ac.together.model.UserCache;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LineSearchTest extends JobTestBase {

	private MainLineCondActivity startCond(int directionBtn) {
		MainDirectActivity direct = Robolectric.buildActivity(MainDirectActivity.class).setup().get();
		direct.findViewById(directionBtn).performClick();
		// getNextStartedActivity consumes the recorded intent, so each startCond call sees only
		// its own tap.
		Intent next = shadowOf(direct).getNextStartedActivity();
		return Robolectric.buildActivity(MainLineCondActivity.class, next).setup().get();
	}

	/** Taps the row, picks the city in CitySel by its pinyin and hands the answer back. */
	private void pickCity(MainLineCondActivity cond, int row, String pinyin) {
		shadowOf((ListView) cond.findViewById(R.id.list_view)).performItemClick(row);
		// Tapping the row must start CitySel for a result. The recorded request supplies both the
		// intent CitySel is built from and the intent later passed to receiveResult.
		ShadowActivity.IntentForResult asked = shadowOf(cond).getNextStartedActivityForResult();
		CitySel sel = Robolectric.buildActivity(CitySel.class, asked.intent).setup().get();
		((EditText) sel.findViewById(R.id.searchkey)).setText(pinyin);
		// Searching by pinyin narrows the list so that row 0 is the wanted city.
		shadowOf((ListView) sel.findViewById(R.id.list_view)).performItemClick(0);
		shadowOf(cond).receiveResult(asked.intent, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
		// Drops the CitySel request, so later checks of started activities see only what follows.
		shadowOf(cond).clearNextStartedActivities();
	}

	@Test
	public void searchesFlightsAndPicksOne() throws Exception {
		final MainLineCondActivity cond = startCond(R.id.main_direct_go_air);
		pickCity(cond, 0, "shanghai");
		pickCity(cond, 1, "beijing");
		// A Saturday: CA1502 (Monday to Friday) is not flown, MU5101 is
		Calendar sat = Calendar.getInstance();
		// Days to add = (SATURDAY(7) - today + 6) % 7 + 1, which always lands on a later Saturday.
		// For a Monday (2): (5+6)%7+1 = 5, which gives Saturday. For a Saturday (7): 6%7+1 = 7,
		// which gives the next Saturday, never today.
		sat.add(Calendar.DAY_OF_MONTH, (Calendar.SATURDAY - sat.get(Calendar.DAY_OF_WEEK) + 6) % 7 + 1);
		// Row 2 is the date row, and tapping it opens a DatePickerDialog.
		shadowOf((ListView) cond.findViewById(R.id.list_view)).performItemClick(2);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.getDatePicker().updateDate(sat.get(Calendar.YEAR), sat.get(Calendar.MONTH), sat.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the positive button posted, so the date is stored before the picker is
		// opened again.
		shadowOf(Looper.getMainLooper()).idle();
		// Opened again, the picker still offers every day from today on
		shadowOf((ListView) cond.findViewById(R.id.list_view)).performItemClick(2);
		Calendar now = Calendar.getInstance();
		Calendar today = Calendar.getInstance();
		// clear() zeroes the time fields, so today becomes midnight, which is the form the
		// picker's minimum date is compared in.
		today.clear();
		today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
		DatePickerDialog reopened = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(today.getTimeInMillis(), reopened.getDatePicker().getMinDate());
		reopened.dismiss();

		cond.findViewById(R.id.btn).performClick();
		// The search answer arrives through the main looper, so waitFor pumps it until the list
		// screen is started.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(cond).peekNextStartedActivity() != null;
			}
		});
		Intent next = shadowOf(cond).getNextStartedActivity();
		MainLineListActivity list = Robolectric.buildActivity(MainLineListActivity.class, next).setup().get();
		ListView listView = (ListView) list.findViewById(R.id.list_view);
		// Only MU5101 flies on the chosen Saturday, so the list has exactly one row.
		assertEquals(1, listView.getAdapter().getCount());
		TextView row = (TextView) listView.getAdapter().getView(0, null, listView).findViewById(R.id.title);
		assertEquals("MU5101 东方航空", row.getText().toString());
		Order order = ACPref.getInstance().getObject(Order.class);
		assertEquals("上海", order.getHomeCityName());
		assertEquals("北京", order.getOtherCityName());
		// The stored date uses the yyyyMMdd form, for example 20250607.
		assertEquals(String.format("%1$tY%1$tm%1$td", sat), order.getUseDate());

		// The home city's position is looked up shortly after
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The looked-up position is saved in UserCache. Its latitude is compared to within 1e-6.
		assertEquals(31.238196, ((UserCache) new UserCache().query()).getLatLng().latitude, 1e-6);

		shadowOf(listView).performItemClick(0);
		// Tapping a flight writes its number into the stored order and moves on to MainActivity.
		assertEquals("MU5101", ACPref.getInstance().getObject(Order.class).getFlightNo());
		assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		// The city pair comes back next time
		MainLineCondActivity again = startCond(R.id.main_direct_go_air);
		ListView condList = (ListView) again.findViewById(R.id.list_view);
		// Rows 0 and 1 of the new condition screen are the start and destination cities, refilled
		// from the stored order.
		assertEquals("上海", ((ATwoText) condList.getAdapter().getItem(0)).getCont());
		assertEquals("北京", ((ATwoText) condList.getAdapter().getItem(1)).getCont());
	}

	@Test
	public void noStartCityIsRefused() throws Exception {
		// Only the destination is picked. The start city row stays empty.
		MainLineCondActivity cond = startCond(R.id.main_direct_go_train);
		pickCity(cond, 1, "beijing");
		cond.findViewById(R.id.btn).performClick();
		// Idling for a second lets any delayed work run, so the checks below also rule out a
		// request or a screen that starts late.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("请选择出发城市", ShadowToast.getTextOfLatestToast());
		// The refusal happens before any request, so no dialog, progress or otherwise, was ever
		// shown.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(cond).getNextStartedActivity());
	}
}
