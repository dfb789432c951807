package com.ixlezo.pokememory.model.Extras.bd;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ixlezo.pokememory.model.Extras.ItemExtra;

import java.util.List;

@Dao
public interface ItemExtraDao {

    @Query("SELECT * FROM ItemExtra")
    List<ItemExtra> getAll();

    // Saving an extra that is already stored just overwrites its row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertItemExtra(ItemExtra... itemExtra);
}
