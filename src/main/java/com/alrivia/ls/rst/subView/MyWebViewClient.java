/*
 * Keeps navigation inside the WebView of MyWebViewActivity and closes that activity's loading
 * dialog once a page finishes.
 */
package com.alrivia.ls.rst.subView;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MyWebViewClient extends WebViewClient {
	final MyWebViewActivity activity;

	MyWebViewClient(MyWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		if ((activity.loadingDialog != null)
				&& (activity.loadingDialog.isShowing())) {
			activity.loadingDialog.cancel();
		}
	}

	/**
	 * The WebView loads the new URL itself and true is returned, so links open in the same view
	 * rather than being handed off elsewhere.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		view.loadUrl(url);
		return true;
	}
}
