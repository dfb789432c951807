/*
 * Plays one-shot sound effects for game events. Each method creates a new MediaPlayer for its
 * sound, sets a volume, starts it and releases that player when playback completes, so several
 * sounds can overlap. Four methods scale volume by the "efectsVolume" preference (default 50),
 * read through Preferencias on every call. The two coin sounds use a fixed setting of 80.
 */
package com.ixlezo.pokememory.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.ixlezo.pokememory.R;

public class AudiosJuego {
    private Context c;
    /**
     * Holds only the most recently created player, and each call overwrites it; earlier players
     * are still released by their own completion listeners.
     */
    private MediaPlayer mediaPlayer;
    private Preferencias preferencias;

    public AudiosJuego(Context context, Preferencias preferencias) {
        this.c = context;
        this.preferencias = preferencias;
    }

    public void parejaSonido() {
        mediaPlayer = MediaPlayer.create(c, R.raw.pareja_ok);

        // Maps a 0 to 99 setting onto a logarithmic gain from 0 to 1: 0 gives 0, 50 gives 1 - ln
        // 50 / ln 100 ≈ 0.15, and 99 gives 1. The preference is read fresh on each call, so a
        // changed setting applies to the next sound.
        float volume = (float) (1 - (Math.log(100 - preferencias.recogerInt("efectsVolume", 50))) / Math.log(100));
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();

        // Releasing on completion frees the player's native resources; in this class that is the
        // only place a player is released.
        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
        });
    }

    public void juegoGanadoSonido() {
        mediaPlayer = MediaPlayer.create(c, R.raw.juego_ganado);

        float volume = (float) (1 - (Math.log(100 - preferencias.recogerInt("efectsVolume", 50))) / Math.log(100));
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
        });
    }

    public void juegoPerdidoSonido() {
        mediaPlayer = MediaPlayer.create(c, R.raw.juego_perdido);

        float volume = (float) (1 - (Math.log(100 - preferencias.recogerInt("efectsVolume", 50))) / Math.log(100));
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
        });
    }

    public void parejaNope(){
        mediaPlayer = MediaPlayer.create(c, R.raw.pareja_nope);

        float volume = (float) (1 - (Math.log(100 - preferencias.recogerInt("efectsVolume", 50))) / Math.log(100));
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
        });
    }

    public void sonidoMonedasPerdidas(){
        mediaPlayer = MediaPlayer.create(c, R.raw.monedas_perdidas_efecto);

        // Fixed at 80 whatever the preferences say: 1 - ln 20 / ln 100 ≈ 0.35.
        float volume = (float) (1 - (Math.log(100 - 80) / Math.log(100)));
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
        });
    }

    public void sonidoMonedasGanadas() {
        mediaPlayer = MediaPlayer.create(c, R.raw.monedas_ganadas_efecto);

        float volume = (float) (1 - (Math.log(100 - 80) / Math.log(100)));
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
        });
    }
}
