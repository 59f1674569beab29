/*
 * Binds restaurant (repo) rows. Each row has a tag line built from average price, people range and
 * an optional coupon, a name, and an address prefixed by the distance from MyApp.lastLocation. A
 * quarter-width strip of review images opens the repo page on tap. When showSetting is on, a
 * settings icon replaces the arrow and opens EditRepoDialog with the current bucketId.
 */
package com.dranobex.chisha.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.utils.DescriptionUtils;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.widget.ColorTag;
import com.dranobex.chisha.widget.TagView;
import com.dranobex.chisha.widget.dialog.EditRepoDialog;
import com.dranobex.model.repo.RepoModel;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class RepoAdapter extends BaseListAdapter<RepoModel> {
    /**
     * Read during binding, so a change only shows on rows bound after it.
     */
    boolean showSetting = false;
    /**
     * Passed to EditRepoDialog when the settings icon is tapped. It stays -1 unless setBucket_id
     * is called.
     */
    int bucketId = -1;
    /**
     * One dialog per adapter, reused for every row's settings tap.
     */
    EditRepoDialog editDialog;
    /**
     * The coupon that the listed restaurants take, shown as a tag on each row; null for none.
     */
    String couponName;

    public RepoAdapter(Context context, List<RepoModel> items) {
        super(context, items);
        editDialog = new EditRepoDialog(context);
    }

    @SuppressWarnings("unchecked")
    public RepoAdapter(Context context, List<? extends RepoModel> items, String couponName) {
        // The cast keeps the caller's list object, which holds a RepoModel subtype, as this
        // adapter's items without copying it.
        this(context, (List<RepoModel>) items);
        this.couponName = couponName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_repo, position);
        bindTags((TagView) holder.getView(R.id.tagView), position);
        bindRepoInfo(holder, position);
        return holder.getConvertView();
    }

    private void bindTags(TagView tagView, int position) {
        List<String> tagStr = new ArrayList<>();
        // DescriptionUtils returns null when there is nothing to show, and each null is skipped.
        // For example, a price string, a null people string and a coupon give two tags.
        String priceStr = DescriptionUtils.getAveragePrice(items.get(position).getAvg_price());
        String peopleStr = DescriptionUtils.getPeopleCount(items.get(position).getMax_hold(), items.get(position).getMin_hold());
        if (priceStr != null) {
            tagStr.add(priceStr);
        }
        if (peopleStr != null) {
            tagStr.add(peopleStr);
        }
        if (couponName != null) {
            tagStr.add("可用" + couponName);
        }
        // With no tags the whole TagView is hidden instead of showing empty.
        if (tagStr.size() == 0) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            ColorTag[] colorTags = new ColorTag[tagStr.size()];
            for (int i = 0; i < tagStr.size(); i++) {
                // Every tag gets the same blue colour. The TagView is given the tags and a
                // two-space separator.
                colorTags[i] = new ColorTag(tagStr.get(i), context.getResources().getColor(R.color.blue));
            }
            tagView.setTags(colorTags, "  ");
        }
    }

    private void bindRepoInfo(ViewHolder holder, int position) {
        ((TextView) holder.getView(R.id.tv_repo_name)).setText(items.get(position).getDisplay_name());
        String str = "";
        // The distance prefix is added only when the repo has a location, giving "约" plus the
        // distance plus "，" before the address.
        if (items.get(position).getChina_loc() != null) {
            str = "约" + ToastUtils.distanceOfTwoPoints(ToastUtils.getLatLngFromCoodinateLoc(MyApp.lastLocation), ToastUtils.getLatLngFromCoodinateLoc(items.get(position).getChina_loc())) + "，";
        }
        // An empty or null address shows the fallback "地址不详" after the same distance prefix.
        if (TextUtils.isEmpty(items.get(position).getAddress())) {
            ((TextView) holder.getView(R.id.tv_repo_address)).setText(str + "地址不详");
        } else {
            ((TextView) holder.getView(R.id.tv_repo_address)).setText(str + items.get(position).getAddress());
        }

        ReviewImageAdapter adapter1 = new ReviewImageAdapter(context, items.get(position).getReviews());
        HListView hListView = (HListView) holder.getView(R.id.hlv_repo_image);
        // getReviews() must be non-null. An empty list hides the strip, and no adapter is set on
        // it then.
        if (items.get(position).getReviews().size() == 0) {
            hListView.setVisibility(View.GONE);
        } else {
            hListView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = hListView.getLayoutParams();
            // Height is set to a quarter of the width ToastUtils computes, matching the default
            // four columns of ReviewImageAdapter.
            params.height = ToastUtils.getQuarterWidth(context);
            hListView.setLayoutParams(params);
            hListView.setAdapter(adapter1);
        }

        // Tapping any image opens the whole repo, since the listener uses the row position and not
        // the image index.
        hListView.setOnItemClickListener(new RepoItemClickListener(this, position));

        if (showSetting) {
            holder.getView(R.id.iv_setting).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_arrow).setVisibility(View.GONE);
            // The listener is set only in this branch. When showSetting is off, the icon is GONE
            // and can't be tapped.
            holder.getView(R.id.iv_setting).setOnClickListener(new RepoSettingClickListener(this, holder, position));
        } else {
            holder.getView(R.id.iv_setting).setVisibility(View.GONE);
            holder.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Doesn't refresh the list. Rows already on screen keep their icons until rebound.
     */
    public void setIsShowSetting(boolean showSetting) {
        this.showSetting = showSetting;
    }

    /**
     * Read by RepoSettingClickListener when tapped, so a new value applies to the next tap without
     * a rebind.
     */
    public void setBucket_id(int bucketId) {
        this.bucketId = bucketId;
    }
}
