/*
 * Lets a user pick a year and month, then opens SBCommonActivity with type "3" and that month as
 * qihao. Tapping the date field opens YearMonthPickerDialog and hides the day column of its
 * DatePicker through reflection. onDateSet writes the choice back into the field as the year
 * followed by a two-digit month. The query button will not continue until the field holds a value.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alrivia.ls.rst.R;

import java.lang.reflect.Field;
import java.util.Calendar;

// 查询消费明细界面
public class JBXXActivity extends Activity implements DatePickerDialog.OnDateSetListener, OnClickListener{

	/**
	 * Set by onDateSet after a pick; the query reads its text as the qihao value.
	 */
	EditText dateInput;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jbxx);

		Button queryButton = (Button)findViewById(R.id.queryJbxx);
		queryButton.setOnClickListener(this);

	    ((TextView)findViewById(R.id.main_dynamic_header_sub_name)).setText("查询消费明细");
		((Button)findViewById(R.id.btn_back)).setOnClickListener(this);
		
		dateInput = (EditText)findViewById(R.id.input_mydate);
		dateInput.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_back:
			finish();
			break;
				
		case R.id.queryJbxx:
			Intent intent = new Intent();
			intent.putExtra("type", "3");
			// An empty field shows an alert and nothing is started, so the intent that already
			// holds the type extra is discarded.
			if(dateInput.getText().toString().equals("")||dateInput.getText().toString() == ""){
				new AlertDialog.Builder(this)
				.setTitle("")  
				.setMessage("请点击选择年月!")  
				.setPositiveButton("确定", null)  				
				.show();
			}
			else{
				intent.putExtra("qihao", dateInput.getText().toString());// 传递期号
				intent.setClass(JBXXActivity.this, SBCommonActivity.class);
				startActivity(intent);		
			}
			break;
			
		case R.id.input_mydate:
		    final Calendar c = Calendar.getInstance();
		    int mYear = c.get(Calendar.YEAR);
		    int mMonth = c.get(Calendar.MONTH);
		    
		    // Built with this activity, which implements OnDateSetListener, plus the current year
		    // and the zero-based month from Calendar.
		    YearMonthPickerDialog dp = new YearMonthPickerDialog(this, this, mYear, mMonth);
		    dp.show();

		    // 隐藏日期选择器中的“日”，只保留年月
		    DatePicker dtp = findDatePicker((ViewGroup)dp.getWindow().getDecorView());
		    try {
		        // Only fields declared on the picker's runtime class are scanned. The field named
		        // mDaySpinner is made accessible and hidden; if no field has that name, nothing
		        // changes.
		        Field f[] = dtp.getClass().getDeclaredFields();
		        for (Field field : f) {
					if (field.getName().equals("mDaySpinner")) {
					    field.setAccessible(true);
					    Object day = field.get(dtp);
					    ((View) day).setVisibility(View.GONE);
					}
		        }
		    } 
		    catch (SecurityException e) {
		        Log.e("ERROR", e.getMessage());
		    } 
		    catch (IllegalArgumentException e) {
		        Log.e("ERROR", e.getMessage());
		    } 
		    catch (IllegalAccessException e) {
		        Log.e("ERROR", e.getMessage());
		    }
			break;		
		}
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Log.e("年月：","年月");
		// monthOfYear is zero-based, so one is added and months below ten get a leading zero. For
		// example, 2 gives "03" and 10 gives "11".
		if(monthOfYear<9)
			dateInput.setText(year + "0" + (monthOfYear+1));
		else
			dateInput.setText(year + "" + (monthOfYear+1));
	}
	
	/**
	 * Depth-first search of the view tree that returns the first DatePicker in child order, or
	 * null when the group is null or contains none.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
	    if (group != null) {
	        for (int i = 0, j = group.getChildCount(); i < j; i++) {
		        View child = group.getChildAt(i);	   
		        if (child instanceof DatePicker) {
		            return (DatePicker)child;
		        } 
		        else if (child instanceof ViewGroup) {
		            DatePicker result = findDatePicker((ViewGroup)child);
		            if (result != null) 
			            return result;
		        }
	        }
	    }
	    return null;
	}
	
}
