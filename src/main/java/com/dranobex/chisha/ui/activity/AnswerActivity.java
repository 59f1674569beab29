/*
 * Drives the AnswerFragment tagged "answer" for one question. onCreate gets the question id from
 * an extra or from a deep link, hands the fragment an optional comment and then the id, and the
 * back key first closes the fragment's input panel before the activity finishes.
 */
package com.dranobex.chisha.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.chat.AnswerFragment;
import com.dranobex.chisha.utils.AppScheme;
import com.dranobex.model.question.AnswerModel;

public class AnswerActivity extends BaseActivity {
    int questionId;
    AnswerModel answer=null;
    AnswerFragment answerFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);

        // An id of 0 means the extra was absent; the deep link is then tried, and if its scheme
        // does not match, the fragment is given 0.
        questionId = getIntent().getIntExtra("question_id", 0);
        if (questionId == 0) {
            // opened through a deep link of the app's own scheme
            Uri uri = getIntent().getData();
            if (uri != null && AppScheme.baseUri.getScheme().equals(uri.getScheme())) {
                // Integer.parseInt throws NumberFormatException when the uid parameter is missing
                // or not numeric, as with uid=abc.
                try {
                    questionId = Integer.parseInt(uri.getQueryParameter("uid"));
                } catch (NumberFormatException e) {
                    questionId = 0;
                }
            }
        }
        answer = (AnswerModel) getIntent().getSerializableExtra("comment");
        // The fragment must already exist under this tag once the layout is set; the comment is
        // handed over before the question id.
        answerFragment = (AnswerFragment) getSupportFragmentManager().findFragmentByTag("answer");
        if(answer!=null){
            answerFragment.updateComment(answer);
        }
        answerFragment.updateData(questionId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While isBack() is false, back only hides the input panel; the activity finishes once it
        // reports true.
        if (!answerFragment.getInputFragment().isBack()) {
            answerFragment.getInputFragment().hidePanel();
        } else {
            finish();
        }
    }
}
