/*
 * Room database at schema version 1 whose one table is Logro, reached through logroDao.
 */
package com.ixlezo.pokememory.model.Extras.bd;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ixlezo.pokememory.model.Extras.Logro;

@Database(entities = {Logro.class}, version = 1, exportSchema = false)
public abstract class BDLogros extends RoomDatabase {
    public abstract LogroDao logroDao();
}
