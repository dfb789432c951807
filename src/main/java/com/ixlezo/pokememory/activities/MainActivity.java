/*
 * Runs one timed round of a card-matching memory game. The saved difficulty sets the card count,
 * the time limit and how long the cards are previewed, and the saved generation sets the range of
 * sprite ids to draw from. A background task then picks distinct random ids, optionally mixing in
 * ids from a stored extras table, and shuffles each id into two card slots. Back on the main
 * thread the cards get their images, the countdown starts, and the cards are shown and then hidden
 * before touch is unlocked. Taps compare cards two at a time, and finding every pair or running
 * out of time opens a result dialog that saves coins, updates achievement rows in a Room database
 * on worker threads, and may show an interstitial ad before restarting or leaving.
 */
package com.ixlezo.pokememory.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixlezo.pokememory.R;
import com.ixlezo.pokememory.customPackages.flipview.FlipView;
import com.ixlezo.pokememory.model.Extras.ItemExtra;
import com.ixlezo.pokememory.model.Extras.Logro;
import com.ixlezo.pokememory.model.Extras.bd.BD;
import com.ixlezo.pokememory.model.Extras.bd.BDLogros;
import com.ixlezo.pokememory.util.Animaciones;
import com.ixlezo.pokememory.util.Anuncios;
import com.ixlezo.pokememory.util.AudiosJuego;
import com.ixlezo.pokememory.util.BackgroundSoundService;
import com.ixlezo.pokememory.util.Preferencias;
import com.ixlezo.pokememory.util.Vibraciones;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds all round state in fields. The background task fills the pair data that the main thread
 * later reads, and the click handlers, delayed Handler callbacks and the countdown tick share the
 * counters and flags below.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * One row per card slot, in the same order as listaFlips, with column 0 holding that slot's
     * sprite id. Each id fills exactly two slots. It is sized in onCreate after
     * configurarDificultad has set numeroFlips.
     */
    private int[][] distribu;
    /**
     * Card count for the round (6, 12 or 16), so the number of pairs to find is numeroFlips / 2.
     */
    private int numeroFlips;
    /**
     * Inclusive bounds for the random sprite ids, overwritten by cargarGeneracion from the
     * generation preference.
     */
    private int idMinima = 1;
    private int idMaxima = 905;
    private Chronometer temporizador;
    /**
     * Either flag, once true, makes card taps do nothing. sinTiempo is set when the countdown ends
     * and finalizado when every pair has been found.
     */
    private boolean sinTiempo = false;
    private boolean finalizado = false;
    private int parejasEncontradas = 0;
    private TextView indicadorProgresoPareja;
    /**
     * 0 while waiting for the first card of an attempt and 1 while waiting for the second.
     */
    private int contadorDestapadas = 0;
    /**
     * Indexes into both listaFlips and distribu for the two cards of the current attempt.
     */
    private int posicionEnListaFlip1;
    private int posicionEnListaFlip2;
    /**
     * Chosen sprite ids indexed by pair number, so that parejas.get(parejasPorUbicar.get(i)) is
     * the id for slot i.
     */
    private ArrayList<Integer> parejas = new ArrayList<>();
    private ArrayList<FlipView> listaFlips = new ArrayList<>();
    private Preferencias preferencias = null;
    /**
     * Stays null until a load succeeds, and is set back to null once the ad has been shown, so
     * each loaded ad is used at most once.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Time limit of the round. configurarDificultad overwrites both values, and minutos is 0 for
     * every difficulty it handles.
     */
    private int minutos = 0;
    private int segundos = 60;
    private Dialog dialog;
    /**
     * Difficulty 0, 1 or 2, read from preferences. It drives configurarDificultad, the card
     * layout, the star and coin formulas, and which group 4 achievement is updated.
     */
    private int dificidad = 1;
    /**
     * How long, in ms, all cards stay face up at the start before they are hidden.
     */
    private long msVistazo = 2000L;
    /**
     * Incremented once per two-card comparison in sonPareja.
     */
    private int intentos = 0;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Pair numbers 0–7, each listed twice, for 16 slots. Difficulty 2 shuffles this list as it is,
     * while 6 and 12 cards replace it with shorter lists.
     */
    private ArrayList<Integer> parejasPorUbicar = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 0, 1, 2, 3, 4, 5, 6, 7));

    /**
     * Holds the ids picked for each pair number in randomizarParejas.
     */
    private int pareja0, pareja1, pareja2, pareja3, pareja4, pareja5, pareja6, pareja7, pareja8;
    /**
     * The sixteen card views of the layout. Only the ones added to listaFlips take part in the
     * round.
     */
    private FlipView cardView1, cardView2, cardView3, cardView4, cardView5, cardView6, cardView7, cardView8;
    private FlipView cardView9, cardView10, cardView11, cardView12, cardView13, cardView14, cardView15, cardView16;

    /**
     * Sets up the round in a fixed order: difficulty, then distribu sized from it, then the id
     * range, then touch locked, and only then the background task that needs all of these. The
     * cards themselves are wired up in CargarJuego.onPostExecute.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferencias = new Preferencias(MainActivity.this);

        //Lanzar musica ambiente solo si esta reproduciendo música y si la opción está activada en ajustes
        if (BackgroundSoundService.mediaPlayer != null) {
            if (!BackgroundSoundService.mediaPlayer.isPlaying() && preferencias != null && preferencias.recogerBoolean("musicaBool", true)) {
                BackgroundSoundService.mediaPlayer.start();
            }
        }

        // Read here only to choose the ad odds below, and never changed in this class.
        int controlAnuncios = preferencias.recogerInt("controlAnuncios", 0);

        //Configuracion de no.aleatorio anuncios interestestiales
        int rand = 1 + (int) (Math.random() * ((10 - 1) + 1));

        // Once the saved counter passes 20, rand is drawn from 1..6 instead of 1..10, so an
        // interstitial loads with probability 1/6 instead of 1/10.
        if(controlAnuncios > 20)
        {
            rand = 1 + (int) (Math.random() * ((6 - 1) + 1));
        }

        //El número aleatorio tiene 1 posibilidad entre 10 (o entre 6) de cargar el anuncio
        int suerteAnuncio = 1;

        if(rand == suerteAnuncio)
        {
            // Only starts an asynchronous load. Whether an ad is shown later depends on
            // mInterstitialAd having been set by the time the result dialog's buttons are pressed.
            cargarAnuncionInterestecial();
        }

        //Configuración de la dificultad guardada en preferencias
        dificidad = preferencias.recogerInt("dificultad", 1);
        // Must run before distribu is created, because numeroFlips stays 0 until a known
        // difficulty sets it.
        configurarDificultad();

        distribu = new int[numeroFlips][1];
        cargarGeneracion();
        // The window takes no touches until the preview started in onPostExecute ends and calls
        // permitirTactil.
        bloquarTactil();

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(getResources().getColor(R.color.moradoMainUmbreonMedio));
        window.setNavigationBarColor(getResources().getColor(R.color.moradoMainUmbreonOscuro));

        Anuncios anuncios = new Anuncios(MainActivity.this);
        AdView mAdView = findViewById(R.id.adView);
        anuncios.loadBannerMainAd(mAdView);

        indicadorProgresoPareja = findViewById(R.id.indicadorProgresoPareja);
        // Starts the progress text at zero found, for example "0/6" with 12 cards.
        indicadorProgresoPareja.setText(parejasEncontradas + "/" + (numeroFlips / 2));

        //Boton atras
        ImageView imgAtras = findViewById(R.id.btnAtras);
        Animaciones.animarDedoSobreImagen(imgAtras, 150);
        // The back arrow behaves exactly like the system back action.
        imgAtras.setOnClickListener(l -> onBackPressed());

        //Ejecuta en SEGUNDO PLANO
        new MainActivity.CargarJuego(this).execute();
    }

    /**
     * Maps difficulty to card count, time limit and preview length: 0 gives 6 cards, 25 s and 600
     * ms, 1 gives 12 cards, 45 s and 1000 ms, and 2 gives 16 cards, 60 s and 1500 ms. Any other
     * value leaves the field defaults in place.
     */
    private void configurarDificultad()
    {
        switch (dificidad)
        {
            case 0:
                numeroFlips = 6;
                minutos = 0;
                segundos = 25;
                msVistazo = 600L;
                break;
            case 1:
                numeroFlips = 12;
                minutos = 0;
                segundos = 45;
                msVistazo = 1000L;
                break;
            case 2:
                numeroFlips = 16;
                minutos = 0;
                segundos = 60;
                msVistazo = 1500L;
                break;
        }
    }

    /**
     * Picks the inclusive id range from the "generacion" preference, where for example value 2
     * gives 252..386. The default 8 gives the full 1..905, and unknown values keep whatever range
     * is already set.
     */
    private void cargarGeneracion() {
        //0 = Gen1, 1 = Gen2, 2 = Gen3, 3 = Gen4, 4 = Gen5, 5 = Gen6, 6 = Gen7, 7 = Gen8, 8 =Todas
        switch (preferencias.recogerInt("generacion", 8))
        {
            case 0:
                idMinima = 1;
                idMaxima = 151;
                break;
            case 1:
                idMinima = 152;
                idMaxima = 251;
                break;
            case 2:
                idMinima = 252;
                idMaxima = 386;
                break;
            case 3:
                idMinima = 387;
                idMaxima = 493;
                break;
            case 4:
                idMinima = 494;
                idMaxima = 649;
                break;
            case 5:
                idMinima = 650;
                idMaxima = 721;
                break;
            case 6:
                idMinima = 722;
                idMaxima = 809;
                break;
            case 7:
                idMinima = 810;
                idMaxima = 905;
                break;
            case 8:
                idMinima = 1;
                idMaxima = 905;
                break;
            default:
                break;
        }
    }

    /**
     * Counts down by putting the chronometer base in the future. With 45 s, the base is now +
     * 45000 ms and the display shows the time left until that moment.
     */
    private void iniciarTemporizador() {
        temporizador = findViewById(R.id.temporizador);
        temporizador.setBase(SystemClock.elapsedRealtime() + (1000 * segundos + 1000 * minutos * 60));
        temporizador.setCountDown(true);
        temporizador.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Elapsed time minus base is negative while time remains and turns positive once
                // the base has passed, which is the only time this branch runs. dialogoFinal stops
                // the chronometer, so the dialog is not opened again on later ticks.
                long tiempo = SystemClock.elapsedRealtime() - temporizador.getBase();

                //Ejecuta cuando se acaba el tiempo
                if(tiempo > 0){
                    dialogoFinal(MainActivity.this, getResources().getString(R.string.juego_sintiempo), 0, 0, false);
                    // Set after the dialog opens, and from here on card taps are ignored.
                    sinTiempo = true;

                    if(preferencias.recogerBoolean("efectosBool", true)) {
                        new AudiosJuego(MainActivity.this, preferencias).juegoPerdidoSonido();
                    }

                }
            }
        });
        temporizador.start();
    }

    /**
     * Looks up each card's image by name, so slot i with id 7 uses the drawable "sprites_007".
     * getIdentifier returns 0 when no drawable has that name.
     */
    private void asignarPokAflips() {
        for (int i = 0; i < listaFlips.size(); i++)
        {
            int imgerId = getResources().getIdentifier("sprites_" + convertirId(distribu[i][0]), "drawable", getPackageName());
            listaFlips.get(i).setRearImage(imgerId);
        }
    }

    /**
     * Left-pads the id to three digits to match the drawable names: 7 → "007", 42 → "042", 151 →
     * "151". Ids of four or more digits pass through unchanged.
     */
    private String convertirId(int id)
    {
        if(id < 10)
        {
            return "00" + id;
        } else if( id < 100)
        {
            return "0" + id;
        }
        else
        {
            //No hace falta 0 delante porque ya es un numero de 3 digitos
            return "" + id;
        }
    }

    /**
     * Runs on the background thread. It draws distinct ids pair by pair, stopping early for 6 or
     * 12 cards, and may replace pair 0, 5 and 7 with ids from the extras list when the
     * "extrasBool" preference allows it and the list is large enough (at least 1, more than 4 and
     * more than 8 items). Shuffled pair numbers are then written into distribu, and every path
     * returns true.
     */
    private boolean randomizarParejas(List<ItemExtra> lista) {
        //Sumamos como condicion que tenga al menos 1 item para evitar problemas
        int indexExtra1;
        if(preferencias.recogerBoolean("extrasBool", true) && lista.size() > 0)
        {
            // Picks a list index in 0..size-1, for example 0..9 for 10 extras. The index is
            // remembered so that later extras picks can avoid it.
            indexExtra1 = 0 + (int) (Math.random() * (((lista.size()-1) - 0) + 1));
            pareja0 = lista.get(indexExtra1).getId();
        }
        else
        {
            // Uniform over the inclusive range: with 252..386, Math.random() * 135 + 252 truncates
            // to 252..386. indexExtra1 becomes 0 so the later checks still have a value to compare
            // against.
            pareja0 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);
            indexExtra1 = 0;
        }

        pareja1 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);
        //Eliminar parejas repetidas
        while(pareja1 == pareja0)
            pareja1 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);

        pareja2 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);
        while(pareja2 == pareja0 || pareja2 == pareja1)
            pareja2 =(int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);

        // With 6 cards only three pairs are needed, so the method finishes here with its own
        // 6-slot list.
        if(numeroFlips == 6)
        {
            parejasPorUbicar = new ArrayList<>(Arrays.asList(0, 1, 2, 0, 1, 2));
            parejas = new ArrayList<>(Arrays.asList(pareja0, pareja1, pareja2));
            Collections.shuffle(parejasPorUbicar);

            for (int i = 0; i < numeroFlips; i++)
            {
                // The inner loop runs once, since distribu has a single column.
                for (int j = 0; j < 1; j++)
                {
                    distribu[i][j] = parejas.get(parejasPorUbicar.get(i));
                }
            }

            return true;
        }

        pareja3 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);
        while(pareja3 == pareja0 || pareja3 == pareja1 || pareja3 == pareja2)
            pareja3 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);

        pareja4 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);
        while(pareja4 == pareja0 || pareja4 == pareja1  || pareja4 == pareja2  || pareja4 == pareja3)
            pareja4 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);

        pareja5 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);
        while(pareja5 == pareja0 || pareja5 == pareja1  || pareja5 == pareja2  || pareja5 == pareja3  || pareja5 == pareja4)
            pareja5 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);

        //Valor aleatorio de pareja5 antes de que pueda sustituirse por un extra
        int pareja5Aleatoria = pareja5;

        // Stays 0 when no second extra is taken, which only matters for the index check in the
        // third extra pick.
        int indexExtra2 =  0;
        if(preferencias.recogerBoolean("extrasBool", true) && lista.size() > 4)
        {
            indexExtra2 = 0 + (int) (Math.random() * (((lista.size()-1) - 0) + 1));
            pareja5 = lista.get(indexExtra2).getId();

            while(indexExtra2 == indexExtra1)
                indexExtra2 = 0 + (int) (Math.random() * (((lista.size()-1) - 0) + 1));

            pareja5 = lista.get(indexExtra2).getId();
        }

        // 12 cards use pairs 0–5 and return here.
        if(numeroFlips == 12)
        {
            parejasPorUbicar = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5));
            parejas = new ArrayList<>(Arrays.asList(pareja0, pareja1, pareja2, pareja3, pareja4, pareja5));
            Collections.shuffle(parejasPorUbicar);

            for (int i = 0; i < numeroFlips; i++)
            {
                for (int j = 0; j < 1; j++)
                {
                    distribu[i][j] = parejas.get(parejasPorUbicar.get(i));
                }
            }

            return true;
        }

        pareja6 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);
        while(pareja6 == pareja0 || pareja6 == pareja1 || pareja6 == pareja2 || pareja6 == pareja3 || pareja6 == pareja4 || pareja6 == pareja5Aleatoria)
            pareja6 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);

        pareja7 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);

        while(pareja7 == pareja0 || pareja7 == pareja1 || pareja7 == pareja2 || pareja7 == pareja3 || pareja7 == pareja4 || pareja7 == pareja5Aleatoria || pareja7 == pareja6)
            pareja7 = (int) (Math.random() * (this.idMaxima - this.idMinima +1) + this.idMinima);


        // A third extra, needing more than 8 items, replaces pair 7 using an index different from
        // both earlier extra picks.
        if(preferencias.recogerBoolean("extrasBool", true) && lista.size() > 8)
        {
            int indexExtra3 = 0 + (int) (Math.random() * (((lista.size()-1) - 0) + 1));
            while(indexExtra3 == indexExtra1 || indexExtra3 == indexExtra2)
                indexExtra3 = 0 + (int) (Math.random() * (((lista.size()-1) - 0) + 1));

            pareja7 = lista.get(indexExtra3).getId();
        }

        parejas = new ArrayList<>(Arrays.asList(pareja0, pareja1, pareja2, pareja3, pareja4, pareja5, pareja6, pareja7));
        // For 16 cards this shuffles the field's default list of pairs 0–7, each listed twice.
        Collections.shuffle(parejasPorUbicar);

        for (int i = 0; i < numeroFlips; i++)
        {
            for (int j = 0; j < 1; j++)
            {
                distribu[i][j] = parejas.get(parejasPorUbicar.get(i));
            }
        }

        return true;
    }

    /**
     * Finds all sixteen cards, hides the ones the difficulty does not use, and fills listaFlips in
     * slot order. listaFlips index i is the card that shows distribu[i]. It then attaches the
     * click handlers.
     */
    private void cargarIdsFlips() {
        cardView1 = findViewById(R.id.card1);
        cardView2 = findViewById(R.id.card2);
        cardView3 = findViewById(R.id.card3);
        cardView4 = findViewById(R.id.card4);
        cardView5 = findViewById(R.id.card5);
        cardView6 = findViewById(R.id.card6);
        cardView7 = findViewById(R.id.card7);
        cardView8 = findViewById(R.id.card8);
        cardView9 = findViewById(R.id.card9);
        cardView10 = findViewById(R.id.card10);
        cardView11 = findViewById(R.id.card11);
        cardView12 = findViewById(R.id.card12);
        cardView13 = findViewById(R.id.card13);
        cardView14 = findViewById(R.id.card14);
        cardView15 = findViewById(R.id.card15);
        cardView16 = findViewById(R.id.card16);

        LinearLayout seccionFlips = findViewById(R.id.linear4);

        // numeroFlips is set again here to the same value configurarDificultad gave, so it matches
        // the size of listaFlips.
        switch (dificidad)
        {
            case 0:
                numeroFlips = 6;
                LinearLayout mainLayout = findViewById(R.id.linearMain);
                // The weight sum is reduced here, matching the smaller number of visible cards and
                // the hidden section below.
                mainLayout.setWeightSum(5.87f);

                cardView3.setVisibility(View.GONE);
                cardView4.setVisibility(View.GONE);
                cardView7.setVisibility(View.GONE);
                cardView8.setVisibility(View.GONE);
                cardView11.setVisibility(View.GONE);
                cardView12.setVisibility(View.GONE);
                cardView16.setVisibility(View.GONE);

                // The whole linear4 section is hidden for 6 cards, along with the single cards
                // listed above.
                seccionFlips.setVisibility(View.GONE);

                listaFlips.add(cardView1);
                listaFlips.add(cardView2);
                listaFlips.add(cardView5);
                listaFlips.add(cardView6);
                listaFlips.add(cardView9);
                listaFlips.add(cardView10);
                break;
            case 1:
                cardView4.setVisibility(View.GONE);
                cardView8.setVisibility(View.GONE);
                cardView12.setVisibility(View.GONE);
                cardView16.setVisibility(View.GONE);

                listaFlips.add(cardView1);
                listaFlips.add(cardView2);
                listaFlips.add(cardView3);
                listaFlips.add(cardView5);
                listaFlips.add(cardView6);
                listaFlips.add(cardView7);
                listaFlips.add(cardView9);
                listaFlips.add(cardView10);
                listaFlips.add(cardView11);
                listaFlips.add(cardView13);
                listaFlips.add(cardView14);
                listaFlips.add(cardView15);

                numeroFlips = 12;
                break;
            case 2:
                listaFlips.add(cardView1);
                listaFlips.add(cardView2);
                listaFlips.add(cardView3);
                listaFlips.add(cardView4);
                listaFlips.add(cardView5);
                listaFlips.add(cardView6);
                listaFlips.add(cardView7);
                listaFlips.add(cardView8);
                listaFlips.add(cardView9);
                listaFlips.add(cardView10);
                listaFlips.add(cardView11);
                listaFlips.add(cardView12);
                listaFlips.add(cardView13);
                listaFlips.add(cardView14);
                listaFlips.add(cardView15);
                listaFlips.add(cardView16);

                numeroFlips = 16;
                break;
        }

        iniciarFlip();
    }

    /**
     * Gives every card in listaFlips a click handler that flips it face up and, on the second card
     * of an attempt, decides match or mismatch with delayed follow-ups. The win check runs after
     * every tap.
     */
    private void iniciarFlip() {
        for (int i = 0; i < listaFlips.size(); i++)
        {
            FlipView cardview = listaFlips.get(i);

            // Captures the slot index so the lambda knows which distribu row this card stands for.
            int index = i;
            cardview.setOnClickListener(view -> {
                if (!finalizado && !sinTiempo)
                {
                    cardview.flip(true);

                    // The first card of an attempt only records its slot and waits for a second
                    // tap.
                    if(contadorDestapadas == 0)
                    {
                        posicionEnListaFlip1 = index;
                        contadorDestapadas = 1;
                    }
                    else
                    {
                        // Tapping the card that is already open does not count as a second card,
                        // so contadorDestapadas stays 1.
                        if(contadorDestapadas == 1 && index != posicionEnListaFlip1)
                        {
                            //Bloquear el tactil para que no prueben mas flips hasta resolver la pareja
                            bloquarTactil();

                            // The counter resets right away so the next tap after unlocking starts
                            // a fresh attempt.
                            posicionEnListaFlip2 = index;
                            contadorDestapadas = 0;

                            // Looks up the same views by id from the activity's layout.
                            final FlipView flip1 = findViewById(listaFlips.get(posicionEnListaFlip1).getId());
                            final FlipView flip2 = findViewById(listaFlips.get(posicionEnListaFlip2).getId());

                            // Compares the sprite ids stored in distribu for the two slots.
                            if(sonPareja( posicionEnListaFlip1,  posicionEnListaFlip2))
                            {
                                // Disabled cards no longer fire this handler, so a found pair
                                // cannot be flipped again.
                                flip1.setEnabled(false);
                                flip2.setEnabled(false);

                                parejasEncontradas++;
                                indicadorProgresoPareja.setText(parejasEncontradas + "/" + (numeroFlips/2));

                                // The bounce and sound start 200 ms after the match, and the
                                // background change and unlock follow at 1000 ms, when the 500 ms
                                // bounce and its reverse have run their course.
                                new Handler().postDelayed(() -> {
                                    animarSaltito(flip1, 500, 1, 1.1f);
                                    animarSaltito(flip2, 500, 1, 1.1f);

                                    if(preferencias.recogerBoolean("efectosBool", true))
                                    {
                                        new AudiosJuego(MainActivity.this, preferencias).parejaSonido();
                                    }
                                }, 200);

                                new Handler().postDelayed(() -> {
                                    //Si son pareja les cambiamos el fondo
                                    flip1.setRearBackground(R.drawable.background_front_flip_rear_pareja);
                                    flip2.setRearBackground(R.drawable.background_front_flip_rear_pareja);

                                    //Permitir el tactil para que prueben mas flips
                                    permitirTactil();
                                }, 1000);
                            }
                            else
                            {
                                // At 300 ms the player gets feedback through vibration, sound and
                                // shaking. At 2000 ms both cards turn back and touch is unlocked.
                                new Handler().postDelayed(() -> {

                                    if(preferencias.recogerBoolean("vibracionBool", true)) {
                                        // The vibration length comes from the saved level: the
                                        // default 3 gives 3 * 50 + 10 = 160 ms.
                                        Vibraciones.vibrar(MainActivity.this, preferencias.recogerInt("vibracionValue", 3) * 50L + 10L);
                                    }

                                    if(preferencias.recogerBoolean("efectosBool", true)) {
                                        new AudiosJuego(MainActivity.this, preferencias).parejaNope();
                                    }

                                    animarTemblorError(flip1);
                                    animarTemblorError(flip2);
                                }, 300);

                                new Handler().postDelayed(() -> {
                                    flip1.flip(false);
                                    flip2.flip(false);

                                    //permitir el tactil para que prueben mas flips
                                    permitirTactil();

                                }, 2000);
                            }
                        }
                    }
                }

                //Lógica para terminar el juego si se acertó todo en el tiempo
                if(parejasEncontradas == numeroFlips/2)
                {
                    // Set before the delay so that any tap in the meantime is already ignored by
                    // the guard above.
                    finalizado = true;
                    // Stopped now, so the countdown cannot run out before the win dialog comes.
                    temporizador.stop();
                    // The win dialog waits 1000 ms, the same delay as the last pair's background
                    // change.
                    new Handler().postDelayed(() -> {
                        // The player may have left the game during the wait.
                        if(isFinishing() || isDestroyed())
                            return;

                        if(preferencias.recogerBoolean("efectosBool", true)) {
                            new AudiosJuego(MainActivity.this, preferencias).juegoGanadoSonido();
                        }

                        //Actualizar los logros de las STATS PRINCIPALES
                        actualizarLogrosGrupo1();
                        // Stars and coins are both computed from the time elapsed on the
                        // chronometer, which was stopped just above.
                        dialogoFinal(this,getResources().getString(R.string.juego_ganado), calcularEstrellas(), calcularMonedas(), true);
                   }, 1000);
                }
            });
        }
    }

    /**
     * Counts one attempt for each call and reports whether both slots hold the same id.
     */
    private boolean sonPareja(int posEnLista1, int posEnLista2)
    {
        this.intentos++;

        if(distribu[posEnLista1][0] == distribu[posEnLista2][0])
            return true;
        else
            return false;
    }

    /**
     * Flips every card in the round to the given side. It is used for the opening preview and for
     * hiding the cards again.
     */
    private void efectoMostrarOcultarFlips(boolean mostrar)
    {
        for (int i = 0; i < listaFlips.size(); i++)
        {
            FlipView cardview = listaFlips.get(i);
            cardview.flip(mostrar);
        }
    }


    /**
     * Shakes the view sideways by at most 10 px over 1000 ms, ending back at offset 0.
     */
    public void animarTemblorError(View view)
    {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX",
                0, 10, -10, 10, -10, 10, -8, 6, -6, 0);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Scales the view from scaleFrom to scaleTo and then back again. With 500 ms and REVERSE, the
     * full bounce takes 1000 ms and ends at scaleFrom.
     */
    private void animarSaltito(View view, int duration, float scaleFrom, float scaleTo) {
        ValueAnimator animator = ValueAnimator.ofFloat(scaleFrom, scaleTo);
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScaleX((Float) animation.getAnimatedValue());
                view.setScaleY((Float) animation.getAnimatedValue());
            }
        });

        //1 para que el ciclo de aumentar tamaño /disminuir se repita solo 1 vez
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /**
     * Makes the activity's window ignore all touches. Dialogs have their own window and are not
     * affected.
     */
    private void bloquarTactil()
    {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Undoes bloquarTactil. Every locking path has a delayed call to this.
     */
    private void permitirTactil()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Turns the elapsed seconds, minus an allowance of 4 s at difficulty 1 or 10 s at difficulty
     * 2, into 1–3 stars by thirds of the limit. For example, at 45 s with 18 s used: 18 - 4 = 14 ≤
     * 15 gives 3 stars, 30 s used gives 26 (not above 30) and 2 stars, and 40 s used gives 36 and
     * 1 star.
     */
    private int calcularEstrellas()
    {
        long ahora = SystemClock.elapsedRealtime();
        int msTotales = 1000 * segundos + 1000 * minutos * 60;
        // ahora - base is negative time left, so adding the total limit gives ms elapsed. With
        // 45000 ms total and 27000 left, that is 18000 ms, or 18 s.
        int segundosTranscurridos = (int) ((ahora - temporizador.getBase() + msTotales) / 1000L);

        if(dificidad == 1)
            segundosTranscurridos = segundosTranscurridos - 4;
        else if (dificidad == 2) {
            segundosTranscurridos = segundosTranscurridos - 10;
        }

        //3 *
        if(segundosTranscurridos <= (segundos/3))
        {
            return 3;
        }
        else
        {
            //Si queremos 3 * tenemos que terminar el juego en 1/3 parte del tiempo hasta el limite
            if(segundosTranscurridos > ((segundos/3) * 2))
            {
                //1 *
                return 1;
            }
            else
            {
                //2 *
                return 2;
            }
        }
    }

    //Sumar monedas segun los segundos sobrantes y la dificultad
    private int calcularMonedas()
    {
        // Pays a fixed number of coins per second left on the clock, with no allowance.
        long ahora = SystemClock.elapsedRealtime();

        int msTotales = 1000 * segundos + 1000 * minutos * 60;
        int segundosTranscurridos = (int) ((ahora - temporizador.getBase() + msTotales) / 1000L);
        // With 45 s and 20 s elapsed, 25 seconds remain, so difficulty 1 pays 25 * 6 = 150 coins.
        int segundosSobrantes = segundos - segundosTranscurridos;

        //Cada segundo sobrante da 3, 6 u 8 monedas segun la dificultad
        if(dificidad == 0)
        {
            // The compound assignment returns the product, so this yields three coins per second
            // left.
            return segundosSobrantes *= 3;
        }
        else if (dificidad == 1)
        {
            return segundosSobrantes *= 6;
        }
        else if(dificidad == 2)
        {
            return segundosSobrantes *= 8;
        }

        // Reached only for a difficulty outside 0–2, which uses the lowest rate.
        return segundosSobrantes *= 3;
    }

    /**
     * Shows the end-of-round dialog for both outcomes. The timeout path passes 0 stars and 0
     * coins. The method also saves the coin total and starts the achievement updates, so each call
     * counts as one finished round.
     */
    public void dialogoFinal(final Context activityContexto, String titulo, int estrellas, int monedas, boolean juegoGanado) {

        //Parar el temporizador que cuenta el tiempo si se acaba o si el usuario perdió
        if(temporizador != null)
        {
            // Stops the countdown so the tick listener cannot fire again behind the dialog.
            temporizador.stop();
        }

        dialog = new Dialog(activityContexto, R.style.DialogoPersonalizadoTest);
        dialog.setContentView(R.layout.dialogo_final_juego);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the buttons below close it.
        dialog.setCancelable(false);

        TextView titleDialogo = dialog.findViewById(R.id.titulo);
        titleDialogo.setText(titulo);

        //Cada que se juega un partida se actualizan las monedas.
        int monedasActuales = preferencias.recogerInt("monedas", 2000);
        // Adds this round's coins to the saved total, and an unset total counts as 2000. For
        // example, 2000 + 150 stores 2150.
        preferencias.guardarInt("monedas", monedasActuales + monedas);
        TextView numMondedas = dialog.findViewById(R.id.txtNumMonedas);

        if(juegoGanado)
        {
            // The count-up animation only plays for a win. A loss shows a plain 0.
            animarCambioMonedas(numMondedas, 0, monedas, 800); // Cambia de 0 a las monedas ganadas en 800 ms
        }
        else
        {
            numMondedas.setText("0");
        }

        //BLUR-EFFECT
        View decorView = getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();
        float radius = 25f;

        BlurView blurView = dialog.findViewById(R.id.blurView);
        // Blurs the activity's content view behind the dialog with a radius of 25. The window
        // background is used to clear each frame.
        blurView.setupWith(rootView, new RenderScriptBlur(MainActivity.this))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(radius);
        blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurView.setClipToOutline(true);

        //Cerrar el dialogo y volver
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        Animaciones.animarDedoSobreImagenSinAlpha(btnClose, 150);
        // Closing only dismisses the dialog. The activity stays open with its cards still in
        // place.
        btnClose.setOnClickListener(v -> dialog.dismiss());

        Button btnVolverAJugar = dialog.findViewById(R.id.btnRestart);
        Button btnSalirDeJuego = dialog.findViewById(R.id.btnExit);

        Animaciones.animarDedoSobreImagen(btnVolverAJugar, 150);
        Animaciones.animarDedoSobreImagen(btnSalirDeJuego, 150);

        // Both buttons go through the interstitial check. false restarts the round and true
        // finishes the activity.
        btnVolverAJugar.setOnClickListener(v -> mostrarAnuncioAntesDeReiniciar(false));
        btnSalirDeJuego.setOnClickListener(v -> mostrarAnuncioAntesDeReiniciar(true));

        ImageView imagenEstrellas = dialog.findViewById(R.id.stars);
        // Any star count outside 1–3, including the 0 from a timeout, shows the zero-star image.
        imagenEstrellas.setImageDrawable(getResources().getDrawable(dibujarEstrellas(estrellas)));

        //Actualizar el progreso de los logros de estadísticas generales 3 (GENERALES)
        actualizarLogrosGrupo3(monedas);

        // Only a three-star finish advances the difficulty achievement.
        if(estrellas == 3)
        {
            //Actualizar el progreso de los logros del grupo 4 (DIFICULTAD)
            actualizarLogrosGrupo4();
        }

        dialog.show();
    }

    /**
     * Plays the coin sound and then counts the text up, for example from 0 to 150 over 800 ms.
     */
    private void animarCambioMonedas(TextView vista, int valorInicial, int valorFinal, long duracion) {

        //Sonidilla
        new AudiosJuego(this, preferencias).sonidoMonedasGanadas();

        ValueAnimator animator = ValueAnimator.ofInt(valorInicial, valorFinal);
        animator.setDuration(duracion);

        animator.addUpdateListener(animation -> {
            int valorActual = (int) animation.getAnimatedValue();
            vista.setText(String.valueOf(valorActual));
        });

        animator.start();
    }

    /**
     * Maps 1, 2 and 3 to their star images. Everything else falls back to stars_0.
     */
    private int dibujarEstrellas(int estrellas)
    {
        switch (estrellas)
        {
            case 1:
                return R.drawable.stars_1;
            case 2:
                return R.drawable.stars_2;
            case 3:
                return R.drawable.stars_3;
            default:
                return R.drawable.stars_0;
        }
    }

    /**
     * Finishes this activity and starts a new one with the same Intent, so the next round begins
     * with freshly initialised fields and a new draw.
     */
    private void reiniciarActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * Loads an interstitial asynchronously. The callbacks only set or clear mInterstitialAd and
     * never show anything themselves.
     */
    private void cargarAnuncionInterestecial() {
        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
               mInterstitialAd = interstitialAd;
                Log.i("Interestecial", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("Interestecial", loadAdError.toString());
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Runs the chosen action (finish or restart) right away when no ad is ready. Otherwise it
     * shows the ad first and runs the action after it is dismissed or fails to show.
     */
    private void mostrarAnuncioAntesDeReiniciar(boolean finalizarse)
    {
        if (mInterstitialAd != null){
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    if(finalizarse)
                    {
                        finish();
                    }
                    else
                    {
                        reiniciarActivity();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    if(finalizarse)
                    {
                        finish();
                    }
                    else
                    {
                        reiniciarActivity();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Clearing the reference here keeps a shown ad from being reused.
                    mInterstitialAd = null;
                }
            });
        }
        else
        {
            if(finalizarse)
            {
                finish();
            }
            else
            {
                reiniciarActivity();
            }
        }
    }

    /**
     * On a new thread, adds 1 to each unfinished achievement stored at list positions 0–8. It
     * relies on getAll returning at least nine rows in a stable order.
     */
    private void actualizarLogrosGrupo1()
    {
        //CARGAR LOGROS BD - HILO SECUNDARIO
        new Thread(() -> {
            // Each update opens its own database instance on the "logros-bd" file and closes it
            // when finished.
            BDLogros bd = Room.databaseBuilder(MainActivity.this, BDLogros.class, "logros-bd").build();
            List<Logro> logros = bd.logroDao().getAll();

            //9 en total -> STATS PRINCIPALES -> 0, 1, 2, 3, 4, 5, 6, 7, 8
            for(int i = 0; i<= 8; i++)
            {
                Logro logro = logros.get(i);

                if (!logro.isCompletado()) {
                    // Rebuilds the row with the same id and progress capped at the target. For
                    // example, a target of 10 with progress 9 becomes 10 and is marked completed,
                    // and finished rows are skipped.
                    bd.logroDao().insertLogro(new Logro(
                            logro.getId(),
                            logro.getObjetivo(),
                            Math.min(logro.getProgreso() + 1, logro.getObjetivo()),
                            (logro.getObjetivo() <= (logro.getProgreso() + 1)),
                            false,
                            logro.getMonedas(),
                            logro.getTipoLogro()
                    ));
                }
            }
            bd.close();
        }).start();
    }

    /**
     * On a new thread, adds the round's coins to each unfinished achievement at positions 18–26. A
     * loss passes 0 coins and leaves progress unchanged.
     */
    private void actualizarLogrosGrupo3(int monedas)
    {
        //CARGAR LOGROS BD - HILO SECUNDARIO
        new Thread(() -> {
            BDLogros bd = Room.databaseBuilder(MainActivity.this, BDLogros.class, "logros-bd").build();
            List<Logro> logros = bd.logroDao().getAll();

            //9 en total -> STATS Generales -> 18, 19, 20, 21, 22, 23, 24, 25, 26
            for(int i = 18; i<= 26; i++)
            {
                Logro logro = logros.get(i);

                if (!logro.isCompletado()) {
                    // For example, a target of 500 with progress 450 and 150 coins is capped at
                    // 500 and marked completed, because 500 ≤ 600.
                    bd.logroDao().insertLogro(new Logro(
                            logro.getId(),
                            logro.getObjetivo(),
                            Math.min(logro.getProgreso() + monedas, logro.getObjetivo()),
                            (logro.getObjetivo() <= (logro.getProgreso() + monedas)),
                            false,
                            logro.getMonedas(),
                            logro.getTipoLogro()
                    ));
                }
            }
            bd.close();
        }).start();
    }

    /**
     * On a new thread, adds 1 to the difficulty achievement for the current level. The list must
     * hold at least 30 rows.
     */
    private void actualizarLogrosGrupo4()
    {
        //CARGAR LOGROS BD - HILO SECUNDARIO
        new Thread(() -> {
            BDLogros bd = Room.databaseBuilder(MainActivity.this, BDLogros.class, "logros-bd").build();
            List<Logro> logros = bd.logroDao().getAll();

            //3 en total -> DIFICULTAD 1 = 28, 2 = 29, resto = 27
            Logro logro;
            // Difficulty 1 uses position 28 and difficulty 2 uses position 29. Difficulty 0 and
            // any other value use position 27.
            if(dificidad == 1)
                logro = logros.get(28);
            else if (dificidad == 2)
            {
                logro = logros.get(29);
            }
            else
            {
                logro = logros.get(27);
            }

            if (!logro.isCompletado()) {
                bd.logroDao().insertLogro(new Logro(
                        logro.getId(),
                        logro.getObjetivo(),
                        Math.min(logro.getProgreso() + 1, logro.getObjetivo()),
                        (logro.getObjetivo() <= (logro.getProgreso() + 1)),
                        false,
                        logro.getMonedas(),
                        logro.getTipoLogro()
                ));
            }
            bd.close();
        }).start();

    }

    //Detectar si hay más de 1 dedo para prevenir fallos
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swallows every event of a multi-finger gesture, so two cards can never be tapped at
        // once.
        if (ev.getPointerCount() > 1) {

            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Does the database work for setup off the main thread and then wires the board on the main
     * thread. onPostExecute depends on doInBackground having filled distribu.
     */
    private class CargarJuego extends AsyncTask<List<ItemExtra>,Integer,List<ItemExtra>> {
        private Context context;

        public CargarJuego(Context context){
            this.context=context;
        }

        @Override
        protected List<ItemExtra> doInBackground(List<ItemExtra>... listaExtras) {
            //Primero se generan las parejas y despues se vuelve a cargar la lista
            BD bd = Room.databaseBuilder(context, BD.class, "item-extra").build();
            // Pairs are drawn from the extras table before the board is built. The table is then
            // read a second time for the return value, which onPostExecute receives but does not
            // use.
            randomizarParejas(bd.itemExtraDao().getAll());
            List<ItemExtra> listaExtrasBD = bd.itemExtraDao().getAll();
            bd.close();
            return listaExtrasBD;
        }

        @Override
        protected void onPostExecute(List<ItemExtra> listaExtrasBD) {
            // Runs on the main thread after the draw, so listaFlips and the card images match the
            // distribu rows.
            cargarIdsFlips();
            asignarPokAflips();
            // The countdown starts before the preview, so the 400 ms wait and msVistazo count
            // against the limit. At difficulty 1, that is 1.4 s of the 45 s.
            iniciarTemporizador();

            //Esperamos 400ms antes de mostrar las cartas
            new Handler(Looper.getMainLooper()).postDelayed(() -> {

                //El juego empieza mostrando las cartas durante msVistazo ms y luego las ocultamos y comienza el juego
                efectoMostrarOcultarFlips(true);

                // After msVistazo ms the cards turn back over and the touch lock from onCreate is
                // lifted, which starts play.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    efectoMostrarOcultarFlips(false);

                    //Permitir el tactil para que prueben mas flips
                    permitirTactil();

                }, msVistazo);

            }, 400);
        }
    }

    /**
     * Restarts paused background music when the music setting is on. When there is no player yet,
     * it starts the sound service with the "PLAY" action through HomeActivity's shared Intent
     * field.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //Lanzar musica ambiente solo si esta reproduciendo música y si la opción está activada en ajustes
        if (BackgroundSoundService.mediaPlayer != null) {
            if (!BackgroundSoundService.mediaPlayer.isPlaying() && preferencias != null && preferencias.recogerBoolean("musicaBool", true)) {
                BackgroundSoundService.mediaPlayer.start();
            }
        }
        else
        {
            HomeActivity.myService = new Intent(getApplicationContext(), BackgroundSoundService.class);
            HomeActivity.myService.setAction("PLAY");
            startService(HomeActivity.myService);
        }
    }

    /**
     * Pauses the shared background music while the activity is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //Pausar la musica ambiente si se esta reproduciendo
        if (BackgroundSoundService.mediaPlayer != null) {
            if (BackgroundSoundService.mediaPlayer.isPlaying()) {
                BackgroundSoundService.mediaPlayer.pause();
            }
        }
    }

    /**
     * Stops the countdown so no tick can open a dialog for a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //Parar el temporizador que cuenta el tiempo si se acaba o si el usuario perdió
        if(temporizador != null)
        {
            temporizador.stop();
        }

        // Dismisses a dialog that is still showing, so it does not stay attached to the destroyed
        // activity's window.
        if(dialog !=null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
