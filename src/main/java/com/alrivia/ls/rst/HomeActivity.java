/*
 * Shows the home tab as six image tiles, each opening a different feature screen. onCreate makes
 * this activity every tile's click listener, and onClick chooses the target by the tile's view id.
 * Five tiles first ask LoginStateChecker whether the user is logged in and open the login screen
 * instead when not; the sbgs tile skips that check.
 */
package com.alrivia.ls.rst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.d;
import com.alrivia.ls.rst.crypto.LoginStateChecker;
import com.alrivia.ls.rst.subView.GSActivity;
import com.alrivia.ls.rst.subView.JBXXActivity;
import com.alrivia.ls.rst.subView.LoginActivity;
import com.alrivia.ls.rst.subView.MXBActivity;
import com.alrivia.ls.rst.subView.SBCommonActivity;
import com.alrivia.ls.rst.subView.YLBXJFActivity;

/**
 * 首页
 */
public class HomeActivity extends Activity implements View.OnClickListener {
   public TextView headerTitle;
	private ImageView cbxxView;
	private ImageView ybxfView;
	private ImageView grryeView;
	private ImageView sbjfView;
	private ImageView txjView;
	private ImageView sbgsView;

	private Handler handler = new Handler();
    String apkFileName="RST_ApkUpdateAndroid.apk";

	/**
	 * 启动登录界面
	 */
	private void startLoginActivity() {
		Intent intent = new Intent(this, LoginActivity.class);
		this.startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		
		// One intent serves every branch; each case sets its own target class and, for some, a
		// type extra before starting it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.cbxx:
			// 登录验证
			if (LoginStateChecker.isLoggedIn(getApplicationContext())) {
				// cbxx and grye both open SBCommonActivity, so the type extra, 1 here and 2 below,
				// is what tells that screen which tile was tapped.
				intent.putExtra("type", "1");
				intent.setClass(HomeActivity.this, SBCommonActivity.class);
				this.startActivity(intent);
			} else {
				startLoginActivity();
			}
			break;
		case R.id.grye:
			// 登录验证
			if (LoginStateChecker.isLoggedIn(getApplicationContext())) {
				intent.putExtra("type", "2");
				intent.setClass(HomeActivity.this, SBCommonActivity.class);
				this.startActivity(intent);
			} else {
				startLoginActivity();
			}
			break;
		case R.id.ybxf:
			// 登录验证
			if (LoginStateChecker.isLoggedIn(getApplicationContext())) {
				intent.putExtra("type", "3");
				intent.setClass(HomeActivity.this, JBXXActivity.class);
				this.startActivity(intent);
			} else {
				startLoginActivity();
			}
			break;
		case R.id.sbjf:
			// 登录验证
			if (LoginStateChecker.isLoggedIn(getApplicationContext())) {
				// Types 3 and 4 continue the numbering but go to screens of their own rather than
				// SBCommonActivity.
				intent.putExtra("type", "4");
				intent.setClass(HomeActivity.this, YLBXJFActivity.class);
				this.startActivity(intent);
			} else {
				startLoginActivity();
			}
			break;
		case R.id.txj:
			// 登录验证
			if (LoginStateChecker.isLoggedIn(getApplicationContext())) {

				// No type extra is set for this tile.
				intent.setClass(HomeActivity.this, MXBActivity.class);
				this.startActivity(intent);
			} else {
				startLoginActivity();
			}
			break;
		case R.id.sbgs:
			// The one tile reachable without logging in.
			intent.setClass(HomeActivity.this, GSActivity.class);
			this.startActivity(intent);
			break;

		}
	}
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		 headerTitle=(TextView) this.findViewById(R.id.main_dynamic_header_name);
		    headerTitle.setText("我的医保");
		// Each tile id here must match a case in onClick; a tile without one is clickable but does
		// nothing.
		cbxxView = (ImageView) this.findViewById(R.id.cbxx);
		cbxxView.setOnClickListener(this);
		grryeView = (ImageView) this.findViewById(R.id.grye);
		grryeView.setOnClickListener(this);
		ybxfView = (ImageView) this.findViewById(R.id.ybxf);
		ybxfView.setOnClickListener(this);
		sbjfView = (ImageView) this.findViewById(R.id.sbjf);
		sbjfView.setOnClickListener(this);
		txjView = (ImageView) this.findViewById(R.id.txj);
		txjView.setOnClickListener(this);
		sbgsView = (ImageView) this.findViewById(R.id.sbgs);
		sbgsView.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		d.b(this,"我的医保-主页");
	}

	@Override
	public void onResume() {
		super.onResume();
		d.a(this,"我的医保-主页");
	}
}
