/*
 * Lists RepeModel entries in item_search_repo rows. The first line is the entry's display name,
 * and the second is the description that DescriptionUtils.getRepoDesc builds from the whole model.
 * Rows are reused through ViewHolder.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.model.repo.RepeModel;

import java.util.List;

public class RepeListAdapter extends BaseListAdapter<RepeModel> {

    public RepeListAdapter(Context context, List<RepeModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_search_repo, position);
        ((TextView) viewHolder.getView(R.id.tv_repo_name)).setText(items.get(position).getDisplay_name());
        ((TextView) viewHolder.getView(R.id.tv_address)).setText(DescriptionUtils.getRepoDesc(items.get(position)));
        return viewHolder.getConvertView();
    }

}
