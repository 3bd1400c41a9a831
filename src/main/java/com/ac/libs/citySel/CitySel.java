/*
 * Activity that loads every City row, sorted by pinyin, once in onCreate and keeps a second list
 * of displayed names that the adapter is bound to. Each edit of the search box rebuilds that list
 * through filter and notifies the adapter. A tap returns the tapped name as the result and
 * finishes.
 */
package com.ac.libs.citySel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.ac.libs.db.DBHelper;
import com.ac.together.R;
import com.ac.together.model.City;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * 城市选择:City 表按拼音排序列出,输入框按城市名或拼音过滤;
 * 选中后以 extra "CitySelCityName" 返回城市名(RESULT_OK)。
 */
public class CitySel extends Activity {
	private static Logger LOG = Logger.getLogger(CitySel.class);
	public static final String keyCityName = "CitySelCityName";

	private List<City> cities = new ArrayList<City>();// 全部城市
	private List<String> names = new ArrayList<String>();// 当前显示的城市名
	/**
	 * The adapter wraps names directly, so filter must change that same list in place rather than
	 * replace it.
	 */
	private ArrayAdapter<String> adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_city_sel_main);

		try {
			// If the query fails, cities stays the empty list, so the screen shows no rows instead
			// of crashing.
			cities = DBHelper.getInstance().getCityDao().queryBuilder().orderBy("pinyin", true).query();
		} catch (SQLException e) {
			LOG.error("", e);
		}

		ListView listView = (ListView) findViewById(R.id.list_view);
		adapter = new ArrayAdapter<String>(this, R.layout.ac_city_sel_list_item, R.id.title, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// position indexes names, not cities, because the list only shows the filtered
				// names.
				data.putExtra(keyCityName, names.get(position));
				setResult(RESULT_OK, data);
				finish();
			}
		});

		EditText searchET = (EditText) findViewById(R.id.searchkey);
		searchET.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				filter(s.toString());
			}
		});
		// Fills the list at start: an empty key matches every city.
		filter("");
	}

	/**
	 * 按城市名(包含)或拼音(开头,不分大小写)过滤
	 */
	private void filter(String key) {
		String keyLower = key.trim().toLowerCase(Locale.US);
		names.clear();
		for (City city : cities) {
			// A null name or pinyin counts as empty, so such a city still appears, possibly as an
			// empty row, when the key is blank.
			String name = city.getName() == null ? "" : city.getName();
			String pinyin = city.getPinyin() == null ? "" : city.getPinyin().toLowerCase(Locale.US);
			// Example: the key " Bei " is trimmed and lowercased to "bei", which matches the
			// pinyin "beijing" as a prefix.
			if (keyLower.length() == 0 || name.contains(keyLower) || pinyin.startsWith(keyLower)) {
				names.add(name);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
