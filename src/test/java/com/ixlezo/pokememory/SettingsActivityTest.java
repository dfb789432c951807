/*
 * Checks that the settings screen saves each choice and shows it again on a new screen, and that
 * the music volume follows a log curve. Both tests create BackgroundSoundService before any
 * screen, because the screen and the assertions act on its static mediaPlayer. Saved values are
 * read back through ajustes(), and sound and vibration effects through Robolectric shadows.
 */
package com.ixlezo.pokememory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.ixlezo.pokememory.activities.SettingsActivity;
import com.ixlezo.pokememory.util.BackgroundSoundService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends PruebaApp {

    @Test
    public void cadaAjusteSeGuardaYSeMuestraAlReabrir() {
        // The service must exist first: the check below expects its player to be playing already,
        // and turning the music off must then stop it.
        Robolectric.buildService(BackgroundSoundService.class).create();
        SettingsActivity ajustes = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ajustes.findViewById(R.id.cardHard).performClick();
        ((ViewGroup) ajustes.findViewById(R.id.hpicker)).getChildAt(2).performClick();
        ((CompoundButton) ajustes.findViewById(R.id.switchExtras)).setChecked(false);
        assertTrue(BackgroundSoundService.mediaPlayer.isPlaying());
        ((CompoundButton) ajustes.findViewById(R.id.checkMusica)).performClick();
        assertFalse(BackgroundSoundService.mediaPlayer.isPlaying());
        ((CompoundButton) ajustes.findViewById(R.id.checkEfectos)).performClick();
        ((CompoundButton) ajustes.findViewById(R.id.checkVibracion)).performClick();
        ((SeekBar) ajustes.findViewById(R.id.barVolumeMusica)).setProgress(90);
        ((SeekBar) ajustes.findViewById(R.id.barVolumeEffectos)).setProgress(20);
        ((SeekBar) ajustes.findViewById(R.id.barVibracion)).setProgress(5);

        assertEquals(2, ajustes().getInt("dificultad", -1));
        assertEquals(2, ajustes().getInt("generacion", -1));
        assertFalse(ajustes().getBoolean("extrasBool", true));
        assertFalse(ajustes().getBoolean("musicaBool", true));
        assertFalse(ajustes().getBoolean("efectosBool", true));
        assertFalse(ajustes().getBoolean("vibracionBool", true));
        assertEquals(90, ajustes().getInt("musicVolume", -1));
        // Volume 0.5 at progress 90 fits volume = 1 − ln(100 − progress) / ln 100: 1 − ln 10 / ln
        // 100 = 1 − 0.5.
        assertEquals(0.5f, shadowOf(BackgroundSoundService.mediaPlayer).getLeftVolume(), 1e-4f);
        assertEquals(20, ajustes().getInt("efectsVolume", -1));
        assertEquals(5, ajustes().getInt("vibracionValue", -1));
        assertEquals(260, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds());

        // A second screen, built from scratch, can only show these choices by reading back what
        // was saved.
        SettingsActivity otra = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(otra.findViewById(R.id.cardHard).isSelected());
        assertFalse(otra.findViewById(R.id.cardNormal).isSelected());
        assertTrue(((ViewGroup) otra.findViewById(R.id.hpicker)).getChildAt(2).isSelected());
        assertFalse(((ViewGroup) otra.findViewById(R.id.hpicker)).getChildAt(8).isSelected());
        assertFalse(((CompoundButton) otra.findViewById(R.id.switchExtras)).isChecked());
        assertFalse(((CompoundButton) otra.findViewById(R.id.checkMusica)).isChecked());
        assertFalse(((CompoundButton) otra.findViewById(R.id.checkEfectos)).isChecked());
        assertFalse(((CompoundButton) otra.findViewById(R.id.checkVibracion)).isChecked());
        assertEquals(90, ((SeekBar) otra.findViewById(R.id.barVolumeMusica)).getProgress());
        assertEquals(20, ((SeekBar) otra.findViewById(R.id.barVolumeEffectos)).getProgress());
        assertEquals(5, ((SeekBar) otra.findViewById(R.id.barVibracion)).getProgress());
    }

    @Test
    public void elVolumenDeLaMusicaSigueLaEscalaLogaritmica() {
        // Committed before the service is created, so the volume it applies on creation comes from
        // this value.
        ajustes().edit().putInt("musicVolume", 90).commit();
        Robolectric.buildService(BackgroundSoundService.class).create();
        assertEquals(0.5f, shadowOf(BackgroundSoundService.mediaPlayer).getLeftVolume(), 1e-4f);

        SettingsActivity ajustes = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SeekBar barra = ajustes.findViewById(R.id.barVolumeMusica);
        // SeekBar calls its listener on setProgress as well as on a drag, so each call below
        // changes the playing music's volume.
        barra.setProgress(0);
        // Progress 0 gives 1 − ln 100 / ln 100 = 0, silence.
        assertEquals(0f, shadowOf(BackgroundSoundService.mediaPlayer).getLeftVolume(), 1e-4f);
        barra.setProgress(50);
        // The right channel follows the same curve: 1 − ln 50 / ln 100 ≈ 0.15.
        assertEquals(1 - Math.log(50) / Math.log(100),
                shadowOf(BackgroundSoundService.mediaPlayer).getRightVolume(), 1e-4);
    }
}
