/*
 * Sends one feature's agree change to the server through LoadingTask, then reports the outcome.
 * request() calls agreeApi.updateFeatureAgrees with the adapter's repo id, the feature id and the
 * agree flag. On success the feature at the row position is posted on the default EventBus under
 * "update_feature_agree". On failure the change FeatureAgreeClickListener already applied is
 * undone on both the model and the TextView. The adapter's items, repo, agreeApi and context are
 * read when each callback runs, so position must still point at the same feature by then.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.chisha.utils.task.LoadingTask;
import com.dranobex.model.response.ApiResponse;
import com.dranobex.model.question.FeatureModel;

import java.io.IOException;

import org.simple.eventbus.EventBus;

class AgreeTask extends LoadingTask {
    final boolean agree;
    final FeatureAdapter adapter;
    final int featureId;
    final int position;
    final TextView textView;

    AgreeTask(FeatureAdapter adapter, Context context, boolean flag, int featureId, boolean agree, int position, TextView textView)
    {
        super(context, flag);
        this.adapter = adapter;
        this.featureId = featureId;
        this.agree = agree;
        this.position = position;
        this.textView = textView;
    }

    @Override
    protected ApiResponse request() throws IOException {
        // The flag is sent exactly as the click listener passed it. That is the agree state the
        // feature had before the click.
        return adapter.agreeApi.updateFeatureAgrees(adapter.repo.getId(), featureId, agree);
    }

    @Override
    protected void onSuccess(String str) {
        Log.i("agree", str);
        EventBus.getDefault().post(adapter.items.get(position), "update_feature_agree");
    }

    // Reverts the optimistic agree toggle made by the click listener
    @Override
    protected void onFailure() {
        // The model is read again rather than captured, so whatever isAgree holds now is inverted.
        // For example, a click that set agree to true and the count from 5 to 6 returns to false
        // and 5.
        FeatureModel model;
        model = adapter.items.get(position);

        if (model.isAgree()) {
            textView.setTextColor(adapter.context.getResources().getColor(R.color.grey));
            model.setAgree(false);
            model.getCount().setAgree(-1 + model.getCount().getAgree());
        } else {
            textView.setTextColor(adapter.context.getResources().getColor(R.color.red));
            model.setAgree(true);
            model.getCount().setAgree(1 + model.getCount().getAgree());
        }

        // The label is rebuilt from the restored count so text and colour match the model again.
        textView.setText(TextSpanUtils.textSizeSpannable("同意", model.getCount().getAgree(), ""));
    }
}
