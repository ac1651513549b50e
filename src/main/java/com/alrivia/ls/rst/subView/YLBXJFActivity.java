/*
 * Lets the user pick a year for a payment-detail query and then opens SBCommonActivity with type
 * 4. Tapping the date field opens a YearPickerDialog with this activity as its date listener. The
 * day spinner of the embedded DatePicker is then hidden by reflection. onDateSet writes only the
 * chosen year into the field. The query button refuses to continue until the field has text.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alrivia.ls.rst.R;

import java.lang.reflect.Field;
import java.util.Calendar;

public class YLBXJFActivity extends Activity implements DatePickerDialog.OnDateSetListener,
		View.OnClickListener {

	/**
	 * Holds the chosen year as text. It is filled only by onDateSet and read when the query button
	 * is pressed.
	 */
	EditText dateInput;

	/**
	 * Depth-first search of the view tree that returns the first DatePicker found, or null when
	 * there is none or the group is null.
	 */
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
	 * 查询医保信息
	 * 
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.input_mydate:
			Calendar calendar = Calendar.getInstance();
			int curYear = calendar.get(Calendar.YEAR);
			// The picker opens on the current year, and this activity receives the chosen date.
			YearPickerDialog yearPickerDialog = new YearPickerDialog(this,
					this, curYear);
			yearPickerDialog.show();
			// The search runs after show(), once the dialog's views have been built.
			DatePicker dp = findDatePicker((ViewGroup) yearPickerDialog
					.getWindow().getDecorView());
			try {
				Class<?> c = dp.getClass();
				for (Field f : c.getDeclaredFields()) {
					// The day spinner is found by looking for a private field of the DatePicker
					// with this exact name. If no field matches, nothing is hidden.
					if (f.getName().equals("mDaySpinner")) {
						f.setAccessible(true);
						Object daySpinner = f.get(dp);
						((View) daySpinner).setVisibility(View.GONE);
					}
				}
			} catch (SecurityException e) {
				Log.e("ERROR", e.getMessage());
			} catch (IllegalArgumentException e) {
				Log.e("ERROR", e.getMessage());
			} catch (IllegalAccessException e) {
				Log.e("ERROR", e.getMessage());
			}
			break;
		case R.id.queryInfo:
			intent = new Intent();
			// Type "4" makes SBCommonActivity post to the payment-detail URL and list the reply as
			// rows. The year text travels in the "qihao" extra.
			intent.putExtra("type", "4");
			intent.putExtra("qihao", dateInput.getText().toString());
			// An empty field shows an alert asking the user to choose a date, instead of starting
			// the query.
			if (!dateInput.getText().toString().equals("")
					&& dateInput.getText().toString() != "") {

				intent.setClass(this, SBCommonActivity.class);
				startActivity(intent);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("").setMessage("请点击选择年月!")
						.setPositiveButton("确定", null).show();
			}
			break;
		case R.id.btn_back:
			this.finish();// 结束页面
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spinner);

		Button queryInfo = (Button) this.findViewById(R.id.queryInfo);
		queryInfo.setOnClickListener(this);

		TextView subName = (TextView) this
				.findViewById(R.id.main_dynamic_header_sub_name);
		subName.setText("查询医保缴费明细");
		Button backBtn = (Button) this.findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);

		dateInput = (EditText) this.findViewById(R.id.input_mydate);
		dateInput.setOnClickListener(this);

	}

	/**
	 * Only the year is kept. For example, choosing any day in 2019 puts "2019" in the field, and
	 * the month and day are ignored.
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		dateInput.setText(Integer.toString(year));
	}
}
