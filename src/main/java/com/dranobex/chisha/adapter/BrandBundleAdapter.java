/*
 * Feeds a brand page list: row 0 shows the brand header from repoBrand, row 1 shows branch,
 * address, hours, price and tags from brandDetail, and every later row renders items[position - 2]
 * with a layout picked by its type string. getItemViewType maps each row to a type, and getView
 * inflates or reuses a view through ViewHolder and fills it. The header's views are bound into
 * fields of this adapter, and the click handlers read those fields, so they see whichever header
 * view was bound last. Clicks open other screens, post tagged EventBus events, or pass a login
 * check first.
 */
package com.dranobex.chisha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.activity.GetLngLatMapActivity;
import com.dranobex.chisha.ui.activity.LoginActivity;
import com.dranobex.chisha.ui.activity.PersonDetailActivity;
import com.dranobex.chisha.ui.activity.ReportsActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.CityCardView;
import com.dranobex.chisha.widget.HeroCardView;
import com.dranobex.chisha.widget.Hexagon;
import com.dranobex.model.cherry_model.ReviewItemModel;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.BaseCardModel;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.model.cherry_model.item.BundleModel;
import com.dranobex.model.cherry_model.item.ListModel;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * List adapter whose first two rows are fixed (brand header, then brand info), followed by one row
 * per entry in items. Also listens for clicks on the branch count and the branch name.
 */
public class BrandBundleAdapter extends BaseCardAdapter<BaseCardModel> implements View.OnClickListener {


    /**
     * repoBrand feeds the header row and the editing review; brandModel, kept as brandDetail,
     * feeds the info row and the branch, map and report screens. source is passed on to the person
     * details screen and to the bundle model adapters.
     */
    public BrandBundleAdapter(Context context, List<BaseCardModel> items, String source,
                              BrandModel repoBrand, BrandModel brandModel) {
        super(context, items);
        this.source = source;
        this.repoBrand = repoBrand;
        this.brandDetail = brandModel;
    }

    /**
     * Passed as SOURCE to PersonDetailActivity and into each BundleModelsAdapter.
     */
    String source;

    @Override
    public int getCount() {
        // Two fixed rows come before the items, so with 3 items there are 5 rows and rows 2 to 4
        // show items 0 to 2; an empty list still yields the header and info rows.
        return items.size() + 2;
    }

    @Override
    public int getViewTypeCount() {
        // Types 0 to 7 are used: 0 to 5 for item kinds, and 6 and 7 for the two fixed rows.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 6;
        } else if (position == 1) {
            return 7;
        } else if (items.get(position - 2).getType() != null) {
            // Switching on a null String would throw, hence the null check before it.
            switch (items.get(position - 2).getType()) {
                case "bundle":
                    return 4;
                case "brand":
                    return 2;
                case "item":
                    return 5;
                case "list":
                    return 0;
                case "person":
                    return 3;
                case "share":
                    return 1;
            }
        }
        // Reached for a null type or for any string other than the six above; -1 is ListView's
        // ignore type, so these rows are not recycled, and getView draws them with the blank
        // layout.
        return -1;
    }


    BrandModel repoBrand;
    BrandModel brandDetail;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Each case casts items[position - 2] to the class that matches its type string, so a
        // model whose class disagrees with its type fails here with ClassCastException.
        switch (getItemViewType(position)) {

            case 6:
                holder = ViewHolder.getViewHolder(context, convertView, parent,
                        R.layout.item_brand_header,
                        position);
                // Binding the header also rebinds this adapter's @Bind fields to this row.
                bindHeader(holder, position);

                break;
            case 7:
                holder = ViewHolder.getViewHolder(context, convertView, parent,
                        R.layout.item_brand_info,
                        position);
                bindInfo(holder, position);

                break;
            case 2:
                holder = ViewHolder.getViewHolder(context, convertView, parent,
                        R.layout.item_brand_card, position);

                CityCardView cityCardView = ((CityCardView) holder.getView(R.id.city_card));
                // A new listener is created on every bind and carries this row's position.
                cityCardView.setOnClickListener(new CityCardClick(this, position));
                cityCardView.showCard((BrandModel) items.get(position - 2), position);

                break;
            case 0:
                holder = ViewHolder.getViewHolder(context, convertView, parent,
                        R.layout.item_list, position);
                ListModel listModel = ((ListModel) items.get(position - 2));
                if (listModel != null) {
                    ImageView mBanner = ((ImageView) holder.getView(R.id.iv_banner));
                    TextView tvInfo = ((TextView) holder.getView(R.id.tv_info));
                    ImageUtils.displayImage(listModel.getBanner(), mBanner);
                    mBanner.setOnClickListener(new ListBannerClick(this, listModel));
                    // The info text is always hidden for list rows; only the banner shows.
                    tvInfo.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder = ViewHolder.getViewHolder(context, convertView, parent,
                        R.layout.item_share_card, position);
                Log.e("sssss", "brand ERROR item");
                break;
            case 3:
                holder = ViewHolder.getViewHolder(context, convertView, parent,
                        R.layout.item_person_card, position);
                ((HeroCardView) holder.getView(R.id.city_card))
                        .showCard((UserSummaryModel) items.get(position - 2));
                break;
            case 4:
                holder = ViewHolder.getViewHolder(context, convertView, parent,
                        R.layout.item_bundle,
                        position);
                TextView tvBundleTitle = ((TextView) holder.getView(R.id.tv_bundle_title));
                TextView tvButtonTitle = ((TextView) holder.getView(R.id.tv_button_title));
                HListView hlvModels = ((HListView) holder.getView(R.id.hlv_models));
                BundleModel model = ((BundleModel) items.get(position - 2));
                // Views are recycled and only set when a value is present, so a null title can
                // carry over from an earlier row of this type.
                if (model.getTitle() != null) {
                    tvBundleTitle.setText(model.getTitle());
                }
                // Without a button title the button is hidden; with one, text and a listener are
                // set only when the model type is list or item.
                if (model.getButton_title() != null) {
                    tvButtonTitle.setVisibility(View.VISIBLE);
                    if (model.getModel_type() != null) {
                        switch (model.getModel_type()) {
                            case "list":
                                tvButtonTitle.setText(model.getButton_title());
                                tvButtonTitle.setOnClickListener(new BundleListButtonClick(this));
                                break;
                            case "item":
                                tvButtonTitle.setText(model.getButton_title());
                                tvButtonTitle.setOnClickListener(new BundleItemButtonClick(this));
                                break;
                        }
                    }
                } else {
                    tvButtonTitle.setVisibility(View.GONE);
                }
                if (model.getModels() != null) {
                    hlvModels.setVisibility(View.VISIBLE);
                    // A fresh BundleModelsAdapter is made on every bind, so scrolling back to a
                    // bundle row rebuilds its horizontal list.
                    hlvModels.setAdapter(
                            new BundleModelsAdapter(context, model.getModels(), source, false));
                } else {
                    hlvModels.setVisibility(View.GONE);
                }
                break;
            case 5:
                holder = ViewHolder.getViewHolder(context, convertView, parent,
                        R.layout.item_sub_item,
                        position);
                ReviewItemModel brandItem = ((ReviewItemModel) items.get(position - 2));
                RoundedImageView banner = ((RoundedImageView) holder.getView(R.id.riv_brand_banner));
                // The item's info text serves as the name shown under its banner.
                ImageUtils.displayImage(brandItem.getBanner(), banner);
                ((TextView) holder.getView(R.id.tv_brand_name)).setText(brandItem.getInfo());
                banner.setOnClickListener(new BrandBannerClick(this, brandItem));

                break;

            default:
                // Covers -1 rows, which have no model to bind.
                holder = ViewHolder.getViewHolder(context, convertView, parent,
                        R.layout.item_blank, position);
                break;
        }

        // The holder keeps the inflated or recycled view, and that view is what the list shows.
        return holder.getConvertView();
    }

    /**
     * Filled by bindHeader through ButterKnife.bind, so these stay null until the header row has
     * been drawn once, and after that they point to the most recently bound header view.
     */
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
     * Resets the header's tabs to the info tab, then posts the value 1 under the tag
     * SET_BRAND_FRAGMENT to subscribers of the default bus.
     */
    @OnClick(R.id.rb_float_repo_evaluation)
    void onFloatEvaClick() {
        rbfloatRepoInfo.setChecked(true);
        rbfloatRepoEvaluation.setChecked(false);
        EventBus.getDefault().post(1, "SET_BRAND_FRAGMENT");
    }

    @OnClick(R.id.tv_explorer)
    void onExplorer() {

        // bindHeader writes 开拓 into tvExplorer only when the brand has no owner, so this branch
        // handles unowned brands: it stores a new review for repoBrand in the shared
        // MyApp.editingReview and posts 0 under EDIT_SHARE. Otherwise it opens the owner's details
        // page, and the transition call needs context to be an Activity.
        if (tvExplorer.getText().equals("开拓")) {

            MyApp.editingReview = new ReviewModel();
            MyApp.editingReview.setBrand(repoBrand);
            EventBus.getDefault()
                    .post(0,
                            "EDIT_SHARE");
        } else {
            Intent intent = new Intent(context, PersonDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("SOURCE", source);
            bundle.putSerializable("USER_SUMMARY", repoBrand.getOwner());
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry,
                    R.anim.activity_half_horizonal_exit);
        }
    }

    /**
     * Has the same two outcomes as onExplorer; bindHeader hides the avatar when the brand has no
     * owner.
     */
    @OnClick(R.id.civ_avatar)
    void onAvatarClick() {
        if (tvExplorer.getText().equals("开拓")) {

            MyApp.editingReview = new ReviewModel();
            MyApp.editingReview.setBrand(repoBrand);
            EventBus.getDefault()
                    .post(0,
                            "EDIT_SHARE");
        } else {
            Intent intent = new Intent(context, PersonDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("SOURCE", source);
            bundle.putSerializable("USER_SUMMARY", repoBrand.getOwner());
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry,
                    R.anim.activity_half_horizonal_exit);
        }
    }

    /**
     * repoBrand must be non-null. Level and summary are optional, and the owner decides both the
     * explorer label text and whether the avatar shows.
     */
    private void bindHeader(ViewHolder holder, int position) {
        // Must run before the field accesses below, because it points them at this row's views.
        ButterKnife.bind(this, holder.getConvertView());
        rbfloatRepoInfo.setChecked(true);
        rbfloatRepoEvaluation.setChecked(false);
        tvRepoName.setText(repoBrand.getDisplay_name());

        if (repoBrand.getLevel() != null) {
            // The level id becomes text by string concatenation, so id 3 is shown as "3".
            hexRepoLevel.setText("" + (repoBrand.getLevel().getId()));
        }

        if (repoBrand.getSummary() != null) {
            tvRepoInfo.setText(repoBrand.getSummary());
            tvRepoInfo.setVisibility(View.VISIBLE);
        } else {
            tvRepoInfo.setVisibility(View.GONE);
        }
        if (repoBrand.getOwner() != null) {
            tvExplorerState.setText("开拓者");
            tvExplorer.setText(repoBrand.getOwner().getDisplay_name());
            ImageUtils.displayImage(repoBrand.getOwner().getAvatar(), civAvatar);
            civAvatar.setVisibility(View.VISIBLE);
        } else {
            tvExplorerState.setText("未开拓");
            tvExplorer.setText("开拓");
            civAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are set on every bind. The branch name and branch count views use this adapter's
     * onClick, which tells them apart by view id. The two add-info views, the two add-branch views
     * and the map text each get their own listener objects.
     */
    private void bindInfo(ViewHolder holder, int position) {
        ImageView ivAddInfo = (ImageView) holder.getView(R.id.iv_add_info);
        TextView tvAddInfo = (TextView) holder.getView(R.id.tv_add_info);
        ImageView ivAddBranch = (ImageView) holder.getView(R.id.iv_add_branch);
        TextView tvAddBranch = (TextView) holder.getView(R.id.tv_add_branch);

        ivAddInfo.setOnClickListener(new AddInfoClick(this));
        tvAddInfo.setOnClickListener(new AddInfoTextClick(this));
        ivAddBranch.setOnClickListener(new AddBranchClick(this));
        tvAddBranch.setOnClickListener(new AddBranchTextClick(this));

        LinearLayout llBranch = (LinearLayout) holder.getView(R.id.ll_branch);
        TextView tvBranchName = (TextView) holder.getView(R.id.tv_branch_name);
        TextView tvBranchNum = (TextView) holder.getView(R.id.tv_branch_num);
        LinearLayout llDistance = (LinearLayout) holder.getView(R.id.ll_distance);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
        TextView tvMap = (TextView) holder.getView(R.id.tv_map);
        tvBranchNum.setOnClickListener(this);
        tvMap.setOnClickListener(new MapClick(this));
        LinearLayout llAddress = (LinearLayout) holder.getView(R.id.ll_address);
        TextView tvAddress = (TextView) holder.getView(R.id.tv_address);
        LinearLayout llBusinessTime = (LinearLayout) holder.getView(R.id.ll_business_time);
        TextView tvBusinessTime = (TextView) holder.getView(R.id.tv_business_time);
        LinearLayout llAverage = (LinearLayout) holder.getView(R.id.ll_average);
        TextView tvAverage = (TextView) holder.getView(R.id.tv_average);
        LinearLayout llTags = (LinearLayout) holder.getView(R.id.ll_tags);
        TextView tvTags = (TextView) holder.getView(R.id.tv_tags);

        TextView tvNoInfo = (TextView) holder.getView(R.id.tv_no_info);


        // Each optional row below is only ever hidden here, never made visible, so it keeps the
        // inflated layout's state unless its value is missing; tvNoInfo is the one view switched
        // both ways.
        if (brandDetail.getBranch() != null) {
            tvBranchName.setText(brandDetail.getBranch().getDisplay_name());
            // For example, a branch count of 5 reads 全部 5 个门店.
            tvBranchNum.setText("全部 " + brandDetail.getBranch_count() + " 个门店");
            tvBranchName.setOnClickListener(this);

            if (brandDetail.getBranch().getChina_loc() != null) {
                // The distance runs from the last known device location in MyApp.lastLocation to
                // the branch's location, with both converted by ToastUtils helpers before
                // measuring.
                tvDistance.setText(ToastUtils.distanceOfTwoPoints(ToastUtils.getLatLngFromCoodinateLoc(
                                MyApp.lastLocation),
                        ToastUtils.getLatLngFromCoodinateLoc(brandDetail.getBranch().getChina_loc())));
            } else {
                llDistance.setVisibility(View.GONE);
            }
            if (brandDetail.getBranch().getAddress() != null) {
                tvAddress.setText(brandDetail.getBranch().getAddress());
            } else {
                llAddress.setVisibility(View.GONE);
            }
            // The business time row shows the branch's work time, and is hidden without one.
            if (brandDetail.getBranch().getWork_time() == null) {
                llBusinessTime.setVisibility(View.GONE);
            } else {
                tvBusinessTime.setText(brandDetail.getBranch().getWork_time().toString());
            }
            tvNoInfo.setVisibility(View.GONE);
        } else {
            // With no branch, every branch-based row is hidden and only the no-info text shows;
            // price and tags below still appear if present.
            llDistance.setVisibility(View.GONE);
            llBranch.setVisibility(View.GONE);
            llAddress.setVisibility(View.GONE);
            llBusinessTime.setVisibility(View.GONE);
            tvNoInfo.setVisibility(View.VISIBLE);
        }
        if (brandDetail.getAvg_price() != null) {
            // For example, an average price of 38 is shown as 38 元.
            tvAverage.setText(brandDetail.getAvg_price() + " " + "元");
        } else {
            llAverage.setVisibility(View.GONE);
        }
        if (brandDetail.getTags_description() != null) {
            tvTags.setText(brandDetail.getTags_description());
        } else {
            llTags.setVisibility(View.GONE);
        }

    }

    /**
     * ensureLoggedIn returns false only when an access token exists, so the map opens only then;
     * without a token the login screen opens instead.
     */
    final void openBranchMap() {
        if (!ensureLoggedIn()) {
            Intent intent = new Intent(context, GetLngLatMapActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("BRAND", brandDetail);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }

    final void openReports() {
        if (!ensureLoggedIn()) {
            Intent intent = new Intent(context, ReportsActivity.class);
            // The extras REPORT_TYPE and ID carry a fixed report kind and brandDetail's id.
            intent.putExtra("REPORT_TYPE", "REPORT_ADD_INFO");
            intent.putExtra("ID", brandDetail.getId());
            context.startActivity(intent);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_branch_num:

                // GeneralListActivity is started by its class name string, with a branch list type
                // and the whole brand, so renaming that activity is not caught at compile time.
                Intent intent = new Intent().setClassName(context, "com.dranobex.chisha.ui.activity.GeneralListActivity");
                Bundle bundle = new Bundle();
                // SOURCE here is the brand's display name, not the source field passed to other
                // screens.
                bundle.putString("SOURCE", brandDetail.getDisplay_name());
                bundle.putString("LIST_TYPE", "LIST_TYPE_BRANCH_LIST");

                bundle.putSerializable("BRAND", brandDetail);
                intent.putExtras(bundle);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.activity_horizonal_entry,
                        R.anim.activity_half_horizonal_exit);
                break;
            case R.id.tv_branch_name:
                BranchListAdapter.showBranch(context, brandDetail, brandDetail.getBranch());
                break;

            default:
                // Any other view id routed here is ignored.
                break;
        }
    }

    /**
     * Returns true after starting LoginActivity when the access token is empty; callers continue
     * only on false. context must be an Activity for the transition cast.
     */
    boolean ensureLoggedIn() {
        if (UserSession.getAccessToken().isEmpty()) {
            context.startActivity(
                    new Intent(context, LoginActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.activity_open,
                    R.anim.activity_fix);
            return true;
        }
        return false;
    }
}
