/*
 * Handles the settings icon on a repo row. It plays a pop-scale animation on the icon, then opens
 * the adapter's shared EditRepoDialog for that row's repo.
 */
package com.dranobex.chisha.adapter;

import android.view.View;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.AnimationUtils2;

class RepoSettingClickListener implements View.OnClickListener {
    final RepoAdapter adapter;

    final ViewHolder holder;
    final int position;

    RepoSettingClickListener(RepoAdapter repoadapter, ViewHolder viewholder, int i)
    {
        adapter = repoadapter;
        holder = viewholder;
        position = i;
    }

    @Override
    public void onClick(View view) {
        AnimationUtils2.showPopScaleAnimation(holder.getView(R.id.iv_setting));
        // bucketId is read at tap time, not bind time, so it reflects the latest setBucket_id
        // call.
        adapter.editDialog.showDialog(adapter.bucketId, adapter.items.get(position));
    }
}
