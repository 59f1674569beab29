package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.JsonUtils;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.ui.fragment.Repo.RepoInfoFragment;
import com.dranobex.model.cherry_model.item.BrandModel;
import com.dranobex.server.ApiServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A brand page opened from its deep link shows the brand and its nearest branch; collecting it is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class BrandDetailActivityTest {
    private ApiServer server;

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
    public void brandFromDeepLinkIsCollected() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://restaurant?uid=1&display_name=蜀香小馆"));
        final BrandDetailActivity page = Robolectric.buildActivity(BrandDetailActivity.class, link).setup().get();
        LoggedInUser.waitFor(() -> page.findViewById(R.id.tv_branch_num) != null);

        assertEquals("蜀香小馆", ((TextView) page.findViewById(R.id.tv_repo_name)).getText().toString());
        assertEquals("全部 2 个门店", ((TextView) page.findViewById(R.id.tv_branch_num)).getText().toString());

        page.findViewById(R.id.civ_add_like).performClick();
        LoggedInUser.waitFor(() -> Boolean.TRUE.equals(page.brand.getIs_collected()));
        List<BrandModel> collected = JSON.parseArray(JsonUtils.getString(new JSONObject(
                new ApiClient().fetchCollectedBrands(1, null, 0).getBodyStr()), "results"), BrandModel.class);
        assertEquals(1, collected.size());
        assertEquals(1, (int) collected.get(0).getId());

        page.findViewById(R.id.civ_add_like).performClick();
        LoggedInUser.waitFor(() -> !page.brand.getIs_collected());
        assertTrue(new ApiClient().fetchCollectedBrands(1, null, 0).getBodyStr().contains("\"results\":[]"));
    }
}
