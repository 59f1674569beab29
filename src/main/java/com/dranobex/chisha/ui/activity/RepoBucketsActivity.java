package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dranobex.chisha.adapter.BucketAdapter2;
import com.dranobex.model.bucket.BucketModel;

import java.util.List;

/**
 * 收录了这家餐馆的食单
 */
public class RepoBucketsActivity extends BaseListActivity<BucketModel> implements AdapterView.OnItemClickListener {
    BucketAdapter2 adapter;
    List<BucketModel> buckets = dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lv.setOnItemClickListener(this);
    }

    @Override
    void initData() {
        setTitle(repo.getDisplay_name() + "的食单");
        new RepoBucketsTask(this, this, false, refreshLayout, repo.getId()).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, RepoListActivity.class);
        intent.putExtra("bucket", buckets.get(position));
        startActivity(intent);
    }
}
