/*
 * Handles taps on the settings screen: table rows open an info screen, and the two buttons branch
 * on LoginStateChecker. Login opens the login screen only when logged out, otherwise shows a
 * toast; logout shows the confirmation dialog only when logged in, otherwise shows a toast.
 */
package com.alrivia.ls.rst;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alrivia.ls.rst.crypto.LoginStateChecker;
import com.alrivia.ls.rst.subView.LoginActivity;
import com.alrivia.ls.rst.subView.ShowInfoActivity;
import com.alrivia.ls.rst.tableview.widget.OnButtonClickListener;
import com.alrivia.ls.rst.tableview.widget.OnRowSelectListener;

final class SettingClickListener implements OnRowSelectListener,OnButtonClickListener {
final SettingActivity activity;

SettingClickListener(SettingActivity activity) {
	this.activity = activity;
}

@Override
public final void onRowSelected(int index) {

	Intent intent = new Intent();
	// Row 0 sends type 1 and row 1 type 2 to the same info screen; any other index does nothing.
	if (index == 0) {
		intent.putExtra("type", "1");
		intent.setClass(this.activity, ShowInfoActivity.class);
		activity.startActivity(intent);
	} else if (index == 1) {
		intent.putExtra("type", "2");
		intent.setClass(this.activity, ShowInfoActivity.class);
		activity.startActivity(intent);
	}
}

@Override
public final void onButtonClick(View view) {
	// Views with other ids fall through without action.
	switch (view.getId()) {
	case R.id.my_btn_login:
		// 登录验证
		if (LoginStateChecker.isLoggedIn(activity
				.getApplicationContext())) {
			Toast.makeText(activity, "已登陆!",
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity,
					LoginActivity.class);
			activity.startActivity(intent);
		}

		break;
	case R.id.my_btn_exit:
		// 登录验证
		if (LoginStateChecker.isLoggedIn(activity
				.getApplicationContext())) {
			activity.showLogoutDialog();
		} else {
			Toast.makeText(activity, "请先登陆!",
					Toast.LENGTH_LONG).show();
		}
		break;

	}
}

}
