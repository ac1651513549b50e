/*
 * Gets the string reply of the query posted by SBCommonActivity, closes that activity's progress
 * dialog on finish, success or failure, and passes the reply text to showResult. On failure it
 * logs the error and shows a long toast asking the user to tap again.
 */
package com.alrivia.ls.rst.subView;

import android.util.Log;
import android.widget.Toast;

import com.alrivia.ls.rst.http.StringCallback;

final class SBCommonCallback extends StringCallback {
	final SBCommonActivity activity;

	SBCommonCallback(SBCommonActivity activity) {
		this.activity = activity;
	}

	/**
	 * Because of the isShowing check, calling cancel here and again in onSuccess or onFailure does
	 * no harm.
	 */
	@Override
	public final void onFinish() {
		if ((activity.progressDialog != null)
				&& (activity.progressDialog.isShowing())) {
			activity.progressDialog.cancel();
		}
	}

	@Override
	public final void onSuccess(String json) {
		try {
			if ((activity.progressDialog != null)
					&& (activity.progressDialog.isShowing())) {
				activity.progressDialog.cancel();
			}
			// showResult handles its own parse errors, so the catch below only sees exceptions
			// thrown outside that method's try block.
			this.activity.showResult(json);
		} catch (Exception e) {
			Log.e("成功抛出:", "数据:" + e.toString());
		}
	}

	@Override
	public final void onFailure(Throwable throwable) {
		Log.e("失败", "数据:" + throwable.toString());
		if ((activity.progressDialog != null)
				&& (activity.progressDialog.isShowing())) {
			activity.progressDialog.cancel();
		}
		Toast.makeText(activity, "因网络原因，请重新点击!", Toast.LENGTH_LONG).show();
	}
}
