/*
 * Validates the name typed into the new-bucket prompt. If it is non-empty, the listener appends a
 * local bucket to BucketDialog's list as a checked row and then closes the prompt.
 */
package com.dranobex.chisha.widget.dialog;

import android.text.TextUtils;
import android.view.View;

import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.model.bucket.BucketModel;

class BucketNameAddListener implements View.OnClickListener {
    final BucketNameInputShowListener owner;

    BucketNameAddListener(BucketNameInputShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The emptiness check runs on the trimmed text, so all-space input is rejected like empty
        // input.
        if (TextUtils.isEmpty(owner.input.getText().toString().trim())) {
            ToastUtils.showToast(owner.owner.context, "输入不能为空");
        } else {
            // The id is null because this bucket is built locally rather than loaded from the
            // server.
            BucketModel bucketModel = new BucketModel(null, owner.input.getText().toString().trim());
            bucketModel.setSelected(true);
            owner.owner.buckets.add(bucketModel);
            // After the add, size()-1 is the new row's index: with four rows already listed, it
            // checks position 4.
            owner.owner.lvFoodList.setItemChecked(owner.owner.buckets.size()-1,true);
            owner.owner.listAdapter.notifyDataSetChanged();
            owner.dialog.cancel();
        }
    }
}
