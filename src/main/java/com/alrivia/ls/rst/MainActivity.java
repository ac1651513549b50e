/*
 * Hosts four tabs (home, notice, guide, settings), each running its own activity, and switches
 * between them from a radio group. onCreate registers the group listener, adds the tabs with their
 * tags and then checks the first radio button, which fires onCheckedChanged and selects the home
 * tab. The tags passed to addTab and those matched in onCheckedChanged must stay identical, or a
 * button selects nothing.
 */
package com.alrivia.ls.rst;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

public class MainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {
	private RadioGroup tabGroup;
	private Intent homeIntent;
	private Intent noticeIntent;
	private Intent guideIntent;
	private Intent settingIntent;
	private TabHost tabHost;

	/**
	 * Builds one tab whose indicator uses the label string and icon resources and whose content is
	 * the given activity intent; tabHost must be assigned first.
	 */
	private TabHost.TabSpec createTabSpec(String tabTag,int labelId,int iconId,Intent content){
		return tabHost.newTabSpec(tabTag).setIndicator(getString(labelId),getResources().getDrawable(iconId)).setContent(content);
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		// Unrecognized ids are ignored, leaving the current tab unchanged.
		switch(checkId){
		case R.id.home_button:
			tabHost.setCurrentTabByTag("tab_tag_home");
			break;
		case R.id.notice_button:
			tabHost.setCurrentTabByTag("tab_tag_notice");
			break;
		case R.id.guide_button:
			tabHost.setCurrentTabByTag("tab_tag_guide");
			break;
		case R.id.setting_button:
			tabHost.setCurrentTabByTag("tab_tag_setting");
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		tabGroup = (RadioGroup)this.findViewById(R.id.main_tab);
		tabGroup.setOnCheckedChangeListener(this);
		homeIntent = new Intent(this,HomeActivity.class);
		noticeIntent = new Intent(this,NoticeActivity.class);
		guideIntent = new Intent(this,GuideActivity.class);
		settingIntent = new Intent(this,SettingActivity.class);
		
		this.tabHost = getTabHost();
		tabHost.addTab(createTabSpec("tab_tag_home", R.string.main_home, R.drawable.icon_1_n, homeIntent));
		tabHost.addTab(createTabSpec("tab_tag_notice", R.string.main_notice,R.drawable.icon_2_n, noticeIntent));
		tabHost.addTab(createTabSpec("tab_tag_guide", R.string.main_guide, R.drawable.icon_3_n, guideIntent));
		tabHost.addTab(createTabSpec("tab_tag_setting", R.string.menu_setting, R.drawable.icon_4_n, settingIntent));
		
		((RadioButton)tabGroup.getChildAt(0)).setChecked(true);
	}

	
}
