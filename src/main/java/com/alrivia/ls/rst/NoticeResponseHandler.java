/*
 * Receives the notice category request's result for NoticeActivity: every outcome closes the
 * loading spinner if it is still showing, failure also logs and shows a toast, and success hands
 * the array to populateList.
 */
package com.alrivia.ls.rst;

import android.util.Log;
import android.widget.Toast;

import com.alrivia.ls.rst.http.JsonCallback;

import org.json.JSONArray;

final class NoticeResponseHandler extends JsonCallback {
final NoticeActivity activity;

NoticeResponseHandler(NoticeActivity activity) {
	this.activity = activity;
}

@Override
public final void onFinish() {
	if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
		activity.loadingDialog.cancel();
}
@Override
public final void onFailure(Throwable error) {
	Log.e("失败", "数据:" + error.toString());
	if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
		activity.loadingDialog.cancel();
	Toast.makeText(activity, "因网络原因，请重新点击!",
			Toast.LENGTH_LONG).show();
}

@Override
public final void onSuccess(JSONArray json) {
	// Any exception raised while closing the dialog or filling the list is logged and swallowed,
	// so the screen stays empty rather than crashing.
	try {
		Log.i("数据获取:", "数据获取");
		//取消数据加载界面
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing())
			activity.loadingDialog.cancel();
		//填充数据到listview
		this.activity.populateList(json);
	} catch (Exception e) {
		Log.e("成功抛出:", "数据:" + e.toString());
	}
}


}
