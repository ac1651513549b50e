/*
 * Loads the first page of news items for a type taken from the "n_id" extra and lists them.
 * showNews turns each JSON element into a WorkItem shown through WorkListAdapter. Tapping a row
 * opens GTextActivity with that item's title, time and content. The progress dialog opened in
 * onCreate is package-private so the request callback can reach it.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivia.ls.rst.R;
import com.alrivia.ls.rst.http.HttpClient;
import com.alrivia.ls.rst.guide.WorkItem;
import com.alrivia.ls.rst.guide.WorkListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ZCFGActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	public TextView titleView;
	private String newsId;
	private int typeId;
	private ListView listView;
	ProgressDialog progressDialog;

	private WorkListAdapter adapter;
	/**
	 * Filled by showNews and read by position in onItemClick. Rows become tappable only after
	 * showNews has set the adapter and the item listener.
	 */
	private ArrayList newsList;

	/**
	 * Each element needs "title", "news_update_date" and "content" strings. A missing key throws
	 * JSONException before the adapter is set, so the list stays empty and the error is only
	 * printed.
	 */
	public final void showNews(JSONArray json) {
		try {
			newsList = new ArrayList();
			for (int i = 0; i < json.length(); i++) {
				WorkItem item = new WorkItem();
				item.setTitle(json.getJSONObject(i).getString("title"));
				item.setTime(json.getJSONObject(i).getString("news_update_date"));
				item.setContent(json.getJSONObject(i).getString("content"));
				newsList.add(item);
			}
			// The adapter and click listener are attached only after every item parsed, so a list
			// can never show half of a reply.
			adapter = new WorkListAdapter(this, newsList);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();// 结束页面
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bszn);

		titleView = (TextView) this
				.findViewById(R.id.main_dynamic_header_sub_name);
		titleView.setText("最新公告");
		Button backBtn = (Button) this.findViewById(R.id.btn_back);
		backBtn.setOnClickListener(this);

		Intent intent = this.getIntent();
		// The "n_id" extra is put into the request URL as the type_id query value.
		newsId = intent.getStringExtra("n_id");
		typeId = 1;

		listView = (ListView) this.findViewById(R.id.listView);

		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("加载中...");
		progressDialog.show();
		// Only page 1 is requested.
		String url = "http://203.0.113.10:58081/news/news_type_list?type_id="
				+ newsId + "&page_num=1";

		// The reply is handled by NewsListCallback, which gets this activity.
		new HttpClient().get(url, new NewsListCallback(this));
	}

	/**
	 * The position indexes newsList directly, so the list order must match the adapter's row
	 * order, as it does when both come from showNews.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.putExtra("title", ((WorkItem) newsList.get(position)).getTitle());
		intent.putExtra("time", ((WorkItem) newsList.get(position)).getTime());
		intent.putExtra("content",
				((WorkItem) newsList.get(position)).getContent());
		intent.setClass(this, GTextActivity.class);
		startActivity(intent);
	}
}
