/*
 * Binds feature rows for one repo: the feature name, an agree counter coloured red when agreed and
 * grey when not, and the creator's avatar. A click on the counter goes to
 * FeatureAgreeClickListener, which edits the model in place and calls updateAgree. updateAgree
 * starts an AgreeTask that reads agreeApi, repo, items and context back from this adapter. The
 * avatar click opens the creator's page.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.TextSpanUtils;
import com.dranobex.model.question.FeatureModel;
import com.dranobex.model.repo.RepoModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FeatureAdapter extends BaseListAdapter<FeatureModel> {
    /**
     * Shared by every AgreeTask started from this adapter.
     */
    ApiClient agreeApi = new ApiClient();
    /**
     * Its id is sent with every agree request.
     */
    RepoModel repo;

    public FeatureAdapter(Context context, List<FeatureModel> items, RepoModel repo) {
        super(context, items);
        this.repo = repo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_repo_feature, position);
        bindFeature(holder, position);
        return holder.getConvertView();
    }

    private void bindFeature(ViewHolder holder, int position) {
        final FeatureModel featureModel = items.get(position);
        ((TextView) holder.getView(R.id.tv_feature)).setText(featureModel.getDisplay_name());

        final TextView agreeTv = (TextView) holder.getView(R.id.tv_agree);
        // Without a count object the counter's text, colour and listener are left untouched.
        if (items.get(position).getCount() != null) {
            agreeTv.setText(TextSpanUtils.textSizeSpannable("同意", featureModel.getCount().getAgree(), ""));
            if (items.get(position).isAgree()) {
                agreeTv.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                agreeTv.setTextColor(context.getResources().getColor(R.color.grey));
            }

            agreeTv.setOnClickListener(new FeatureAgreeClickListener(this, agreeTv, featureModel, position));
        }

        CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.civ_user_avatar);
        // The listener is set even when the avatar ends up hidden below. It is unreachable then,
        // because a GONE view can't be clicked.
        circleImageView.setOnClickListener(new FeatureAvatarClickListener(this, position));
        if (items.get(position).getCreator() != null) {
            ImageUtils.displayAvatar(items.get(position).getCreator().getAvatar(), circleImageView);
            circleImageView.setVisibility(View.VISIBLE);
        } else {
            circleImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Only starts the task. The model and view have already been changed by the caller, and
     * AgreeTask undoes that change if the request fails.
     */
    final void updateAgree(int feature_id, boolean agree, TextView textView, int position) {
        new AgreeTask(this, context, false, feature_id, agree, position, textView).execute();
    }
}
