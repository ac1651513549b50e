/*
 * Shows a fixed web page in a WebView with JavaScript enabled and a MyWebViewClient built around
 * this activity. A spinner dialog is shown just before the load starts. The header back button
 * cancels the dialog if it is still showing and closes the screen, while the device back key steps
 * through the page history first.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alrivia.ls.rst.R;

// 新浪微博页面
public class MyWebViewActivity extends Activity implements OnClickListener {
	ProgressDialog loadingDialog;
	private WebView webView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		
		((TextView)findViewById(R.id.main_dynamic_header_sub_name)).setText("新浪微博");
		((Button)findViewById(R.id.btn_back)).setOnClickListener(this);
		
		webView = (WebView) findViewById(R.id.webView);
		
        // 设置WebView属性，能够执行Javascript脚本    
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient(this));
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        
        // 显示加载对画框
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("数据载入中，请稍候！");
        // Shown before loadUrl so it is visible while the first page loads.
        loadingDialog.show();
        webView.loadUrl("http://weibo.com/example");
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
		case R.id.btn_back:
			// Cancelled before finish so the dialog is not left attached to a closing activity.
			if(loadingDialog != null){
				if(loadingDialog.isShowing()){
					loadingDialog.cancel();
				}
			}
			
			finish();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
        // The back key steps through the WebView history while any remains. Only at the first page
        // does the default handling run, which closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {  
        	webView.goBack();   
            return true;  
        }
        return super.onKeyDown(keyCode, event);
	}
}
