/*
 * Settings screen that loads each option from Preferencias when it is created and writes each one
 * back as soon as the user changes it, so there is no separate save step. Difficulty, a generation
 * picker, an extras switch, the music, effects and vibration toggles, and three sliders each pair
 * a stored key with a default value. The music toggle and the music slider also act at once on the
 * static player in BackgroundSoundService. The extras button reads stored extras from a Room
 * database off the main thread and then shows them in a fragment. The activity also pauses that
 * player in onPause, resumes or starts it in onResume, and drops multi-finger touches.
 */
package com.ixlezo.pokememory.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.room.Room;

import com.goodiebag.horizontalpicker.HorizontalPicker;
import com.ixlezo.pokememory.R;
import com.ixlezo.pokememory.fragments.FragmentListaExtras;
import com.ixlezo.pokememory.model.Extras.ItemExtra;
import com.ixlezo.pokememory.model.Extras.bd.BD;
import com.ixlezo.pokememory.util.Animaciones;
import com.ixlezo.pokememory.util.BackgroundSoundService;
import com.ixlezo.pokememory.util.Preferencias;
import com.ixlezo.pokememory.util.Vibraciones;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.List;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

public class SettingsActivity extends AppCompatActivity{

    private SeekBar barVolumeEffectos;
    private SeekBar barVolumeMusica;
    private CheckBox checkEfectos;
    private CheckBox checkMusica;
    private CheckBox checkVibracion;
    private SeekBar barVibracion;
    /**
     * Zero-based position of the last picked generation item, set by the picker listener; at
     * start-up the picker position comes from preferences instead.
     */
    private int selectedGen;

    /**
     * Buttons of the difficulty group in layout order. seleccionarDificultad picks one by the
     * stored index, while clicks store a value derived from the label, so the layout order must
     * stay easy, normal, hard to match 0, 1, 2.
     */
    private List<ThemedButton> botonesDificultad;
    private List<ThemedButton> botonesDificultadSeleccionados;
    private ThemedToggleButtonGroup themedButtonGroup;


    /**
     * Created in onCreate before any listener is attached; onResume also reads it, which works
     * because onCreate always runs before onResume.
     */
    private Preferencias preferencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // CAMBIAR EL COLOR DE LA ZONA DE ARRIBA DEL STATUS BAR
        Window window = this.getWindow();
        // Drawing system bar backgrounds must be enabled and translucent status cleared, or
        // setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(this.getResources().getColor(R.color.azulSettings));
        // CAMBIAR EL COLOR DE LA NAVIGATION BAR (DEL MÓVIL)
        window.setNavigationBarColor(getResources().getColor(R.color.azulSettingsNavigationBar));





        ImageView btnAtras = findViewById(R.id.btnAtras);
        Animaciones.animarDedoSobreImagen(btnAtras, 150);
        // Runs the same back handling as the system key, which also pops the extras fragment when
        // it is on the back stack.
        btnAtras.setOnClickListener(v -> {
            onBackPressed();
        });

        // Must be built before seleccionarDificultad and every listener below, since all of them
        // read or write through it.
        preferencias = new Preferencias(SettingsActivity.this);



        TextView versionApp = findViewById(R.id.versionApp);
        versionApp.setText("v0.0.3");


        // ---------------------------------------------
        // ------------------ DIFICULTAD ---------------
        // ---------------------------------------------

        themedButtonGroup = findViewById(R.id.themedButtonGroup);
        botonesDificultad = themedButtonGroup.getButtons();
        botonesDificultadSeleccionados = themedButtonGroup.getSelectedButtons();


        // Needs botonesDificultad to be filled first, because it indexes into that list.
        seleccionarDificultad();
        iniciarClickEnBtnDificultad();





        // ---------------------------------------------
        // -------------------- BLUR -------------------
        // ---------------------------------------------
        iniciarBlurViews(findViewById(R.id.blurMainContent));

        // ---------------------------------------------
        // ----------- GENERACION DE POKEMON -----------
        // ---------------------------------------------
        HorizontalPicker picker = findViewById(R.id.hpicker);
        // Nine entries: positions 0 to 7 show "1" to "8" and position 8 shows "All". The stored
        // value is the position, so a stored 2 means "3".
        List<HorizontalPicker.PickerItem> listaItems = new ArrayList<>();
        for (int i = 1; i <= 8 ; i++) {
            listaItems.add(new HorizontalPicker.TextItem(i + ""));
        }
        listaItems.add(new HorizontalPicker.TextItem("All"));
        // The default of 8 selects "All" when nothing has been saved yet.
        picker.setItems(listaItems, preferencias.recogerInt("generacion", 8));

        picker.setChangeListener((pickerView, itemPosition) -> {
            // itemPosition is stored as is, zero-based, so picking "5" stores 4.
            selectedGen = itemPosition;
            preferencias.guardarInt("generacion", selectedGen);
        });

        // ---------------------------------------------
        // -----------------SwitchCompat---------------
        // ---------------------------------------------

        SwitchCompat switchExtras = findViewById(R.id.switchExtras);
        switchExtras.setChecked(preferencias.recogerBoolean("extrasBool", true));
        switchExtras.setOnCheckedChangeListener((buttonView, isChecked) -> {
            preferencias.guardarBool("extrasBool", isChecked);
        });


        // ---------------------------------------------
        // ---------------- BOTON EXTRAS ---------------
        // ---------------------------------------------
        Button btnExtras = findViewById(R.id.btnExtras);
        btnExtras.setOnClickListener(v -> {
            // A new task is created on each click because an AsyncTask instance can run only once.
            new CargarExtras(SettingsActivity.this).execute();
        });
        Animaciones.animarDedoSobreImagen(btnExtras, 150);


        // ---------------------------------------------
        // --------------- CHECK MUSICA ----------------
        // ---------------------------------------------

        checkMusica = findViewById(R.id.checkMusica);
        checkMusica.setChecked(preferencias.recogerBoolean("musicaBool", true));

        // The player is only touched when its state differs from the box, so ticking it while
        // music already plays does nothing. If no player exists yet, only the preference is saved,
        // and onResume uses it later.
        checkMusica.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if(isChecked && BackgroundSoundService.mediaPlayer != null && !BackgroundSoundService.mediaPlayer.isPlaying()){
                BackgroundSoundService.mediaPlayer.start();
            }else if(!isChecked && BackgroundSoundService.mediaPlayer != null && BackgroundSoundService.mediaPlayer.isPlaying()){
                BackgroundSoundService.mediaPlayer.pause();
            }
            preferencias.guardarBool("musicaBool", isChecked);
        }));

        // ---------------------------------------------
        // --------------- CHECK EFECTOS ---------------
        // ---------------------------------------------

        checkEfectos = findViewById(R.id.checkEfectos);
        checkEfectos.setChecked(preferencias.recogerBoolean("efectosBool", true));

        checkEfectos.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            preferencias.guardarBool("efectosBool", isChecked);
        }));

        // ---------------------------------------------
        // -------------- CHECK VIBRACION --------------
        // ---------------------------------------------

        checkVibracion = findViewById(R.id.checkVibracion);
        checkVibracion.setChecked(preferencias.recogerBoolean("vibracionBool", true));

        checkVibracion.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            preferencias.guardarBool("vibracionBool", isChecked);
        }));
        // ---------------------------------------------
        // --------------- BARRA VOLUME MUSICA ---------------
        // ---------------------------------------------

        barVolumeMusica = findViewById(R.id.barVolumeMusica);
        // The default of 50 applies until the user first moves the slider.
        barVolumeMusica.setProgress(preferencias.recogerInt("musicVolume", 50));

        barVolumeMusica.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The raw 0–99 progress is stored, not the computed volume.
                preferencias.guardarInt("musicVolume", progress);
                if (BackgroundSoundService.mediaPlayer != null) {
                    // ESCALA LOGARITMICA DEL VOLUMEN
                    progress = 100 - progress;
                    // Inverts the slider, then maps it onto a log scale. Progress 90 gives 100 −
                    // 90 = 10 and log(10)/log(100) = 0.5, so the volume is 0.5. Progress 50 gives
                    // log(50)/log(100) ≈ 0.85, so the volume is about 0.15. Progress 0 gives
                    // log(100)/log(100) = 1, so the volume is 0.
                    final float volume = (float) (1 - (Math.log(progress) / Math.log(100)));

                    BackgroundSoundService.mediaPlayer.setVolume(volume, volume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // ---------------------------------------------
        // --------------- BARRA VOLUME EFECTOS ---------------
        // ---------------------------------------------


        barVolumeEffectos = findViewById(R.id.barVolumeEffectos);
        barVolumeEffectos.setProgress(preferencias.recogerInt("efectsVolume", 50));

        barVolumeEffectos.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Only the raw progress is saved here; nothing plays in response to the change.
                preferencias.guardarInt("efectsVolume", progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // ---------------------------------------------
        // --------------- BARRA VIBRACION ---------------
        // ---------------------------------------------


        barVibracion = findViewById(R.id.barVibracion);
        // The default of 3 gives a test vibration value of 160 (see below).
        barVibracion.setProgress(preferencias.recogerInt("vibracionValue", 3));

        barVibracion.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                preferencias.guardarInt("vibracionValue", progress);
                // Gives a test vibration on every change whose value grows by 50 per step plus 10,
                // so progress 3 passes 10 + 150 = 160. The long literal keeps the product in long
                // arithmetic.
                Vibraciones.vibrar(SettingsActivity.this, 10 + (progress * 50L));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });






    }



    /**
     * Puts the same listener on every difficulty button. It ignores which view was clicked and
     * reads the group's first selected button, turning its label into 0, 1 or 2 through
     * convertirDificultad.
     */
    private void iniciarClickEnBtnDificultad() {
        for (int i = 0; i < botonesDificultad.size(); i++) {
            botonesDificultad.get(i).setOnClickListener(v -> {
                preferencias.guardarInt("dificultad", convertirDificultad(themedButtonGroup.getSelectedButtons().get(0).getText()));
            });
        }
    }

    /**
     * Compares the label case-insensitively with the localized easy, normal and hard strings and
     * returns 0, 1 or 2. Text that matches none of them also yields 0.
     */
    private int convertirDificultad(String dif){
        int difInt = 0;
        if(dif.equalsIgnoreCase(getResources().getString(R.string.dif_easy))){
            difInt = 0;
        }else if(dif.equalsIgnoreCase(getResources().getString(R.string.dif_normal))){
            difInt = 1;
        }else if(dif.equalsIgnoreCase(getResources().getString(R.string.dif_hard))){
            difInt = 2;
        }

        return difInt;
    }

    /**
     * Selects the button at the stored index, which defaults to 1. The stored value must stay
     * within the button list, or get throws IndexOutOfBoundsException.
     */
    private void seleccionarDificultad() {
        int dif = preferencias.recogerInt("dificultad", 1);
        themedButtonGroup.selectButton(botonesDificultad.get(dif).getId());
    }






    /**
     * Reads the stored extras on a background thread, then on the main thread builds the full list
     * and opens the extras fragment. Its input parameters are ignored.
     */
    private class CargarExtras extends AsyncTask<List<ItemExtra>, Integer, List<ItemExtra>>{

        private Context context;
        public CargarExtras(Context context){
            this.context = context;
        }

        @Override
        protected List<ItemExtra> doInBackground(List<ItemExtra> ...listaExtras) {
            // Room rejects queries on the main thread by default, which is why this runs in
            // doInBackground. A new database object is built on every run and closed after it.
            BD bd = Room.databaseBuilder(context,
                    BD.class, "item-extra").build();

            // getAll runs here on the worker thread. The database is closed before returning, so
            // only the returned list is passed on.
            List<ItemExtra> listaExtrasBD = bd.itemExtraDao().getAll();
            bd.close();

            return listaExtrasBD;
        }

        @Override
        protected void onPostExecute(List<ItemExtra> listaExtrasBD) {
            // RECIBIMOS EN UNA LISTA LOS IDS DE LOS ITEMS QUE SE HAN AÑADIDO YA A LA BD
            List<Integer> listaIds = new ArrayList<>();
            // Collecting the ids first lets the next loop test each candidate id for membership.
            for (int i = 0; i < listaExtrasBD.size(); i++) {
                listaIds.add(listaExtrasBD.get(i).getId());
            }
            // CREAMOS UN ARRAYLIST DE OBJETOS ITEMEXTRA EN LO QUE ESTABLECEREMOS LOS QUE YA SE HAN AÑADIDO A LA BD
            ArrayList<ItemExtra> listaItems = new ArrayList<>();
            // Covers the fixed range 10000 to 10155 inclusive: 156 entries in id order, each
            // flagged true if a stored row has that id. Stored ids outside this range are not
            // shown.
            for (int id = 10000; id <= 10155; id++) {
                if(listaIds.contains(id)){
                    listaItems.add(new ItemExtra(id, true));
                }else{
                    listaItems.add(new ItemExtra(id, false));
                }

            }
            FragmentListaExtras listaExtras = new FragmentListaExtras(SettingsActivity.this, SettingsActivity.this, listaItems);
            // Replaces whatever is in the container and adds a back-stack entry, so back or
            // btnAtras pops the list and returns to the settings view.
            getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, listaExtras).addToBackStack(null).commit();


        }
    }


    /**
     * Blurs the activity's content root behind the given BlurView with radius 20, clearing each
     * blurred frame with the window background. Clipping to the background outline keeps the blur
     * inside the shape of the view's background.
     */
    private void iniciarBlurViews(BlurView blurView) {

        final View decorView = getWindow().getDecorView();
        // Activity's root View
        final ViewGroup rootView = decorView.findViewById(android.R.id.content);
        // Set drawable to draw in the beginning of each blurred frame.

        final Drawable windowBackground = decorView.getBackground();

        blurView.setupWith(rootView, new RenderScriptBlur(this))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(20f);


        blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurView.setClipToOutline(true);

    }



    //ESTO LO HAGO PARA Q SOLO SE PROCESEN LOS EVENTOS DE UN UNICO DEDO, DE FORMA QUE,
    //SI ESTAN PULSANDO CON 2 DEDOS O MÁS LA PANTALLA, SE IGNORA EL EVENTO
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // A single-pointer event is dispatched normally; any event with two or more pointers
        // returns false without reaching any view.
        if (ev.getPointerCount() == 1) {
            return super.dispatchTouchEvent(ev);
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player only if music is enabled. When no player exists, the sound service is
        // started with the PLAY action whatever the music setting, and the intent is kept in
        // HomeActivity.myService.
        if(BackgroundSoundService.mediaPlayer != null && !BackgroundSoundService.mediaPlayer.isPlaying() && preferencias.recogerBoolean("musicaBool", true)){
            BackgroundSoundService.mediaPlayer.start();
        }else if (BackgroundSoundService.mediaPlayer == null){
            HomeActivity.myService = new Intent(getApplicationContext(), BackgroundSoundService.class);
            HomeActivity.myService.setAction("PLAY");
            startService(HomeActivity.myService);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the music when leaving the screen; onResume starts it again.
        if(BackgroundSoundService.mediaPlayer != null && BackgroundSoundService.mediaPlayer.isPlaying()){
            BackgroundSoundService.mediaPlayer.pause();
        }
    }




}
