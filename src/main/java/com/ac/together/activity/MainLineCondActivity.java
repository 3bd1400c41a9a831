/*
 * Lets the user pick a departure city, an arrival city and a date, searches flight or train lines
 * for them, and passes the results to MainLineListActivity. The Order read from preferences sets
 * the direction, and the direction chooses the title, the query URL and how the response is
 * decoded. The three list items are shared by the item-click handler, the city-picker result
 * handler and the search button. A non-empty result saves the order and the route, puts the
 * results into ACApplication static fields and then opens the list screen.
 */
package com.ac.together.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ac.libs.citySel.CitySel;
import com.ac.libs.db.DBHelper;
import com.ac.libs.http.ACDecBase;
import com.ac.libs.http.AsyncHttpClientBusiness;
import com.ac.libs.http.AsyncJsonHttpResponseHandler;
import com.ac.libs.preference.ACPref;
import com.ac.libs.utils.ACDatePicker;
import com.ac.libs.utils.ACDateUtil;
import com.ac.libs.utils.ACToast;
import com.ac.libs.utils.ACUtil;
import com.ac.together.R;
import com.ac.together.adapter.MainLineCondAdapter;
import com.ac.together.base.ACApplication;
import com.ac.together.base.ACBaseAdapter;
import com.ac.together.base.BaseFragmentActivity;
import com.ac.together.code.DecLineAir;
import com.ac.together.code.DecLineTrain;
import com.ac.together.code.EncQueryLine;
import com.ac.together.model.ATwoText;
import com.ac.together.model.Order;
import com.ac.together.model.StartReachCity;
import com.ac.together.utils.BPoiSearch;
import com.ac.together.utils.ConstUrl;
import com.ac.together.utils.Vali;
import com.ac.together.utils.enums.OrderDirectEnum;
import com.ac.together.view.TitleView;
import com.alibaba.fastjson.JSONArray;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.apache.log4j.Logger;
import org.json.JSONObject;

//地区条件页面
public class MainLineCondActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
	private static Logger LOG = Logger.getLogger(MainLineCondActivity.class);
	public static final String ARG_KEY_TITLE = "argKeyTitle";// 标题
	public static final String ARG_KEY_LINES = "argKeyLines";// 线路
	/**
	 * These request codes equal list positions 0 and 1, so onItemClick passes the clicked position
	 * as the request code and onActivityResult writes the city back to the same item.
	 */
	public static final int REQUEST_CODE_FROM_START_CITY = 0;
	public static final int REQUEST_CODE_FROM_ARRIVE_CITY = 1;

	/**
	 * Loaded in onCreate and read at once, so it must be present in preferences; after a search
	 * that returns results, the same object is updated and saved back.
	 */
	private Order order = null;
	/**
	 * This is the stored route row for the current direction; the same instance is filled in and
	 * passed to createOrUpdate after a search that returns results.
	 */
	private StartReachCity startReachCity = null;

	MainLineCondAdapter mainLineCondAdapter = null;
	/**
	 * Holds exactly three items in a fixed order (start city, reach city, date), built in iniVar;
	 * all other code indexes 0, 1 and 2 directly.
	 */
	List<ATwoText> lists = new ArrayList<ATwoText>();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_line_cond_activity);

		order = ACPref.getInstance().getObject(Order.class);

		TitleView.TitleViewBuilder builder = new TitleView.TitleViewBuilder().navLeftBtnText(R.string.nav_item_back).onClickLeftBtn(new OnClickBack())//
				.navTitleText(R.string.nav_pub_city_sel);
		// The city-selection title set just above is always replaced here by the flight or the
		// train title.
		if (OrderDirectEnum.isDirectFlight(order.direction)) {
			builder.navTitleText(R.string.nav_main_sel_flight);
		} else {
			builder.navTitleText(R.string.nav_main_sel_train);
		}
		iniNav(builder);
		iniVar();
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled city picker leaves the item unchanged; with RESULT_OK the returned intent is
		// read without a null check.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_FROM_START_CITY:
				String startCityName = data.getStringExtra(CitySel.keyCityName);
				ATwoText startAdapterTwoText = lists.get(0);
				startAdapterTwoText.setCont(startCityName);
				break;
			case REQUEST_CODE_FROM_ARRIVE_CITY:
				String arriveCityName = data.getStringExtra(CitySel.keyCityName);
				ATwoText arriveAdapterTwoText = lists.get(1);
				arriveAdapterTwoText.setCont(arriveCityName);
				break;
			default:
				break;
			}
			// Runs after either request code, so the edited item is redrawn.
			mainLineCondAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View itemView, final int position, final long id) {
		switch (position) {
		// Rows 0 and 1 fall through to the same city picker.
		case REQUEST_CODE_FROM_START_CITY:
		case REQUEST_CODE_FROM_ARRIVE_CITY:
			Intent intent = new Intent(cxt, CitySel.class);
			startActivityForResult(intent, position);
			break;
		case 2:
			final ATwoText itemFinal = lists.get(position);
			String dateString = itemFinal.cont;
			// The date is kept as an 8-character year-month-day string; if it is shorter, for
			// example empty, today's date is used, so the substring calls below do not go out of
			// range.
			if (itemFinal.cont.length() < 8) {
				dateString = ACDateUtil.format(new Date().getTime(), ACDateUtil.YYYYMMDD);
			}
			final int yearFinal = Integer.parseInt(dateString.substring(0, 4));
			// One is subtracted because Calendar-style months start at 0; onDateSet adds 1 back
			// before building the string.
			final int monthFinal = Integer.parseInt(dateString.substring(4, 6)) - 1;
			final int dayFinal = Integer.parseInt(dateString.substring(6, 8));

			ACDatePicker acDatePicker = new ACDatePicker(cxt, null);
			acDatePicker.setDateFormat(ACDateUtil.getSimpleDateFormat(ACDateUtil.YYYYMMDD2));
			acDatePicker.setDate(yearFinal, monthFinal, dayFinal);
			// 最早可选今天
			Calendar today = Calendar.getInstance();
			// The picker's earliest date is today, taken from the device calendar.
			acDatePicker.setMinDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));

			acDatePicker.setOnDateSetListener(new ACDatePicker.OnDateSetListener() {
				public void onDateSet(final ACDatePicker view, final int year, final int month, final int day) {
					// The item is rewritten only when year, month or day differs from the values
					// opened with; both sides use zero-based months.
					if (ACUtil.isNotEquals(yearFinal, year) || ACUtil.isNotEquals(monthFinal, month) || ACUtil.isNotEquals(dayFinal, day)) {
						String monthStr = ACUtil.getStrTwo(month + 1);
						String dayStr = ACUtil.getStrTwo(day);
						// This rebuilds the same year, month, day order that the parsing above
						// splits at offsets 4, 6 and 8.
						itemFinal.setCont(year + monthStr + dayStr);
						mainLineCondAdapter.notifyDataSetChanged();
					} else {
						LOG.info("数据没变,不做更新操作");
					}
				}
			});

			acDatePicker.showDatePicker();
			break;
		default:
			break;
		}
	}

	public void iniVar() {
		try {
			// The first saved route for this direction pre-fills the city rows; when there is
			// none, or the query throws, an empty StartReachCity is used, so the screen still
			// builds.
			startReachCity = DBHelper.getInstance().getStartReachCityDao().queryBuilder().where().eq("direct", order.getDirection()).queryForFirst();
			if (ACUtil.isNull(startReachCity)) {
				startReachCity = new StartReachCity();
			}
		} catch (SQLException e) {
			LOG.error("", e);
			startReachCity = new StartReachCity();
		}

		ATwoText startCityItem = new ATwoText(ACUtil.getResStr(R.string.main_line_cond_fragment_start_city_title), startReachCity.getStartCity());
		lists.add(startCityItem);

		ATwoText reachCityItem = new ATwoText(ACUtil.getResStr(R.string.main_line_cond_fragment_reach_city_title), startReachCity.getReachCity());
		lists.add(reachCityItem);

		// The date row starts at today.
		ATwoText dateItem = new ATwoText(ACUtil.getResStr(R.string.main_line_cond_fragment_start_date_title), ACDateUtil.format(new Date(), ACDateUtil.YYYYMMDD));
		lists.add(dateItem);

		// 列表信息
		ListView listView = (ListView) findViewById(R.id.list_view);
		mainLineCondAdapter = new MainLineCondAdapter(new ACBaseAdapter.Builder().cxt(cxt).reses(lists));
		listView.setAdapter(mainLineCondAdapter);
		listView.setOnItemClickListener(this);
		mainLineCondAdapter.notifyDataSetChanged();
		// 搜索按钮
		Button searchBtn = (Button) findViewById(R.id.btn);
		searchBtn.setText(R.string.main_line_cond_fragment_search_btn);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// 输入验证
				if (!Vali.valiStartCity(cxt, lists.get(0).getCont())) {
					return;
				}
				if (!Vali.valiReachCity(cxt, lists.get(1).getCont())) {
					return;
				}
				// 搜索
				EncQueryLine encQueryLine = new EncQueryLine(lists.get(0).getCont(), lists.get(1).getCont(), lists.get(2).getCont());
				// Defaults to the flight endpoint and switches to the train endpoint for any
				// direction that is not a flight.
				String url = ConstUrl.API_QUERY_AIR;
				if (!OrderDirectEnum.isDirectFlight(order.getDirection())) {
					url = ConstUrl.API_QUERY_TRAIN;
				}
				AsyncHttpClientBusiness asyncHttpClientBusiness = new AsyncHttpClientBusiness(cxt, url, encQueryLine, new AsyncJsonHttpResponseHandler(cxt, true) {
					@Override
					public void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
						super.onSuccess(statusCode, headers, response);
						List res = null;
						// Flight responses are decoded by ACDecBase into DecLineAir items, while
						// train responses are parsed here with fastjson: each element of the
						// "data" array becomes a DecLineTrain.
						if (OrderDirectEnum.isDirectFlight(order.getDirection())) {
							ACDecBase acDecBase = new ACDecBase(response, DecLineAir.class);
							res = acDecBase.list;
						} else {
							res = new ArrayList();
							com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(response.toString());
							JSONArray arr = jsonObject.getJSONArray("data");
							if (!arr.isEmpty()) {
								for (int i = 0; i < arr.size(); i++) {
									com.alibaba.fastjson.JSONObject objItem = arr.getJSONObject(i);
									DecLineTrain decLineTrain = com.alibaba.fastjson.JSONObject.toJavaObject(objItem, DecLineTrain.class);
									// The ID is copied from the "ID" key after bean conversion;
									// MainLineListActivity later stores this ID as the order's
									// flight number.
									decLineTrain.setID(objItem.getString("ID"));
									res.add(decLineTrain);
								}
							}
						}
						//如果有数据,则跳转到结果列表页面
						if (ACUtil.isNotEmpty(res)) {
							// 保存操作
							if (OrderDirectEnum.isDirectGo(order.getDirection())) {
								order.setHomeCityName(lists.get(0).getCont());
								order.setOtherCityName(lists.get(1).getCont());
							} else {
								order.setHomeCityName(lists.get(1).getCont());
								order.setOtherCityName(lists.get(0).getCont());
							}
							order.setUseDate(lists.get(2).getCont());
							// The order is saved before navigation so the list screen reads the
							// updated order from preferences.
							ACPref.getInstance().putObject(order);
							// 保存常用线路
							startReachCity.setStartCity(lists.get(0).getCont());
							startReachCity.setReachCity(lists.get(1).getCont());
							startReachCity.setDirect(order.getDirection());
							try {
								DBHelper.getInstance().getStartReachCityDao().createOrUpdate(startReachCity);
							} catch (SQLException e) {
								LOG.error("", e);
							}
							// 页面跳转操作
							ACApplication.paramStrOne = lists.get(0).getCont() + "->" + lists.get(1).getCont();
							ACApplication.paramList = res;
							startActivityWithFinish(cxt, MainLineListActivity.class);

							//延迟进行POI检索
							new Handler().postDelayed(new BPoiSearch(order.getHomeCityName(), null), 500);
						} else {
							// When there are no results the user stays on this screen and sees a
							// toast that matches the direction.
							if (OrderDirectEnum.isDirectFlight(order.getDirection())) {
								ACToast.getInstance().show(R.string.toast_pub_not_airline);
							} else {
								ACToast.getInstance().show(R.string.toast_pub_not_train);
							}
						}
						// Reached on both branches, after results are handled or the toast is
						// shown.
						super.onBusinessFinish();
					}
				});
				asyncHttpClientBusiness.post(new AsyncHttpClientBusiness.AsyncHttpClientBuilder());
			}
		});
	}
}
