/*
 * Opens the app's SQLite file chisha.db3 at version 1 through one shared helper and manages the
 * life cycle of the notification table, passing its SQL to NotificationDao. onUpgrade is empty, so
 * raising the version leaves existing tables untouched.
 */
package com.dranobex.chisha.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dranobex.chisha.MyApp;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "chisha.db3";
    private static final int DATABASE_VERSION = 1;

    static DatabaseHelper instance;
    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        NotificationDao.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Built lazily from MyApp.getContext(), so the first call must come after MyApp.onCreate has
     * stored the context.
     */
    public static DatabaseHelper instance() {
        if (instance == null) {
            instance = new DatabaseHelper(MyApp.getContext(), DATABASE_NAME, DATABASE_VERSION);
        }
        return instance;
    }

    /**
     * A failed drop ends the transaction without being marked successful, so it is rolled back.
     * createTable then reopens the closed database through getWritableDatabase and uses "if not
     * exists", so the table exists afterwards either way.
     */
    public static void clearDataBase() {
        SQLiteDatabase db = instance().getWritableDatabase();
        db.beginTransaction();
        try {
            NotificationDao.dropTable(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        createTable();
    }

    public static void createTable() {
        SQLiteDatabase writableDatabase = instance().getWritableDatabase();
        NotificationDao.createTable(writableDatabase);
    }
}
