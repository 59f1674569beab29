/*
 * Opens the dish screen for a DishModel that carries only id 1, passed under the "dish" extra,
 * while an ApiServer runs for the length of each test. The dish sent has no repo set, so a
 * non-null repo is the sign that the screen has loaded the dish from the server. Only then are the
 * title and the restaurant name in the first list row checked.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.model.dish.DishModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A dish page loads the dish and names its restaurant. */
@RunWith(RobolectricTestRunner.class)
public class DishDetailActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dishPageNamesItsRestaurant() throws Exception {
        DishModel dish = new DishModel();
        dish.setId(1);
        final DishDetailActivity page = Robolectric.buildActivity(DishDetailActivity.class,
                new Intent().putExtra("dish", dish)).setup().get();
        LoggedInUser.waitFor(() -> page.dish.getRepo() != null);
        assertEquals("水煮鱼", page.getTitle().toString());
        // The first row is built straight from the adapter with no view to recycle and the list as
        // its parent, so the restaurant name is read without any layout pass.
        TextView repoName = (TextView) page.dishAdapter.getView(0, null, page.listView).findViewById(R.id.tv_repo_name);
        assertEquals("蜀香小馆", repoName.getText().toString());
    }
}
