/*
 * Lets the user search and shows past searches: history strings come from the SearchHistory
 * singleton into an adapter laid out as a flow, while results go to an adapter in a vertical list.
 * Typing is handled by SearchTextWatcher, and clicks on history items, results, the clear button
 * and the back arrow by listener classes constructed with this activity. The history container is
 * visible only while the stored history has at least one entry.
 */
package com.ralverel.tool;

import shared.statusbar.core.StatusBar;
import shared.tool.core.SearchTextWatcher;
import app.ui.main.adapter.SearchResultAdapter;
import shared.tool.core.adapter.HistoryAdapter;
import shared.tool.core.history.SearchHistory;
import shared.tool.core.ClearHistoryClickListener;
import shared.tool.core.HistoryItemClickListener;
import shared.tool.core.ResultItemClickListener;
import shared.tool.core.SearchBackClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hongdenglong.appandroid.R;
import com.library.flowlayout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {
    /**
     * A history size above this value, that is one entry or more, makes the history section
     * visible.
     */
    public static final int EMPTY_SIZE = 0;
    public HistoryAdapter historyAdapter;
    public SearchResultAdapter resultAdapter;
    public RecyclerView historyList;
    public RecyclerView resultList;
    public EditText searchEdit;
    public RelativeLayout clearHistoryLayout;
    public ConstraintLayout searchLayout;

    /**
     * The views and both adapters are created before the history is loaded, because refreshHistory
     * writes to historyAdapter and searchLayout and would fail on null fields; the text watcher is
     * attached last, once everything it may touch exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatusBar manager = StatusBar.with(this);
        manager.setTranslucent(true);
        manager.setStatusBarColor(R.color.appbarColor);
        manager.setNavigationBarColor(R.color.backgroundColor);
        manager.setLightStatusBar(true);
        manager.setBarDim(true, 0.2f);
        manager.apply();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new SearchBackClickListener(this));
        searchEdit = findViewById(R.id.editSearch);
        searchLayout = findViewById(R.id.con_search_layout);
        clearHistoryLayout = findViewById(R.id.iv_del_history);
        historyList = findViewById(R.id.recycler_history);
        resultList = findViewById(R.id.rv_search_result);
        clearHistoryLayout.setOnClickListener(new ClearHistoryClickListener(this));
        // 流式布局显示 搜索历史
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        historyList.setLayoutManager(layoutManager);
        historyAdapter = new HistoryAdapter(new ArrayList<>());
        historyList.setAdapter(historyAdapter);
        // The click listener is a field on the adapter, set after construction rather than passed
        // to it.
        historyAdapter.itemClickListener = new HistoryItemClickListener(this);
        // resultList 适配器
        final LinearLayoutManager resultLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        resultList.setLayoutManager(resultLayoutManager);
// 创建适配器
        resultAdapter = new SearchResultAdapter(new ArrayList<>());
        resultList.setAdapter(resultAdapter);
        // Same pattern for the results adapter, whose field is named listener.
        resultAdapter.listener = new ResultItemClickListener(this);
        // 初始刷新历史记录
        refreshHistory();
        // 初始化历史记录
        List<String> searchHistory = SearchHistory.getInstance().getHistory();
        // With three stored entries the section is shown and the adapter receives those entries;
        // with none it is set to GONE and the adapter keeps its previous list.
        if (searchHistory.size() > EMPTY_SIZE) {
            searchLayout.setVisibility(View.VISIBLE);
            historyAdapter.historyItems = searchHistory;
            historyAdapter.notifyDataSetChanged();
        } else searchLayout.setVisibility(View.GONE);
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Reloads the history from the singleton and reapplies the visibility rule; the adapter's list
     * is replaced and notifyDataSetChanged redraws every item.
     */
    public final void refreshHistory() {
        List<String> searchHistory = SearchHistory.getInstance().getHistory();
        if (searchHistory.size() > EMPTY_SIZE) {
            searchLayout.setVisibility(View.VISIBLE);
            historyAdapter.historyItems = searchHistory;
            historyAdapter.notifyDataSetChanged();
        } else searchLayout.setVisibility(View.GONE);
    }


}
