/*
 * Lets a user report an account as lost, or cancel that report. Both buttons read the same three
 * inputs, check them, and post an encrypted request built by RequestHelper.buildAccountRequest
 * under the key requestData, each to its own endpoint with a callback object built around this
 * activity. handleGuashiResult and handleCancelGuashiResult take the encrypted reply, decrypt it
 * with AesCrypto, parse it as JSON and read its state field. On state "1" both handlers reset the
 * stored login under login_info (state "0", grbm empty) and close the screen.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

// 挂失及取消挂失界面
public class GSActivity extends Activity implements OnClickListener {

	/**
	 * Shared by both buttons, so the same three fields feed both the report request and the cancel
	 * request.
	 */
	public EditText userNameInput,  pwdInput, mobileInput;
	private Button gsButton, qxgsButton;
	/**
	 * A new spinner dialog is assigned on each submit that passes validation, so only the newest
	 * one is referenced here.
	 */
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, which is why it runs ahead of super.onCreate and layout
		// inflation.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guashi);
		

	    ((TextView)findViewById(R.id.main_dynamic_header_sub_name)).setText("挂失");
		Log.e("用户","挂失");
		((Button)findViewById(R.id.btn_back)).setOnClickListener(this);
		gsButton = (Button)findViewById(R.id.btn_gs);
		gsButton.setOnClickListener(this);
		qxgsButton = (Button)findViewById(R.id.btn_qxgs);
		qxgsButton.setOnClickListener(this);
		
		userNameInput = (EditText)findViewById(R.id.input_userName);
		pwdInput = (EditText)findViewById(R.id.input_pwd);
		mobileInput = (EditText)findViewById(R.id.input_mobile);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
			
		case R.id.btn_gs:
			String username_gs = userNameInput.getText().toString();
			String pwd_gs = pwdInput.getText().toString();
			String mobile_gs = mobileInput.getText().toString();
			
			// Checks run in order, and the first failure shows a toast and leaves through break,
			// so nothing is sent. For example, a 6-character id stops here even if the other
			// fields are also empty.
			if(username_gs.length()<7)
			{
				Toast.makeText(GSActivity.this, "请正确填写您的医保号!", Toast.LENGTH_LONG).show();
				break;
			}		
			if (pwd_gs.length() == 0) {
				Toast.makeText(GSActivity.this, "密码不能为空!", Toast.LENGTH_LONG).show();
				break;
			}
			if (mobile_gs.length() == 0) {
				Toast.makeText(GSActivity.this, "手机号不能为空!", Toast.LENGTH_LONG).show();
				break;
			}
			// The spinner is shown before the post so that it covers the wait for the reply.
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在挂失...");  
			progressDialog.show();
			
			RequestParams rp = new RequestParams();
			try {
				// All three values go into one encrypted string, sent as the single parameter
				// requestData.
				String encryString = RequestHelper.buildAccountRequest(username_gs, pwd_gs,mobile_gs);
				rp.put("requestData", encryString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HttpClient hc = new HttpClient() ;
			// Posts to the report endpoint. The cancel branch below differs only in the endpoint,
			// the spinner text and the callback class.
			hc.post("http://203.0.113.10:58081/yibao/yb_gs" ,rp,new GSCallback(GSActivity.this)); 
			break;
			
		case R.id.btn_qxgs:
			// Same validation and request shape as the report branch, so a change to one branch
			// usually needs the same change in the other.
			String username = userNameInput.getText().toString();
			String pwd = pwdInput.getText().toString();
			String mobile = mobileInput.getText().toString();
			
			if(username.length()<7)
			{
				Toast.makeText(GSActivity.this, "请正确填写您的医保号!", Toast.LENGTH_LONG).show();
				break;
			}			
			if (pwd.length() == 0) {
				Toast.makeText(GSActivity.this, "密码不能为空!", Toast.LENGTH_LONG).show();
				break;
			}
			if (mobile.length() == 0) {
				Toast.makeText(GSActivity.this, "手机号不能为空!", Toast.LENGTH_LONG).show();
				break;
			}
			
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在取消挂失...");  
			progressDialog.show();
			
			RequestParams rp1 = new RequestParams();
			try {
				String encryString = RequestHelper.buildAccountRequest(username, pwd,mobile);
				rp1.put("requestData", encryString);
			} catch (Exception e) {
				e.printStackTrace();
			}
			HttpClient hc1 = new HttpClient() ;
			hc1.post("http://203.0.113.10:58081/yibao/yb_qxgs",rp1,new QXGSCallback(GSActivity.this));
			
			break;
			
		}
	}
	
	/**
	 * Expects the whole response body as encrypted text. It is trimmed before decrypting, and the
	 * decrypted text is trimmed again before JSON parsing, so whitespace around either layer does
	 * not break parsing.
	 */
	public final void handleGuashiResult(String str)//服务器返回的挂失结果信息
	{
		try {
			String cryptoString = str.trim();
					
			String dec = AesCrypto.decrypt(cryptoString);
			JSONObject data = new JSONObject(dec.trim());
			
			Log.i("挂失->", data.toString());
		
			// Only the exact string "1" counts as success. A missing key or a non-string value
			// throws here and falls into the catch blocks, which show the generic failure toast.
			String suc = (String)data.get("state");
			
			if(suc.equals("1"))//挂失成功
			{
				Toast.makeText(GSActivity.this, "挂失成功!", Toast.LENGTH_LONG).show();
				// Success resets the saved login: state becomes "0" and grbm becomes empty under
				// login_info, the same keys that LoginActivity fills on login.
				LoginStateChecker.saveValue(this.getApplicationContext(),"login_info","state","0");
				LoginStateChecker.saveValue(this.getApplicationContext(),"login_info","grbm","");
				
				finish();//结束界面
			}
			else {
				// Shows the server's msg text. If msg is absent, get throws JSONException and the
				// failure toast is shown instead.
				new AlertDialog.Builder(GSActivity.this)
				.setTitle("挂失失败")  
				.setMessage((String)data.get("msg"))  
				.setPositiveButton("确定", null)  
				.show();
			}				
				
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(GSActivity.this, "挂失失败!", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(GSActivity.this, "挂失失败!", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Same decrypt-and-parse steps as handleGuashiResult. A failed state shows a fixed message
	 * instead of the server's msg, so this reply needs no msg key.
	 */
	public final void handleCancelGuashiResult(String str)//服务器返回的取消挂失信息
	{
		try {
			String cryptoString = str.trim();
			
			Log.e("用户", cryptoString);
			
			String dec = AesCrypto.decrypt(cryptoString);
			JSONObject data = new JSONObject(dec.trim());
			
			Log.i("登陆->", data.toString());
		
			String suc = (String)data.get("state");
			
			if(suc.equals("1"))//取消挂失成功
			{
				Toast.makeText(GSActivity.this, "取消挂失成功!", Toast.LENGTH_LONG).show();
				// A successful cancel also clears the stored login, exactly as a successful report
				// does.
				LoginStateChecker.saveValue(this.getApplicationContext(),"login_info","state","0");
				LoginStateChecker.saveValue(this.getApplicationContext(),"login_info","grbm","");
				
				finish();//结束界面
			}
			else {
				new AlertDialog.Builder(GSActivity.this)
				.setTitle("挂失失败")  
				.setMessage("请核查输入信息是否正确！")  
				.setPositiveButton("确定", null)  
				.show();
			}				
				
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(GSActivity.this, "取消挂失失败!", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(GSActivity.this, "取消挂失失败!", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onResume() {
		    super.onResume();
		    // 页面统计：进入页面
		    com.baidu.mobstat.d.a(this, "挂失页面");
		}
	@Override
	public void onPause() {
		    super.onPause();
		 
		    // 页面统计：离开页面
		    com.baidu.mobstat.d.b(this, "挂失页面"); 
		}
}
