// Stand-in for the ThemedToggleButtonGroup library: a button that shows the android:text from the
// layout and is drawn faded while not selected.
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ThemedButton extends FrameLayout {
    private final TextView texto;

    public ThemedButton(Context context) {
        this(context, null);
    }

    public ThemedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        texto = new TextView(context);
        texto.setGravity(Gravity.CENTER);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            texto.setText(a.getText(0));
            a.recycle();
        }
        addView(texto, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setSeleccionado(false);
    }

    public String getText() {
        return texto.getText().toString();
    }

    /**
     * A tap first selects this button in its group, so the button's own click listener already
     * sees it selected.
     */
    @Override
    public boolean performClick() {
        if (getParent() instanceof ThemedToggleButtonGroup) {
            ((ThemedToggleButtonGroup) getParent()).selectButton(getId());
        }
        return super.performClick();
    }

    void setSeleccionado(boolean seleccionado) {
        setSelected(seleccionado);
        setAlpha(seleccionado ? 1f : 0.5f);
    }
}
