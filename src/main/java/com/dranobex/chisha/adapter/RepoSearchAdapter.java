/*
 * Lists restaurant search results in the item_search_repo layout, showing each one's name above a
 * description line that DescriptionUtils.getRepoDesc builds from the whole model.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.model.repo.RepoModel;

import java.util.List;

public class RepoSearchAdapter extends BaseListAdapter<RepoModel> {
    public RepoSearchAdapter(Context context, List<RepoModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // DishRepoAdapter uses the same layout and fills the same two text views.
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_search_repo, position);
        ((TextView) holder.getView(R.id.tv_repo_name)).setText(items.get(position).getDisplay_name());
        ((TextView) holder.getView(R.id.tv_address)).setText(DescriptionUtils.getRepoDesc(items.get(position)));
        return holder.getConvertView();
    }


}
