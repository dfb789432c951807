/*
 * Builds the SQLite helper that creates, drops and checks the Logro table, and connects change
 * tracking and the DAO to the RoomDatabase base class. On open, the database handle is stored and
 * the invalidation tracker is set up before any registered callback runs, so those callbacks can
 * already query. Schema validation compares the table read from disk with the expected columns and
 * fails the open on any difference. The schema is version 1 with no auto-migrations, and the DAO
 * is built lazily, once per database instance.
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
 * Room implementation of BDLogros, loaded by name when the database is built. It owns the
 * `Logro` table and hands out a single LogroDao.
 */
public final class BDLogros_Impl extends BDLogros {
  /**
   * Volatile so a DAO published inside the lock in logroDao is seen fully built by threads that
   * read it without locking.
   */
  private volatile LogroDao _logroDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The version given to the delegate matches the @Database version. RoomOpenHelper compares the
    // string passed after the delegate with the one stored in the file, to catch a schema change
    // that came without a migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Booleans are stored as INTEGER, and every column is NOT NULL because all fields are
        // primitives; IF NOT EXISTS makes a repeated call harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Logro` (`id` INTEGER NOT NULL, `objetivo` INTEGER NOT NULL, `progreso` INTEGER NOT NULL, `completado` INTEGER NOT NULL, `canjeado` INTEGER NOT NULL, `monedas` INTEGER NOT NULL, `tipoLogro` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Logro`");
        // Callbacks hear of the destructive migration only after the table is gone; mCallbacks is
        // null when none were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs when the file is first created; registered callbacks see the table already in
        // place.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Order matters: the handle and the invalidation tracker must be ready before the onOpen
        // callbacks, which may read or write.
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
        // Expected shape, mirroring createAllTables: id is primary-key column 1, the rest are 0
        // (outside the key), all INTEGER and NOT NULL, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsLogro = new HashMap<String, TableInfo.Column>(7);
        _columnsLogro.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogro.put("objetivo", new TableInfo.Column("objetivo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogro.put("progreso", new TableInfo.Column("progreso", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogro.put("completado", new TableInfo.Column("completado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogro.put("canjeado", new TableInfo.Column("canjeado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogro.put("monedas", new TableInfo.Column("monedas", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogro.put("tipoLogro", new TableInfo.Column("tipoLogro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogro = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogro = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogro = new TableInfo("Logro", _columnsLogro, _foreignKeysLogro, _indicesLogro);
        final TableInfo _existingLogro = TableInfo.read(db, "Logro");
        // Any difference in columns, types, nullability, key, foreign keys or indices fails
        // validation, and the message lists both shapes.
        if (!_infoLogro.equals(_existingLogro)) {
          return new RoomOpenHelper.ValidationResult(false, "Logro(com.ixlezo.pokememory.model.Extras.Logro).\n"
                  + " Expected:\n" + _infoLogro + "\n"
                  + " Found:\n" + _existingLogro);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b6d8a37b8d5cb65000c3fa6f735c47db");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the Logro table is watched, so observers registered on it are told after writes to it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Logro");
  }

  @Override
  public void clearAllTables() {
    // Clearing must run off the main thread; this throws there unless main-thread queries were
    // allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction, so either all go or none.
      _db.execSQL("DELETE FROM `Logro`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction the WAL is checkpointed and the file vacuumed to give the space
      // back. SQLite refuses VACUUM inside a transaction, hence the check for an outer one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Tells Room which type converters each DAO needs, here the list LogroDao_Impl reports.
    _typeConvertersMap.put(LogroDao.class, LogroDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so both this set and the list below are empty.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public LogroDao logroDao() {
    // Double-checked locking: the common path reads the volatile field without a lock. Only the
    // first calls synchronise, and the second null check keeps two threads from building two DAOs.
    if (_logroDao != null) {
      return _logroDao;
    } else {
      synchronized(this) {
        if(_logroDao == null) {
          _logroDao = new LogroDao_Impl(this);
        }
        return _logroDao;
      }
    }
  }
}
