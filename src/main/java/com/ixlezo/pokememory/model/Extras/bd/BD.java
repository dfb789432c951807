/*
 * Room database at schema version 1 whose one table is ItemExtra, reached through itemExtraDao.
 */
package com.ixlezo.pokememory.model.Extras.bd;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ixlezo.pokememory.model.Extras.ItemExtra;

@Database(entities = {ItemExtra.class}, version = 1, exportSchema = false)
public abstract class BD extends RoomDatabase {
    public abstract ItemExtraDao itemExtraDao();
}
