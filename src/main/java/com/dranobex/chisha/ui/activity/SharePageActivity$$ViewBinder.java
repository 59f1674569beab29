/*
 * Connects SharePageActivity to its inflated layout. bind looks up each view by resource id in
 * source, stores it in the matching field of the target, and attaches click listeners to twelve of
 * the views. unbind later clears every field that bind filled. The assignments write fields
 * directly, while the quoted descriptions appear only in error messages, so a renamed field breaks
 * compilation here but a renamed method does not. bind must run after the activity's content view
 * exists, because every lookup is required.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

/**
 * T is bounded by SharePageActivity, so the same binder also serves subclasses of it. Because the
 * fields are written directly, none of the activity's bound fields may be private.
 */
public class SharePageActivity$$ViewBinder<T extends SharePageActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws an IllegalStateException carrying the description string when an id is
   * absent from source. castView fails the same way when the found view does not have the field's
   * type. A layout missing any of these ids therefore stops binding at that view.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notifyingScrollView, "field 'notifyingScrollView'");
    target.notifyingScrollView = finder.castView(view, R.id.notifyingScrollView, "field 'notifyingScrollView'");
    // The field and the listener share one lookup. The listener is built from this binder and the
    // target, and the description names addLike as the method tied to this view.
    view = finder.findRequiredView(source, R.id.civ_add_like, "field 'civFollowStauts' and method 'addLike'");
    target.civFollowStauts = finder.castView(view, R.id.civ_add_like, "field 'civFollowStauts'");
    view.setOnClickListener(new SharePageAddLikeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.iv_person_level, "field 'ivLevel'");
    target.ivLevel = finder.castView(view, R.id.iv_person_level, "field 'ivLevel'");
    view = finder.findRequiredView(source, R.id.tv_person_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_person_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_repo_name, "field 'tvRepoName'");
    target.tvRepoName = finder.castView(view, R.id.tv_repo_name, "field 'tvRepoName'");
    view = finder.findRequiredView(source, R.id.hex_repo_level, "field 'hexRepoLevel'");
    target.hexRepoLevel = finder.castView(view, R.id.hex_repo_level, "field 'hexRepoLevel'");
    view = finder.findRequiredView(source, R.id.ltv_repo_info, "field 'ltvRepoInfo'");
    target.ltvRepoInfo = finder.castView(view, R.id.ltv_repo_info, "field 'ltvRepoInfo'");
    view = finder.findRequiredView(source, R.id.msdlv_share, "field 'msdlv'");
    target.msdlv = finder.castView(view, R.id.msdlv_share, "field 'msdlv'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingbar, "field 'ratingBar'");
    // Views that get a listener have descriptions naming both the field and a method, so an error
    // message identifies both uses of the id.
    view = finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName' and method 'toBrandPage'");
    target.tvBrandName = finder.castView(view, R.id.tv_brand_name, "field 'tvBrandName'");
    view.setOnClickListener(new SharePageBrandNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.civ_avatar, "field 'civAvatar' and method 'toPersonPageByAvatar'");
    target.civAvatar = finder.castView(view, R.id.civ_avatar, "field 'civAvatar'");
    view.setOnClickListener(new SharePageAvatarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_owner_name, "field 'tvOwnerName' and method 'toPersonPage'");
    target.tvOwnerName = finder.castView(view, R.id.tv_owner_name, "field 'tvOwnerName'");
    view.setOnClickListener(new SharePageOwnerNameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_owner_info, "field 'tvOwnerInfo'");
    target.tvOwnerInfo = finder.castView(view, R.id.tv_owner_info, "field 'tvOwnerInfo'");
    view = finder.findRequiredView(source, R.id.civ_like, "field 'civZan' and method 'clickZan'");
    target.civZan = finder.castView(view, R.id.civ_like, "field 'civZan'");
    view.setOnClickListener(new SharePageZanClickListener(this, target));
    view = finder.findRequiredView(source, R.id.civ_dislike, "field 'civCai' and method 'clickCai'");
    target.civCai = finder.castView(view, R.id.civ_dislike, "field 'civCai'");
    view.setOnClickListener(new SharePageCaiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.civ_comment, "field 'civComment' and method 'clickComment'");
    target.civComment = finder.castView(view, R.id.civ_comment, "field 'civComment'");
    view.setOnClickListener(new SharePageCommentClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_zan_num, "field 'tvZanNum' and method 'toZanPersonPageByTv'");
    target.tvZanNum = finder.castView(view, R.id.tv_zan_num, "field 'tvZanNum'");
    view.setOnClickListener(new SharePageZanNumClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_cai_num, "field 'tvCaiNum' and method 'toCaiPersonPageByTv'");
    target.tvCaiNum = finder.castView(view, R.id.tv_cai_num, "field 'tvCaiNum'");
    view.setOnClickListener(new SharePageCaiNumClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommetnNum' and method 'toCommentPageByTv'");
    target.tvCommetnNum = finder.castView(view, R.id.tv_comment_num, "field 'tvCommetnNum'");
    view.setOnClickListener(new SharePageCommentNumClickListener(this, target));
    // view_share, view_share_header, view_footer and ll_start are stored without castView because
    // their fields are declared as plain View.
    view = finder.findRequiredView(source, R.id.view_share, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.view_share_header, "field 'viewShareHeader'");
    target.viewShareHeader = view;
    view = finder.findRequiredView(source, R.id.civ_avatar_share, "field 'civAvatarShare'");
    target.civAvatarShare = finder.castView(view, R.id.civ_avatar_share, "field 'civAvatarShare'");
    view = finder.findRequiredView(source, R.id.tv_title_share, "field 'tvTitleShare'");
    target.tvTitleShare = finder.castView(view, R.id.tv_title_share, "field 'tvTitleShare'");
    view = finder.findRequiredView(source, R.id.tv_repo_name_share, "field 'tvRepoNameShare'");
    target.tvRepoNameShare = finder.castView(view, R.id.tv_repo_name_share, "field 'tvRepoNameShare'");
    view = finder.findRequiredView(source, R.id.hex_repo_level_share, "field 'hexRepoLevelShare'");
    target.hexRepoLevelShare = finder.castView(view, R.id.hex_repo_level_share, "field 'hexRepoLevelShare'");
    view = finder.findRequiredView(source, R.id.ratingbar_share, "field 'ratingShare'");
    target.ratingShare = finder.castView(view, R.id.ratingbar_share, "field 'ratingShare'");
    view = finder.findRequiredView(source, R.id.view_footer, "field 'viewShareFooter'");
    target.viewShareFooter = view;
    view = finder.findRequiredView(source, R.id.edit_item, "field 'tvEditItem'");
    target.tvEditItem = finder.castView(view, R.id.edit_item, "field 'tvEditItem'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'viewStart'");
    target.viewStart = view;
    // ll_back and civ_share get only a listener. The activity keeps no field for them, so unbind
    // has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.ll_back, "method 'onBack'");
    view.setOnClickListener(new SharePageBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.civ_share, "method 'share'");
    view.setOnClickListener(new SharePageShareClickListener(this, target));
  }

  /**
   * Nulls the 30 fields that bind assigned, in the same order, so the target stops referencing the
   * views. The click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.notifyingScrollView = null;
    target.civFollowStauts = null;
    target.tvSource = null;
    target.ivLevel = null;
    target.tvLevel = null;
    target.tvRepoName = null;
    target.hexRepoLevel = null;
    target.ltvRepoInfo = null;
    target.msdlv = null;
    target.ratingBar = null;
    target.tvBrandName = null;
    target.civAvatar = null;
    target.tvOwnerName = null;
    target.tvOwnerInfo = null;
    target.civZan = null;
    target.civCai = null;
    target.civComment = null;
    target.tvZanNum = null;
    target.tvCaiNum = null;
    target.tvCommetnNum = null;
    target.view = null;
    target.viewShareHeader = null;
    target.civAvatarShare = null;
    target.tvTitleShare = null;
    target.tvRepoNameShare = null;
    target.hexRepoLevelShare = null;
    target.ratingShare = null;
    target.viewShareFooter = null;
    target.tvEditItem = null;
    target.viewStart = null;
  }
}
