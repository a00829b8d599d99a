/*
 * Lists every tool title in a RecyclerView and opens the matching screen on tap. The screen is
 * looked up by the title's index from TITLES into SCREENS. The toolbar's search action opens
 * SearchActivity.
 */
package com.ralverel.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hongdenglong.appandroid.R;

import java.util.Arrays;

import app.ui.main.adapter.SearchResultAdapter;

/** The home screen, opened after the splash: every tool that opens without extras, by title. */
public class MainActivity extends AppCompatActivity {
    /** Each tool's title, as its screen titles itself, and that screen. */
    public static final String[] TITLES = {"应用管理", "Base64加解密", "壁纸大全", "毛玻璃图片生成", "表情包搜索", "时钟", "古诗词查询",
            "\u91d1\u5c5e\u63a2\u6d4b\u5668", "\u8fdb\u5236\u8f6c\u6362", "垃圾分类查询", "水平仪", "放大镜", "LowPoly图片生成", "影视",
            "动漫影视", "音乐搜索器", "便签/记事本", "RC4加解密", "尺子", "随机一文", "影视搜索", "图片文字化", "图片像素化", "圆角图片生成",
            "电视直播", "头像大全", "UTF-8转码", "QQ变音", "网页图片提取", "文字输入"};
    /**
     * Kept in the same order as TITLES: entry i names the screen of title i, so a tool is added or
     * moved in both arrays at once.
     */
    public static final String[] SCREENS = {"App", "Base64", "Bizhi", "Blur", "Bqb", "Clock", "Gsc", "Jstc", "Jzzh", "Laji", "Level",
            "Ljq", "Low", "Mhys", "Mhys1", "Music", "Note", "Rc4", "Ruler", "Sjyw", "Sou1", "Tpwz", "Tpxs", "Tpyj", "Tv", "Txdq", "Utf8",
            "Voice", "Wytp", "Zjd"};

    public static void open(Context context, String title) {
        // The title must be in TITLES; the tenth title maps to Laji and so to
        // com.ralverel.tool.LajiActivity. The class is found by name at run time, so a renamed
        // activity fails only when it is opened.
        String screen = SCREENS[Arrays.asList(TITLES).indexOf(title)];
        context.startActivity(new Intent().setClassName(context, "com.ralverel.tool." + screen + "Activity"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("工具箱");
        setSupportActionBar(toolbar);
        RecyclerView tools = findViewById(R.id.rv);
        tools.setLayoutManager(new LinearLayoutManager(this));
        SearchResultAdapter adapter = new SearchResultAdapter(Arrays.asList(TITLES));
        // The tapped position indexes TITLES, the list the adapter was built from.
        adapter.listener = position -> open(this, TITLES[position]);
        tools.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "搜索").setIcon(R.drawable.ic_twotone_search_24).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu holds only the search item, so any selection opens the search screen and is
        // reported as handled.
        startActivity(new Intent(this, SearchActivity.class));
        return true;
    }
}
