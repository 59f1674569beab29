/*
 * Shows a brand's branches, one card per branch with its name and address. getView fills each row
 * and passes a tap to showBranch. showBranch is static and package-private, so other code in the
 * package can also use it to open a branch page in show mode, with the brand's name as the source.
 */
package com.dranobex.chisha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.BranchDetailActivity;
import com.dranobex.model.cherry_model.BranchModel;
import com.dranobex.model.cherry_model.item.BrandModel;

import java.util.List;

/**
 * A brand's branches, each with its name and address; a tap shows the branch.
 */
public class BranchListAdapter extends BaseListAdapter<BranchModel> {
    final BrandModel brand;

    public BranchListAdapter(Context context, List<BranchModel> items, BrandModel brand) {
        super(context, items);
        this.brand = brand;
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
                // The brand is captured from the adapter, so every row opens under the same brand
                // name.
                showBranch(context, brand, branch);
            }
        });
        return holder.getConvertView();
    }

    /** Opens the branch page's show mode (call, address, work time), its back bar named by the brand. */
    static void showBranch(Context context, BrandModel brand, BranchModel branch) {
        Intent intent = new Intent(context, BranchDetailActivity.class);
        intent.putExtra("BRANCH_DETAIL_TYPE", "BRANCH_DETAIL_TYPE_SHOW");
        // brand must not be null here, because its display name is read for the SOURCE extra.
        intent.putExtra("SOURCE", brand.getDisplay_name());
        intent.putExtra("BRANCH", branch);
        // The transition is set right after startActivity so that it applies to this switch. The
        // context must be an Activity, or the cast on the next line throws ClassCastException.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry,
                R.anim.activity_half_horizonal_exit);
    }
}
