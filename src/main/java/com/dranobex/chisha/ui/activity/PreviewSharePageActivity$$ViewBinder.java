/*
 * Connects PreviewSharePageActivity to its inflated layout through ButterKnife. bind looks up each
 * required view by id in source, casts it to the field's declared type and stores it in the
 * activity's package-visible fields. It also attaches click listeners for the post button and the
 * back row. unbind nulls those fields again. bind runs from ButterKnife.bind in onCreate, so it
 * needs the content view to be set already.
 */
package com.dranobex.chisha.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;
import com.dranobex.chisha.widget.Hexagon;
import com.dranobex.chisha.widget.LinkTextView;
import com.dranobex.chisha.widget.RatingBar;
import com.dranobex.chisha.widget.listview.MsdLMListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PreviewSharePageActivity$$ViewBinder<T extends PreviewSharePageActivity>
  implements ViewBinder<T>
{
  @Override
  public void bind(Finder finder, T target, Object source)
  {
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view has a different type. The description string, such as field 'tvTitle', names the member
    // in that failure message.
    target.tvTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_actionbar_title, "field 'tvTitle'"), R.id.tv_actionbar_title, "field 'tvTitle'"));
    // One lookup serves both the tvPostShare field and the postShare click handler, so the view is
    // fetched once and reused.
    View view = (View)finder.findRequiredView(source, R.id.tv_post_share, "field 'tvPostShare' and method 'postShare'");
    target.tvPostShare = ((TextView)finder.castView(view, R.id.tv_post_share, "field 'tvPostShare'"));
    // The listener gets both this binder and the target activity. The description above ties this
    // view to the postShare method.
    view.setOnClickListener(new PreviewSharePostShareClickListener(this, target));
    target.civShareByWX = ((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.civ_share, "field 'civShareByWX'"), R.id.civ_share, "field 'civShareByWX'"));
    target.civFollowStauts = ((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.civ_add_like, "field 'civFollowStauts'"), R.id.civ_add_like, "field 'civFollowStauts'"));
    target.tvSource = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'"), R.id.tv_source, "field 'tvSource'"));
    target.tvRepoName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_repo_name, "field 'tvRepoName'"), R.id.tv_repo_name, "field 'tvRepoName'"));
    target.hexRepoLevel = ((Hexagon)finder.castView((View)finder.findRequiredView(source, R.id.hex_repo_level, "field 'hexRepoLevel'"), R.id.hex_repo_level, "field 'hexRepoLevel'"));
    target.ltvRepoInfo = ((LinkTextView)finder.castView((View)finder.findRequiredView(source, R.id.ltv_repo_info, "field 'ltvRepoInfo'"), R.id.ltv_repo_info, "field 'ltvRepoInfo'"));
    target.msdlv = ((MsdLMListView)finder.castView((View)finder.findRequiredView(source, R.id.msdlv_share, "field 'msdlv'"), R.id.msdlv_share, "field 'msdlv'"));
    target.ratingBar = ((RatingBar)finder.castView((View)finder.findRequiredView(source, R.id.ratingbar, "field 'ratingBar'"), R.id.ratingbar, "field 'ratingBar'"));
    target.tvBrandName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_brand_name, "field 'tvBrandName'"), R.id.tv_brand_name, "field 'tvBrandName'"));
    // view_share is stored as a plain View, so no cast check is needed.
    target.view = ((View)finder.findRequiredView(source, R.id.view_share, "field 'view'"));
    target.tvOwnerTag = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_owner_tag, "field 'tvOwnerTag'"), R.id.tv_owner_tag, "field 'tvOwnerTag'"));
    target.llOwner = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_owner_tag, "field 'llOwner'"), R.id.ll_owner_tag, "field 'llOwner'"));
    target.llStatus = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'"), R.id.ll_status, "field 'llStatus'"));
    // The ll_back row is only looked up to attach the onBack listener and gets no field.
    target.tvEditItem = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.edit_item, "field 'tvEditItem'"), R.id.edit_item, "field 'tvEditItem'"));
    ((View)finder.findRequiredView(source, R.id.ll_back, "method 'onBack'")).setOnClickListener(new PreviewShareBackClickListener(this, target));
  }

  /**
   * Only fields are cleared here. ll_back has no field, and the click listeners stay attached to
   * their views.
   */
  @Override
  public void unbind(T target)
  {
    target.tvTitle = null;
    target.tvPostShare = null;
    target.civShareByWX = null;
    target.civFollowStauts = null;
    target.tvSource = null;
    target.tvRepoName = null;
    target.hexRepoLevel = null;
    target.ltvRepoInfo = null;
    target.msdlv = null;
    target.ratingBar = null;
    target.tvBrandName = null;
    target.view = null;
    target.tvOwnerTag = null;
    target.llOwner = null;
    target.llStatus = null;
    target.tvEditItem = null;
  }
}
