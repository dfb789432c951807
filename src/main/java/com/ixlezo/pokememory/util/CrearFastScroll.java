/*
 * Attaches a fast scroller to the given RecyclerView, with padding applied in left, top, right,
 * bottom order; the built scroller is not returned.
 */
package com.ixlezo.pokememory.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.pokememory.customPackages.fastscroll.FastScrollerBuilder;

public class CrearFastScroll {
    public static void crear(RecyclerView mRecyclerView, Context context, int padLef, int padTop, int padRig, int padBot) {
        //FASTSCROLL
        new FastScrollerBuilder(mRecyclerView)
                .setPadding(padLef, padTop, padRig, padBot)
                .build();
    }
}
