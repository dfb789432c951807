/*
 * Robolectric tests of BackgroundSoundService, the music service driven by intent actions. PLAY
 * starts a looping player kept in a static field, STOP makes the service stop itself, and
 * destroying it releases that player and clears the field. The home screen's pause and resume
 * pause and restart the player, and with musicaBool off it stays silent.
 */
package com.ixlezo.pokememory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.ixlezo.pokememory.activities.HomeActivity;
import com.ixlezo.pokememory.util.BackgroundSoundService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MusicaFondoTest extends PruebaApp {

    /**
     * Builds the service with an intent carrying the given action, creates it and delivers that
     * intent as the first start command, with startId 1.
     */
    private ServiceController<BackgroundSoundService> arrancar(String accion) {
        Intent intent = new Intent(app, BackgroundSoundService.class).setAction(accion);
        return Robolectric.buildService(BackgroundSoundService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void playSuenaEnBucleYStopTerminaYLiberaElReproductor() {
        ServiceController<BackgroundSoundService> servicio = arrancar("PLAY");
        // Read from the static field, which PruebaApp clears before each test.
        MediaPlayer reproductor = BackgroundSoundService.mediaPlayer;
        assertTrue(reproductor.isPlaying());
        assertTrue(reproductor.isLooping());

        // STOP goes to the same service as start command 2; the service then asks to be stopped.
        servicio.withIntent(new Intent(app, BackgroundSoundService.class).setAction("STOP"))
                .startCommand(0, 2);
        Intent parado = shadowOf(app).getNextStoppedService();
        assertEquals(BackgroundSoundService.class.getName(), parado.getComponent().getClassName());
        // Destroying the service releases the player and clears the field; the local reference
        // still shows the END state of a released player.
        servicio.destroy();
        assertNull(BackgroundSoundService.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(reproductor).getState());
    }

    @Test
    public void laPantallaPausaLaMusicaYLaReanuda() {
        arrancar("PLAY");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.pause();
        assertFalse(BackgroundSoundService.mediaPlayer.isPlaying());
        home.resume();
        assertTrue(BackgroundSoundService.mediaPlayer.isPlaying());
    }

    @Test
    public void conLaMusicaDesactivadaNoSuena() {
        // With musicaBool off, PLAY still creates the player but does not start it.
        ajustes().edit().putBoolean("musicaBool", false).commit();
        arrancar("PLAY");
        assertFalse(BackgroundSoundService.mediaPlayer.isPlaying());
        // Pausing and resuming the home screen must not start the music while it is switched off.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().resume();
        assertFalse(BackgroundSoundService.mediaPlayer.isPlaying());
    }
}
