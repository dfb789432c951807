package com.ixlezo.pokememory.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item of a list the same offsets, in px, on each side.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final boolean rtl;

    /**
     * @param rtl true for a right-to-left list: the left and right offsets swap sides.
     */
    public MarginItemDecoration(int left, int top, int right, int bottom, boolean rtl) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rtl = rtl;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (rtl) {
            outRect.set(right, top, left, bottom);
        } else {
            outRect.set(left, top, right, bottom);
        }
    }
}
