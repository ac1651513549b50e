/*
 * Handles the cancel choice of the logout prompt by only dismissing the dialog, leaving the stored
 * login untouched.
 */
package com.alrivia.ls.rst;

import android.content.DialogInterface;

final class LogoutCancelListener implements DialogInterface.OnClickListener {
final SettingActivity activity;

LogoutCancelListener(SettingActivity activity) {
	this.activity = activity;
}

@Override
public final void onClick(DialogInterface dialog, int which) {
	dialog.dismiss();
}

}
