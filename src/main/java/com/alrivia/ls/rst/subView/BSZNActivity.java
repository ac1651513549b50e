/*
 * Fetches a work-flow list for the type in the "n_id" extra from the server and shows each entry's
 * title. onCreate builds the page, shows a spinner dialog and starts an HTTP GET with a
 * BSZNCallback that holds this activity. loadItems turns a JSON array into WorkItem rows and wires
 * up clicks. A tapped row opens GTextActivity with that row's title, time and content.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class BSZNActivity extends Activity implements View.OnClickListener ,AdapterView.OnItemClickListener {

    /**
     * Shown in onCreate. This class never dismisses it.
     */
    ProgressDialog progressDialog;

    // 问题详情列表
    private ListView listView;

    //问题详情列表adapter
    private WorkListAdapter adapter;

    //问题详情列表数组
    private ArrayList items;

    // 工作类型
    private String workType;

    // 显示页码
    private int page;
    
    public TextView headerSubName;
    
    /**
     * Builds a new list on each call, so a later call replaces earlier rows instead of appending.
     * Each element needs wf_title, create_date and content. A missing key makes getString throw,
     * which ends the loop before setAdapter, so any previous rows stay on screen.
     */
    public final void loadItems(JSONArray jsonArray) {
        try{
                this.items = new ArrayList();
                for (int i = 0; i < jsonArray.length(); i++) {
                    WorkItem item = new WorkItem();
                    item.setTitle(jsonArray.getJSONObject(i).getString("wf_title"));
                    item.setTime(jsonArray.getJSONObject(i).getString("create_date"));
                    item.setContent(jsonArray.getJSONObject(i).getString("content"));
                    this.items.add(item);
                }
                this.adapter = new WorkListAdapter(this, items);
                listView.setAdapter(this.adapter);
                // The item click listener is attached only here, so rows ignore taps until data
                // has loaded.
                listView.setOnItemClickListener(this);
        }catch(JSONException e){
            e.printStackTrace();
        }
        
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_back:
                finish();
                break;
    }
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, or the framework throws.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.bszn);
      headerSubName= (TextView) this.findViewById(R.id.main_dynamic_header_sub_name);
        headerSubName.setText("办事指南");
        
        Button ibackBtn = (Button)findViewById(R.id.btn_back);
        ibackBtn.setOnClickListener(this);
        // Inserted into the URL unchanged. A missing extra becomes the text null in the query.
        this.workType = this.getIntent().getStringExtra("n_id");
        // Always 1, so only the first page is ever requested.
        page = 1;
        listView = (ListView) this.findViewById(R.id.listView);
        this.progressDialog = new ProgressDialog(this);
     this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
     this.progressDialog.setMessage("加载中...");
     this.progressDialog.show();
         // Example: n_id "3" gives the query wf_type=3&page_num=1.
         String url = "http://203.0.113.10:58081/work_flow/work_flow_list?wf_type="+workType+"&page_num="+page;
     Log.v("###############", url);
     HttpClient restClient = new HttpClient();
     restClient.get(url, new BSZNCallback(BSZNActivity.this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();  
        // This list has no header or footer, so the click position indexes items directly.
        intent.putExtra("title", ((WorkItem)(this.items.get(position))).getTitle());  
        intent.putExtra("time", ((WorkItem)(this.items.get(position))).getTime());
        intent.putExtra("content", ((WorkItem)(this.items.get(position))).getContent());
        intent.setClass(BSZNActivity.this, GTextActivity.class);  
        startActivity(intent);  
    }
    
    
}
