/*
 * Shows one of four static pages, chosen by the numeric "type" extra. Type 1 is help, 2 is about,
 * 3 is forgotten password and 4 is registration. Each page has its own layout and header title,
 * plus a back button that closes the activity.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alrivia.ls.rst.R;

public class ShowInfoActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();// 结束页面
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		Intent intent = this.getIntent();
		// The extra must be a numeric string. The value picks the layout, and every page set here
		// gets its header title.
		int type = Integer.valueOf(intent.getStringExtra("type"));
		String title = "";
		if (type == 1) {
			setContentView(R.layout.show_help);
			title = "帮助";
		} else if (type == 2) {
			setContentView(R.layout.show_guanyu);
			title = "关于";
		} else if (type == 3) {
			title = "忘记密码";
			setContentView(R.layout.show_forget);

		} else if (type == 4) {
			title = "注册";
			setContentView(R.layout.show_reg);
		}

		// The header and back button are looked up after setContentView, so each of the four
		// layouts must contain both of these IDs.
		TextView subName = (TextView) this
				.findViewById(R.id.main_dynamic_header_sub_name);
		subName.setText(title);
		Button backBtn = (Button) this.findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);
	}
}
