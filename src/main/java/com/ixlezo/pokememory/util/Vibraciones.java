package com.ixlezo.pokememory.util;

import android.content.Context;
import android.os.Vibrator;

public class Vibraciones {
    //Hace vibrar el dispositivo durante los milisegundos indicados
    public static void vibrar(Context context, long milisegundos) {
        // Vibrates for the given number of milliseconds. The app needs the VIBRATE permission.
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        v.vibrate(milisegundos);
    }
}
