/*
 * Drives the share-posting screens under Robolectric against a local ApiServer that is started
 * before each test and stopped after it. Each test builds activities by hand. The helpers started
 * and next take the Intent an activity launched, check its target class and build that activity
 * from it, so screens are chained in the order the app opens them. chooseRepo and enterDishes walk
 * the restaurant search and dish entry screens. enterShare instead fills CameraFlags' upload model
 * directly, so a test can begin at the edit screen. Results are checked through the user's share
 * timeline, queried with JSONPath filters, and through ShareDao's draft count.
 */
package com.dranobex.chisha.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONPath;
import com.dranobex.api.endpoints.ApiClient;
import com.dranobex.api.utils.UserSession;
import com.dranobex.chisha.LoggedInUser;
import com.dranobex.chisha.R;
import com.dranobex.chisha.cache.AppPreferences;
import com.dranobex.chisha.cache.ShareDao;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.chisha.ui.fragment.choose_repo.BaseChooseRepoFragment;
import com.dranobex.chisha.utils.CameraFlags;
import com.dranobex.chisha.widget.dialog.ChooseSceneDialog;
import com.dranobex.model.dish.DishModel;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Posting a share from the photo button, from the gallery to publishing, with the scene picked in
 * the scene dialog, sends one share to the back-end stand-in; leaving the last screen can keep the
 * share as a draft that the drafts screen lists, and which leaves them once published.
 */
@RunWith(RobolectricTestRunner.class)
public class PostShareTest {

    /**
     * A new instance is started in setUp and stopped in tearDown, so each test talks to its own
     * server.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        // Every test here posts or saves as this user, so the login happens before any screen is
        // built.
        LoggedInUser.login("13800000001", "chisha123");
        // enterShare and the gallery write to CameraFlags' static fields, so they are cleared
        // before each test rather than carried over from the previous one.
        CameraFlags.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postingFromThePhotoButtonReachesTheServer() throws Exception {
        // Two photos in the phone's media store (Robolectric's fake media provider), on a mounted card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Each photo is inserted into the external images table, and a 64×48 JPEG is then written
        // to the returned Uri, so the gallery finds two readable images, a.jpg and then b.jpg.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Try-with-resources closes the stream, which finishes writing the JPEG before the
            // gallery opens it.
            try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }

        // setup runs create, start and resume, so the views are bound before they are clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The photo button shows cameraPopView, and the share button inside that popup is what
        // launches the gallery.
        click(main.findViewById(R.id.btn_photograph));
        click(main.cameraPopView.getContentView().findViewById(R.id.btn_share));
        GalleryActivity gallery = next(main, GalleryActivity.class);
        // The adapter can still be null right after setup, so the test waits for it before asking
        // it for row views.
        LoggedInUser.waitFor(() -> gallery.adapter != null);
        // The loop runs i = 1 and then i = 0, so grid photo 1 is picked first and photo 0 second.
        // The pick order is the reverse of the grid order. Each getView call builds a fresh row
        // and clicks its ll toggle.
        for (int i = 1; i >= 0; i--) {
            gallery.adapter.getView(i, null, gallery.gvGallery).findViewById(R.id.ll).performClick();
        }
        // A picked photo opens the preview of the picks at its place in the pick order.
        gallery.adapter.getView(0, null, gallery.gvGallery).findViewById(R.id.squareLayout).performClick();
        // Photo 0 was picked second, so its place in the pick order is 1. The default of -1 would
        // show that the position extra was missing.
        assertEquals(1, started(gallery, GalleryPreviewActivity.class).getIntExtra("position", -1));
        // Completing the picks leads to the filters screen, which the next line builds from the
        // launched Intent.
        click(gallery.tvComplete);
        FiltersActivity filters = next(gallery, FiltersActivity.class);
        shadowOf(filters).clickMenuItem(R.id.action_done);

        // chooseRepo reads the Intent that the filters screen started once its done item was
        // clicked.
        EditFoodInfoActivity food = chooseRepo(filters, "蜀香小馆");
        // The edit screen is kept as a controller, so it can be paused and resumed around the
        // second restaurant pick below.
        ActivityController<EditShareActivity> editing = Robolectric.buildActivity(EditShareActivity.class, enterDishes(food)).setup();
        EditShareActivity edit = editing.get();
        // The tag picker is never run. Its launch Intent is handed back with RESULT_OK and a
        // one-tag list (id 1, named 辣), which the posted share must carry.
        Intent tags = new Intent().putExtra("tag_list", "[{\"id\":1,\"display_name\":\"辣\"}]");
        click(edit.findViewById(R.id.ll_choose_tag));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, tags);
        // The assertions below look the status up as 周末聚餐 with no space, so they expect the space
        // typed here to be gone from the posted share.
        edit.etTitle.setText("周末 聚餐");

        click(edit.llChooseRepo);
        // Pausing the first edit screen matches the lifecycle it would go through while the
        // restaurant chooser covers it.
        editing.pause();
        // The dishes entered again open a second edit screen, which gives way to the first.
        assertTrue(Robolectric.buildActivity(EditShareActivity.class, enterDishes(chooseRepo(edit, "甜蜜时光"))).create().get().isFinishing());
        // After resuming, the share is expected to carry the second pick: restaurant id 2, with
        // the dishes 芒果班戟 and 双皮奶 that are asserted below.
        editing.resume();
        // The scene picker sets the share's scene: 自己做.
        new ChooseSceneDialog(edit).show();
        // The tv_home_made choice is expected to reach the server as share_type self_made.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_home_made));
        shadowOf(edit).clickMenuItem(R.id.action_publish);
        // The first publish asks whether the pictures are kept.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The publish ends with a toast that can come after the server answers, so the test polls
        // for the toast instead of reading it at once.
        LoggedInUser.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(edit.getString(R.string.publish_success), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // A separate ApiClient reads the user's share timeline, which shows that the server stored
        // the share and not only that the screen reported success.
        String timeline = new ApiClient().fetchTimeline(UserSession.getUserId(), "share", null).getBodyStr();
        // The filter keeps only the results whose status is 周末聚餐, so any other share on the
        // timeline is ignored.
        List<?> posted = (List<?>) JSONPath.eval(JSON.parseObject(timeline), "$.results[status='周末聚餐']");
        // The whole timeline body is the failure message, so a miss shows what the server actually
        // holds.
        assertEquals(timeline, 1, posted.size());
        assertEquals(2, JSONPath.eval(posted.get(0), "$.repo.id"));
        // enterDishes gives photo i the dish at list place i, so the reviews are expected in that
        // order.
        assertEquals("[\"芒果班戟\",\"双皮奶\"]", JSONPath.eval(posted.get(0), "$.reviews[*].item.display_name").toString());
        assertEquals("[\"辣\"]", JSONPath.eval(posted.get(0), "$.tags[*].display_name").toString());
        assertEquals("self_made", JSONPath.eval(posted.get(0), "$.share_type"));
    }

    @Test
    public void shutterWithoutACameraLeavesTheScreenAsItIs() {
        // The shutter is expected to report the camera as unavailable when run under Robolectric,
        // and to stay on the camera screen.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        click(camera.findViewById(R.id.iv_take_photo));
        // Idling the main looper runs any queued main-thread work before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("摄像头不可用", ShadowToast.getTextOfLatestToast());
    }

    /** Picks the restaurant by name from the search results of the screen that from opens. */
    private EditFoodInfoActivity chooseRepo(Activity from, String name) throws Exception {
        // The chooser is built from the Intent that from started, and its search UI lives in the
        // fragment in R.id.container.
        ChooseShareRepoActivity choose = next(from, ChooseShareRepoActivity.class);
        BaseChooseRepoFragment<?> fragment = (BaseChooseRepoFragment<?>) choose.getSupportFragmentManager().findFragmentById(R.id.container);
        fragment.etSearch.setText(name);
        // The search field is given focus before the editor action, as it would have while the
        // user types.
        shadowOf(choose).setCurrentFocus(fragment.etSearch);
        fragment.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is answered asynchronously, so the test waits until the fragment's result
        // list is filled.
        LoggedInUser.waitFor(() -> !fragment.repoList.isEmpty());
        // The first result row is clicked, so the lookup relies on the name search putting the
        // wanted restaurant first.
        choose.<ListView>findViewById(R.id.lv_choose_restaurant).performItemClick(null, 0, 0);
        return next(choose, EditFoodInfoActivity.class);
    }

    /** Gives each photo the restaurant's dish of the same place in its list, rated good. */
    private Intent enterDishes(EditFoodInfoActivity food) throws Exception {
        // The loop below handles exactly two photos and two dishes, so it waits until both dishes
        // have loaded.
        LoggedInUser.waitFor(() -> food.dishes.size() == 2);
        for (int i = 0; i < 2; i++) {
            // For each i it selects photo i in the preview strip, then dish i, and then rates it
            // good. Photo 0 gets dish 0 and photo 1 gets dish 1.
            food.hlvPreviewFood.performItemClick(null, i, i);
            food.lvFood.performItemClick(null, i, i);
            food.rbGood.setChecked(true);
        }
        shadowOf(food).clickMenuItem(R.id.action_next);
        // Only the Intent is returned, so the caller decides how far to drive the edit screen's
        // lifecycle.
        return started(food, EditShareActivity.class);
    }

    /** Clicks once the main looper has run, which lets ButterKnife's debounced clicks through again. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The screen that from starts, once its tasks have answered. */
    private static Intent started(Activity from, Class<?> type) throws Exception {
        // peek leaves the Intent in place while polling, and getNextStartedActivity then takes it,
        // so a later call sees the next launch.
        LoggedInUser.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // The activity is built from the Intent that started has already checked, and it is taken
        // through create, start and resume.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    @Test
    public void takingPartInATopicPostsAShareWithIt() throws Exception {
        // The main screen is built first because the take-part button's gallery launch is read
        // from the main screen below, not from the topic screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<GeneralListActivity> topic = Robolectric.buildActivity(GeneralListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("chisha://dranobex_topic?uid=3&n=#甜品"))).setup();
        click(topic.get().findViewById(R.id.tv_take_part));
        shadowOf(Looper.getMainLooper()).idle();
        started(main.get(), GalleryActivity.class);

        // The upload model is filled directly, so the edit screen opens as if the gallery and dish
        // screens had run.
        enterShare();
        EditShareActivity edit = Robolectric.buildActivity(EditShareActivity.class).setup().get();
        edit.etTitle.setText("参与");
        // Marking the first share as done skips the keep-pictures question that the first publish
        // asks.
        AppPreferences.saveIsFirstShare(false);
        shadowOf(edit).clickMenuItem(R.id.action_publish);
        // Finishing is the only sign of the publish that the test waits on.
        LoggedInUser.waitFor(edit::isFinishing);
        String timeline = new ApiClient().fetchTimeline(UserSession.getUserId(), "share", null).getBodyStr();
        assertEquals("[\"甜品\"]", JSONPath.eval(JSON.parseObject(timeline), "$.results[status='参与'].tags[*].display_name").toString());
        // Both screens are destroyed, so nothing they registered stays behind for later tests.
        topic.pause().destroy();
        main.pause().destroy();
    }

    /** What EditFoodInfoActivity leaves on the upload model: the restaurant and one reviewed photo. */
    private static void enterShare() throws Exception {
        // An 8×8 JPEG in the app's cache directory gives the share one real file to upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        UploadShareModel model = CameraFlags.getUploadShareModel();
        model.setRepo(JSON.parseObject("{\"id\":1,\"display_name\":\"蜀香小馆\"}", RepoModel.class));
        // The review and the upload image share the key img0, which ties the 水煮鱼 review to that
        // photo.
        model.getReviews().add(new ReviewModel("good", "很嫩", "img0", new DishModel("水煮鱼", "dish", null)));
        model.getUploadImgModels().add(new UploadImgModel("img0", "img0", "image/jpeg", photo.getPath()));
        ImageResultModel result = new ImageResultModel();
        result.setResultImgPath(photo.getPath());
        // The singleton list is copied into an ArrayList, because singletonList alone cannot be
        // changed.
        CameraFlags.selectedGalleryImages = new ArrayList<>(Collections.singletonList(result));
    }

    @Test
    public void savedDraftIsListed() throws Exception {
        enterShare();
        EditShareActivity edit = Robolectric.buildActivity(EditShareActivity.class).setup().get();
        edit.etTitle.setText("草稿");
        // Going back from the edit screen asks whether to keep the share, and the positive button
        // saves it as a draft.
        edit.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(edit.isFinishing());
        // Exactly one stored draft shows that the back press saved once.
        assertEquals(1, ShareDao.getInfoCount());
        MyDraftActivity drafts = Robolectric.buildActivity(MyDraftActivity.class).setup().get();
        assertEquals(1, drafts.draftList.size());
        assertEquals("草稿", drafts.draftList.get(0).getStatus());

        // The draft, opened from the list (编辑) and published, leaves the drafts: the main screen
        // clears the share only after the publish has deleted the draft.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // These preferences skip the first-share question and settle the keep-pictures choice, so
        // the draft's publish runs straight through.
        AppPreferences.saveIsFirstShare(false);
        AppPreferences.saveIsSavePicture(true);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewById returns the first matching view in the list, which is the one draft's row.
        click(drafts.listView.findViewById(R.id.tv_follow_action));
        EditShareActivity draft = next(drafts, EditShareActivity.class);
        shadowOf(draft).clickMenuItem(R.id.action_publish);
        LoggedInUser.waitFor(draft::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();
        // A draft count of zero after publishing shows that the publish deleted the draft it was
        // opened from.
        assertEquals(0, ShareDao.getInfoCount());
        main.pause().destroy();
    }
}
