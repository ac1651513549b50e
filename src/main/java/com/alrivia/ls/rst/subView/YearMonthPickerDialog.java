/*
 * A DatePickerDialog that picks only a year and a month. The day is fixed when the dialog is
 * built, and the title always shows the current year and month. After the dialog is shown, it
 * finds its DatePicker in the window's view tree and hides the private day view through
 * reflection.
 */
package com.alrivia.ls.rst.subView;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public final class YearMonthPickerDialog extends DatePickerDialog {
	public YearMonthPickerDialog(Context context,
			OnDateSetListener listener, int year,
			int month) {
		// The day passed to the parent is always 3. The day view is hidden in show(), so the user
		// never changes it.
		super(context, listener, year, month, 3);
		// The month is zero-based, so 1 is added for display. For example, year 2020 with month 0
		// gives the title "2020年1月".
		setTitle(year + "年" + (1 + month) + "月");
	}

	// 递归查找DatePicker，用于隐藏日视图
	private DatePicker findDatePicker(ViewGroup group) {
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	/**
	 * The parent updates the picker first, then the title is rebuilt so it follows every scroll of
	 * the year or month.
	 */
	@Override
	public final void onDateChanged(DatePicker view, int year,
			int month, int day) {
		super.onDateChanged(view, year, month, day);
		setTitle(year + "年" + (1 + month) + "月");
	}

	@Override
	public final void show() {
		super.show();
		// The dialog's content exists only after super.show(), so the search must follow it. If no
		// DatePicker is found, the dialog stays as it is.
		DatePicker picker = findDatePicker((ViewGroup) getWindow()
				.getDecorView());
		if (picker == null) {
			return;
		}
		Class pickerClass = picker.getClass();
		try {
			// The field is read by its private name. If that name is absent, NoSuchFieldException
			// is caught and printed, and the day view stays visible.
			Field field = pickerClass.getDeclaredField("mDayPicker");
			field.setAccessible(true);
			LinearLayout dayPicker = (LinearLayout) field
					.get(picker);
			dayPicker.setVisibility(View.GONE);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
