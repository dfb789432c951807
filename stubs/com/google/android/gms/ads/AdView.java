// Stand-in for the Google Mobile Ads SDK: a banner view that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * There is no ad service, so nothing is loaded or shown.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
