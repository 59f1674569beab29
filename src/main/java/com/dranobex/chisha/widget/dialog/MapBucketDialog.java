/*
 * Shows a single-choice bucket picker for the map screen. The constructor inflates and binds the
 * layout, attaches an adapter over the shared buckets list and builds a Dialog that cannot be
 * cancelled from outside. showBuckets shows it and starts MapBucketLoadTask with this dialog and
 * the user id. Tapping a row closes the dialog and passes that row's BucketModel to the
 * BucketSelectListener given through setBucketClickListener, if one was set.
 */
package com.dranobex.chisha.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.BucketAdapter2;
import com.dranobex.chisha.widget.circlerpogressbar.CircleProgressBar;
import com.dranobex.model.bucket.BucketModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图页面选择食单Dialog。
 */
public class MapBucketDialog implements AdapterView.OnItemClickListener {

    Dialog dialog;
    View rootView;

    @Bind(R.id.lv_food_list)
    ListView listView;
    @Bind(R.id.proBar)
    CircleProgressBar progressBar;
    @Bind(R.id.rl)
    RelativeLayout relativeLayout;

    Context context;
    BucketAdapter2 adapter;
    ApiClient apiClient = new ApiClient();
    /**
     * Shared by reference with the adapter, so a row position indexes directly into it in
     * onItemClick.
     */
    List<BucketModel> buckets = new ArrayList<>();
    BucketSelectListener bucketClickListener;

    public MapBucketDialog(Context context) {
        this.context = context;
        initView(context);
        setupAdapter();
        setupDialog();
    }

    /**
     * 取消。
     */
    @OnClick(R.id.tv_cancel)
    void cancle() {
        dialog.dismiss();
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_map_food_list, null, false);
        ButterKnife.bind(this, rootView);
        progressBar.setColorSchemeResources(R.color.red, R.color.yellow, R.color.blue);
    }

    private void setupAdapter() {
        // No choice mode is set, unlike BucketDialog, so a tap acts at once instead of toggling a
        // check.
        adapter = new BucketAdapter2(context, buckets);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    private void setupDialog() {
        dialog = new Dialog(context, R.style.food_list_dialog);
        // With outside touches and back ignored, cancle is the only path in this class that closes
        // it on user input.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(relativeLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setCancelable(false);
    }

    public void showBuckets(int userId) {
        dialog.show();
        fetchBuckets(userId);
    }

    /**
     * Public, so it can be called again while the dialog is open; each call shows the progress bar
     * and starts a new task.
     */
    public void fetchBuckets(int userId) {
        progressBar.setVisibility(View.VISIBLE);
        new MapBucketLoadTask(this, context, false, userId).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissed before the callback; with no listener set, a tap only closes the dialog.
        dialog.dismiss();
        if (bucketClickListener != null) {
            bucketClickListener.onItemClick(buckets.get(position));
        }
    }

    public void setBucketClickListener(BucketSelectListener bucketClickListener) {
        this.bucketClickListener = bucketClickListener;
    }
}
