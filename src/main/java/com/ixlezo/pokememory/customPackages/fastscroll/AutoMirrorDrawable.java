/*
 * Wraps another drawable and mirrors it horizontally when its layout direction is right-to-left,
 * flipping both the drawing and the left and right padding.
 */
package com.ixlezo.pokememory.customPackages.fastscroll;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

class AutoMirrorDrawable extends DrawableWrapper {

    public AutoMirrorDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas) {
        if (needMirroring()) {
            float midX = getBounds().exactCenterX();

            // Scaling by -1 about the center flips the drawing; the second identical scale undoes
            // it, so later drawing on the canvas is not mirrored.
            canvas.scale(-1, 1, midX, 0);
            super.draw(canvas);
            canvas.scale(-1, 1, midX, 0);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    public boolean onLayoutDirectionChanged(int layoutDirection) {
        super.onLayoutDirectionChanged(layoutDirection);
        // Returning true reports that the drawable changed, so it gets redrawn for the new
        // direction.
        return true;
    }

    private boolean needMirroring() {
        return DrawableCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        boolean hasPadding = super.getPadding(padding);
        if (needMirroring()) {
            int left = padding.left;
            padding.left = padding.right;
            padding.right = left;
        }
        return hasPadding;
    }

    @Override
    public boolean isAutoMirrored() {
        return true;
    }
}
