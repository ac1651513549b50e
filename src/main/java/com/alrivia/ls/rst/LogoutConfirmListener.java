/*
 * Confirms logout: dismisses the prompt, wipes every entry in the login_info preferences and shows
 * a toast.
 */
package com.alrivia.ls.rst;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
final SettingActivity activity;

LogoutConfirmListener(SettingActivity activity) {
	this.activity = activity;
}

@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
	 SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("login_info", 0).edit();
     editor.clear();
     // commit writes synchronously, so the cleared state is saved before the toast appears.
     editor.commit();
	 Toast.makeText(activity,"注销成功!",Toast.LENGTH_LONG).show();
}

}
