/*
 * Robolectric tests of the home screen. Each launch starts BackgroundSoundService with the PLAY
 * action and raises the "vecesEntradas" counter in the "ajustes" preferences, and the 20th launch
 * resets that counter. The Play, Settings and Info buttons open the game, the settings and the
 * achievements fragment.
 */
package com.ixlezo.pokememory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixlezo.pokememory.activities.HomeActivity;
import com.ixlezo.pokememory.activities.MainActivity;
import com.ixlezo.pokememory.activities.SettingsActivity;
import com.ixlezo.pokememory.fragments.FragmentLogros;
import com.ixlezo.pokememory.util.BackgroundSoundService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class HomeActivityTest extends PruebaApp {

    @Test
    public void arrancaLaMusicaCuentaLaEntradaYSeSuscribeUnaVez() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        Intent servicio = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundSoundService.class.getName(), servicio.getComponent().getClassName());
        assertEquals("PLAY", servicio.getAction());
        assertEquals(1, ajustes().getInt("vecesEntradas", 0));
        // The subscribed flag is written after setup returns, so the test polls for it instead of
        // asserting at once.
        esperar(() -> ajustes().getBoolean("suscrito", false));

        // A second launch leaves the flag true and raises the counter to 2.
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ajustes().getBoolean("suscrito", false));
        assertEquals(2, ajustes().getInt("vecesEntradas", 0));
    }

    @Test
    public void laEntrada20PideValoracionYReiniciaElContador() {
        // Seeded at 19, so this launch is the 20th; the counter then reads 0, not 20.
        ajustes().edit().putInt("vecesEntradas", 19).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(0, ajustes().getInt("vecesEntradas", -1));
        // The review request runs 500 ms later; with no store app it fails and the app goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(home.isFinishing());
        // The next launch counts again from 0 to 1.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(1, ajustes().getInt("vecesEntradas", -1));
    }

    @Test
    public void losBotonesAbrenJuegoLogrosYAjustes() {
        // instalar runs the first-launch splash flow, so the app's stored data exists before the
        // buttons are pressed.
        instalar();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.blurViewPlay).performClick();
        // abrirSiguiente takes the last started intent, checks its target class and launches it,
        // so each click is checked right after it happens.
        abrirSiguiente(MainActivity.class);
        home.findViewById(R.id.blurViewSettings).performClick();
        abrirSiguiente(SettingsActivity.class);
        home.findViewById(R.id.blurViewInfo).performClick();
        // The achievements screen is a fragment and not an activity, so the test polls the
        // container until it holds FragmentLogros.
        esperar(() -> home.getSupportFragmentManager()
                .findFragmentById(R.id.contenedorFragment) instanceof FragmentLogros);
    }
}
