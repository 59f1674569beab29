/*
 * Exercises ShareDao and NotificationDao on Robolectric's SQLite. The first test saves two share
 * drafts, reads one back field by field, lists them, then updates and deletes one by object id;
 * the second inserts twelve notifications and one repeated id, then checks the count, the pages
 * and an update by id. DatabaseHelper's shared instance is cleared before each test, so the helper
 * is rebuilt for that test.
 */
package com.dranobex.chisha.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.model.notification.BaseNotificationModel;
import com.dranobex.model.repo.RepoModel;
import com.dranobex.model.share.UploadShareModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Before
    public void freshDatabase() {
        // the shared helper would keep the previous test's context
        DatabaseHelper.sharedInstance = null;
    }

    /**
     * Every draft gets the same location, a restaurant repo with id 3 under the given name, and a
     * single image whose path is built from the object id, such as /photos/a1.jpg for "a1".
     */
    private static DbShareModel draft(String objectId, String time, String repoName) {
        ImageResultModel image = new ImageResultModel();
        image.setResultImgPath("/photos/" + objectId + ".jpg");
        image.setPictureTime(time);
        image.setCoodinateLoc("116.39,39.91");
        DbShareModel draft = new DbShareModel(objectId, time, "116.39,39.91");
        draft.setUploadShareModel(new UploadShareModel("draft", new RepoModel(3, "restaurant", repoName), null));
        draft.setAllResultModeList(new ArrayList<>(Arrays.asList(image)));
        return draft;
    }

    @Test
    public void draftIsSavedReadBackListedAndDeleted() {
        ShareDao.insertModel(draft("a1", "2015-06-01T08:00:00Z", "老王面馆"));
        // b2 is a day later than a1, which sets the order of the listing below.
        ShareDao.insertModel(draft("b2", "2015-06-02T08:00:00Z", "川菜馆"));

        // Reading a1 back checks that the scalar fields, the nested repo name and the image list
        // all survive storage.
        DbShareModel read = ShareDao.queryShare("a1");
        assertEquals("2015-06-01T08:00:00Z", read.getCreate_time());
        assertEquals("116.39,39.91", read.getAverageLoc());
        assertEquals("老王面馆", read.getUploadShareModel().getRepo().getDisplay_name());
        assertEquals("/photos/a1.jpg", read.getAllResultModeList().get(0).getResultImgPath());
        assertEquals("116.39,39.91", read.getAllResultModeList().get(0).getCoodinateLoc());

        // Returns b2 before a1, the later create_time first.
        List<DbShareModel> newestFirst = ShareDao.getModels(10);
        assertEquals(Arrays.asList("b2", "a1"), Arrays.asList(newestFirst.get(0).getObjectId(), newestFirst.get(1).getObjectId()));

        // Same object id with a new time and name; updateModel reports the one row changed.
        DbShareModel changed = draft("a1", "2015-06-03T08:00:00Z", "老王面馆二店");
        assertEquals(1, ShareDao.updateModel("a1", changed));
        assertEquals("老王面馆二店", ShareDao.queryShare("a1").getUploadShareModel().getRepo().getDisplay_name());

        // Deleting returns the one row removed; after it a1 cannot be found and only b2 is
        // counted.
        assertEquals(1, ShareDao.deleteDraft("a1"));
        assertNull(ShareDao.queryShare("a1"));
        assertEquals(1, ShareDao.getInfoCount());
    }

    private static BaseNotificationModel notification(int id, String time, String type) {
        BaseNotificationModel model = new BaseNotificationModel();
        model.setId(id);
        model.setCreated_at(time);
        model.setType(type);
        return model;
    }

    @Test
    public void notificationsArePagedNewestFirstAndKeptOncePerId() {
        List<BaseNotificationModel> models = new ArrayList<>();
        // Ids 1 to 12 dated June 1 to 12; %02d pads the day, so id 3 becomes 2015-06-03T08:00:00Z.
        for (int i = 1; i <= 12; i++) {
            models.add(notification(i, String.format("2015-06-%02dT08:00:00Z", i), "followed"));
        }
        NotificationDao.insertModels(models);
        // A second insert for id 12 typed "liked" must not add a row or replace the first: the
        // count stays 12 and id 12 is still "followed".
        NotificationDao.insertModel(notification(12, "2015-06-12T08:00:00Z", "liked"));

        assertEquals(12, NotificationDao.getInfoCount());
        // The argument is a starting offset with pages of ten, newest first: offset 0 gives ids 12
        // down to 3, and offset 10 gives ids 2 and 1.
        List<BaseNotificationModel> first = NotificationDao.getModels(0);
        assertEquals(10, first.size());
        assertEquals(12, first.get(0).getId());
        assertEquals("followed", first.get(0).getType());
        List<BaseNotificationModel> second = NotificationDao.getModels(10);
        assertEquals(Arrays.asList(2, 1), Arrays.asList(second.get(0).getId(), second.get(1).getId()));

        // The id is passed as the string "5". Newest first the rows run 12, 11, 10, 9, 8, 7, 6, 5,
        // so offset 7 starts at id 5 and shows its new type.
        assertEquals(1, NotificationDao.updateModel("5", notification(5, "2015-06-05T08:00:00Z", "commented")));
        assertEquals("commented", NotificationDao.getModels(7).get(0).getType());
    }
}
