// Stand-in for the BlurView library: a plain FrameLayout that keeps the blur settings and draws
// its children unblurred.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private ViewGroup rootView;
    private BlurAlgorithm algorithm;
    private Drawable frameClearDrawable;
    private float blurRadius;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the source view and algorithm. Returns this view so the settings can be chained.
     */
    public BlurView setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        this.rootView = rootView;
        this.algorithm = algorithm;
        return this;
    }

    public BlurView setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    public BlurView setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }
}
