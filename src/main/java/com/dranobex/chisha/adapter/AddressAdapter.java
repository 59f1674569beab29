/*
 * Binds a list of BaseAddressModel entries to item_address rows, showing each entry's display name
 * in one TextView; the context and items come from BaseListAdapter.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.R;
import com.dranobex.model.country.BaseAddressModel;

import java.util.List;

public class AddressAdapter extends BaseListAdapter<BaseAddressModel> {
    public AddressAdapter(Context context, List<BaseAddressModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built from convertView and the row layout, and its convert view is what
        // the list gets back.
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_address, position);

        TextView nameTextView = (TextView) holder.getView(R.id.tv_name);
        nameTextView.setText(items.get(position).getDisplay_name());
        return holder.getConvertView();
    }
}
