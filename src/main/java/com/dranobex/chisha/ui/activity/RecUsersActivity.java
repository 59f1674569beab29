package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.RecUserAdapter;
import com.dranobex.chisha.adapter.RelationshipAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.widget.listview.LMListView;
import com.dranobex.chisha.widget.listview.RefreshListener;
import com.dranobex.model.person.UserInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 找人：上方搜索框按昵称或手机号找人，下方是推荐关注的用户
 */
public class RecUsersActivity extends BaseActivity implements RefreshListener {

    ApiClient api;
    EditText etSearch;
    View btnCancel;
    LMListView lv;
    LMListView lvSearchPeople;
    SwipeRefreshLayout refreshLayout;

    RecUserAdapter recUserAdapter;
    RelationshipAdapter searchAdapter;
    List<UserInfoModel> recUsers = new ArrayList<>();
    List<UserInfoModel> searchUsers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec_users);
        api = apiClient;
        etSearch = (EditText) findViewById(R.id.et_search);
        btnCancel = findViewById(R.id.btn_cancel);
        lv = (LMListView) findViewById(R.id.lv);
        lvSearchPeople = (LMListView) findViewById(R.id.lv_search_people);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);

        recUserAdapter = new RecUserAdapter(this, recUsers);
        lv.setRefreshLayout(refreshLayout);
        lv.setDataChangeListener(this);
        lv.setAdapter(recUserAdapter);

        searchAdapter = new RelationshipAdapter(this, searchUsers);
        lvSearchPeople.setAdapter(searchAdapter);
        lvSearchPeople.setOnItemClickListener(new RecUserItemClickListener(this));

        etSearch.setOnTouchListener(new RecUsersTouchListener(this));
        etSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
        btnCancel.setOnClickListener(new SearchClearClickListener(this));
        findViewById(R.id.iv_clear).setOnClickListener(new ClearSearchTextClickListener(this));

        refresh();
    }

    final void searchPeople(int page, boolean fuzzy, String keyword) {
        lv.setVisibility(View.GONE);
        lvSearchPeople.setVisibility(View.VISIBLE);
        new SearchPersonTask(this, this, true, page, fuzzy, keyword).execute();
    }

    @Override
    public void refresh() {
        new RecUsersLoadTask(this, this, false, refreshLayout, 1).execute();
    }

    @Override
    public void loadMore() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
