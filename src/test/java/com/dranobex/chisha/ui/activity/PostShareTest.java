package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.cache.ShareDao;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.model.dish.DishModel;
import com.dranobex.model.person.TokenModel;
import com.dranobex.model.repo.RepoModel;
import com.dranobex.model.share.ReviewModel;
import com.dranobex.model.share.UploadImgModel;
import com.dranobex.model.share.UploadShareModel;
import com.dranobex.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The last screen of posting a share: publishing sends the share to the back-end stand-in, and
 * leaving it can keep the share as a draft that the drafts screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class PostShareTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        TokenModel token = JSON.parseObject(new ApiClient().login("13800000001", "chisha123").getBodyStr(), TokenModel.class);
        UserSession.saveTokenMessage(token);
        AppPreferences.saveUserMessage(token.getUser());
        CameraFlags.clear();

        // What EditFoodInfoActivity leaves on the upload model: the restaurant and one reviewed photo.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        UploadShareModel model = CameraFlags.getUploadShareModel();
        model.setRepo(JSON.parseObject("{\"id\":1,\"display_name\":\"蜀香小馆\"}", RepoModel.class));
        model.getReviews().add(new ReviewModel("good", "很嫩", "img0", new DishModel("水煮鱼", "dish", null)));
        model.getUploadImgModels().add(new UploadImgModel("img0", "img0", "image/jpeg", photo.getPath()));
        ImageResultModel result = new ImageResultModel();
        result.setResultImgPath(photo.getPath());
        CameraFlags.selectedGalleryImages = new ArrayList<>(Collections.singletonList(result));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void publishingReachesTheServer() throws Exception {
        EditShareActivity edit = Robolectric.buildActivity(EditShareActivity.class).setup().get();
        edit.etTitle.setText("周末 聚餐");
        edit.etPersonNum.setText("3");
        shadowOf(edit).clickMenuItem(R.id.action_publish);
        // The first publish asks whether the pictures are kept.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(edit.getString(R.string.publish_success), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        String timeline = new ApiClient().fetchTimeline(UserSession.getUserId(), "share", null).getBodyStr();
        assertTrue(timeline, timeline.contains("周末聚餐"));
        assertTrue(timeline, timeline.contains("水煮鱼"));
    }

    @Test
    public void savedDraftIsListed() throws Exception {
        EditShareActivity edit = Robolectric.buildActivity(EditShareActivity.class).setup().get();
        edit.etTitle.setText("草稿");
        edit.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(edit.isFinishing());
        assertEquals(1, ShareDao.getInfoCount());
        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        assertEquals(1, drafts.draftList.size());
        assertEquals("草稿", drafts.draftList.get(0).getStatus());
    }
}
