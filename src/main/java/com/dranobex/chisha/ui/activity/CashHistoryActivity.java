/*
 * Lists one person's cash records a page at a time on top of CustomListActivity's items, listView
 * and refreshLayout, with LoadCashHistoryTask fetching each page by offset.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;

import com.dranobex.chisha.ui.base.CustomListActivity;
import com.dranobex.model.newsfeed.lottery.CashRecordModel;

public class CashHistoryActivity extends CustomListActivity<CashRecordModel> {

    int personId;

    com.dranobex.chisha.adapter.CashHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built on the shared items list before the first load.
        initAdapter();
        loadFirstPage();
    }

    private void initAdapter(){
        adapter = new com.dranobex.chisha.adapter.CashHistoryAdapter(this, items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        // A missing person_id extra reads as 0.
        personId = getIntent().getIntExtra("person_id", 0);
    }

    @Override
    protected void loadFirstPage() {
        loadHistory(personId, 0);
    }

    @Override
    protected void loadNextPage() {
        // The offset is the count already held: with 20 records loaded, the next request asks from
        // offset 20.
        loadHistory(personId, items.size());
    }

    @Override
    protected void reloadData() {
        loadHistory(personId, 0);
    }

    private void loadHistory(int personId, int offset){
        new LoadCashHistoryTask(this, this, false, refreshLayout, personId, offset).execute();
    }
}
