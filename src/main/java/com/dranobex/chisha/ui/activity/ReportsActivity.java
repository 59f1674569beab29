/*
 * Runs one text-entry screen in four modes, chosen by the REPORT_TYPE extra: adding info, sending
 * feedback, reporting a share ("delete"), and posting a comment. onCreate sets the button label,
 * hint and visible controls for the mode and reads the extras that mode needs. submit switches on
 * the same type to start the matching async task. In comment mode, users picked through the
 * AT_PERSON event or a 1004 result are inserted as linked @-mention spans at the cursor. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.ToastUtils;
import com.dranobex.chisha.utils.ImageUtils;
import com.dranobex.chisha.widget.CenteredImageSpan;
import com.dranobex.model.cherry_model.ReportModel;
import com.dranobex.model.cherry_model.UserSummaryModel;
import com.dranobex.model.cherry_model.item.ReviewModel;
import com.dranobex.model.cherry_model.item.UserModel;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReportsActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.tv_hint_tag)
    TextView tvHintTag;
    @Bind(R.id.et_report_text)
    EditText etReport;
    @Bind(R.id.tv_at_user)
    TextView tvAtUser;

    /**
     * Set once in onCreate from the intent. Both onCreate and submit switch on it, so a value that
     * matches no case leaves the default UI and makes submit do nothing.
     */
    String reportType;
    int shareId, reportId;
    /**
     * Only delete mode fills this model, with share_id taken from the ID extra.
     */
    ReportModel report = new ReportModel();
    /**
     * Gains one entry for every user delivered through onActivityResult or atPerson. The add
     * happens before the null check, so it can also hold null.
     */
    List<UserModel> atUsers = new ArrayList<>();
    UserSummaryModel recipient;
    ReviewModel share;
    String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        observeKeyboard(this, R.id.ll);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        reportType = getIntent().getStringExtra("REPORT_TYPE");
        etReport.setOnEditorActionListener(this);
        ToastUtils.showSoftInput(etReport);

        switch (reportType) {
            case "REPORT_ADD_INFO":
                tvSubmit.setText("提交");
                tvAtUser.setVisibility(View.GONE);
                tvHintTag.setVisibility(View.VISIBLE);
                etReport.addTextChangedListener(this);
                // When the ID extra is missing, getIntExtra gives 0.
                reportId = getIntent().getIntExtra("ID", 0);
                break;
            case "REPORT_POST_FEEDBACKS":
                tvSubmit.setText("提交");
                tvAtUser.setVisibility(View.GONE);
                etReport.setHint("有什么想对我们说的？");
                break;
            case "delete": //举报
                etReport.setHint("举报理由 (可以不填)");
                tvSubmit.setText("提交");
                tvAtUser.setVisibility(View.GONE);
                shareId = getIntent().getIntExtra("ID", 0);
                report.setShare_id(shareId);
                etReport.setOnEditorActionListener(this);
                ToastUtils.showSoftInput(this);
                break;
            case "REPORT_POST_COMMENT":
                tvSubmit.setText("发布");
                // The extra key is spelled RECIIENT, so the sender must put it under exactly that
                // key.
                recipient = (UserSummaryModel) getIntent().getSerializableExtra("RECIIENT");
                tvAtUser.setVisibility(View.VISIBLE);
                source = getIntent().getStringExtra("SOURCE");
                share = (ReviewModel) getIntent().getSerializableExtra("SHARE");
                // The hint uses the recipient's name first, then the share creator's name, and
                // otherwise a bare reply prompt. share is dereferenced when recipient is null, so
                // a comment without a recipient needs the SHARE extra.
                if (recipient != null) {
                    etReport.setHint("回复" + recipient.getDisplay_name());
                } else if (share.getCreator() != null) {
                    etReport.setHint("回复" + share.getCreator().getDisplay_name());
                } else {
                    etReport.setHint("回复：");
                }
                break;
        }
    }

    private void submit() {
        // REPORT_ADD_INFO goes through submitDelete as well, so it shares SubmitReportTask with
        // delete mode.
        switch (reportType) {
            case "REPORT_ADD_INFO":
                submitDelete();
                break;
            case "REPORT_POST_FEEDBACKS":
                submitFeedback();
                break;
            case "delete":
                submitDelete();
                break;
            case "REPORT_POST_COMMENT":
                submitComment();
                break;
        }
    }

    /**
     * Despite its name, this is the click handler for tv_submit. It only forwards to submit.
     */
    @OnClick(R.id.tv_submit)
    void resetPassword() {
        submit();
    }

    private void submitFeedback() {
        // Each call creates a new task, which is given this activity twice and true, and starts it
        // with an empty argument array.
        new SubmitFeedbackTask(this, this, true).execute(new Void[0]);
    }

    private void submitDelete() {
        new SubmitReportTask(this, this, true).execute(new Void[0]);
    }

    @OnClick(R.id.tv_at_user)
    void atUser() {
        // Opens the search screen filtered with AT_PERSON through startActivity. A chosen user
        // reaches this screen through the AT_PERSON subscriber or through onActivityResult.
        Intent intent = new Intent(this, UniversalSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SEARCH_FILTER", "AT_PERSON");
        intent.putExtras(bundle);
        startActivity(intent);
        // Overrides the default transition with the activity_open and activity_fix animations.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_fix);
    }

    private void submitComment() {
        new SubmitCommentTask(this, this, true).execute(new Void[0]);
    }

    @OnClick(R.id.tv_city_name)
    void onBack() {
        onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with request code 1004 are handled. A user under the user_info
        // extra is added to atUsers and inserted when it is not null.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1004:
                    UserModel user = (UserModel) data.getSerializableExtra("user_info");
                    atUsers.add(user);
                    if (user != null) {
                        insertAtUser(user);
                    }
                    break;
            }
        }
    }

    /**
     * Receives users posted on EventBus under the AT_PERSON tag and treats them exactly like a
     * 1004 result.
     */
    @Subscriber(tag = "AT_PERSON")
    private void atPerson(UserModel user) {
        atUsers.add(user);
        if (user != null) {
            insertAtUser(user);
        }
    }

    private void insertAtUser(UserModel user) {
        String printText = "@" + user.getDisplay_name();
        SpannableStringBuilder ssb = new SpannableStringBuilder(printText);
        // The span covers the whole @name text and holds a drawable rendered from that text
        // together with the link from buildAtLink. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at
        // either edge outside the span.
        ssb.setSpan(new CenteredImageSpan(ImageUtils.textToDrawable(ssb.toString()),
                buildAtLink(user.getDisplay_name(), user.getId())), 0, ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int selectionStart = etReport.getSelectionStart();//获取光标所在位置
        Editable edit_text = etReport.getEditableText();//获取EditText的文字
        // With 5 characters and the cursor at 2, the mention is inserted at index 2. With the
        // cursor at 5, or with no selection (-1), it is appended instead, which gives the same
        // result at the end.
        if (selectionStart >= 0 && selectionStart < edit_text.length()) {
            edit_text.insert(selectionStart, ssb);//光标所在位置插入文字
        } else {
            edit_text.append(ssb);//在EditText的最后面插入文字
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits and consumes the event. Any other action returns false, so
        // the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit();
            return true;
        }
        return false;
    }

    private String buildAtLink(String displayName, int id) {
        return "[@" + displayName + " | chisha://person/" + id + "]";
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The hint tag shows only while the field is empty. This watcher is registered only in
        // REPORT_ADD_INFO mode.
        if (etReport.getText().toString().length() > 0) {
            tvHintTag.setVisibility(View.GONE);
        } else {
            tvHintTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in onCreate, so the bus stops delivering
        // AT_PERSON events to a destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onKeyboardVisibility(int visibility) {
        // Only comment mode shows the @ button again. Every other mode leaves it hidden.
        switch (reportType) {
            case "REPORT_POST_COMMENT":
                tvAtUser.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected void onKeyboardHidden() {
        // Hides the @ button in every mode, including comment mode.
        tvAtUser.setVisibility(View.GONE);
    }
}
