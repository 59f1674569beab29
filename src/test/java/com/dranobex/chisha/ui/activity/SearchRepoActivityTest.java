package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.model.repo.RepoDetailModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** N2: the card-stack search narrows by keyword and price, and a disliked restaurant leaves it for good. */
@RunWith(RobolectricTestRunner.class)
public class SearchRepoActivityTest {
    private ApiServer server;
    private SearchRepoActivity search;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        LoggedInUser.login("13800000001", "chisha123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void keywordPriceAndDislike() throws Exception {
        search = Robolectric.buildActivity(SearchRepoActivity.class).setup().get();
        cardsAre("[1, 2, 3]");

        search.searchEdit.setText("北京");
        search.onEditorAction(search.searchEdit, EditorInfo.IME_ACTION_SEARCH, null);
        cardsAre("[1, 2]");

        search.findViewById(R.id.mask_unlike).performClick();
        assertEquals("[2]", ids());

        setPrice(R.id.tv_confirm, "50");
        cardsAre("[2]");
        setPrice(R.id.tv_no_limited, "");
        cardsAre("[2]");
        assertEquals("人均不限", search.tvAverage.getText().toString());
    }

    private void setPrice(int button, String price) {
        search.findViewById(R.id.tv_average).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_price)).setText(price);
        dialog.findViewById(button).performClick();
    }

    /** Waits for the stack to show these restaurants, then fails with what it shows if it doesn't. */
    private void cardsAre(String expected) {
        try {
            LoggedInUser.waitFor(() -> search.progressBar.getVisibility() == View.GONE && ids().equals(expected));
        } catch (Exception | AssertionError e) {
            assertEquals(expected, ids());
        }
    }

    private String ids() {
        List<Integer> ids = new ArrayList<>();
        for (RepoDetailModel repo : search.repoDetails) {
            ids.add(repo.getId());
        }
        return ids.toString();
    }
}
