/*
 * Builds the SQLite helper that creates, drops and checks the ItemExtra table, and connects change
 * tracking and the DAO to the RoomDatabase base class. When the file opens, the handle is stored
 * and the invalidation tracker initialised before registered callbacks run. The table read from
 * disk must equal the expected two-column shape or the open fails. Schema version 1 has no
 * auto-migrations, and itemExtraDao builds its DAO once, lazily.
 */
package com.ixlezo.pokememory.model.Extras.bd;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of BD, loaded by name when the database is built. It owns the
 * `ItemExtra` table and hands out a single ItemExtraDao.
 */
public final class BD_Impl extends BD {
  /**
   * Volatile so the unlocked read in itemExtraDao sees a fully built DAO.
   */
  private volatile ItemExtraDao _itemExtraDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 here has to equal the @Database version. The string after the delegate is checked
    // against the one kept in the file, to catch a schema change that has no migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // unlocked is a boolean stored as INTEGER 0/1; both columns are NOT NULL since the fields
        // are primitives.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ItemExtra` (`id` INTEGER NOT NULL, `unlocked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ItemExtra`");
        // Registered callbacks learn of a destructive migration only once the table is dropped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle and tracker are set first because onOpen callbacks may already use the
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Mirrors createAllTables: id is key column 1 and unlocked is 0 (outside the key), both
        // INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsItemExtra = new HashMap<String, TableInfo.Column>(2);
        _columnsItemExtra.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemExtra.put("unlocked", new TableInfo.Column("unlocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemExtra = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemExtra = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemExtra = new TableInfo("ItemExtra", _columnsItemExtra, _foreignKeysItemExtra, _indicesItemExtra);
        final TableInfo _existingItemExtra = TableInfo.read(db, "ItemExtra");
        // A mismatch makes validation fail, with the expected and found shapes in the message.
        if (!_infoItemExtra.equals(_existingItemExtra)) {
          return new RoomOpenHelper.ValidationResult(false, "ItemExtra(com.ixlezo.pokememory.model.Extras.ItemExtra).\n"
                  + " Expected:\n" + _infoItemExtra + "\n"
                  + " Found:\n" + _existingItemExtra);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "acaeccba9843c3067e65da6ff4edd98d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to ItemExtra notify observers of that one table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ItemExtra");
  }

  @Override
  public void clearAllTables() {
    // Must be called off the main thread unless main-thread queries were allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deleting inside a transaction means a failure leaves every row in place.
      _db.execSQL("DELETE FROM `ItemExtra`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM shrink the file; VACUUM is skipped while an outer transaction is
      // open because SQLite forbids it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers the converters ItemExtraDao_Impl needs, which is an empty list.
    _typeConvertersMap.put(ItemExtraDao.class, ItemExtraDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public ItemExtraDao itemExtraDao() {
    // Lock-free on the common path; the recheck inside synchronized makes concurrent first calls
    // share one DAO.
    if (_itemExtraDao != null) {
      return _itemExtraDao;
    } else {
      synchronized(this) {
        if(_itemExtraDao == null) {
          _itemExtraDao = new ItemExtraDao_Impl(this);
        }
        return _itemExtraDao;
      }
    }
  }
}
