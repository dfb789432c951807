package com.ixlezo.pokememory.model.Extras;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * An extra from the shop. Having a row in the database means it has been bought.
 */
@Entity
public class ItemExtra implements Serializable {

    @PrimaryKey
    private int id;
    private boolean unlocked;

    public ItemExtra(int id, boolean unlocked) {
        this.id = id;
        this.unlocked = unlocked;
    }

    public int getId() {
        return id;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
