/*
 * Keeps saved CollectionBean records in one SQLite table inside collection.db, which the helper
 * creates on first open at schema version 1. insert copies every bean field into a row. queryAll
 * rebuilds beans from all rows, sorted by the autoincrement _id so the list comes back in
 * insertion order. delete removes every row whose mId matches. Each call gets the database from
 * the helper itself, so callers need no open or close step, and DaoUtilsStore shares one instance.
 */
package com.example.sweetjujubecall.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.sweetjujubecall.bean.CollectionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites (wallpapers and call-show videos) in a local SQLite table, in the order they
 * were added. A favourite is found by its mId.
 */
public class CollectionBeanDaoUtils extends SQLiteOpenHelper {
    /**
     * Every statement below uses this name; a schema change here must be matched by queryAll's
     * column reads.
     */
    private static final String TABLE = "collection";

    public CollectionBeanDaoUtils(Context context) {
        // Version 1 with no cursor factory; raising the version sends existing databases through
        // onUpgrade, which leaves the table as it is.
        super(context, "collection.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id only orders rows; mId is a plain TEXT column with no unique constraint, so inserting
        // the same bean twice makes two rows.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, mId TEXT, title TEXT,"
                + " duration INTEGER, favorite_count INTEGER, share_count INTEGER, video_url TEXT, cover_gif TEXT,"
                + " cover_url TEXT, picture_url TEXT, height INTEGER, width INTEGER, sub_category TEXT, name TEXT,"
                + " collection INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns true when SQLite wrote the row, since SQLiteDatabase.insert reports failure as -1
     * instead of throwing.
     */
    public boolean insert(CollectionBean bean) {
        ContentValues values = new ContentValues();
        values.put("mId", bean.getMId());
        values.put("title", bean.getTitle());
        values.put("duration", bean.getDuration());
        values.put("favorite_count", bean.getFavorite_count());
        values.put("share_count", bean.getShare_count());
        values.put("video_url", bean.getVideo_url());
        values.put("cover_gif", bean.getCover_gif());
        values.put("cover_url", bean.getCover_url());
        values.put("picture_url", bean.getPicture_url());
        values.put("height", bean.getHeight());
        values.put("width", bean.getWidth());
        values.put("sub_category", bean.getSub_category());
        values.put("name", bean.getName());
        // ContentValues stores the boolean as 1 or 0, which queryAll turns back into a boolean
        // with != 0.
        values.put("collection", bean.isCollection());
        return getWritableDatabase().insert(TABLE, null, values) != -1;
    }

    public boolean delete(CollectionBean bean) {
        // Removes all rows with that mId at once, duplicates included; returns false when nothing
        // matched.
        return getWritableDatabase().delete(TABLE, "mId = ?", new String[]{bean.getMId()}) > 0;
    }

    public List<CollectionBean> queryAll() {
        List<CollectionBean> list = new ArrayList<>();
        // Ordering by _id gives oldest first; try-with-resources closes the cursor even if a
        // column lookup throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                CollectionBean bean = new CollectionBean();
                // getColumnIndexOrThrow throws IllegalArgumentException if a column is renamed in
                // onCreate but not here.
                bean.setMId(c.getString(c.getColumnIndexOrThrow("mId")));
                bean.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                bean.setDuration(c.getInt(c.getColumnIndexOrThrow("duration")));
                bean.setFavorite_count(c.getInt(c.getColumnIndexOrThrow("favorite_count")));
                bean.setShare_count(c.getInt(c.getColumnIndexOrThrow("share_count")));
                bean.setVideo_url(c.getString(c.getColumnIndexOrThrow("video_url")));
                bean.setCover_gif(c.getString(c.getColumnIndexOrThrow("cover_gif")));
                bean.setCover_url(c.getString(c.getColumnIndexOrThrow("cover_url")));
                bean.setPicture_url(c.getString(c.getColumnIndexOrThrow("picture_url")));
                bean.setHeight(c.getInt(c.getColumnIndexOrThrow("height")));
                bean.setWidth(c.getInt(c.getColumnIndexOrThrow("width")));
                bean.setSub_category(c.getString(c.getColumnIndexOrThrow("sub_category")));
                bean.setName(c.getString(c.getColumnIndexOrThrow("name")));
                bean.setCollection(c.getInt(c.getColumnIndexOrThrow("collection")) != 0);
                list.add(bean);
            }
        }
        // An empty table gives an empty list, never null.
        return list;
    }
}
