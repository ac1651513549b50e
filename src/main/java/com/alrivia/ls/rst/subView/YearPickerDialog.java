/*
 * A date picker that opens at 1 January of the given year, with a title showing only the year, for
 * example "2025年".
 */
package com.alrivia.ls.rst.subView;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

// 年份选择对话框，标题只显示年
public final class YearPickerDialog extends DatePickerDialog {
	public YearPickerDialog(Context context, OnDateSetListener listener, int year) {
		super(context, listener, year, 0, 1);
		setTitle(year + "年");
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);
		// Set after super so that the year-only title is the one left in place.
		setTitle(year + "年");
	}
}
