/*
 * Binds each RepoEditModel to an item_repo row. bindTags builds price and people-count tags, and
 * bindRepoView fills in the name, the distance and address, and a horizontal strip of review
 * images. Three listener classes send clicks on the row, the tags or any image back to
 * openRepoPage with the row's position, and openRepoPage then starts RepoPageActivity with the
 * repo's id and a small RepoDetailModel. A fresh listener is attached on every bind, so a recycled
 * row always reports the position it currently shows.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.RepoPageActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.widget.ColorTag;
import com.dranobex.chisha.widget.TagView;
import com.dranobex.model.repo.RepoDetailModel;
import com.dranobex.model.repo.RepoEditModel;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class RepoListAdapter extends BaseListAdapter<RepoEditModel> {

    public RepoListAdapter(Context context, List<RepoEditModel> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_repo, position);

        bindTags((TagView) viewHolder.getView(R.id.tagView), position);
        bindRepoView(viewHolder, position);

        viewHolder.getView(R.id.repo_item).setOnClickListener(new RepoRowClickListener(this,position));

        return viewHolder.getConvertView();
    }

    private void bindTags(TagView view, int position) {
        // Either helper may return null, and each non-null string becomes one blue ColorTag; for
        // example, a price string with a null people count gives a one-tag array, and two nulls
        // hide the view.
        List<String> tags = new ArrayList<>();
        Integer price = items.get(position).getAvg_price();
        String avgPrice = DescriptionUtils.getAveragePrice(price == null ? null : String.valueOf(price));
        String peopleCount = DescriptionUtils.getPeopleCount(items.get(position).getMax_hold(), items.get(position).getMin_hold());
        if (avgPrice != null)
            tags.add(avgPrice);
        if (peopleCount != null)
            tags.add(peopleCount);
        if (tags.size() == 0)
            view.setVisibility(View.GONE);
        else {
            view.setVisibility(View.VISIBLE);
            ColorTag[] item = new ColorTag[tags.size()];
            for (int i = 0; i < tags.size(); i++) {
                item[i] = new ColorTag(tags.get(i), context.getResources().getColor(R.color.blue));
            }
            view.setTags(item, "  ");
        }

        view.setOnClickListener(new RepoTagClickListener(this,position));
    }

    private void bindRepoView(ViewHolder viewHolder, int position) {
        ((TextView) viewHolder.getView(R.id.tv_repo_name)).setText(items.get(position).getDisplay_name());
        // Stays empty when the repo has no china_loc, so the address line then has no distance
        // prefix; otherwise it is the distance from MyApp.lastLocation to the repo, followed by a
        // comma.
        String distance="";
        if(items.get(position).getChina_loc()!=null){
            distance="约"+ToastUtils.distanceOfTwoPoints(ToastUtils.getLatLngFromCoodinateLoc(MyApp.lastLocation),
                    ToastUtils.getLatLngFromCoodinateLoc(items.get(position).getChina_loc()))+"，";
        }

        // A null or empty address is replaced by placeholder text, which still follows any
        // distance prefix.
        if (TextUtils.isEmpty(items.get(position).getAddress())) {
            ((TextView) viewHolder.getView(R.id.tv_repo_address)).setText(distance + "地址不详");
        } else {
            ((TextView) viewHolder.getView(R.id.tv_repo_address)).setText(distance + items.get(position).getAddress());
        }

        RepoImageAdapter adapter = new RepoImageAdapter(context, items.get(position).getReviews());
        HListView listView = (HListView) viewHolder.getView(R.id.hlv_repo_image);

        // getReviews must not be null. With no reviews the strip is hidden; otherwise its height
        // is set to the quarter width from CommonUtils, matching the square cells that
        // RepoImageAdapter makes.
        if (items.get(position).getReviews().size() == 0)
            listView.setVisibility(View.GONE);
        else {
            listView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = ToastUtils.getQuarterWidth(context);
            listView.setLayoutParams(params);
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new RepoImageClickListener(this,position));
    }

    final void openRepoPage(int position){
        // Only the id and display name are filled in; the id is also passed as its own extra.
        RepoDetailModel model = new RepoDetailModel();
        model.setId(items.get(position).getId());
        model.setDisplay_name(items.get(position).getDisplay_name());

        Intent intent = new Intent(context, RepoPageActivity.class);
        intent.putExtra("repo_id", items.get(position).getId());
        intent.putExtra("repo_model", model);

        context.startActivity(intent);
    }

    /**
     * Opens the repo page for the captured row position when the row itself is tapped.
     */
    static class RepoRowClickListener implements View.OnClickListener {
        final RepoListAdapter adapter;
        final int position;

        RepoRowClickListener(RepoListAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            adapter.openRepoPage(position);
        }
    }
}
