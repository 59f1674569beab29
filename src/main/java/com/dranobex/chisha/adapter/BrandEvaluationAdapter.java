/*
 * Supplies rows for a brand screen: position 0 is a brand header, position 1 a rating summary with
 * sort controls, and every later position a review card. getView picks the layout through
 * getItemViewType and hands the row to bindHeader, bindEvaluationTitle or a ShareCardView. Header
 * widgets are ButterKnife-bound onto this adapter's own fields each time the header is drawn, so
 * the click handlers act on the most recently bound header. Clicks either open detail activities
 * or post EventBus events ("EDIT_SHARE", "SET_BRAND_FRAGMENT"), and refreshItems and addMoreItem
 * replace or extend the review list.
 */
package com.dranobex.chisha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.PersonDetailActivity;
import com.dranobex.chisha.ui.activity.ShareDetailActivity;
import com.dranobex.chisha.utils.AnimationUtils2;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.CornerProgressBar;
import com.dranobex.chisha.widget.Hexagon;
import com.dranobex.chisha.widget.ShareCardView;
import com.dranobex.chisha.widget.dialog.SetSortDialog;
import com.dranobex.model.cherry_model.EvaluationModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.ReviewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The adapter is itself the click listener for the sort icon and label that bindEvaluationTitle
 * wires up.
 */
public class BrandEvaluationAdapter extends BaseCardAdapter<ReviewModel> implements View.OnClickListener{

    @Bind(R.id.tv_repo_name)
    TextView tvRepoName;
    @Bind(R.id.hex_repo_level)
    Hexagon hexRepoLevel;
    @Bind(R.id.tv_repo_info)
    TextView tvRepoInfo;
    @Bind(R.id.tv_explorer_state)
    TextView tvExplorerState;
    @Bind(R.id.tv_explorer)
    TextView tvExplorer;
    @Bind(R.id.civ_avatar)
    CircleImageView civAvatar;
    @Bind(R.id.rb_float_repo_info)
    RadioButton rbfloatRepoInfo;
    @Bind(R.id.rb_float_repo_evaluation)
    RadioButton rbfloatRepoEvaluation;

    /**
     * ivSort and tvSort are assigned only when the title row is bound with a non-null evaluation;
     * setSortType depends on that having happened.
     */
    ImageView ivSort;
    TextView tvSort;
    SetSortDialog sortDialog;

    /**
     * Passed on as "SOURCE" to PersonDetailActivity and to ShareCardView.showCard.
     */
    String source;

    BrandModel brand;
    EvaluationModel evaluation;

    public BrandEvaluationAdapter(Context context, List<ReviewModel> models, String source, BrandModel brand, EvaluationModel evaluation) {
        super(context, models);
        this.source = source;
        this.brand = brand;
        this.evaluation = evaluation;
    }

    @Override
    public int getCount() {
        // Two fixed rows come before the reviews, so three reviews give a count of 5, and an empty
        // list still shows the header and the title.
        return models.size() + 2;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns, so the ListView only hands back a
        // convertView of the same kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        //首个 头部布局,第二个评价信息
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        }
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        switch (getItemViewType(position)) {

            case 0:  //头部布局
                ViewHolder holder0 = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_brand_header, position);
                bindHeader(holder0, position);
                return holder0.getConvertView();
            case 1:  //Evaluation Title
                ViewHolder holder1 = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_brand_evaluation_title, position);
                bindEvaluationTitle(holder1, position);
                return holder1.getConvertView();
            case 2:  //child item
                ViewHolder holder2 = ViewHolder.getViewHolder(context, convertView, parent, R.layout.item_share_card, position);
                ShareCardView shareCardView = (ShareCardView) holder2.getView(R.id.share_card);
                // The listener captures position, so a recycled card opens the review for its
                // current row; the offset of 2 skips header and title, e.g. position 4 opens
                // models.get(2).
                shareCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent shareIntent = new Intent(context, ShareDetailActivity.class);
                        Bundle shareBundle = new Bundle();
                        shareBundle.putString("SOURCE", "SHARE");
                        shareBundle.putSerializable("MODEL", models.get(position-2));
                        shareIntent.putExtras(shareBundle);
                        context.startActivity(shareIntent);
                        ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
                    }
                });
                shareCardView.showCard(models.get(position - 2), source);
                return holder2.getConvertView();
        }
        // Only reached if getItemViewType returned a value other than 0, 1 or 2.
        return null;
    }

    private void bindEvaluationTitle(ViewHolder holder, int position) {
        // With no evaluation, the title row keeps the text and progress from its layout or from a
        // recycled view, and the sort controls get no listeners.
        if (evaluation != null) {
            ((TextView) holder.getView(R.id.tv_evaluation_num)).setText("共 " + evaluation.getEvaluated_people_count() + " 人评价");
            // Keys are star counts as strings "1" to "5"; a missing key leaves that bar at its
            // current progress.
            HashMap<String, Float> map = evaluation.getStar_count_percentages();
            CornerProgressBar progressBar0 = (CornerProgressBar) holder.getView(R.id.progress_bar0);
            CornerProgressBar progressBar1 = (CornerProgressBar) holder.getView(R.id.progress_bar1);
            CornerProgressBar progressBar2 = (CornerProgressBar) holder.getView(R.id.progress_bar2);
            CornerProgressBar progressBar3 = (CornerProgressBar) holder.getView(R.id.progress_bar3);
            CornerProgressBar progressBar4 = (CornerProgressBar) holder.getView(R.id.progress_bar4);
            List<CornerProgressBar> list = new ArrayList<>();
            list.add(progressBar0);
            list.add(progressBar1);
            list.add(progressBar2);
            list.add(progressBar3);
            list.add(progressBar4);
            // Bars run from five stars down: the index is 5 - i, so key "5" fills progressBar0 and
            // key "1" fills progressBar4.
            for (int i = 5; i >= 1; i--) {
                if (map.containsKey(String.valueOf(i))) {
                    list.get(5 - i).setProgress(map.get(String.valueOf(i)));
                }
            }
            // Kept in fields so setSortType and onClick can reach them later; they point at the
            // most recently bound title row.
            ivSort = (ImageView) holder.getView(R.id.iv_sort);
            tvSort = (TextView) holder.getView(R.id.tv_sort);
            ivSort.setOnClickListener(this);
            tvSort.setOnClickListener(this);
        }
    }

    @OnClick(R.id.rb_float_repo_info)
    void onFloatInfoClick(){
        // Tapping the info button sets the checked state back to the evaluation button and leaves
        // the switch to whoever handles "SET_BRAND_FRAGMENT".
        rbfloatRepoInfo.setChecked(false);
        rbfloatRepoEvaluation.setChecked(true);
        EventBus.getDefault().post(0, "SET_BRAND_FRAGMENT");
    }

    @OnClick(R.id.rb_float_repo_evaluation)
    void onFloatEvaClick(){

    }

    @OnClick(R.id.tv_explorer)
    void onExplorer(){
        // The label reads "开拓" only when bindHeader found no owner, so this branch starts a review
        // for an unclaimed brand; otherwise it opens the owner's profile.
        if (tvExplorer.getText().equals("开拓")) {
            // The new review is staged in MyApp.editingReview with the brand attached before "EDIT_SHARE" is
            // posted, so it is ready when the event is handled.
            MyApp.editingReview = new ReviewModel();
            MyApp.editingReview.setBrand(brand);
            EventBus.getDefault().post(0, "EDIT_SHARE");
        } else {
            Intent intent = new Intent(context, PersonDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("SOURCE", source);
            bundle.putSerializable("USER_SUMMARY", brand.getOwner());
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
        }
    }

    @OnClick(R.id.civ_avatar)
    void onAvatarClick(){
        // Same branching as onExplorer, so tapping the avatar or the name behaves the same way.
        if (tvExplorer.getText().equals("开拓")) {
            MyApp.editingReview = new ReviewModel();
            MyApp.editingReview.setBrand(brand);
            EventBus.getDefault().post(0, "EDIT_SHARE");
        } else {
            Intent intent = new Intent(context, PersonDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("SOURCE", source);
            bundle.putSerializable("USER_SUMMARY", brand.getOwner());
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
        }
    }

    private void bindHeader(ViewHolder holder, int position) {
        // Rebinding on every header draw points the @Bind fields at the header view currently
        // shown and attaches the click handlers to it.
        ButterKnife.bind(this, holder.getConvertView());
        // Whenever the header is drawn, the evaluation button is shown as the selected one.
        rbfloatRepoInfo.setChecked(false);
        rbfloatRepoEvaluation.setChecked(true);
        tvRepoName.setText(brand.getDisplay_name());
        // The level id is shown as text; without a level, the hexagon keeps whatever text it
        // already had.
        if (brand.getLevel() != null) {
            hexRepoLevel.setText(brand.getLevel().getId() + "");
        }
        if (brand.getSummary() != null) {
            tvRepoInfo.setText(brand.getSummary());
            tvRepoInfo.setVisibility(View.VISIBLE);
        } else {
            tvRepoInfo.setVisibility(View.GONE);
        }
        // With an owner, the label shows the owner's name; without one it shows "开拓", which
        // onExplorer and onAvatarClick test to choose their branch.
        if (brand.getOwner() != null) {
            tvExplorerState.setText("开拓者");
            tvExplorer.setText(brand.getOwner().getDisplay_name());
            ImageUtils.displayImage(brand.getOwner().getAvatar(), civAvatar);
            civAvatar.setVisibility(View.VISIBLE);
        } else {
            tvExplorerState.setText("未开拓");
            tvExplorer.setText("开拓");
            civAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * Requires the title row to have been bound with a non-null evaluation, because only then is
     * tvSort set.
     */
    public void setSortType(String type){
        tvSort.setText(type);
    }

    @Override
    public void onClick(View view) {
        // Icon and label share one case, so either opens the sort dialog; each click creates a new
        // SetSortDialog.
        switch (view.getId()) {
            case R.id.iv_sort:
            case R.id.tv_sort:
                AnimationUtils2.showPopScaleAnimation(tvSort);
                sortDialog = new SetSortDialog(context);
                sortDialog.show();
                break;
        }
    }

    /**
     * Empties the list currently held and then adopts the passed list, so after
     * notifyDataSetChanged the count and the position offsets follow the new reviews.
     */
    public void refreshItems(EvaluationModel evaluation, List<ReviewModel> models){
        this.evaluation = evaluation;
        this.models.clear();
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public void addMoreItem(List<ReviewModel> models) {
        // Appends to the held list, so the count grows by the size of the new batch and existing
        // positions keep their reviews.
        this.models.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself rather than a copy, so changes by the caller show up in the
     * adapter.
     */
    public List<ReviewModel> getModels() {
        return models;
    }
}
