// Stand-in for the BlurView library: a blur algorithm that does no blurring, it only keeps the
// context it was made with.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur implements BlurAlgorithm {
    private final Context context;

    public RenderScriptBlur(Context context) {
        this.context = context;
    }
}
