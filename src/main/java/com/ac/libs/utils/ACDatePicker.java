/*
 * Wraps DatePickerDialog and keeps the chosen date in fields. The constructor seeds them with
 * today, and showDatePicker opens the dialog on them and applies the optional minimum and title
 * format. Each confirmed pick is written back before the caller's listener hears it, so reopening
 * starts at the last pick.
 */
package com.ac.libs.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择框:可设初始日期、最小日期;选定后回调 OnDateSetListener
 */
public class ACDatePicker {

	public interface OnDateSetListener {
		void onDateSet(ACDatePicker view, int year, int month, int day);
	}

	private Context cxt = null;
	private OnDateSetListener onDateSetListener = null;
	private SimpleDateFormat dateFormat = null;// 标题中日期的格式

	private int year;
	private int month;// 0-11
	private int day;

	private long minDate = -1;// 最小日期(毫秒),-1 不限

	public ACDatePicker(Context cxt, OnDateSetListener onDateSetListener) {
		this.cxt = cxt;
		this.onDateSetListener = onDateSetListener;
		Calendar calendar = Calendar.getInstance();
		setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}

	public void setOnDateSetListener(OnDateSetListener onDateSetListener) {
		this.onDateSetListener = onDateSetListener;
	}

	public void setDateFormat(SimpleDateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * 初始日期,month 为 0-11
	 */
	public void setDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * 最小可选日期,month 为 0-11
	 */
	public void setMinDate(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// clear zeroes the time fields, so the minimum is midnight of that day in the default
		// zone, not the current time of day.
		calendar.clear();
		calendar.set(year, month, day);
		this.minDate = calendar.getTimeInMillis();
	}

	public void showDatePicker() {
		DatePickerDialog dialog = new DatePickerDialog(cxt, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int y, int m, int d) {
				// Stored first, so the next showDatePicker opens at this date.
				setDate(y, m, d);
				if (ACUtil.isNotNull(onDateSetListener)) {
					onDateSetListener.onDateSet(ACDatePicker.this, y, m, d);
				}
			}
		}, year, month, day);
		if (minDate != -1) {
			dialog.getDatePicker().setMinDate(minDate);
		}
		if (ACUtil.isNotNull(dateFormat)) {
			Calendar calendar = Calendar.getInstance();
			calendar.clear();
			calendar.set(year, month, day);
			// The title shows the stored date; with the pattern MM, month 0 is formatted as 01
			// because Calendar months are 0-based.
			dialog.setTitle(dateFormat.format(calendar.getTime()));
		}
		dialog.show();
	}
}
