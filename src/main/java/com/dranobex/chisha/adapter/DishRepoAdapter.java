/*
 * Lists dishes in the item_search_repo layout. Each row shows the dish name, with the name of one
 * shared restaurant model in the address field. setRepeModel swaps that model, and rows pick it up
 * when they are next bound.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.repo.RepoModel;

import java.util.List;

public class DishRepoAdapter extends BaseListAdapter<DishModel> {

    RepoModel repo;

    public DishRepoAdapter(Context context, List<DishModel> items, RepoModel model) {
        super(context, items);
        // repo must be non-null before rows are drawn, since getView reads its display name for
        // every row.
        repo = model;
    }

    public void setRepeModel(RepoModel model) {
        repo = model;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_search_repo, position);
        ((TextView) holder.getView(R.id.tv_repo_name)).setText(items.get(position).getDisplay_name());
        ((TextView) holder.getView(R.id.tv_address)).setText(repo.getDisplay_name());
        return holder.getConvertView();
    }
}
