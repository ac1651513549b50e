/*
 * Detail screen for one group picked in DDYYActivity. It reads the "type" and "name" extras and
 * shortens two long names for the header. It then sends a GET whose requestData JSON has an Action
 * chosen by type and the name as title, with a DDYYDetailCallback that holds this activity.
 * loadItems turns a returned array into WorkItem rows shown through ArrowListAdapter with arrows
 * hidden. Row taps do nothing.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrivia.ls.rst.R;
import com.alrivia.ls.rst.http.HttpClient;
import com.alrivia.ls.rst.http.RequestParams;
import com.alrivia.ls.rst.guide.ArrowListAdapter;
import com.alrivia.ls.rst.guide.WorkItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class DDYYDetailActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

    // 列表
    private ListView listView;

    // 按钮loadMoreButton
    public Button loadMoreButton; 

    // 列表adapter
    private ArrowListAdapter adapter;

    // 列表数组
    private ArrayList items;
    
    // 定点类型
    public int type;

    /**
     * Shown in onCreate. This class never dismisses it.
     */
    ProgressDialog progressDialog;
    public TextView headerSubName;
    public String name;
        
    /**
     * Replaces the list on each call. Each element needs a "name" key; otherwise JSONException
     * stops the build before setAdapter, leaving any earlier rows in place. Numbers here start at
     * 0, unlike the 1-based numbers in DDYYActivity.
     */
    public final void loadItems(JSONArray jsonData) {
        try{
            this.items = new ArrayList();
            for (int i = 0; i < jsonData.length(); i++) {
                WorkItem item = new WorkItem();
                item.setTitle(jsonData.getJSONObject(i).getString("name"));
                item.setNumber(String.valueOf(i));
                this.items.add(item);
            }
            this.adapter = new ArrowListAdapter(this, items);
            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(this);
            // The footer button stays as the layout defines it until results load.
            this.loadMoreButton.setVisibility(View.GONE);
        }catch (JSONException e){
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
    protected void onCreate(Bundle savedInstanceState) {
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddyy_detail);
        headerSubName= (TextView) this.findViewById(R.id.main_dynamic_header_sub_name);
        
        // 返回按钮
        Button ibackBtn = (Button)findViewById(R.id.btn_back);
        ibackBtn.setOnClickListener(this);  
        Intent intent = this.getIntent();
        // Throws on a missing or non-numeric extra. DDYYActivity always sends the type as a
        // numeric string.
        this.type = Integer.valueOf(intent.getStringExtra("type"));
        this.name = intent.getStringExtra("name");
        // The name is the default header. The two longest list titles are replaced with shorter
        // city-wide labels below.
        headerSubName.setText(name);
        // Throws NullPointerException if the "name" extra is missing.
        if(name.equals("成都市市本级定点零售药店")){
            headerSubName.setText("成都市定点零售药店");
        }else if(name.equals("成都市中心城区基本医疗保险定点医疗机构（医院）")){
            headerSubName.setText("成都市定点医疗机构");
        }

        listView = (ListView) this.findViewById(R.id.listView);
            //载入更多添加到List
        LayoutInflater inflater = getLayoutInflater();
        View loadMore = inflater.inflate(R.layout.loadmore, null);
        loadMoreButton = (Button)loadMore.findViewById(R.id.loadMoreButton);
        listView.addFooterView(loadMore); 
        
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage("加载中...");
        this.progressDialog.show();
        HttpClient client = new HttpClient();
        RequestParams params = new RequestParams();
        try {
            // Type 1 sends Action "ddyf", and any other value sends "ddyy"; both carry the name as
            // title.
            if(this.type==1){
                //定点药店
                String requestData = "{\"Action\":\"ddyf\",\"title\":\""+name+"\"}";
                params.put("requestData", requestData);
            }else{
                //定点医疗机构
                String requestData = "{\"Action\":\"ddyy\",\"title\":\""+name+"\"}";
                params.put("requestData", requestData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.get("http://203.0.113.20:10080/mapi_w.php", params, new DDYYDetailCallback(this));
    }

    /**
     * Empty: the listener set in loadItems gives row taps no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }


}
