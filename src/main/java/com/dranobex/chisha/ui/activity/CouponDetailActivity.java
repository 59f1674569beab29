/*
 * Shows a coupon's details: its rules, the people holding it and the restaurants that accept it.
 * Each section leads to a fuller list or to a single profile. The coupon comes from a serialized
 * extra or, when the screen is opened from a link, is rebuilt from the link's query. After setup,
 * loadCoupon starts a load by id, and showCoupon and showCounts fill the sections from loaded
 * data. Using the coupon starts a QR scan, whose result goes to the QrCodeAnalyzer together with
 * the coupon.
 */
package com.dranobex.chisha.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranobex.chisha.R;
import com.dranobex.chisha.adapter.ParticipantsAdapter;
import com.dranobex.chisha.adapter.RepoAdapter;
import com.dranobex.chisha.adapter.RulesAdapter;
import com.dranobex.chisha.ui.base.BaseActivity;
import com.dranobex.chisha.utils.AppUriConfig;
import com.dranobex.chisha.utils.QrCodeAnalyzer;
import com.dranobex.chisha.widget.CouponCardView;
import com.dranobex.chisha.widget.SectionClickListener;
import com.dranobex.chisha.widget.SectionItemClickListener;
import com.dranobex.chisha.widget.SectionLayout;
import com.dranobex.chisha.widget.listview.MeasureHeightListView;
import com.dranobex.model.newsfeed.lottery.CouponCountModel;
import com.dranobex.model.newsfeed.lottery.CouponModel;
import com.google.zxing.integration.android.IntentIntegrator;

import java.io.Serializable;

public class CouponDetailActivity extends BaseActivity implements SectionClickListener, SectionItemClickListener {


    @Bind(R.id.city_card)
    CouponCardView cardView;
    @Bind(R.id.ll_cash)
    LinearLayout cashPanel;
    @Bind(R.id.sec_nearby_repo)
    SectionLayout repoSection;
    @Bind(R.id.sec_card_holder)
    SectionLayout holderSection;

    @Bind(R.id.lv)
    MeasureHeightListView listView;

    /**
     * Read from the is_cash extra, default false; it only toggles the cash panel.
     */
    boolean isCash;
    QrCodeAnalyzer couponAnalyzer;
    CouponModel coupon;
    RulesAdapter rulesAdapter;
    ParticipantsAdapter peopleAdapter;
    RepoAdapter repoAdapter;

    /**
     * Launches a ZXing scan in ScanQRCodeActivity; the result arrives in onActivityResult.
     */
    @OnClick(R.id.btn_use_card)
    void useCard() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(ScanQRCodeActivity.class); //this is my custom scan activity
        integrator.setPrompt("将商家提供的二维码放入框中");
        integrator.setBeepEnabled(true);
        integrator.initiateScan();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);

        // Binding must come before initExtras, which sets cashPanel's visibility. initExtras must
        // come before setupRules and loadCoupon, which both read coupon.
        ButterKnife.bind(this);
        initExtras();
        if (isFinishing()) {
            return;
        }
        initAnalyzer();
        setupRules();
        setupCard();
        setupSections();

        loadCoupon(coupon.getId());
    }

    private void initExtras() {
        coupon = (CouponModel) getIntent().getSerializableExtra("coupon");
        isCash = getIntent().getBooleanExtra("is_cash", false);
        if (isCash) {
            cashPanel.setVisibility(View.VISIBLE);
        } else {
            cashPanel.setVisibility(View.GONE);
        }

        // opened from a link: build the coupon from the uri's query parameters
        if (coupon == null) {
            Uri uri = getIntent().getData();

            Log.d("appdev", "uri---->" + uri);

            // Only the scheme is compared with AppUriConfig.couponUri. A uid parameter that is not
            // a decimal integer finishes the page. For example, a matching link with uid=42 and
            // display_name=Noodles yields a coupon with id 42, titled Noodles.
            if (uri != null && AppUriConfig.couponUri.getScheme().equals(uri.getScheme())) {
                int uid;
                try {
                    uid = Integer.parseInt(uri.getQueryParameter("uid"));
                } catch (NumberFormatException e) {
                    finish();
                    return;
                }
                String display = uri.getQueryParameter("display_name");
                coupon = new CouponModel();
                coupon.setId(uid);
                coupon.setDisplay_name(display);
            }
        }

        // Runs for both sources, so coupon must be set by this point.
        setTitle(coupon.getDisplay_name());
    }

    private void setupRules() {
        // Null or empty rules hide the list instead of giving it an empty adapter.
        if (coupon.getRules() == null || coupon.getRules().size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            rulesAdapter = new RulesAdapter(CouponDetailActivity.this, coupon.getRules());
            listView.setAdapter(rulesAdapter);
        }
    }

    private void setupCard() {
        // The card stays hidden; only the bottom padding of its shadow root is set, to 8.
        cardView.getShadowRoot().setPadding(0, 0, 0, 8);
        cardView.setVisibility(View.GONE);
    }

    private void setupSections() {
        // This activity handles section and item clicks for both sections and tells them apart by
        // view id.
        repoSection.setSectionClickListener(this);
        holderSection.setSectionClickListener(this);
        repoSection.setItemClickListener(this);
        holderSection.setItemClickListener(this);
    }

    private void initAnalyzer() {
        couponAnalyzer = new QrCodeAnalyzer(this);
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
    public void sectionClick(View view) {
        // Tapping a section header opens its full list and passes the whole coupon along.
        switch (view.getId()) {
            case R.id.sec_nearby_repo:
                Intent intent1 = new Intent(this, CouponReposActivity.class);
                intent1.putExtra("coupon", coupon);
                startActivity(intent1);
                break;
            case R.id.sec_card_holder:
                Intent intent2 = new Intent(this, CouponPeopleActivity.class);
                intent2.putExtra("coupon", coupon);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the restaurant or people list held by the coupon field, not the lists
        // that showCoupon receives.
        switch (view.getId()) {
            case R.id.sec_nearby_repo:
                Intent intent = new Intent(this, RepoPageActivity.class);
                intent.putExtra("repo", (Serializable) coupon.getRestaurants().get(position));
                startActivity(intent);
                break;
            case R.id.sec_card_holder:
                Intent intent2 = new Intent(this, PersonPageActivity.class);
                intent2.putExtra("user_info", (Serializable) coupon.getPeople().get(position));
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any OK result is taken as a scan, with no check of requestCode; the scanned Uri and the
        // coupon go to the analyzer.
        if (resultCode == RESULT_OK) {
            Uri uri = intent.getData();
            couponAnalyzer.analyze(uri, coupon);
        }
    }

    private void loadPage(int currentPage, int pageSize) {
        // The boolean argument is false here and true in loadCoupon.
        new LoadPageTask(this, this, false, currentPage, pageSize).execute();
    }

    private void loadCoupon(int id) {
        new LoadCouponTask(this, this, true, id).execute();
    }

    void showCoupon(CouponModel data) {
        // A section with nothing to list is hidden rather than left empty.
        if (data.getPeople() != null && data.getPeople().size() > 0) {
            peopleAdapter = new ParticipantsAdapter(this, data.getPeople());
            holderSection.setAdapter(peopleAdapter);
        } else {
            holderSection.setVisibility(View.GONE);
        }

        if (data.getRestaurants() != null && data.getRestaurants().size() > 0) {
            repoAdapter = new RepoAdapter(this, data.getRestaurants(), data.getDisplay_name());
            repoSection.setAdapter(repoAdapter);
        } else {
            repoSection.setVisibility(View.GONE);
        }
    }

    void showCounts(CouponCountModel data) {
        // Counts come from their own model, so they are set apart from the lists that showCoupon
        // fills.
        holderSection.setNum(data.getPerson());
        repoSection.setNum(data.getRestaurant());
    }
}
