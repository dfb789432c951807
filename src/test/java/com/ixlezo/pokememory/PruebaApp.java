package com.ixlezo.pokememory;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.room.Room;

import com.ixlezo.pokememory.activities.HomeActivity;
import com.ixlezo.pokememory.activities.SplashScreen;
import com.ixlezo.pokememory.model.Extras.ItemExtra;
import com.ixlezo.pokememory.model.Extras.Logro;
import com.ixlezo.pokememory.model.Extras.bd.BD;
import com.ixlezo.pokememory.model.Extras.bd.BDLogros;
import com.ixlezo.pokememory.util.BackgroundSoundService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What every test shares: the host's part that a phone does itself, waiting for the app's
 * background work, and reading what the app stored.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PruebaApp {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void prepararHost() {
        // A phone knows how long the raw sounds last; Robolectric's media player must be told.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each test is a fresh process, whose static state starts empty.
        HomeActivity.myService = null;
        BackgroundSoundService.mediaPlayer = null;
    }

    /** Runs the main looper, and lets the app's background threads work, until the condition holds. */
    protected void esperar(BooleanSupplier condicion) {
        for (int i = 0; i < 1000 && !condicion.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condicion.getAsBoolean());
    }

    protected SharedPreferences ajustes() {
        return app.getSharedPreferences("ajustes", Context.MODE_PRIVATE);
    }

    protected BDLogros bdLogros() {
        return Room.databaseBuilder(app, BDLogros.class, "logros-bd").allowMainThreadQueries().build();
    }

    protected List<Logro> logros() {
        return bdLogros().logroDao().getAll();
    }

    protected List<ItemExtra> extrasComprados() {
        return Room.databaseBuilder(app, BD.class, "item-extra").allowMainThreadQueries().build()
                .itemExtraDao().getAll();
    }

    /** The first run: the splash screen seeds the achievements and opens the home screen. */
    protected void instalar() {
        Robolectric.buildActivity(SplashScreen.class).setup();
        esperar(() -> ajustes().getBoolean("BDcreada", false));
        shadowOf(app).clearNextStartedActivities();
    }

    /** Starts the activity that the app asked for last, as Android would. */
    protected <T extends Activity> T abrirSiguiente(Class<T> pantalla) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue(intent != null && intent.getComponent().getClassName().equals(pantalla.getName()));
        return Robolectric.buildActivity(pantalla, intent).setup().get();
    }
}
