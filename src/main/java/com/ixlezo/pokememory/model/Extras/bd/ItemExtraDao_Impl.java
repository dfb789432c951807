/*
 * Implements ItemExtraDao directly on the RoomDatabase. Inserts go through one insertion adapter
 * built in the constructor and run inside a transaction. getAll runs a fixed query and maps every
 * cursor row to a new ItemExtra.
 */
package com.ixlezo.pokememory.model.Extras.bd;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlezo.pokememory.model.Extras.ItemExtra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for ItemExtra rows. A row exists for every extra that has been bought.
 */
public final class ItemExtraDao_Impl implements ItemExtraDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ItemExtra> __insertionAdapterOfItemExtra;

  public ItemExtraDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemExtra = new EntityInsertionAdapter<ItemExtra>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE matches the DAO's REPLACE strategy: a row with an existing id is overwritten.
        return "INSERT OR REPLACE INTO `ItemExtra` (`id`,`unlocked`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemExtra value) {
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are bound as 1 or 0.
        _tmp = value.isUnlocked() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
  }

  @Override
  public void insertItemExtra(final ItemExtra... itemExtra) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole array, so a failing row rolls back the rows inserted before
    // it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfItemExtra.insert(itemExtra);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ItemExtra> getAll() {
    final String _sql = "SELECT * FROM ItemExtra";
    // Zero bind arguments; the statement is released back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUnlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked");
      final List<ItemExtra> _result = new ArrayList<ItemExtra>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ItemExtra _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpUnlocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnlocked);
        // Any non-zero value reads as true.
        _tmpUnlocked = _tmp != 0;
        _item = new ItemExtra(_tmpId,_tmpUnlocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are freed even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
