/*
 * Menu of local groups for one of two categories, chosen by the "my_id" extra. Type 1 shows the
 * fixed list of designated retail pharmacies, and any other value shows the designated medical
 * institutions. The titles are hard-coded, wrapped in WorkItem objects numbered from 1 and shown
 * through WorkListAdapter. A tapped row opens DDYYDetailActivity with its title as "name" and the
 * type as text.
 */
package com.alrivia.ls.rst.subView;

import android.app.Activity;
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
import com.alrivia.ls.rst.guide.WorkItem;
import com.alrivia.ls.rst.guide.WorkListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DDYYActivity extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{

    // 列表
    private ListView listView;

    // 按钮loadMoreButton
    public Button loadMoreButton; 

    // 列表adapter
    private WorkListAdapter adapter;

    // 列表数组
    private ArrayList items;
    
    // 定点类型
    public int type;
    
    public TextView headerSubName;
    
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
        setContentView(R.layout.ddyy);
        headerSubName= (TextView) this.findViewById(R.id.main_dynamic_header_sub_name);
         
        // 返回按钮
        Button ibackBtn = (Button)findViewById(R.id.btn_back);
        ibackBtn.setOnClickListener(this);

        // Integer.valueOf throws on a missing or non-numeric extra, which ends onCreate.
        this.type = Integer.valueOf(this.getIntent().getStringExtra("my_id"));
        // Only 1 and 2 set a header. Any other value keeps the layout's header text but still gets
        // the second list below.
        if(this.type==1){
            headerSubName.setText("定点药店");
        }else if(this.type==2){
            headerSubName.setText("定点医疗机构");
        }
        listView = (ListView) this.findViewById(R.id.listView);

        //载入更多添加到List
        LayoutInflater inflater = getLayoutInflater();
        View more = inflater.inflate(R.layout.loadmore, null);
        loadMoreButton = (Button)more.findViewById(R.id.loadMoreButton);
        // The footer is added before setAdapter, which older Android versions require for footer
        // views.
        listView.addFooterView(more); 

        this.items = new ArrayList();
        List<String> strlist=new ArrayList<String>();
        // The same test decides the list: only 1 gives the first list, and anything else gives the
        // second.
        if(type==1){
            strlist.clear();
            strlist.add("成都市市本级定点零售药店");
            strlist.add("彭州市定点零售药店");
            strlist.add("崇州市定点零售药店");
            strlist.add("郫县定点零售药店");
            strlist.add("龙泉驿区定点零售药店");
            strlist.add("蒲江县定点零售药店");
            strlist.add("邛崃市定点药店");
            strlist.add("新都区定点零售药店");
            strlist.add("温江区定点零售药店");
            strlist.add("都江堰市定点零售药店");
            strlist.add("新津县定点零售药店");
            strlist.add("青白江区定点零售药店");
            strlist.add("金堂县定点零售药店");
            strlist.add("双流县定点零售药店");
        }else{
            strlist.clear();
            strlist.add("成都市中心城区基本医疗保险定点医疗机构（医院）");
            strlist.add("双流县定点医疗机构");
            strlist.add("大邑县定点医疗机构");
            strlist.add("彭州市定点医疗机构");
            strlist.add("新津县定点医疗机构");
            strlist.add("新都区定点医疗机构");
            strlist.add("浦江县定点医疗机构");
            strlist.add("温江区定点医疗机构");
            strlist.add("邛崃市定点医疗机构");
            strlist.add("郫县定点医疗机构");
            strlist.add("都江堰市定点医疗机构");
            strlist.add("金堂县定点医疗机构");
            strlist.add("青白江区定点医疗机构");
            strlist.add("龙泉驿区定点医疗机构");
        }

        for (int i = 0; i < strlist.size(); i++) {
            WorkItem item = new WorkItem();
            item.setTitle(strlist.get(i));
            // Numbers run from 1 to the list size, so 1 to 14 for either list.
            item.setNumber(String.valueOf(i+1));
            this.items.add(item);
        }  
        this.adapter = new WorkListAdapter(this, this.items);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        // Hidden because every row is known up front and nothing more can load.
        this.loadMoreButton.setVisibility(View.GONE);    

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent();  
        // The footer sits after all rows, so a row's position indexes items directly.
        intent.putExtra("name", ((WorkItem)(this.items.get(position))).getTitle());
        // Sent as text because DDYYDetailActivity parses it back with Integer.valueOf.
        intent.putExtra("type", String.valueOf(this.type));
        intent.setClass(DDYYActivity.this, DDYYDetailActivity.class);  
        startActivity(intent);  
    }
}
