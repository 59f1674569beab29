/*
 * Renders bucket rows with each bucket's name and restaurant count. Three flags switch optional
 * parts on or off: a pick checkbox, a settings button and a "contains" marker. getView reads the
 * flags only while binding, so a change made through a setter shows when the list next redraws its
 * rows. One EditBucketDialog is built per adapter and shared by every row, and
 * BucketSettingClickListener opens it for the clicked bucket.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.dialog.EditBucketDialog;
import com.dranobex.model.bucket.BucketModel;

import java.util.List;

public class BucketAdapter2 extends BaseListAdapter<BucketModel> {

    boolean choiceMode = false;
    boolean settingMode = false;
    boolean containMode = false;
    EditBucketDialog editDialog;

    public BucketAdapter2(Context context, List<BucketModel> items) {
        super(context, items);
        editDialog = new EditBucketDialog(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_bucket, position);
        ((TextView) holder.getView(R.id.tv_bucket_name)).setText(items.get(position).getDisplay_name());
        TextView tv_repo_num = holder.getView(R.id.tv_repo_num);
        // A null count object and a zero restaurant count both give the empty placeholder text.
        // Otherwise the number is prefixed, so a count of 3 reads "3 家餐馆".
        if (items.get(position).getCount() == null || items.get(position).getCount().getRestaurant() == 0)
            tv_repo_num.setText("还没有餐馆");
        else
            tv_repo_num.setText(items.get(position).getCount().getRestaurant() + " 家餐馆");

        // Each branch below sets visibility both ways because a recycled row view keeps whatever
        // the previous item left visible.
        if (choiceMode) {
            holder.getView(R.id.cb_picked).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.cb_picked).setVisibility(View.GONE);
        }

        // Items already marked selected get no settings button, even in setting mode. A fresh
        // listener is bound on each call so it carries this row's current position.
        if (settingMode && !items.get(position).isSelected()) {
            holder.getView(R.id.tv_setting).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_setting).setOnClickListener(new BucketSettingClickListener(this,holder, position));

        } else {
            holder.getView(R.id.tv_setting).setVisibility(View.GONE);

        }

        // The marker shows only when containMode is on and this bucket reports isContain.
        if (containMode) {
            if (items.get(position).isContain()) {
                holder.getView(R.id.tv_contain).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_contain).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.tv_contain).setVisibility(View.GONE);
        }


        return holder.getConvertView();
    }

    public void setShowChoice(boolean index) {
        choiceMode = index;

    }

    public void setShowSetting(boolean index) {
        settingMode = index;
    }

    public void setShowContain(boolean index) {
        containMode = index;
    }


}
