// Stand-in for the HorizontalPicker library: a horizontal row of the item texts with the selected
// one marked. A tap selects the item and tells the listener its position.
package com.goodiebag.horizontalpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class HorizontalPicker extends LinearLayout {
    private ChangeListener changeListener;

    public HorizontalPicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the row with one text per item and marks the one at selectedIndex. The listener is
     * not called here, only on a tap.
     */
    public void setItems(List<PickerItem> items, int selectedIndex) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView texto = new TextView(getContext());
            texto.setText(items.get(i).getText());
            texto.setGravity(Gravity.CENTER);
            texto.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            int position = i;
            texto.setOnClickListener(v -> {
                marcarSeleccionado(position);
                if (changeListener != null) {
                    changeListener.onItemSelected(this, position);
                }
            });
            addView(texto);
        }
        marcarSeleccionado(selectedIndex);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * The selected text is bold and fully opaque, the others are normal and half transparent.
     */
    private void marcarSeleccionado(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView texto = (TextView) getChildAt(i);
            boolean seleccionado = i == index;
            texto.setTypeface(null, seleccionado ? Typeface.BOLD : Typeface.NORMAL);
            texto.setAlpha(seleccionado ? 1f : 0.5f);
            texto.setSelected(seleccionado);
        }
    }

    public interface PickerItem {
        String getText();
    }

    public static class TextItem implements PickerItem {
        private final String text;

        public TextItem(String text) {
            this.text = text;
        }

        @Override
        public String getText() {
            return text;
        }
    }

    public interface ChangeListener {
        void onItemSelected(HorizontalPicker pickerView, int position);
    }
}
