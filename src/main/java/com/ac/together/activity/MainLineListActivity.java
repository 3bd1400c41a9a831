/*
 * Lists the lines found by the search screen and records the chosen one in the saved Order. The
 * title and the rows come from the ACApplication static fields that MainLineCondActivity fills,
 * and the order's direction says whether the rows are DecLineAir or DecLineTrain. Tapping a row
 * shows a progress bar, saves the airline code or train ID as the flight number, and opens
 * MainActivity; the progress bar is dismissed in onDestroy.
 */
package com.ac.together.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ac.libs.preference.ACPref;
import com.ac.together.R;
import com.ac.together.adapter.MainLineListAdapter;
import com.ac.together.base.ACApplication;
import com.ac.together.base.ACBaseAdapter;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.code.DecLineAir;
import com.ac.together.code.DecLineTrain;
import com.ac.together.model.Order;
import com.ac.together.utils.enums.OrderDirectEnum;
import com.ac.together.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

//线路选择
public class MainLineListActivity extends BaseFragmentActivity {
	private static Logger LOG = Logger.getLogger(MainLineListActivity.class);

	private Order order = null;
	MainLineListAdapter mainLineListAdapter = null;
	/**
	 * Replaced in iniVar by ACApplication.paramList, which holds DecLineAir for flight directions
	 * and DecLineTrain otherwise.
	 */
	List lists = new ArrayList();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_line_list_activity);

		order = ACPref.getInstance().getObject(Order.class);

		TitleView.TitleViewBuilder builder = new TitleView.TitleViewBuilder().navLeftBtnText(R.string.nav_item_back).onClickLeftBtn(new OnClickBack())//
				.navTitleText(ACApplication.paramStrOne);
		iniNav(builder);
		iniVar();
	}

	public void iniVar() {
		lists = ACApplication.paramList;

		ListView listView = (ListView) findViewById(R.id.list_view);
		// The adapter is told whether the direction is a flight, so it can draw the matching item
		// type.
		mainLineListAdapter = new MainLineListAdapter(OrderDirectEnum.isDirectFlight(order.getDirection()), new ACBaseAdapter.Builder().cxt(cxt).reses(lists));
		listView.setAdapter(mainLineListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
				ACApplication.showProgressBar(cxt);
				if (OrderDirectEnum.isDirectFlight(order.getDirection())) {
					// These casts rely on the search screen having built rows of the type that
					// matches the same direction.
					DecLineAir decLineAir = (DecLineAir) lists.get(position);
					order.setFlightNo(decLineAir.getAirlineCode());
					ACPref.getInstance().putObject(order);
				} else {
					DecLineTrain decLineTrain = (DecLineTrain) lists.get(position);
					order.setFlightNo(decLineTrain.getID());
					ACPref.getInstance().putObject(order);
				}
				startActivityWithFinish(cxt, MainActivity.class);
			}
		});

		mainLineListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The progress bar shown on a row tap stays up until this screen is destroyed.
		ACApplication.dismissProgressBar();
	}
}
