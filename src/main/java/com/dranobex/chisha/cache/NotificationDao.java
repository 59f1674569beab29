/*
 * Stores notification models as JSON text in the notification_info table, keyed by an integer
 * object_id and ordered by the create_time text. Insert, paging and counting go through the shared
 * DatabaseHelper.instance(), while updates open a separate helper on the same file and version.
 * Every method opens its own database handle and closes it before returning. Reading rebuilds each
 * model from the JSON column alone.
 */
package com.dranobex.chisha.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.model.notification.BaseNotificationModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationDao {
    /**
     * object_id is unique, so a second row with the same id is rejected.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists notification_info ( object_id integer not null unique," +
                "create_time varchar(255) not null," +
                "notification varchar(1023) not null)");
    }

    /**
     * Each model gets its own transaction and its own open and close of the database.
     */
    public static void insertModels(List<BaseNotificationModel> newModels) {
        for (BaseNotificationModel model : newModels) {
            insertModel(model);
        }
    }

    /**
     * A null model returns false without touching the database.
     */
    public static boolean insertModel(BaseNotificationModel model) {
        if (model != null) {
            SQLiteDatabase db = DatabaseHelper.instance().getWritableDatabase();
            db.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("object_id", model.getId());
                values.put("notification", JSON.toJSONString(model));
                values.put("create_time", model.getCreated_at());
                db.insert("notification_info", null, values);
                db.setTransactionSuccessful();
                // The finally block still ends the transaction, committing it because it was
                // marked successful, and closes the database before true is returned. True comes
                // back whenever no exception escapes, whatever db.insert returns.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
                db.close();
            }
        }
        return false;
    }

    /**
     * Only the JSON column is replaced; object_id and create_time stay unchanged. Returns the
     * number of rows changed, which is 0 when no row has that id.
     */
    public static int updateModel(String id, BaseNotificationModel model) {
        ContentValues values = new ContentValues();
        values.put("notification", JSON.toJSONString(model));
        return updateNotification(id, values);
    }

    public static int updateNotification(String objectId, ContentValues values) {
        int result = 0;
        // Builds a new helper with the same file name and version instead of using the shared
        // instance.
        SQLiteDatabase db = new DatabaseHelper(MyApp.getContext(), "chisha.db3", 2).getWritableDatabase();
        result = db.update("notification_info", values, "object_id=?", new String[]{objectId});
        db.close();
        return result;
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("drop table if exists notification_info");
    }

    public static BaseNotificationModel createNotificationModelByCursor(Cursor cursor) {
        // Only the JSON column is read; object_id and create_time are not consulted.
        String notificationJson = cursor.getString(cursor.getColumnIndex("notification"));
        return JSON.parseObject(notificationJson, BaseNotificationModel.class);
    }

    public static List<BaseNotificationModel> getModels(int offset) {
        DatabaseHelper helper = DatabaseHelper.instance();
        List<BaseNotificationModel> models = new ArrayList<BaseNotificationModel>();
        SQLiteDatabase db = helper.getReadableDatabase();
        assert db != null;
        // The limit string "offset,10" becomes SQLite's "LIMIT offset,10": skip offset rows, then
        // return at most 10. For example, offset 20 yields rows 21 to 30 in newest-first order.
        // create_time is compared as text.
        Cursor cursor = db.query("notification_info", null, null, null, null, null, "create_time desc", offset + "," + 10);
        while (cursor.moveToNext()) {
            BaseNotificationModel model = createNotificationModelByCursor(cursor);
            models.add(model);
        }
        cursor.close();
        db.close();
        return models;
    }

    /**
     * Counts by stepping through every row of a full select. An empty table returns 0.
     */
    public static int getInfoCount() {
        SQLiteDatabase db = DatabaseHelper.instance().getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from notification_info ", null);
        int i = 0;
        while (cursor.moveToNext()) {
            i++;
        }
        cursor.close();
        db.close();
        return i;
    }
}
