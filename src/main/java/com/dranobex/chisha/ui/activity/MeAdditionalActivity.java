/*
 * Shows a user summary screen with a blurred-glass header. The back bar is labelled with the
 * SOURCE extra, and two rows open GeneralListActivity listing the user's owned brands or marked
 * lists. onCreate builds the blur layout, binds the views and registers with EventBus, then reads
 * SOURCE and USER_SUMMARY from the intent before showing the label. Both navigation methods pass
 * the user's display name as the next screen's SOURCE and send the whole summary along.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.ui.fragment.Repo.MeCollectFragment;
import com.dranobex.chisha.widget.blurglass.BlurGlassBuilder;
import com.dranobex.model.cherry_model.UserSummaryModel;

import org.simple.eventbus.EventBus;

public class MeAdditionalActivity extends BaseActivity {

    @Bind(R.id.tv_source)
    TextView tvBack;

    @OnClick(R.id.ll_actionbar)
    void doBack() {
        onBackPressed();
    }

    @OnClick(R.id.rl_my_lawn)
    void toMyLawn() {
        // navIntent and navExtras are shared fields that are rebuilt on every tap, so an earlier
        // tap leaves nothing behind; userSummary must be non-null here.
        navIntent = new Intent(this, GeneralListActivity.class);
        navExtras = new Bundle();
        navExtras.putString("SOURCE", userSummary.getDisplay_name());
        navExtras.putString("LIST_TYPE", "LIST_TYPE_OWNED_BRANDS");
        navExtras.putSerializable("USER_SUMMARY", userSummary);
        navIntent.putExtras(navExtras);
        startActivity(navIntent);
        // Slides the new screen in while the current one moves half a width out.
        overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
    }

    @OnClick(R.id.rl_my_collection)
    void toMyCollectList() {
        navIntent = new Intent(this, GeneralListActivity.class);
        navExtras = new Bundle();
        navExtras.putString("SOURCE", userSummary.getDisplay_name());
        navExtras.putString("LIST_TYPE", "LIST_TYPE_MARKED_LISTS");
        navExtras.putSerializable("USER_SUMMARY", userSummary);
        navIntent.putExtras(navExtras);
        startActivity(navIntent);
        overridePendingTransition(R.anim.activity_horizonal_entry, R.anim.activity_half_horizonal_exit);
    }

    Intent navIntent;
    Bundle navExtras;

    String source;
    UserSummaryModel userSummary;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout is set on the builder before createView combines it with the header,
        // and binding follows setContentView so both parts' ids resolve.
        glassBuilder = new BlurGlassBuilder().contentLayout(
                R.layout.content_me_additional);
        setContentView(glassBuilder.createView(this, R.layout.header_me_additional, true));
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        source = intent.getStringExtra("SOURCE");
        userSummary = (UserSummaryModel) intent.getSerializableExtra("USER_SUMMARY");
        showSource();
        // Below the two rows, the user's collected brands.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, MeCollectFragment.newInstance(userSummary, glassBuilder, null)).commit();
    }

    private void showSource() {
        // The label shows the caller's SOURCE string, which names the screen the user came from.
        tvBack.setText(source);
    }

    private BlurGlassBuilder glassBuilder;
}
