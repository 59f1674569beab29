/*
 * Stores notification models in the notification_info table as fastjson text keyed by a unique
 * object_id, with create_time kept in its own column for ordering. Rows are written one per
 * transaction, read back ten at a time newest first, rewritten in place by object_id, and counted.
 * Every read and write goes to DatabaseHelper's file, while createTable and dropTable work on a
 * database that is already open.
 */
package com.dranobex.chisha.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.model.notification.BaseNotificationModel;

import java.util.ArrayList;
import java.util.List;

public class NotificationDao {
    public static void createTable(SQLiteDatabase db) {
        String sql = "create table if not exists notification_info " +
                "( object_id integer not null unique," +
                "create_time varchar(255) not null," +
                "notification varchar(1023) not null)";
        db.execSQL(sql);
    }

    public static void insertModels(List<BaseNotificationModel> modelList) {
        for (BaseNotificationModel model : modelList) {
            insertModel(model);
        }
    }

    /**
     * A null model returns false without opening the database. Because object_id is unique,
     * inserting an existing id makes insert return -1 without throwing, so the call still returns
     * true and the stored row is unchanged.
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
                db.insert(TABLE_NAME, null, values);
                db.setTransactionSuccessful();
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
     * Only the JSON column is replaced, so create_time, and with it the row's place in getModels
     * order, stays as it was. Returns the number of rows matched, which is 0 for an unknown id.
     */
    public static int updateModel(String object_id, BaseNotificationModel model) {
        ContentValues values = new ContentValues();
        values.put("notification", JSON.toJSONString(model));
        return updateNotification(object_id, values);
    }

    public static int updateNotification(String object_id, ContentValues values) {
        // Uses a helper of its own on the same file name and version instead of the shared
        // instance, and closes the database after the update.
        SQLiteDatabase db = new DatabaseHelper(MyApp.getContext(), "chisha.db3", 1).getWritableDatabase();
        int count = db.update(TABLE_NAME, values, "object_id=?", new String[]{object_id});
        db.close();
        return count;
    }

    public static void dropTable(SQLiteDatabase db) {
        String sql = "drop table if exists " + NotificationDao.TABLE_NAME;
        db.execSQL(sql);
    }

    public static BaseNotificationModel createNotificationModelByCursor(Cursor cursor) {
        return JSON.parseObject(cursor.getString(cursor
                .getColumnIndex("notification")), BaseNotificationModel.class);
    }

    public static List<BaseNotificationModel> getModels(int index) {
        DatabaseHelper databaseHelper = DatabaseHelper.instance();
        List<BaseNotificationModel> models = new ArrayList<>();
        SQLiteDatabase db = databaseHelper.getReadableDatabase();
        assert db != null;
        // The limit "index,10" is an offset followed by a count: index 20 yields the 21st to 30th
        // rows. create_time is text, so newest first means descending string order.
        Cursor query = db.query(NotificationDao.TABLE_NAME, null, null, null, null, null, "create_time desc", index + ",10");
        while (query.moveToNext()) {
            BaseNotificationModel model = NotificationDao.createNotificationModelByCursor(query);
            models.add(model);
        }
        query.close();
        return models;
    }

    public static int getInfoCount() {
        SQLiteDatabase db = DatabaseHelper.instance().getReadableDatabase();
        Cursor query = db.rawQuery("select * from " + NotificationDao.TABLE_NAME + " ", null);
        int count = 0;
        while (query.moveToNext()) {
            count++;
        }
        query.close();
        return count;
    }

    public static final String TABLE_NAME = "notification_info";
}
