/*
 * Reads and writes values in the private "ajustes" SharedPreferences file. All writes share one
 * editor created in the constructor. Each read fetches the preferences object again and returns
 * the given default when the key is absent.
 */
package com.ixlezo.pokememory.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Clase encargada de controlar las preferencias de la aplicación
 *
 */
public class Preferencias {

    private final Context context;
    private SharedPreferences.Editor editor;

    public Preferencias(Context context) {
        this.context = context;
        editor = getEditor();
    }

    private SharedPreferences.Editor getEditor() {
        return context.getSharedPreferences("ajustes", Context.MODE_PRIVATE).edit();
    }

    public void guardarInt(String nombre, int dato) {
        editor.putInt(nombre, dato);
        // apply updates memory at once and writes to disk in the background. The String and
        // boolean setters use commit, which writes to disk synchronously on the calling thread.
        editor.apply();
    }

    public void guardarString(String nombre, String dato) {
        editor.putString(nombre, dato);
        editor.commit();
    }

    public void guardarBool(String nombre, boolean dato) {
        editor.putBoolean(nombre, dato);
        editor.commit();
    }

    public int recogerInt(String nombre, int defecto) {
        // Reading a key that was stored as a different type throws ClassCastException instead of
        // returning the default.
        return context.getSharedPreferences("ajustes", Context.MODE_PRIVATE).getInt(nombre, defecto);
    }

    public String recogerString(String nombre, String defecto) {
        return context.getSharedPreferences("ajustes", Context.MODE_PRIVATE).getString(nombre, defecto);
    }

    public boolean recogerBoolean(String nombre, boolean defecto) {
        return context.getSharedPreferences("ajustes", Context.MODE_PRIVATE).getBoolean(nombre, defecto);
    }
}
