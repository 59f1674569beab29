/*
 * Callback that receives the BucketModel a user picks.
 */
package com.dranobex.chisha.widget.dialog;

import com.dranobex.model.bucket.BucketModel;

public interface BucketSelectListener {
    void onItemClick(BucketModel bucket);
}
