// Stand-in for the FancyToast library: a toast that shows the text next to the icon. The type and
// the last flag only change the styling in the library, so they are ignored here.
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class FancyToast {

    public static Toast makeText(Context context, String message, int duration, int type, int iconRes, boolean androidIcon) {
        LinearLayout vista = new LinearLayout(context);
        vista.setOrientation(LinearLayout.HORIZONTAL);
        vista.setGravity(Gravity.CENTER_VERTICAL);

        ImageView icono = new ImageView(context);
        icono.setImageResource(iconRes);
        vista.addView(icono);

        TextView texto = new TextView(context);
        texto.setText(message);
        vista.addView(texto);

        Toast toast = Toast.makeText(context, message, duration);
        toast.setView(vista);
        return toast;
    }
}
