/*
 * Lists candidate places for a brand's new branch, one card per place with its name and address. A
 * tap sends the chosen place back to the map screen, which is named by its class name.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.cherry_model.BranchModel;

import java.util.List;

/**
 * Places found on the map for a brand's new branch; a tap takes the place back to the map
 * screen as the branch.
 */
public class BranchAdapter extends BaseListAdapter<BranchModel> {
    final Integer brandId;

    public BranchAdapter(Context context, List<BranchModel> items, Integer brandId) {
        super(context, items);
        this.brandId = brandId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_card, position);
        final BranchModel branch = items.get(position);
        ((TextView) holder.getView(R.id.tv_title)).setText(branch.getDisplay_name());
        ((TextView) holder.getView(R.id.tv_info)).setText(branch.getAddress());
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent().setClassName(context, "com.dranobex.chisha.ui.activity.GetLngLatMapActivity");
                // CLEAR_TOP with SINGLE_TOP returns to the map screen already in the task: the
                // screens above it are closed, and that instance receives the intent through
                // onNewIntent instead of a new one being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The whole place goes in the extra, so BranchModel has to be Serializable or
                // Parcelable for this putExtra call.
                intent.putExtra("BRANCH", branch);
                context.startActivity(intent);
            }
        });
        return holder.getConvertView();
    }
}
