/*
 * Shows one article passed in through the Intent extras title, time and content. Only the back
 * button is interactive, and it closes the screen.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alrivia.ls.rst.R;

public class GTextActivity extends Activity implements OnClickListener {
	public TextView titleView, dateView, contentView;
	public String titleText;	//标题
	public String timeText;		//发布时间
	public String contentText;	//正文
	
	public int displayMode = 1;		//显示方式
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		// The extras are read before the layout is set, and a missing extra gives null here.
		Intent intent = getIntent();//从Intent取出数据
		titleText = intent.getStringExtra("title");
		timeText = intent.getStringExtra("time");
		contentText = intent.getStringExtra("content");
		
		setContentView(R.layout.text_read);
		((Button)findViewById(R.id.btn_back)).setOnClickListener(this);
		
		titleView = (TextView)findViewById(R.id.text_title);
		dateView = (TextView)findViewById(R.id.text_date);
		contentView = (TextView)findViewById(R.id.text_content);
		
		titleView.setText(titleText);
		dateView.setText(timeText);
		// Only the body is parsed as HTML, so tags in content render as formatting while title and
		// time show as plain text.
		contentView.setText(Html.fromHtml(contentText));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_back:
			finish();
			break;	
		}
	}
	
}
