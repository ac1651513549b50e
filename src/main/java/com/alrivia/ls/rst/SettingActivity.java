/*
 * Shows the settings tab with a login button, a logout button and a two-row table for help and
 * about. One SettingClickListener handles both buttons and row taps; its logout branch calls back
 * into showLogoutDialog, which pairs a confirmation prompt with the confirm and cancel handlers.
 */
package com.alrivia.ls.rst;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mobstat.d;
import com.alrivia.ls.rst.tableview.widget.UIButton;
import com.alrivia.ls.rst.tableview.widget.UITableView;

public class SettingActivity extends Activity {

	UITableView tableView;
	public TextView headerTitle;

	protected final void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认马上注销吗？");
		builder.setTitle("注销");

		builder.setPositiveButton("确认",new LogoutConfirmListener(this));
		builder.setNegativeButton("取消",new LogoutCancelListener(this));

		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		 headerTitle=(TextView) this.findViewById(R.id.main_dynamic_header_name);
		    headerTitle.setText("设置");
		SettingClickListener click=new SettingClickListener(this);
		
		UIButton btn = (UIButton) findViewById(R.id.my_btn_login);
		btn.setClickListener(click);
		btn =(UIButton)findViewById(R.id.my_btn_exit);
		btn.setClickListener(click);
		// SettingClickListener maps row index 0 to info type 1 and index 1 to type 2, so
		// reordering these additions may change which info each row shows.
		tableView = (UITableView) findViewById(R.id.tableView);
		tableView.setClickListener(click);
		tableView.addItem(R.drawable.setting_help,"帮助","");
		tableView.addItem(R.drawable.setting_guanyu,"关于","");


		tableView.commit();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		d.b(this,"设置");
	}

	@Override
	public void onResume() {
		super.onResume();
		d.a(this,"设置");
	}
}
