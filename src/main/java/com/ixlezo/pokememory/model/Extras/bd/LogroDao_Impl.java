/*
 * Maps rows of the `Logro` table to Logro objects and back through Room's statement adapters and
 * cursor helpers. The constructor builds three prepared-statement adapters over the shared
 * database: an insert that replaces on conflict, an insert that aborts on conflict, and a delete
 * by id. Each write method wraps one adapter call in its own transaction. The three read methods
 * build a query, run it through DBUtil and copy each row's seven columns into a new Logro. In a
 * finally block they always close the cursor and release the statement. Booleans are stored as the
 * integers 1 and 0.
 */
package com.ixlezo.pokememory.model.Extras.bd;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlezo.pokememory.model.Extras.Logro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogroDao_Impl implements LogroDao {
  /**
   * The database that every adapter and query runs against; each method first checks that it is
   * not inside a suspending transaction before it touches the database.
   */
  private final RoomDatabase __db;

  /**
   * Backs insertLogro: a row whose id already exists is replaced, so saving a Logro with id 3
   * twice leaves one row holding the second set of values.
   */
  private final EntityInsertionAdapter<Logro> __insertionAdapterOfLogro;

  /**
   * Backs insertAll: a duplicate id makes the insert fail with an exception instead of overwriting
   * the stored row.
   */
  private final EntityInsertionAdapter<Logro> __insertionAdapterOfLogro_1;

  /**
   * Backs delete; only the id is bound, so the other fields of the Logro passed in make no
   * difference.
   */
  private final EntityDeletionOrUpdateAdapter<Logro> __deletionAdapterOfLogro;

  public LogroDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogro = new EntityInsertionAdapter<Logro>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Logro` (`id`,`objetivo`,`progreso`,`completado`,`canjeado`,`monedas`,`tipoLogro`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Logro value) {
        // The binding order must match the column list in the query: positions 1 to 7 are id,
        // objetivo, progreso, completado, canjeado, monedas and tipoLogro.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getObjetivo());
        stmt.bindLong(3, value.getProgreso());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // turn any nonzero value back into true.
        _tmp = value.isCompletado() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCanjeado() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getMonedas());
        stmt.bindLong(7, value.getTipoLogro());
      }
    };
    this.__insertionAdapterOfLogro_1 = new EntityInsertionAdapter<Logro>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Logro` (`id`,`objetivo`,`progreso`,`completado`,`canjeado`,`monedas`,`tipoLogro`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Logro value) {
        // Same binding as the replace adapter; the two differ only in the conflict clause of their
        // query.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getObjetivo());
        stmt.bindLong(3, value.getProgreso());
        final int _tmp;
        _tmp = value.isCompletado() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isCanjeado() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        stmt.bindLong(6, value.getMonedas());
        stmt.bindLong(7, value.getTipoLogro());
      }
    };
    this.__deletionAdapterOfLogro = new EntityDeletionOrUpdateAdapter<Logro>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Logro` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Logro value) {
        // Binds the primary key to the single placeholder; an id that matches no row deletes
        // nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertLogro(final Logro... logro) {
    // setTransactionSuccessful is reached only if every element was inserted, so an exception
    // midway leaves endTransaction to roll back the whole batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogro.insert(logro);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Logro... logro) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With ABORT, a single Logro whose id is already stored throws. setTransactionSuccessful is
      // then skipped, so none of the batch is kept.
      __insertionAdapterOfLogro_1.insert(logro);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Logro logro) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, and this method discards that count.
      __deletionAdapterOfLogro.handle(logro);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Logro> getAll() {
    // SQLite table names are case-insensitive, so lowercase logro reads the same `Logro` table
    // that the adapters write.
    final String _sql = "SELECT * FROM logro";
    // The query takes zero bound arguments; release in the finally block hands the pooled query
    // object back to Room.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so the row copy does not
      // depend on the table's column order; a missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfObjetivo = CursorUtil.getColumnIndexOrThrow(_cursor, "objetivo");
      final int _cursorIndexOfProgreso = CursorUtil.getColumnIndexOrThrow(_cursor, "progreso");
      final int _cursorIndexOfCompletado = CursorUtil.getColumnIndexOrThrow(_cursor, "completado");
      final int _cursorIndexOfCanjeado = CursorUtil.getColumnIndexOrThrow(_cursor, "canjeado");
      final int _cursorIndexOfMonedas = CursorUtil.getColumnIndexOrThrow(_cursor, "monedas");
      final int _cursorIndexOfTipoLogro = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoLogro");
      // The list is pre-sized to the row count; an empty table gives an empty list, never null.
      final List<Logro> _result = new ArrayList<Logro>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Logro _item;
        _item = new Logro();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setObjetivo(_cursor.getInt(_cursorIndexOfObjetivo));
        _item.setProgreso(_cursor.getInt(_cursorIndexOfProgreso));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompletado);
        _item.setCompletado(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanjeado);
        _item.setCanjeado(_tmp_1 != 0);
        _item.setMonedas(_cursor.getInt(_cursorIndexOfMonedas));
        _item.setTipoLogro(_cursor.getInt(_cursorIndexOfTipoLogro));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Logro> loadAllByIds(final int[] logrosIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one placeholder per id: for {2, 5, 9} the SQL becomes SELECT * FROM logro WHERE id IN
    // (?,?,?), and 2, 5 and 9 are bound to positions 1, 2 and 3.
    _stringBuilder.append("SELECT * FROM logro WHERE id IN (");
    final int _inputSize = logrosIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // SQLite argument positions start at 1.
    int _argIndex = 1;
    for (int _item : logrosIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfObjetivo = CursorUtil.getColumnIndexOrThrow(_cursor, "objetivo");
      final int _cursorIndexOfProgreso = CursorUtil.getColumnIndexOrThrow(_cursor, "progreso");
      final int _cursorIndexOfCompletado = CursorUtil.getColumnIndexOrThrow(_cursor, "completado");
      final int _cursorIndexOfCanjeado = CursorUtil.getColumnIndexOrThrow(_cursor, "canjeado");
      final int _cursorIndexOfMonedas = CursorUtil.getColumnIndexOrThrow(_cursor, "monedas");
      final int _cursorIndexOfTipoLogro = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoLogro");
      // Rows come back in the order SQLite returns them, not the order of logrosIds. Ids with no
      // row are simply absent, so the list can be shorter than the array.
      final List<Logro> _result = new ArrayList<Logro>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Logro _item_1;
        _item_1 = new Logro();
        _item_1.setId(_cursor.getInt(_cursorIndexOfId));
        _item_1.setObjetivo(_cursor.getInt(_cursorIndexOfObjetivo));
        _item_1.setProgreso(_cursor.getInt(_cursorIndexOfProgreso));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompletado);
        _item_1.setCompletado(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanjeado);
        _item_1.setCanjeado(_tmp_1 != 0);
        _item_1.setMonedas(_cursor.getInt(_cursorIndexOfMonedas));
        _item_1.setTipoLogro(_cursor.getInt(_cursorIndexOfTipoLogro));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Logro cargarPorId(final int logroId) {
    // The IN list holds a single placeholder, so at most the row whose id equals logroId matches.
    final String _sql = "SELECT * FROM logro WHERE id IN (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, logroId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfObjetivo = CursorUtil.getColumnIndexOrThrow(_cursor, "objetivo");
      final int _cursorIndexOfProgreso = CursorUtil.getColumnIndexOrThrow(_cursor, "progreso");
      final int _cursorIndexOfCompletado = CursorUtil.getColumnIndexOrThrow(_cursor, "completado");
      final int _cursorIndexOfCanjeado = CursorUtil.getColumnIndexOrThrow(_cursor, "canjeado");
      final int _cursorIndexOfMonedas = CursorUtil.getColumnIndexOrThrow(_cursor, "monedas");
      final int _cursorIndexOfTipoLogro = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoLogro");
      final Logro _result;
      // Only the first row is read; when no row matches, the method returns null, so callers must
      // check for it.
      if(_cursor.moveToFirst()) {
        _result = new Logro();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setObjetivo(_cursor.getInt(_cursorIndexOfObjetivo));
        _result.setProgreso(_cursor.getInt(_cursorIndexOfProgreso));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCompletado);
        _result.setCompletado(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCanjeado);
        _result.setCanjeado(_tmp_1 != 0);
        _result.setMonedas(_cursor.getInt(_cursorIndexOfMonedas));
        _result.setTipoLogro(_cursor.getInt(_cursorIndexOfTipoLogro));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list is empty because every column maps to an int, or to a boolean converted inline, so no
   * type converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
