/*
 * Fetches a list of notice categories over HTTP for the notice tab and shows them, opening a
 * category's notice screen when tapped. onCreate shows a spinner and starts the request with a
 * NoticeResponseHandler, which closes the spinner and calls populateList with the returned JSON
 * array. populateList appends one row per element and binds the adapter; the tapped row's type_id
 * is passed on as the n_id extra.
 */
package com.alrivia.ls.rst;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.d;
import com.alrivia.ls.rst.http.HttpClient;
import com.alrivia.ls.rst.guide.WorkItem;
import com.alrivia.ls.rst.guide.WorkListAdapter;
import com.alrivia.ls.rst.subView.ZCFGActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class NoticeActivity extends Activity implements
		AdapterView.OnItemClickListener,AbsListView.OnScrollListener {

	private ListView listView;
	private WorkListAdapter adapter;
	private ArrayList items;
	public TextView headerTitle;


	/**
	 * Each element must carry type_name and type_id strings; the first element missing either
	 * stops the loop, leaving earlier rows in items but skipping the adapter setup, so nothing is
	 * shown. A second call appends to existing rows rather than replacing them.
	 */
	public final void populateList(JSONArray jsonArray) {
		int len = jsonArray.length();
		try {
			for (int i = 0; i < len; i++) {
				WorkItem item = new WorkItem();
				item.setTitle(jsonArray.getJSONObject(i).getString("type_name"));
				item.setNumber(jsonArray.getJSONObject(i).getString("type_id"));
				items.add(item);
			}
			adapter = new WorkListAdapter(this, items);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created and shown in onCreate; package visible so the response handler can close it.
	 */
	ProgressDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice);
		 headerTitle=(TextView) this.findViewById(R.id.main_dynamic_header_name);
		    headerTitle.setText("最新公告");
	     // Must exist before the request is sent, since populateList adds to it.
	     items = new ArrayList();
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnScrollListener(this);
		 loadingDialog = new ProgressDialog(this);
		 loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 loadingDialog.setMessage("正在加载中，请稍等...");
		 loadingDialog.show();
			String url="http://203.0.113.10:58081/news/news_type";
			Log.i("url:", url);
			// 获取JSON字符串
			HttpClient http = new HttpClient();
			http.get(url, new NoticeResponseHandler(this));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent=new Intent();
		intent.putExtra("n_id", ((WorkItem) items.get(position)).getNumber());
		intent.setClass(NoticeActivity.this, ZCFGActivity.class);
 		startActivity(intent);
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}
	@Override
	public void onPause() {
		super.onPause();
		d.b(this,"最新公告");
	}

	@Override
	public void onResume() {
		super.onResume();
		d.a(this,"最新公告");
	}

}
