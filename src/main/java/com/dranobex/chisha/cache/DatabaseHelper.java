/*
 * Opens the SQLite file "chisha.db3" at schema version 2 and sets up the notification_info and
 * share_info tables through NotificationDao and ShareDao. instance() lazily builds one shared
 * helper that most DAO calls use. clearDataBase drops both tables in one transaction and then
 * recreates them empty.
 */
package com.dranobex.chisha.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranobex.chisha.MyApp;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Null until the first instance() call, then reused by every later call.
     */
    static DatabaseHelper sharedInstance;

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A fresh install creates both tables at once.
        NotificationDao.createTable(db);
        ShareDao.createTable(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    public static DatabaseHelper instance() {
        if (sharedInstance == null) {
            sharedInstance = new DatabaseHelper(MyApp.getContext(), "chisha.db3", 2);
        }
        return sharedInstance;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade to version 2 is handled. A database at version 1 gets share_info added,
        // and any other combination changes nothing.
        switch (newVersion) {
            case 2:
                if (oldVersion == 1) {
                    ShareDao.createTable(db);
                }
                break;
        }
    }

    /**
     * Both drops share one transaction, so either both tables go or neither does. An exception is
     * only logged, and createTable still runs afterwards.
     */
    public static void clearDataBase() {
        SQLiteDatabase db = DatabaseHelper.instance().getWritableDatabase();
        db.beginTransaction();
        try {
            NotificationDao.dropTable(db);
            ShareDao.dropTable(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        // The database was just closed; createTable reopens it through getWritableDatabase.
        createTable();
    }

    /**
     * Both DAOs use "create table if not exists", so existing tables and their rows are left as
     * they are.
     */
    public static void createTable() {
        SQLiteDatabase db = DatabaseHelper.instance().getWritableDatabase();
        NotificationDao.createTable(db);
        ShareDao.createTable(db);
        db.close();
    }
}
