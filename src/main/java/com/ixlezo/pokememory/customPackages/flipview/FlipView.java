package com.ixlezo.pokememory.customPackages.flipview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

/**
 * Game card. Flipping, the rear image and the XML attributes all come from the library's
 * FlipView; this only adds a shortcut for the rear background.
 */
public class FlipView extends eu.davidea.flipview.FlipView {

    public FlipView(Context context) {
        super(context);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the background of the rear side, the one that shows the card's image.
     */
    public void setRearBackground(@DrawableRes int drawableRes) {
        setChildBackgroundDrawable(REAR_VIEW_INDEX, drawableRes);
    }
}
