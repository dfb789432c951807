package com.ixlezo.pokememory.customPackages.fastscroll;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/** Small helpers for {@link FastScrollerBuilder}. */
class Utils {

    private Utils() {}

    /**
     * Loads a shape drawable and tints it with the colour the theme gives to {@code attr}. When
     * the theme has no such colour the drawable keeps its own tint.
     */
    @NonNull
    public static Drawable getGradientDrawableWithTintAttr(
            @DrawableRes int drawableRes, @AttrRes int attr, @NonNull Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        TypedArray a = context.obtainStyledAttributes(new int[] {attr});
        ColorStateList tint = a.getColorStateList(0);
        a.recycle();
        if (tint != null) {
            drawable.setTintList(tint);
        }
        return drawable;
    }
}
