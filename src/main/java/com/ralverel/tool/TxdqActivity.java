/*
 * Sets up a tabbed screen: after styling the system bars and setting a toolbar whose up arrow acts
 * as back, it fills a ViewPager from a TxdqPagerAdapter created with the number 6, then links a
 * TabLayout to the pager so tabs and pages stay in sync.
 */
package com.ralverel.tool;

import common.app.core.adapter.TxdqPagerAdapter;
import common.ui.bar.SystemBarStyler;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hongdenglong.appandroid.R;

public class TxdqActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_txdq);
		
		//设置通知栏颜色
		SystemBarStyler statusBarFix = SystemBarStyler.create(this);
		statusBarFix.statusBarDarkFont(true);
		statusBarFix.statusBarColor(R.color.appbarColor);
		statusBarFix.navigationBarColor(R.color.backgroundColor);
		statusBarFix.fitsSystemWindows(true);
		statusBarFix.statusBarAlpha(true,0.2f);
		statusBarFix.init();
		
		//为这个页面初始化配置顶部个性化设置
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("头像大全");
        setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
		// The up arrow calls onBackPressed, so it behaves exactly like the back key.
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				onBackPressed();
				}
			});
		
		//获取名为“view_pager”的ViewPager组件
		ViewPager viewPager = findViewById(R.id.view_pager);
		
		//保留6个屏幕外页面
		viewPager.setOffscreenPageLimit(6);
		
		// The adapter receives this activity's fragment manager, so its pages are fragments hosted
		// here. Because the offscreen limit keeps 6 pages on each side of the current one, pages
		// within that range are kept rather than destroyed as the user swipes.
		viewPager.setAdapter(new TxdqPagerAdapter(getApplicationContext(), getSupportFragmentManager(), 6));
		
		//获取名为“tabs”的TabLayout组件
		TabLayout tabLayout = findViewById(R.id.tabs);
		
		//链接TabLayout到ViewPager
		tabLayout.setupWithViewPager(viewPager);
		
		}
	}
