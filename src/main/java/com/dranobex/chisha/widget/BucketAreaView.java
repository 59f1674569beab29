/*
 * Shows one bucket as a card: the constructors inflate the layout and cache its child views in a
 * holder, and showCard then fills the card from a BucketModel. showCard first stores the owner's
 * user id, because setCardData compares it with the session user to decide whether the settings
 * icon is shown. It then fills the bucket name and info and the first restaurant's name, age,
 * image and visited badge. Last, it gives the grid a new BucketRepoAdapter built from the model's
 * restaurant list.
 */
package com.dranobex.chisha.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.BucketRepoAdapter;
import com.dranobex.chisha.utils.AgeCalculator;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.dialog.EditBucketDialog;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.repo.RepoModel;

import java.util.List;

/**
 * Each constructor inflates and looks up the views once, so showCard can be called again on the
 * same view to show a different bucket.
 */
public class BucketAreaView extends RelativeLayout{
    /**
     * Caches the views found in initViews so later showCard calls do not look them up again.
     */
    BucketAreaHolder holder;

    Context context;
    EditBucketDialog editDialog;
    BucketRepoAdapter adapter;
    /**
     * Set by showCard before the card data is filled, and compared with UserSession.getUserId() to
     * show or hide the settings icon.
     */
    int ownerUserId;

    public BucketAreaView(Context context) {
        super(context);

        initViews(context);
        this.context = context;
        editDialog = new EditBucketDialog(context);
    }

    public BucketAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        this.context = context;
        editDialog = new EditBucketDialog(context);
    }
    private void initViews(Context context) {
        inflate(context, R.layout.view_bucket_area, this);
        // holder is still null on the only call from a constructor, so the lookups run exactly
        // once per view.
        if(holder == null){
            holder = new BucketAreaHolder();

            holder.bucketNameView = (TextView) this.findViewById(R.id.tv_bucket_name);
            holder.bucketInfoView = (TextView) this.findViewById(R.id.tv_bucket_info);
            holder.repoNameView = (TextView) this.findViewById(R.id.tv_repo_name);
            holder.createTimeView = (TextView) this.findViewById(R.id.tv_create_time);
            holder.repoImageView = (ImageView) this.findViewById(R.id.iv_repo_image);
            holder.reposView= (GridView)this.findViewById(R.id.gv_repos);
            holder.settingView = (ImageView)this.findViewById(R.id.iv_bucket_setting);

            // Kept as a plain View with no cast, since only its visibility is changed.
            holder.hadEatView = findViewById(R.id.item_had_eat);

        }
    }
    /**
     * The order matters: ownerUserId must be stored before setCardData reads it.
     */
    public void showCard(Context context, BucketModel bucketModel, int ownerUserId) {
        this.ownerUserId = ownerUserId;
        setCardData(bucketModel);
        setRestaurantAdapter(context, bucketModel);
    }
    private void setRestaurantAdapter(Context context, BucketModel bucketModel) {
        // A null model gives the adapter a null list rather than an empty one.
        List<RepoModel> repos = bucketModel == null ? null : bucketModel.getRestaurants();
        adapter = new BucketRepoAdapter(context, repos);
        holder.reposView.setAdapter(adapter);
    }

    //show the first repo content
    private void setCardData(BucketModel bucketModel) {
        // A null model gets fixed placeholder texts and a hidden settings icon. The repo name,
        // time, image, badge and click listeners keep whatever an earlier call set.
        if(bucketModel == null){
            holder.bucketNameView.setText("想吃的餐馆");
            holder.bucketInfoView.setText("还没有想吃的…");
            holder.settingView.setVisibility(GONE);
        }else {
            // The settings icon is shown only when the bucket's owner is the logged-in user.
            if(ownerUserId != UserSession.getUserId()){
                holder.settingView.setVisibility(GONE);
            } else {
                holder.settingView.setVisibility(VISIBLE);
            }
            // getRestaurants() must be non-null from here on. With an empty list only the name and
            // info change, and the first-restaurant views, badge and listeners are left as they
            // were.
            if(bucketModel.getRestaurants().size() == 0){
                holder.bucketNameView.setText(bucketModel.getDisplay_name());
                holder.bucketInfoView.setText(bucketModel.getInfo());
            }else {
                if (bucketModel.getRestaurants().get(0) !=null && bucketModel.getRestaurants().get(0).is_visited()) {
                    // The badge is shown for a visited first restaurant and hidden otherwise.
                    holder.hadEatView.setVisibility(VISIBLE);
                } else {
                    holder.hadEatView.setVisibility(GONE);
                }
                holder.bucketNameView.setText(bucketModel.getDisplay_name());
                holder.bucketInfoView.setText(bucketModel.getInfo());
                // The null check above guards only the badge; this line and the next ones
                // dereference get(0), so the first restaurant must be non-null.
                holder.repoNameView.setText(bucketModel.getRestaurants().get(0).getDisplay_name());
                holder.createTimeView.setText(AgeCalculator.getPastTimeMark(bucketModel.getRestaurants().get(0).getTime_put_into_bucket()));
                ImageUtils.displayImage(bucketModel.getRestaurants().get(0).getBanner(), holder.repoImageView);
                // Both listeners get this view and the current model, and they are replaced on
                // every call that reaches this branch.
                holder.repoImageView.setOnClickListener(new RepoImageClickListener(this, bucketModel));
                holder.settingView.setOnClickListener(new BucketSettingClickListener(this, bucketModel));
            }

        }

    }
}
