// Stand-in for the ThemedToggleButtonGroup library: a row of ThemedButton children of which at
// most one is selected.
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ThemedToggleButtonGroup extends LinearLayout {

    public ThemedToggleButtonGroup(Context context) {
        super(context);
    }

    public ThemedToggleButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The ThemedButton children in layout order.
     */
    public List<ThemedButton> getButtons() {
        List<ThemedButton> botones = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ThemedButton) {
                botones.add((ThemedButton) getChildAt(i));
            }
        }
        return botones;
    }

    public List<ThemedButton> getSelectedButtons() {
        List<ThemedButton> seleccionados = new ArrayList<>();
        for (ThemedButton boton : getButtons()) {
            if (boton.isSelected()) {
                seleccionados.add(boton);
            }
        }
        return seleccionados;
    }

    /**
     * Selects the child button with this id and deselects the others. An id that matches no
     * button leaves every button deselected.
     */
    public void selectButton(int viewId) {
        for (ThemedButton boton : getButtons()) {
            boton.setSeleccionado(boton.getId() == viewId);
        }
    }
}
