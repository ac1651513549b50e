/*
 * Shows one kind of medical-insurance query result, chosen by the intent's "type" extra. onCreate
 * builds an encrypted request from the intent, opens a progress dialog and posts to the URL for
 * that type. SBCommonCallback closes the dialog and calls showResult with the reply. showResult
 * decrypts the reply and shows either a two-line list or a sorted table. When the result is empty
 * or cannot be parsed, it shows a not-found message.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alrivia.ls.rst.R;
import com.alrivia.ls.rst.http.HttpClient;
import com.alrivia.ls.rst.http.RequestParams;
import com.alrivia.ls.rst.crypto.AesCrypto;
import com.alrivia.ls.rst.crypto.CollectionUtil;
import com.alrivia.ls.rst.crypto.RequestHelper;
import com.alrivia.ls.rst.guide.TableItemAdapter;
import com.alrivia.ls.rst.guide.TitleDetailItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 医保查询Activity
 * 
 */
public class SBCommonActivity extends Activity implements View.OnClickListener {

	/**
	 * Package-private so SBCommonCallback can cancel it once the reply arrives.
	 */
	ProgressDialog progressDialog;
	/**
	 * Set from the "type" extra in onCreate. It picks both the request URL and the way showResult
	 * lays out the reply.
	 */
	private int requestType;
	private String requestParams;
	ListView listView;
	TextView emptyText;

	/**
	 * Expects the encrypted reply text. Every exception, including a decryption or JSON error,
	 * falls to the catch block and shows the same not-found message.
	 */
	public final void showResult(String result) {
		try {

			String dec = AesCrypto.decrypt(result.trim()).trim();
			Log.i("数据1:", "|" + dec + "|");

			// The trimmed text "null", an empty string or an empty array all count as no data.
			if (dec.equals("null") || dec.equals("") || dec.equals(null)
					|| dec.equals("[]")) {
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText("对不起，未查到数据");
			} else {
				listView = (ListView) findViewById(R.id.listview);
				// Types 2 to 5 return an array. Each element's Extime becomes a row title and its
				// CardInfo becomes the row content, shown through the sbxfmx row layout.
				if (requestType == 2 || requestType == 3 || requestType == 5
						|| requestType == 4) {
					JSONArray json = new JSONArray(dec);
					List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < json.length(); i++) {
						Map<String, Object> listItem = new HashMap<String, Object>();
						listItem.put("title",
								((JSONObject) json.get(i)).getString("Extime"));
						listItem.put("content",
								((JSONObject) json.get(i)).getString("CardInfo"));
						listItems.add(listItem);
					}
					SimpleAdapter adapter = new SimpleAdapter(this, listItems,
							R.layout.sbxfmx, new String[] { "title", "content" },
							new int[] { R.id.listitem_title,
									R.id.listitem_content });
					listView.setAdapter(adapter);

				} else {
					// Any other type, in practice type 1, returns a single object whose entries
					// become title and detail rows of a TableItemAdapter.
					JSONObject json = new JSONObject(dec);
					TableItemAdapter adapter = new TableItemAdapter(this);
					listView.setAdapter(adapter);

					// The keys are sorted as whole strings, so the part before the hyphen sets the
					// display order. For example, "02-abc" is listed after "01-xyz" and appears
					// with the title "abc：".
					List<String> keys = CollectionUtil.toList(json.keys());
					Collections.sort(keys);
					for (int i = 0; i < keys.size(); i++) {
						String key = keys.get(i);
						String[] strs = keys.get(i).split("-");
						TitleDetailItem item = new TitleDetailItem();
						item.setTitle(strs[1] + "：");
						item.setDetail(json.getString(key));
						adapter.addItem(item);
						adapter.notifyDataSetChanged();
					}

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText("对不起，未查到数据");
		}
	}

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

	/**
	 * The title bar is removed before super.onCreate and setContentView, because Android only
	 * accepts window features before content is added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_table);
		Intent intent = this.getIntent();
		// The "type" extra must be a numeric string, such as "4" sent by YLBXJFActivity.
		requestType = Integer.valueOf(intent.getStringExtra("type"));

		// The request string is built from the intent extras and the application context, then
		// sent as the "requestData" form field.
		requestParams = RequestHelper.buildTypeRequest(intent,
				getApplicationContext());
		emptyText = (TextView) findViewById(android.R.id.empty);
		emptyText.setVisibility(View.GONE);
		Button backBtn = (Button) this.findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);

		TextView title = (TextView) this
				.findViewById(R.id.main_dynamic_header_sub_name);
		title.setText("");

		RequestParams params = new RequestParams();
		try {
			params.put("requestData", requestParams);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The spinner is shown before the post and is closed by SBCommonCallback.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载中...");
		progressDialog.show();

		// 基本信息详细
		String url = "";
		if (requestType == 1) {
			title.setText("基本信息详细");
			url = "http://203.0.113.10:58081/yibao/yb_jbxx";
		}
		// 住院结算详细
		else if (requestType == 2) {
			title.setText("住院结算详细");
			url = "http://203.0.113.10:58081/yibao/yb_zyxx";
		}
		// 刷卡信息详细
		else if (requestType == 3) {
			title.setText("刷卡信息详细");
			url = "http://203.0.113.10:58081/yibao/yb_xfxx";
		}
		// 缴费信息详细
		else if (requestType == 4) {
			title.setText("缴费信息详细");
			url = "http://203.0.113.10:58081/yibao/yb_jfmx";
		}
		// 报销查询和审批查询
		else if (requestType == 5) {
			// For type 5 the "typeName" extra chooses between the reimbursement query and the
			// approval query: only the exact reimbursement label picks the first URL.
			String typeName = intent.getStringExtra("typeName");
			if (typeName.equals("报销查询")) {
				title.setText("慢性病报销详细");
				url = "http://203.0.113.10:58081/yibao/yb_mxb_bxxe";
			} else {
				title.setText("慢性审批销详细");
				url = "http://203.0.113.10:58081/yibao/yb_mxb";
			}
		}

		// The reply arrives in SBCommonCallback, which calls showResult on this activity.
		new HttpClient().post(url, params, new SBCommonCallback(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		com.baidu.mobstat.d.b(this, "医保查询页");
	}

	@Override
	public void onResume() {
		super.onResume();
		com.baidu.mobstat.d.a(this, "医保查询页");
	}
}
