/*
 * Handles the plain-text reply for GSActivity. On success it closes the progress dialog and hands
 * the text to handleCancelGuashiResult. On failure it logs the error, closes the dialog and toasts
 * a retry message.
 */
package com.alrivia.ls.rst.subView;

import android.util.Log;
import android.widget.Toast;

import com.alrivia.ls.rst.http.StringCallback;

final class QXGSCallback extends StringCallback {
    final GSActivity activity;

    QXGSCallback( GSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String json) {
        try {
            if ((activity.progressDialog != null)
                    && (activity.progressDialog.isShowing())) {
                activity.progressDialog.cancel();
            }
            // Exceptions thrown here are caught below and only logged, so they never reach
            // onFailure and no toast appears.
            this.activity.handleCancelGuashiResult(json);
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
