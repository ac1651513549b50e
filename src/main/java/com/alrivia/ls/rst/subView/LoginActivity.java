/*
 * Logs a user in. The login button checks the id and password, builds an encrypted request from
 * the id, password and mobile, shows a spinner, and posts the request under requestData with a
 * LoginCallback built around this activity. handleLoginResult takes the encrypted reply, decrypts
 * it with AesCrypto and parses it as JSON. When state is "1" it stores state and grbm under
 * login_info and closes the screen; any other state shows the server's msg. The forgot-password
 * link and the register button open ShowInfoActivity with type "3" or "4".
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alrivia.ls.rst.R;
import com.alrivia.ls.rst.http.HttpClient;
import com.alrivia.ls.rst.http.RequestParams;
import com.alrivia.ls.rst.crypto.AesCrypto;
import com.alrivia.ls.rst.crypto.LoginStateChecker;
import com.alrivia.ls.rst.crypto.RequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

// 登陆界面
public class LoginActivity extends Activity implements OnClickListener {

	public EditText userNameInput, pwdInput, mobileInput;
	private Button regButton, loginButton;
	private TextView forgetPswView;
	/**
	 * A new dialog is assigned on each login attempt that passes validation.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);

		((TextView) findViewById(R.id.main_dynamic_header_sub_name))
				.setText("登陆");
		Log.e("用户", "登录");
		((Button) findViewById(R.id.btn_back)).setOnClickListener(this);
		regButton = (Button) findViewById(R.id.btn_reg);
		regButton.setOnClickListener(this);

		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);

		forgetPswView = (TextView) findViewById(R.id.forget_psw);
		forgetPswView.setOnClickListener(this);

		// Underlines the forgot-password text so it reads as a link.
		forgetPswView.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);

		userNameInput = (EditText) findViewById(R.id.input_userName);
		pwdInput = (EditText) findViewById(R.id.input_pwd);
		mobileInput = (EditText) findViewById(R.id.input_mobile);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		case R.id.btn_login:
			String username = userNameInput.getText().toString();
			String pwd = pwdInput.getText().toString();
			String mobile = mobileInput.getText().toString();

			// Checked in order, and the first failure stops with a toast; an id under 7 characters
			// fails first. Unlike GSActivity, an empty mobile is allowed and is still sent in the
			// request.
			if (username.length() < 7) {
				Toast.makeText(LoginActivity.this, "请正确填写您的医保号!",
						Toast.LENGTH_LONG).show();
				break;
			}
			if (pwd.length() == 0) {
				Toast.makeText(LoginActivity.this, "密码不能为空!",
						Toast.LENGTH_LONG).show();
				break;
			}
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在登陆...");
			progressDialog.show();

			RequestParams rp = new RequestParams();
			try {
				String encryString = RequestHelper.buildAccountRequest(
						username, pwd, mobile);
				rp.put("requestData", encryString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HttpClient hc = new HttpClient();
			// The spinner stays up while the post runs; handleLoginResult is the public entry that
			// takes the encrypted reply.
			hc.post("http://203.0.113.10:58081/yibao/yb_login", rp, new LoginCallback(
					LoginActivity.this));
			break;

		case R.id.forget_psw:
			Intent intent = new Intent();
			intent.putExtra("type", "3"); // 数据分类： 3 密码查询
			intent.setClass(LoginActivity.this, ShowInfoActivity.class);
			startActivity(intent);
			break;

		case R.id.btn_reg:
			Intent intent1 = new Intent();
			intent1.putExtra("type", "4"); // 数据分类： 4 注册
			intent1.setClass(LoginActivity.this, ShowInfoActivity.class);
			startActivity(intent1);
			break;

		}
	}

	/**
	 * Trims the reply, decrypts it, trims again and parses JSON. Any decryption, parsing or cast
	 * failure lands in the catch blocks and shows the generic failure toast.
	 */
	public final void handleLoginResult(String str)// 服务器返回的登陆结果信息
	{
		try {
			String cryptoString = str.trim();

			Log.e("用户", cryptoString);

			String dec = AesCrypto.decrypt(cryptoString);
			JSONObject data = new JSONObject(dec.trim());

			Log.i("登陆->", data.toString());

			// Only the exact string "1" counts as success; a numeric state would fail the cast and
			// reach the catch blocks.
			String suc = (String) data.get("state");

			if (suc.equals("1"))// 登陆成功
			{
				// grbm is read before anything is saved, so a success reply without grbm saves
				// nothing and ends in the failure toast.
				String grbm = (String) data.get("grbm");
				Toast.makeText(LoginActivity.this, "登陆成功!", Toast.LENGTH_LONG)
						.show();
				// Stores "1" as state along with grbm; GSActivity resets these same keys to "0"
				// and an empty grbm.
				LoginStateChecker.saveValue(this.getApplicationContext(),
						"login_info", "state", suc);
				LoginStateChecker.saveValue(this.getApplicationContext(),
						"login_info", "grbm", grbm);

				finish();// 结束界面
			} else {
				// Shows the server's msg. Without msg, get throws and the toast is shown instead.
				new AlertDialog.Builder(LoginActivity.this).setTitle("登陆失败")
						.setMessage((String) data.get("msg"))
						.setPositiveButton("确定", null).show();
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(LoginActivity.this, "登陆失败!", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(LoginActivity.this, "登陆失败!", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onResume() {
		    super.onResume();
		    // 页面统计：进入页面
		    com.baidu.mobstat.d.a(this, "登陆页面");
		}
	@Override
	public void onPause() {
		    super.onPause();
		 
		    // 页面统计：离开页面
		    com.baidu.mobstat.d.b(this, "登陆页面"); 
		}
}
