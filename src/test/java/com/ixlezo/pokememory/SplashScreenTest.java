/*
 * Checks the splash screen's two start paths. On a first run it fills the achievements table, sets
 * the BDcreada flag and only then finishes into HomeActivity with a fade. Once the flag is set, it
 * finishes during setup and leaves the stored rows as they are. The test runs both paths in order,
 * so the second path depends on the flag and rows left by the first.
 */
package com.ixlezo.pokememory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;

import com.ixlezo.pokememory.activities.HomeActivity;
import com.ixlezo.pokememory.activities.SplashScreen;
import com.ixlezo.pokememory.model.Extras.Logro;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class SplashScreenTest extends PruebaApp {

    @Test
    public void primeraVezSiembraLosLogrosYLuegoVaDirectoAHome() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // On a first run the screen finishes only once its work is done, so the test waits here,
        // while the second screen is checked at once.
        esperar(splash::isFinishing);
        assertTrue(ajustes().getBoolean("BDcreada", false));
        abrirSiguiente(HomeActivity.class);
        // The home screen fades in over the splash screen, from the ids that it passes.
        int entrada = shadowOf(splash).getPendingTransitionEnterAnimationResourceId();
        int salida = shadowOf(splash).getPendingTransitionExitAnimationResourceId();
        // getResourceName gives package:type/entry, so the transition's anim resources are checked
        // by name.
        assertEquals("com.ixlezo.pokememory:anim/fade_in", splash.getResources().getResourceName(entrada));
        assertEquals("com.ixlezo.pokememory:anim/fade_out", splash.getResources().getResourceName(salida));
        assertTrue(AnimationUtils.loadAnimation(splash, entrada) instanceof AlphaAnimation);
        assertEquals(300, AnimationUtils.loadAnimation(splash, salida).getDuration());

        List<Logro> logros = logros();
        assertEquals(31, logros.size());
        Logro primero = logros.get(0);
        assertEquals(50, primero.getObjetivo());
        assertEquals(750, primero.getMonedas());
        assertEquals(1, primero.getTipoLogro());
        assertEquals(0, primero.getProgreso());
        // A new row starts neither completed nor redeemed.
        assertFalse(primero.isCompletado() || primero.isCanjeado());
        Logro ultimo = logros.get(30);
        assertEquals(30, ultimo.getId());
        assertEquals(30, ultimo.getObjetivo());
        assertEquals(25000, ultimo.getMonedas());
        assertEquals(10, ultimo.getTipoLogro());

        // Later runs open the home screen at once and leave the rows as they are.
        ultimo.setProgreso(7);
        // Row 30 is written back with progress 7, so the check at the end fails if the second
        // start rewrites the rows.
        bdLogros().logroDao().insertLogro(ultimo);
        SplashScreen otra = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(otra.isFinishing());
        abrirSiguiente(HomeActivity.class);
        assertEquals(7, logros().get(30).getProgreso());
    }
}
