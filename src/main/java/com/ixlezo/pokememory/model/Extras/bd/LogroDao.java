/*
 * Room data-access interface for the logro table: two inserts that differ only in conflict
 * handling, a delete, and reads of every row, of a set of ids or of one id.
 */
package com.ixlezo.pokememory.model.Extras.bd;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixlezo.pokememory.model.Extras.Logro;

import java.util.List;

@Dao
public interface LogroDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLogro(Logro... logro);

    /**
     * ABORT makes a batch containing an id already stored fail instead of overwriting it, unlike
     * insertLogro.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(Logro... logro);

    @Delete
    void delete(Logro logro);

    @Query("SELECT * FROM logro")
    List<Logro> getAll();

    @Query("SELECT * FROM logro WHERE id IN (:logrosIds)")
    List<Logro> loadAllByIds(int[] logrosIds);

    @Query("SELECT * FROM logro WHERE id IN (:logroId)")
    Logro cargarPorId(int logroId);
}
