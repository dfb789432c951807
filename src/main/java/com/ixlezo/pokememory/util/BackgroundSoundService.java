/*
 * Runs the looping background music as a started service. onCreate builds the player once per
 * service instance, with volume taken from the "musicVolume" preference. A "PLAY" intent starts
 * the player unless it is already playing or the "musicaBool" preference is false. A "STOP" intent
 * stops the service, and its onDestroy releases the player.
 */
package com.ixlezo.pokememory.util;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.ixlezo.pokememory.R;

public class BackgroundSoundService extends Service {
    /**
     * Public and static so other code can reach the current player; it is null once onDestroy has
     * run.
     */
    public static MediaPlayer mediaPlayer;
    private Preferencias preferencias;

    @Override
    public void onCreate() {
        super.onCreate();

        preferencias = new Preferencias(this);

        mediaPlayer = MediaPlayer.create(this, R.raw.bg_audio);

        mediaPlayer.setLooping(true);

        // Read once at creation, where the default of 50 gives about 0.15; later changes to the
        // preference do not reach the running player.
        float volume = (float) (1 - (Math.log(100 - preferencias.recogerInt("musicVolume", 50))) / Math.log(100));
        mediaPlayer.setVolume(volume, volume);
        Log.e("PASCUAL", "Serivicio audio de fondo creado.");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null && intent.getAction() != null && intent.getAction().equals("PLAY")) {
            if (!mediaPlayer.isPlaying() &&
                    preferencias.recogerBoolean
                            ("musicaBool", true)) {
                mediaPlayer.start();
            }
        }

        if (intent != null && intent.getAction() != null && intent.getAction().equals("STOP")) {
            // Stopping the service leads to onDestroy, which stops and releases the player.
            stopService(intent);
        }

        // If the system kills the service, it is not recreated until another intent starts it.
        return Service.START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is driven only through start
        // intents.
        return null;
    }

    @Override
    public void onLowMemory() {

    }
}
