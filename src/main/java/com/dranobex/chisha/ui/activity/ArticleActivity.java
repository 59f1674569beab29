/*
 * Drives the ArticleFragment tagged "article" for one article. onCreate hands it an optional
 * comment and then the article from the intent extras, and the back key first closes the
 * fragment's input panel before the activity finishes.
 */
package com.dranobex.chisha.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.chat.ArticleFragment;
import com.dranobex.model.comment.CommentModel;
import com.dranobex.model.newsfeed.article.ArticleModel;

public class ArticleActivity extends BaseActivity {
    ArticleFragment articleFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        // ButterKnife binds this activity's annotated views to the layout just set, so it has to
        // run after setContentView.
        ButterKnife.bind(this);

        ArticleModel article = (ArticleModel) getIntent().getSerializableExtra("article");
        CommentModel comment = (CommentModel) getIntent().getSerializableExtra("comment");

        articleFragment = (ArticleFragment) getSupportFragmentManager().findFragmentByTag("article");
        // The comment is passed only when present and before updateData; the article is passed
        // even when its extra is missing and therefore null.
        if (comment != null)
            articleFragment.updateComment(comment);

        articleFragment.updateData(article);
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
        // While isBack() is false the back key only hides the input panel; only after that does
        // the activity close.
        if (!articleFragment.getInputFragment().isBack()) {
            articleFragment.getInputFragment().hidePanel();
        } else {
            this.finish();
        }
    }

}
