/*
 * Starts the app under Robolectric. It checks that the Application is ACApplication and that the
 * bundled city database holds 30 cities, with 北京 first by pinyin. A copy from an asset that does
 * not exist must throw SQLException and leave the 30 rows as they were. Then the direction
 * screen's four button labels are checked, and a tap on "从火车站出发" must store leaveTrain as the
 * order direction and start MainLineCondActivity.
 */
package com.ac.together;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.widget.Button;

import com.ac.libs.db.DBHelper;
import com.ac.libs.preference.ACPref;
import com.ac.together.activity.MainDirectActivity;
import com.ac.together.activity.MainLineCondActivity;
import com.ac.together.base.ACApplication;
import com.ac.together.model.City;
import com.ac.together.model.Order;

import java.sql.SQLException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsAndPicksDirection() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ACApplication);
		// Sorting by the pinyin column ascending makes the first row predictable.
		List<City> cities = DBHelper.getInstance().getCityDao().queryBuilder().orderBy("pinyin", true).query();
		assertEquals(30, cities.size());
		assertEquals("北京", cities.get(0).getName());
		try {
			DBHelper.getInstance().copyDataBase(RuntimeEnvironment.getApplication(), "db_missing.db");
			fail("a missing asset is reported");
		} catch (SQLException expected) {
		}
		// The failed copy must not wipe or replace the existing table.
		assertEquals(30, DBHelper.getInstance().getCityDao().countOf());

		MainDirectActivity activity = Robolectric.buildActivity(MainDirectActivity.class).setup().get();
		assertEquals("去机场", ((Button) activity.findViewById(R.id.main_direct_go_air)).getText().toString());
		assertEquals("从机场出发", ((Button) activity.findViewById(R.id.main_direct_leave_air)).getText().toString());
		assertEquals("去火车站", ((Button) activity.findViewById(R.id.main_direct_go_train)).getText().toString());
		assertEquals("从火车站出发", ((Button) activity.findViewById(R.id.main_direct_leave_train)).getText().toString());

		activity.findViewById(R.id.main_direct_leave_train).performClick();
		// The tap must save the chosen direction in the Order kept in ACPref before moving to the
		// next screen.
		assertEquals("leaveTrain", ACPref.getInstance().getObject(Order.class).getDirection());
		Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(MainLineCondActivity.class.getName(), next.getComponent().getClassName());
	}
}
