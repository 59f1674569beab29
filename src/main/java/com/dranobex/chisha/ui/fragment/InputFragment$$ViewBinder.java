/*
 * Wires the views of an InputFragment layout into the fragment's fields and click handlers, and
 * later clears those fields. bind looks up each id in the source through the Finder and stores the
 * cast view on the target. For clickable ids it also attaches a listener built from this binder
 * and the target. unbind only nulls the eight view fields.
 */
package com.dranobex.chisha.ui.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dranobex.chisha.R;

public class InputFragment$$ViewBinder<T extends InputFragment> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the inflated layout makes
   * binding fail with an exception that quotes the description string. That string names the field
   * and/or the method the view stands for.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_input_text, "field 'inputEdit'");
    target.inputEdit = finder.castView(view, R.id.et_input_text, "field 'inputEdit'");
    view = finder.findRequiredView(source, R.id.btn_emoji, "field 'emojiButton' and method 'emoji'");
    target.emojiButton = finder.castView(view, R.id.btn_emoji, "field 'emojiButton'");
    // The single view local is reused, so each listener must be attached to the view just found,
    // before the next lookup overwrites the local.
    view.setOnClickListener(new EmojiButtonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_add, "field 'addButton' and method 'addPicture'");
    target.addButton = finder.castView(view, R.id.btn_add, "field 'addButton'");
    view.setOnClickListener(new AddPictureClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_send, "field 'sendButton' and method 'send'");
    target.sendButton = finder.castView(view, R.id.tv_send, "field 'sendButton'");
    view.setOnClickListener(new SendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.panel_emoji, "field 'emojiPanel'");
    target.emojiPanel = finder.castView(view, R.id.panel_emoji, "field 'emojiPanel'");
    view = finder.findRequiredView(source, R.id.panel_add, "field 'addPanel'");
    target.addPanel = finder.castView(view, R.id.panel_add, "field 'addPanel'");
    view = finder.findRequiredView(source, R.id.vp_emoji, "field 'emojiPager'");
    target.emojiPager = finder.castView(view, R.id.vp_emoji, "field 'emojiPager'");
    view = finder.findRequiredView(source, R.id.cpi, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.cpi, "field 'indicator'");
    // From here on the views only get click listeners and are not stored on the target, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_at, "method 'at'");
    view.setOnClickListener(new AtClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_take_picture, "method 'takePhoto'");
    view.setOnClickListener(new TakePhotoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_album, "method 'album'");
    view.setOnClickListener(new AlbumClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_choose_repo, "method 'chooseRepo'");
    view.setOnClickListener(new ChooseRepoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_choose_food, "method 'chooseDish'");
    view.setOnClickListener(new ChooseDishClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_choose_person, "method 'choosePerson'");
    view.setOnClickListener(new ChoosePersonClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_bucket, "method 'sendBucket'");
    view.setOnClickListener(new SendBucketClickListener(this, target));
  }

  /**
   * Only the stored fields are nulled, and the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.inputEdit = null;
    target.emojiButton = null;
    target.addButton = null;
    target.sendButton = null;
    target.emojiPanel = null;
    target.addPanel = null;
    target.emojiPager = null;
    target.indicator = null;
  }
}
