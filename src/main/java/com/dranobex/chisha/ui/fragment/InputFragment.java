/*
 * Runs a comment input bar: a text box that holds mention chips, an emoji pager, an "add" panel of
 * attachment actions and a send button, all turned into ChatMessage objects for a CommentSender.
 * Almost every UI change goes through setEditType, a small state machine over editType. It keeps
 * the two panels, their toggle icons and the soft keyboard in step, and it saves or restores a
 * per-recipient draft when the state leaves or enters "none". Attachments come back in two ways.
 * Results from the activities launched here arrive in onActivityResult, matched by request code.
 * Results from elsewhere arrive as EventBus events tagged "destroy" and "pass_dish" and as
 * bucket-dialog callbacks. The views only exist between onCreateView and onDestroyView, so every
 * method that touches them must run inside that window.
 */
package com.dranobex.chisha.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.EmojiClickListener;
import com.dranobex.chisha.adapter.EmojiPagerAdapter;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.ui.activity.ChoosePersonActivity;
import com.dranobex.chisha.ui.activity.ChooseRepoActivity;
import com.dranobex.chisha.utils.DensityUtils;
import com.dranobex.chisha.utils.EmojiUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.utils.ImageUtils2;
import com.dranobex.chisha.utils.TokenUtils;
import com.dranobex.chisha.widget.CenteredImageSpan;
import com.dranobex.chisha.widget.dialog.BucketSelectListener;
import com.dranobex.chisha.widget.dialog.MapBucketDialog;
import com.dranobex.model.ChatMessage;
import com.dranobex.model.bucket.BucketModel;
import com.dranobex.model.country.BaseAddressModel;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.person.UserInfoModel;
import com.dranobex.model.repo.RepoModel;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InputFragment extends Fragment implements TextWatcher, View.OnFocusChangeListener, TextView.OnEditorActionListener, EmojiClickListener, BucketSelectListener {

  @Bind(R.id.et_input_text) EmojiconEditText inputEdit;
  @Bind(R.id.btn_emoji) ImageButton emojiButton;
  @Bind(R.id.btn_add) ImageButton addButton;
  @Bind(R.id.panel_emoji) RelativeLayout emojiPanel;
  @Bind(R.id.panel_add) LinearLayout addPanel;
  @Bind(R.id.vp_emoji) ViewPager emojiPager;
  @Bind(R.id.cpi) CirclePageIndicator indicator;

  /**
   * Static, so the camera's output location is shared by all instances and still readable in
   * onActivityResult when the camera returns no data.
   */
  private static Uri photoUri;
  private final static String photoPath = ImageUtils2.getPhotoDir() + File.separator + "comment.jpg";

  @Bind(R.id.tv_send) TextView sendButton;
  Drawable emojiIcon;
  Drawable keyboardIcon;
  Drawable addIcon;

  EmojiPagerAdapter emojiAdapter;

  /**
   * The state setEditType compares against. Only the values the switch below handles have any
   * effect on the panels.
   */
  String editType = "none";//add，none，emoji,input_text,at
  boolean isAnswer = false;

  /**
   * Read by emoji() and addPicture(), so each button toggles between its panel and the keyboard.
   */
  boolean emojiShown = false;
  boolean addShown = false;
  boolean panelClicked = false;

  /**
   * Unsent text per recipient id, written by saveDraft and read back by restoreDraft.
   */
  ArrayMap<Integer, SpannableStringBuilder> drafts = new ArrayMap<>();

  CommentSender commentListener;

  BaseAddressModel city;
  BaseAddressModel spot;
  /**
   * Whom the input currently answers. It stays null until setEditType fills it in, and saveDraft
   * resets it to null.
   */
  UserInfoModel recipient = null;

  /**
   * The state to return to after the mention picker closes. It is set in the "at" case and read by
   * updateTypeAfterAt.
   */
  String pendingEditType = "none";

  MapBucketDialog bucketDialog;

  @OnClick(R.id.btn_emoji) void emoji() {
    if (emojiShown) {
      setEditType("input_text");
    } else {
      setEditType("emoji");
    }
  }

  @OnClick(R.id.btn_at) void at() {
    setEditType("at");
  }

  @OnClick(R.id.btn_add) void addPicture() {
    if (addShown) {
      setEditType("input_text");
    } else {
      setEditType("add");
    }
  }

  @OnClick(R.id.btn_take_picture) void takePhoto() {
    // Request code 1000: the camera is told to write its photo to photoPath, so the full image can
    // be read back from photoUri later.
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    photoUri = Uri.fromFile(new File(photoPath));
    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
    startActivityForResult(intent, 1000);
  }

  @OnClick(R.id.btn_album) void album() {
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");
    startActivityForResult(intent, 1001);
  }

  /**
   * Request code 1002. The repo picker gets the city, spot and answer flag set through
   * setInputType, and the chosen repo comes back in onActivityResult.
   */
  @OnClick(R.id.btn_choose_repo) void chooseRepo() {

    Intent intent = new Intent(getActivity(), ChooseRepoActivity.class);
    intent.putExtra("is_create_dish", false);
    intent.putExtra("is_answer", isAnswer);
    intent.putExtra("city", city);
    intent.putExtra("spot", spot);
    startActivityForResult(intent, 1002);
  }

  /**
   * Opens the same picker in dish mode, but with startActivity, so nothing comes back through
   * onActivityResult. Dish messages are sent from passDish when a "pass_dish" event arrives.
   */
  @OnClick(R.id.btn_choose_food) void chooseDish() {

    Intent intent = new Intent(getActivity(), ChooseRepoActivity.class);
    intent.putExtra("is_create_dish", true);
    intent.putExtra("is_answer", isAnswer);
    intent.putExtra("city", city);
    intent.putExtra("spot", spot);
    startActivity(intent);
  }

  @OnClick(R.id.btn_choose_person) void choosePerson() {

    Intent intent = new Intent(getActivity(), ChoosePersonActivity.class);
    intent.putExtra("is_at", false);
    startActivityForResult(intent, 1003);
  }

  @OnClick(R.id.btn_bucket) void sendBucket() {
    // The chosen bucket comes back through onItemClick, because initBucketDialog registered this
    // fragment as the dialog's listener.
    bucketDialog.showBuckets(UserSession.getUserId());
  }

  @OnClick(R.id.tv_send) void send() {
    ChatMessage message = new ChatMessage("text");
    message.setText(parseStringFromBuilder());
    sendMessage(message);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_input, container, false);
    // Registration here is undone in onDestroy, not onDestroyView, so events can still reach this
    // fragment after its views are unbound.
    EventBus.getDefault().register(this);
    ButterKnife.bind(this, view);
    initBucketDialog();
    return view;
  }

  private void initBucketDialog() {
    bucketDialog = new MapBucketDialog(getActivity());
    bucketDialog.setBucketClickListener(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Icons must load before any show or hide call, because those calls put these drawables on the
    // buttons.
    loadEmojiIcons();
    setupEmojiPager();
    bindInputListeners();
  }

  private void loadEmojiIcons() {
    emojiIcon = getResources().getDrawable(R.mipmap.ic_emoji);
    keyboardIcon = getResources().getDrawable(R.mipmap.ic_keyboard);
    addIcon = getResources().getDrawable(R.mipmap.ic_add);
  }

  private void bindInputListeners() {
    inputEdit.setOnEditorActionListener(this);
    inputEdit.setOnFocusChangeListener(this);
    inputEdit.addTextChangedListener(this);
  }

  private void setupEmojiPager() {
    styleIndicator(indicator);
    emojiAdapter = new EmojiPagerAdapter(getActivity());
    emojiAdapter.setEmojiClickListener(this);
    emojiPager.setAdapter(emojiAdapter);
    indicator.setViewPager(emojiPager);

  }


  private void styleIndicator(CirclePageIndicator indicator) {
    // The radius is 3 dp turned into pixels; at density 2.0 that gives 6 px.
    indicator.setRadius(3 * getResources().getDisplayMetrics().density);
    indicator.setStrokeWidth(0);
    indicator.setPageColor(getResources().getColor(R.color.grey));
    indicator.setStrokeColor(getResources().getColor(R.color.grey));
    indicator.setFillColor(getResources().getColor(R.color.alpha_white));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    //拍照返回
    if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      Bitmap bitmap = null;

      // When the camera returns no intent, the photo is read from the file it was told to write,
      // scaled down to about 100 dp square. Otherwise the code falls back to the "data" thumbnail
      // in the extras, then to decoding the returned uri's path.
      if (data == null) {
        bitmap = ImageUtils.getSmallBitmap(photoUri.getPath(), DensityUtils.dp2px(100.0F), DensityUtils.dp2px(100.0F));
      } else {

        Bundle bundle = data.getExtras();
        if (bundle != null) {
          bitmap = (Bitmap) bundle.get("data");
        } else {
          Uri uri = data.getData();
          if (uri != null) {
            bitmap = BitmapFactory.decodeFile(uri.getPath());
          }
        }

      }
      ChatMessage message = new ChatMessage("take_photo");
      message.setBitmap(bitmap);

      // A photo that could not be decoded is dropped silently and no message is sent.
      if (bitmap != null) {
        sendMessage(message);
      }

    } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {

      Uri uri = data.getData();
      ChatMessage message = new ChatMessage("album");
      message.setUri(uri);
      sendMessage(message);
    } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {

      UserInfoModel user = (UserInfoModel) data.getSerializableExtra("user_info");
      ChatMessage message = new ChatMessage("user");
      message.setUser(user);
      sendMessage(message);
    } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {

      RepoModel repo = (RepoModel) data.getSerializableExtra("repo");
      ChatMessage message = new ChatMessage("repo");
      message.setRepo(repo);
      sendMessage(message);
    } else if (requestCode == 1004 && resultCode == Activity.RESULT_OK) {

      UserInfoModel user = (UserInfoModel) data.getSerializableExtra("user_info");

      if (user != null) {
        insertMention(user);
      }
    }
  }

  /**
   * When an event tagged "destroy" arrives, the state saved in pendingEditType is restored; if
   * that state was "none", it opens the keyboard instead.
   */
  @Subscriber(tag = "destroy")
  private void updateTypeAfterAt(String type) {
    if (pendingEditType.equals("none")) {
      setEditType("input_text");
    } else {
      setEditType(pendingEditType);

    }
  }

  @Subscriber(tag = "pass_dish")
  private void passDish(DishModel dish) {

    ChatMessage message = new ChatMessage("food");
    message.setDish(dish);
    sendMessage(message);
  }

  @Override
  public void emojiClick(int resID) {
    // The pager's current page and the clicked id pick the emoji. A null result is treated as the
    // delete key.
    String emoji = EmojiUtils.getEmojisFromPosition(emojiPager.getCurrentItem(), resID);

    if (emoji != null) {
      int start = inputEdit.getSelectionStart();
      Editable editable = inputEdit.getEditableText();
      // A cursor below 0 or at the end of the text means append; otherwise the emoji goes in at
      // the cursor.
      if (start < 0 || start >= editable.length()) {
        editable.append(emoji);
      } else {
        editable.insert(start, emoji);
      }
    } else {
      sendBackspace(inputEdit);
    }
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      ChatMessage message = new ChatMessage("text");
      message.setText(parseStringFromBuilder());
      sendMessage(message);
      handled = true;
    }
    return handled;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Send is clickable only while the text is non-empty. Clearing the box in sendMessage comes
    // back through here and disables it again.
    if (getText().toString().isEmpty()) {
      sendButton.setClickable(false);
      sendButton.setTextColor(getResources().getColor(R.color.grey));
      sendButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    } else {
      sendButton.setClickable(true);
      sendButton.setTextColor(getResources().getColor(R.color.white));
      sendButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_blue_grey));
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      setEditType("input_text");
    }
  }

  private void sendBackspace(EditText editText) {
    // Action 0 is ACTION_DOWN, so a single key-down of KEYCODE_DEL is dispatched. It removes one
    // character, or the whole chip of an emoji or mention, just as the keyboard would.
    KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
    editText.dispatchKeyEvent(event);
  }

  private void insertMention(UserInfoModel userInfo) {
    SpannableStringBuilder builder = new SpannableStringBuilder("@" + userInfo.getDisplay_name());
    builder.setSpan(new CenteredImageSpan(ImageUtils.textToDrawable(builder.toString()), buildMentionTag(userInfo.getDisplay_name(), userInfo.getId())), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    int index = inputEdit.getSelectionStart();
    Editable edit = inputEdit.getEditableText();
    if (index < 0 || index >= edit.length()) {
      edit.append(builder);
    } else {
      edit.insert(index, builder);
    }
  }

  private String buildMentionTag(String name, int userId) {
    return "[ @" + name + " | model://person/" + userId + " ]";
  }

  public void setEditType(String type, UserInfoModel user) {
    recipient = user;
    setEditType(type);
  }

  /**
   * Order matters here. First the token check runs, then the repeat check, then the recipient is
   * resolved, then a draft is restored when leaving "none", then the case runs, and last editType
   * is updated. Because editType only changes at the end, re-entrant calls made during a case
   * still see the old state.
   */
  public void setEditType(String type) {

    // Without a token the input just loses focus, and no state or panel changes.
    if (TokenUtils.checkTokenIsEmpty(getActivity())) {
      inputEdit.clearFocus();
      return;
    }

    if (editType.equals(type)) {
      return;
    }

    // With no explicit recipient, the stored user info JSON is parsed. If that is empty, a model
    // holding only the session user's id is used, so restoreDraft always has an id to key on.
    if (recipient == null && !TextUtils.isEmpty(AppPreferences.getUserInfo())) {

      recipient = JSON.parseObject(AppPreferences.getUserInfo(), UserInfoModel.class);
    } else if (recipient == null && TextUtils.isEmpty(AppPreferences.getUserInfo())) {
      recipient = new UserInfoModel();
      recipient.setId(UserSession.getUserId());
    }


    // Leaving "none" for any state first loads the recipient's saved draft and hint into the box.
    if (editType.equals("none")) {
      restoreDraft(recipient);
    }

    Intent intent;
    switch (type) {
      case "none":
        saveDraft(recipient);
        break;
      case "add":
        panelClicked = true;
        hideEmojiPanel();
        showAddPanel();
        hideSoftInput();
        break;
      case "emoji":
        panelClicked = true;
        hideAddPanel();
        showEmojiPanel();
        hideSoftInput();
        break;
      case "at":
        panelClicked = true;
        intent = new Intent(getActivity(), ChoosePersonActivity.class);
        intent.putExtra("is_at", true);
        startActivityForResult(intent, 1004);
        hideSoftInput();
        // Remembers the state before "at" so updateTypeAfterAt can return to it. editType itself
        // still becomes "at" below.
        pendingEditType = editType;
        break;
      case "input_text":
        panelClicked = false;
        hideAddPanel();
        hideEmojiPanel();
        showSoftInput();
        break;
    }

    editType = type;
  }

  private void showEmojiPanel() {
    emojiShown = true;
    emojiButton.setImageDrawable(keyboardIcon);
    emojiPanel.setVisibility(View.VISIBLE);
  }

  private void showAddPanel() {
    addShown = true;
    addButton.setImageDrawable(keyboardIcon);
    addPanel.setVisibility(View.VISIBLE);
  }

  private void hideEmojiPanel() {
    emojiShown = false;
    emojiButton.setImageDrawable(emojiIcon);
    emojiPanel.setVisibility(View.GONE);

  }

  private void hideAddPanel() {
    addShown = false;
    addButton.setImageDrawable(addIcon);
    addPanel.setVisibility(View.GONE);
  }

  private void resetInput() {
    inputEdit.setText("");
    inputEdit.setHint("长按内容可以回复作者");
    inputEdit.clearFocus();
  }

  private void restoreDraft(UserInfoModel user) {
    // Replying to oneself shows the default hint, and anyone else gets a "reply to" hint with
    // their name. A recipient with no draft gets a null text, which leaves the box empty. The
    // cursor is then moved to the end.
    if (user.getId() == UserSession.getUserId()) {
      inputEdit.setHint("长按内容可以回复作者");
    } else {
      inputEdit.setHint("回复 " + user.getDisplay_name());
    }

    inputEdit.setText(drafts.get(user.getId()));
    inputEdit.setSelection(getText().length());
  }

  private void saveDraft(UserInfoModel user) {
    // The current Editable is stored under the recipient's id before the box is cleared. The
    // method then closes both panels and the keyboard, tells the listener to reset its recipient
    // and forgets the recipient here.
    drafts.put(user.getId(), (SpannableStringBuilder) inputEdit.getText());
    hideEmojiPanel();
    hideAddPanel();
    resetInput();
    hideSoftInput();
    notifyRecipientReset();
    recipient = null;
  }

  @Override
  public void onItemClick(BucketModel bucket) {
    ChatMessage message = new ChatMessage("bucket");
    message.setBucket(bucket);
    sendMessage(message);
    Log.d("input_debug", "bucket---->" + bucket.toString());
  }

  public Editable getText() {
    return inputEdit.getText();
  }

  public void setText(CharSequence text) {
    inputEdit.setText(text);
    inputEdit.setSelection(inputEdit.length());
  }

  public void setHint(String hint) {
    inputEdit.setHint(hint);
  }

  public String parseStringFromBuilder() {
    // Works on the box's own Editable, so the chips are turned back into plain text in the field
    // itself as well as in the returned string. Each span's start and end are read after the
    // earlier replacements, so the shifted offsets stay right.
    SpannableStringBuilder builder = (SpannableStringBuilder) inputEdit.getText();
    CenteredImageSpan[] spans = builder.getSpans(0, inputEdit.length(), CenteredImageSpan.class);
    for (int i = 0; i < spans.length; i++) {
      CenteredImageSpan span = spans[i];
      builder.replace(builder.getSpanStart(span), builder.getSpanEnd(span), span.getSource());
    }
    return builder.toString();
  }

  public void setInputType(BaseAddressModel city, BaseAddressModel spot, boolean answer) {
    this.city = city;
    this.spot = spot;
    this.isAnswer = answer;
  }

  /**
   * True when neither panel is visible. This only reflects panel visibility, not the keyboard.
   */
  public boolean isBack() {
    return emojiPanel.getVisibility() != View.VISIBLE && addPanel.getVisibility() != View.VISIBLE;
  }

  public void setIsPanelClick(boolean click) {
    this.panelClicked = click;
  }

  public boolean isPanelClick() {
    return this.panelClicked;
  }

  /**
   * Ends in "none", which saves the current text as the recipient's draft and clears the box.
   */
  public void hidePanel() {
    hideEmojiPanel();
    hideAddPanel();
    setEditType("none");
  }

  public void hideSoftInput() {
    InputMethodManager imm = (InputMethodManager) inputEdit.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    // Dropping focus here lets a later tap on the box fire onFocusChange again and reopen the
    // keyboard state.
    inputEdit.clearFocus();
  }

  public void showSoftInput() {
    // requestFocus can fire onFocusChange, which re-enters setEditType("input_text") before
    // editType is updated. By then the box has focus, so this check stops a second toggle.
    if (!inputEdit.hasFocus()) {
      InputMethodManager manager = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
      inputEdit.requestFocus();
    }
  }

  public void setCommentSendListener(CommentSender listener) {
    this.commentListener = listener;
  }


  private void sendMessage(ChatMessage message) {
    // With no listener nothing is sent and the text is kept. Text messages clear the box before
    // dispatch; other types leave the typed text in place.
    if (commentListener != null) {
      if (message.getType().equals("text")) {
        inputEdit.setText("");
      }
      commentListener.sendComment(message);
    }
  }

  private void notifyRecipientReset() {
    if (commentListener != null) {
      commentListener.resetRecipient();
    }
  }
}
