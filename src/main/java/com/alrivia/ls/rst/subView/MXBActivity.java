/*
 * Lets a user pick a type from the myTypes array in a spinner, then opens SBCommonActivity with
 * type "5" and the chosen text as typeName. An empty choice shows an alert instead of opening the
 * screen.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.alrivia.ls.rst.R;

// 查询慢性病详细界面
public class MXBActivity extends Activity implements OnClickListener {
	Spinner typeSpinner;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myspinner);
		
		Button queryButton = (Button)findViewById(R.id.queryInfo);
		queryButton.setOnClickListener(this);
		
		((TextView)findViewById(R.id.main_dynamic_header_sub_name)).setText("查询慢性病详细");
		((Button)findViewById(R.id.btn_back)).setOnClickListener(this);
		
		typeSpinner = (Spinner)findViewById(R.id.spinner);
		// The items come from R.array.myTypes, and spinnerlayout is used both for the closed
		// spinner and for the drop-down rows.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getApplicationContext(), R.array.myTypes, R.layout.spinnerlayout);
		adapter.setDropDownViewResource(R.layout.spinnerlayout);
		typeSpinner.setAdapter(adapter);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btn_back:
			finish();
			break;
				
		case R.id.queryInfo:
			Intent intent = new Intent();
			intent.putExtra("type", "5");
			// typeName is put into the intent before the empty check; when the text is empty, an
			// alert is shown and the intent is dropped.
			String typeString = typeSpinner.getSelectedItem().toString();
			intent.putExtra("typeName", typeString);
			if(typeString.equals("")||typeString == ""){
				new AlertDialog.Builder(this)
				.setTitle("")  
				.setMessage("请点击选择类型!")  
				.setPositiveButton("确定", null)  				
				.show();
			}
			else{
				intent.setClass(MXBActivity.this, SBCommonActivity.class);
				startActivity(intent);		
			}
			break;
				
		}
	}
}
