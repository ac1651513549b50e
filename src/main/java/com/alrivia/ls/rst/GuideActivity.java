/*
 * Shows a fixed three-row list of guide categories under a header and opens the detail screen for
 * the tapped row. loadItems builds the rows, binds them to the list view and registers this
 * activity as the click listener, so it must run after the list view is looked up in onCreate. The
 * tapped row's number travels to the detail screen as the n_id extra.
 */
package com.alrivia.ls.rst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.d;
import com.alrivia.ls.rst.guide.WorkItem;
import com.alrivia.ls.rst.guide.WorkListAdapter;
import com.alrivia.ls.rst.subView.BSZNActivity;

import java.util.ArrayList;

public class GuideActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private ListView listView;
	private WorkListAdapter adapter;
	private ArrayList items;
	public TextView headerTitle;

	// Fills the list with the three fixed guide categories
	private void loadItems() {
		items = new ArrayList();
		for (int i = 0; i < 3; i++) {
			WorkItem item = new WorkItem();
			if(i==0){
				item.setTitle("个人");
			}else if(i==1){
				item.setTitle("单位");
			}else{
				item.setTitle("行政审批");
			}
			// Numbers are one-based strings, so the rows carry 1, 2 and 3; these become the n_id
			// extra on click.
			item.setNumber(String.valueOf(i+1));
			items.add(item);
		}
		adapter = new WorkListAdapter(this, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		 headerTitle=(TextView) this.findViewById(R.id.main_dynamic_header_name);
		    headerTitle.setText("办事指南");
		items = new ArrayList();
		listView = (ListView) findViewById(R.id.listView);
		loadItems();

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent=new Intent();
		// position indexes items directly, which lines up because the adapter is built from this
		// same list.
		intent.putExtra("n_id", ((WorkItem) items.get(position)).getNumber());
		intent.setClass(GuideActivity.this, BSZNActivity.class);
 		startActivity(intent);

	}



	@Override
	public void onPause() {
		super.onPause();
		d.b(this,"办事指南");
	}

	@Override
	public void onResume() {
		super.onResume();
		d.a(this,"办事指南");
	}

}
