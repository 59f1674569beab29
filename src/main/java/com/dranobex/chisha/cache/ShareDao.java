/*
 * Persists share records (DbShareModel) in the share_info table. The upload model is stored as
 * JSON, the image result list is converted to ImageResultModel2 and stored as a JSON array, and
 * id, creation time and average location sit in their own columns. Reading reverses both
 * conversions in createShareModelByCursor. Insert, single lookup, listing and counting use the
 * shared DatabaseHelper.instance(), while update and delete open a separate helper on the same
 * file and version. Each method opens and closes its own handle.
 */
package com.dranobex.chisha.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dranobex.chisha.MyApp;
import com.dranobex.chisha.gallery.ImageResultModel;
import com.dranobex.model.share.ImageResultModel2;
import com.dranobex.model.share.UploadShareModel;

import java.util.ArrayList;
import java.util.List;

public class ShareDao {
    public static void createTable(SQLiteDatabase db) {
        // Here object_id is text, not integer as in notification_info. Every column except
        // averageLoc is not null, so a row with a null objectId or createTime is not written.
        db.execSQL("create table if not exists share_info ( object_id varchar(63) unique not null," +
                "create_time varchar(255) not null," +
                "share varchar(1023) not null," +
                "all_result varchar(1023) not null," +
                "averageLoc varchar(255))");
    }

    /**
     * Each model is inserted in its own transaction.
     */
    public static void insertModels(List<DbShareModel> newModels) {
        for (DbShareModel model : newModels) {
            insertModel(model);
        }
    }

    /**
     * A null model returns false before any database access. Otherwise getAllResultModeList must
     * be non-null, because it is iterated below.
     */
    public static boolean insertModel(DbShareModel model) {
        if (model == null) {
            return false;
        } else {
            SQLiteDatabase db = DatabaseHelper.instance().getWritableDatabase();
            db.beginTransaction();
            List<ImageResultModel2> listOfImageResultModel2 = new ArrayList<>();
            List<ImageResultModel> temp = model.getAllResultModeList();
            // Only the result path, picture time and coordinate location are copied. Those three
            // values are all that survive a save and reload of each image result.
            for (ImageResultModel imageResultModel : temp) {
                listOfImageResultModel2.add(new ImageResultModel2(imageResultModel.getResultImgPath(),
                        imageResultModel.getPictureTime(), imageResultModel.getCoodinateLoc()));
            }

            try {
                ContentValues values = new ContentValues();
                values.put("object_id", model.getObjectId());
                Log.d("share", JSON.toJSONString(model.getUploadShareModel()));
                values.put("share", JSON.toJSONString(model.getUploadShareModel()));
                String jsonTest = JSON.toJSONString(listOfImageResultModel2);
                values.put("all_result", jsonTest);
                values.put("averageLoc",model.getAverageLoc());
                values.put("create_time", model.getCreate_time());
                // A constraint failure makes db.insert return -1 rather than throw, so the method
                // still returns true in that case.
                db.insert("share_info", null, values);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                // The finally block still runs, and endTransaction rolls back because the
                // transaction was never marked successful.
                return false;
            } finally {
                db.endTransaction();
            }
            db.close();
            return true;
        }
    }

    /**
     * Rewrites every column except object_id, using the same three-field conversion as
     * insertModel. Returns the number of rows updated, which is 0 when the id does not exist.
     */
    public static int updateModel(String objectId, DbShareModel model) {
        List<ImageResultModel2> listOfImageResultModel2 = new ArrayList<>();
        List<ImageResultModel> temp = model.getAllResultModeList();
        for (ImageResultModel imageResultModel : temp) {
            listOfImageResultModel2.add(new ImageResultModel2(imageResultModel.getResultImgPath(),
                    imageResultModel.getPictureTime(), imageResultModel.getCoodinateLoc()));
        }
        ContentValues values = new ContentValues();
        values.put("share", JSON.toJSONString(model.getUploadShareModel()));
        values.put("all_result", JSON.toJSONString(listOfImageResultModel2));
        values.put("averageLoc", model.getAverageLoc());
        values.put("create_time", model.getCreate_time());
        return updateShare(objectId, values);
    }

    public static int updateShare(String objectId, ContentValues values) {
        int result = 0;
        SQLiteDatabase db = new DatabaseHelper(MyApp.getContext(), "chisha.db3", 2).getWritableDatabase();
        result = db.update("share_info", values, "object_id=?", new String[]{objectId});
        db.close();
        return result;
    }

    /**
     * Returns the number of rows deleted; the unique object_id keeps this at 0 or 1.
     */
    public static int deleteDraft(String objectId) {
        int result = 0;
        SQLiteDatabase db = new DatabaseHelper(MyApp.getContext(), "chisha.db3", 2).getWritableDatabase();
        result = db.delete("share_info", "object_id=?", new String[]{objectId});
        db.close();
        return result;
    }

    /**
     * Returns null when no row matches. Because object_id is unique, at most one row is read.
     */
    public static DbShareModel queryShare(String objectId) {
        SQLiteDatabase db = DatabaseHelper.instance().getReadableDatabase();
        assert db != null;
        Cursor cursor = db.rawQuery("select * from share_info where object_id=?", new String[]{objectId});

        DbShareModel model = null;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            model = createShareModelByCursor(cursor);
            cursor.close();
            db.close();
        } else {
            assert cursor != null;
            cursor.close();
            db.close();
        }
        return model;
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("drop table if exists share_info");
    }

    /**
     * Columns are looked up by name, so the cursor must be on a row from a query that returns all
     * five share_info columns.
     */
    public static DbShareModel createShareModelByCursor(Cursor cursor) {
        String objectId = cursor.getString(cursor.getColumnIndex("object_id"));
        String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
        String shareJson = cursor.getString(cursor.getColumnIndex("share"));
        String allResultJson= cursor.getString(cursor.getColumnIndex("all_result"));
        String averageLoc = cursor.getString(cursor.getColumnIndex("averageLoc"));

        DbShareModel dbShareModel = new DbShareModel(objectId, createTime,averageLoc);

        UploadShareModel shareModel = JSON.parseObject(shareJson, UploadShareModel.class);
        dbShareModel.setUploadShareModel(shareModel);

        // The stored array is parsed back in saved order and each entry is turned into a new
        // ImageResultModel with the same three fields.
        List<ImageResultModel2> listOfImageResultMode2l = JSON.parseArray(allResultJson, ImageResultModel2.class);
        List<ImageResultModel>  imageResultModels = new ArrayList<>();
        for (ImageResultModel2 imageResultModel2 : listOfImageResultMode2l) {
            ImageResultModel model = new ImageResultModel();
            model.setResultImgPath(imageResultModel2.getResultImgPath());
            model.setPictureTime(imageResultModel2.getPictureTime());
            model.setCoodinateLoc(imageResultModel2.getCoodinateLoc());
            imageResultModels.add(model);
        }

        dbShareModel.setAllResultModeList(imageResultModels);
        Log.d("dbtest","dbsharemodel--->" + dbShareModel.toString());

        return dbShareModel;
    }

    public static List<DbShareModel> getModels(int offset) {
        DatabaseHelper helper = DatabaseHelper.instance();
        List<DbShareModel> models = new ArrayList<DbShareModel>();
        SQLiteDatabase db = helper.getReadableDatabase();
        assert db != null;
        // The limit string is only the number passed in, so SQLite reads it as "LIMIT n": it caps
        // the row count and skips nothing. For example, getModels(5) returns up to the 5 rows with
        // the greatest create_time text.
        Cursor cursor = db.query("share_info", null, null, null, null, null, "create_time desc", offset + "");
        while (cursor.moveToNext()) {
            DbShareModel model = createShareModelByCursor(cursor);
            models.add(model);
        }
        cursor.close();
        db.close();
        return models;
    }

    /**
     * Counts by iterating every row of a full select. An empty table returns 0.
     */
    public static int getInfoCount() {
        SQLiteDatabase db = DatabaseHelper.instance().getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from share_info ", null);
        int i = 0;
        while (cursor.moveToNext()) {
            i++;
        }
        cursor.close();
        db.close();
        Log.d("dbtest","query ending");
        return i;
    }
}
