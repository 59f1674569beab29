package com.dranobex.chisha.adapter;

import android.view.View;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.AnimationUtils2;

/**
 * Handles clicks on a bucket row's settings button. It plays a pop-scale animation on that button
 * and opens the adapter's shared edit dialog for the bucket at the position captured when the row
 * was bound.
 */
class BucketSettingClickListener implements View.OnClickListener {
    final ViewHolder holder;
    final int position;
    final BucketAdapter2 adapter;

    BucketSettingClickListener(BucketAdapter2 bucketAdapter2, ViewHolder holder, int position) {
        this.adapter = bucketAdapter2;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AnimationUtils2.showPopScaleAnimation(holder.getView(R.id.tv_setting));
        // The bucket is looked up at click time, so it is whatever the adapter's list holds at
        // that position then.
        adapter.editDialog.showDialog(adapter.items.get(position));
    }
}
