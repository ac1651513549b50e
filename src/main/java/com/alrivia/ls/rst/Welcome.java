/*
 * Shows the launch layout and hands a MainActivity intent to a background thread, which starts it
 * after one second and finishes this screen.
 */
package com.alrivia.ls.rst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

public class Welcome extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		//使用线程执行停留，1秒后跳转
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		new Thread(new DelayedLaunchTask(this,intent)).start();
		
	}

	
	
}
