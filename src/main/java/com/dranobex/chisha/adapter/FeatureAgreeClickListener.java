/*
 * Handles a tap on a feature's agree counter. It toggles the agree state optimistically, updating
 * colour, count and label at once, and then asks the adapter to send the change. If the request
 * fails, AgreeTask reverses the toggle.
 */
package com.dranobex.chisha.adapter;

import android.view.View;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.AuthUtils;
import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.model.question.FeatureModel;

class FeatureAgreeClickListener implements View.OnClickListener {
    final FeatureAdapter adapter;

    final FeatureModel featureModel;
    final TextView textView;
    final int position;

    FeatureAgreeClickListener(FeatureAdapter featureadapter, TextView textview, FeatureModel featuremodel, int i)
    {
        adapter = featureadapter;
        textView = textview;
        featureModel = featuremodel;
        position = i;
    }

    @Override
    public void onClick(View view) {
        // When AuthUtils reports no token, nothing is changed and no request is made.
        if (AuthUtils.checkTokenIsEmpty(adapter.context)) {
            return;
        }
        AnimationUtils2.showPopScaleAnimation(textView);
        // Example: agreed with a count of 5 turns grey with a count of 4 and passes true to
        // updateAgree. Not agreed with 5 turns red with 6 and passes false. The flag sent is the
        // state before the click.
        if (featureModel.isAgree()) {
            textView.setTextColor(adapter.context.getResources().getColor(R.color.grey));
            featureModel.setAgree(false);
            featureModel.getCount().setAgree(featureModel.getCount().getAgree() - 1);
            adapter.updateAgree(featureModel.getId(), true, textView, position);
        } else {
            textView.setTextColor(adapter.context.getResources().getColor(R.color.red));
            featureModel.setAgree(true);
            featureModel.getCount().setAgree(1 + featureModel.getCount().getAgree());
            adapter.updateAgree(featureModel.getId(), false, textView, position);
        }
        textView.setText(TextSpanUtils.textSizeSpannable("同意", featureModel.getCount().getAgree(), ""));
    }
}
