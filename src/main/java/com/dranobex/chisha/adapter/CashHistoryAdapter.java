/*
 * Lists cash records, one row each: the amount after a yuan sign, the restaurant and coupon joined
 * by a middle dot, and the creation time as the record holds it.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.newsfeed.lottery.CashRecordModel;

import java.util.List;

/**
 * A person's cash records: amount, where it was spent and with which card, and when.
 */
public class CashHistoryAdapter extends BaseListAdapter<CashRecordModel> {
    public CashHistoryAdapter(Context context, List<CashRecordModel> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_cash_record, position);
        // The values are joined as text. For example, amount 12.5, restaurant "A" and coupon "B"
        // give "￥12.5" and "A · B". A null part prints as "null".
        CashRecordModel record = items.get(position);
        ((TextView) holder.getView(R.id.tv_amount)).setText("￥" + record.getAmount());
        ((TextView) holder.getView(R.id.tv_repo_name)).setText(record.getRestaurant() + " · " + record.getCoupon());
        ((TextView) holder.getView(R.id.tv_time)).setText(record.getCreated_at());
        return holder.getConvertView();
    }
}
