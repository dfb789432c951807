/*
 * Runs the home screen. On creation it sets up a parallax background, a tap glow, four blurred
 * views and a banner ad. It subscribes once to a messaging topic named after the device language,
 * starts the background music service when none is known, and counts launches so it can request an
 * in-app review. The three buttons open the game, open settings, or load achievements from a Room
 * database on a worker thread and show them in a fragment. The static myService intent and the
 * service's static mediaPlayer are shared state, which onResume and onPause use to start and pause
 * the music.
 */
package com.ixlezo.pokememory.activities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.room.Room;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixlezo.pokememory.R;
import com.ixlezo.pokememory.customPackages.parallaximage.ParallaxImageView;
import com.ixlezo.pokememory.fragments.FragmentLogros;
import com.ixlezo.pokememory.model.Extras.Logro;
import com.ixlezo.pokememory.model.Extras.bd.BDLogros;
import com.ixlezo.pokememory.util.Animaciones;
import com.ixlezo.pokememory.util.Anuncios;
import com.ixlezo.pokememory.util.BackgroundSoundService;
import com.ixlezo.pokememory.util.Preferencias;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.List;

public class HomeActivity extends AppCompatActivity {
    private BlurView blurViewInfo;
    private BlurView blurViewPlay;
    private BlurView blurViewSettings;
    /**
     * Static, so it outlives this activity instance; onCreate starts the service only while it is
     * null, and onResume replaces it.
     */
    public static Intent myService;
    private Preferencias preferencias;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the delegate applies light mode before the layout is
        // inflated.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        this.preferencias = new Preferencias(this);
        ParallaxImageView cartaFondo = findViewById(R.id.parallaxFondo);
        cartaFondo.setMargins(0, 0);
        cartaFondo.setMultipliers(0.3f, 1.0f);
        cartaFondo.setAdjustViewBounds(true);
        final FrameLayout disparador_brillo = findViewById(R.id.disparado_brillo);
        final ImageView brillito = findViewById(R.id.fondo_home_ilum);
        // Each click installs the touch listener again; it is the same listener each time, so the
        // glow behaves the same after every tap.
        disparador_brillo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.animarIlum(disparador_brillo, brillito, 450);
            }
        });
        // Installed now too, so that the first press already shows the glow.
        HomeActivity.animarIlum(disparador_brillo, brillito, 450);
        this.blurViewPlay = findViewById(R.id.blurViewPlay);
        this.blurViewInfo = findViewById(R.id.blurViewInfo);
        this.blurViewSettings = findViewById(R.id.blurViewSettings);
        // The flag is written in the completion callback, which runs on failure as well as
        // success. Until that callback runs, each launch subscribes again.
        if (!this.preferencias.recogerBoolean("suscrito", false)) {
            // The comparison ignores case, and any language not listed falls back to the topic
            // "en". For example, "PT" subscribes to "pt" and "ja" subscribes to "en".
            String idiomaInicial = getResources().getConfiguration().locale.getLanguage();
            if (idiomaInicial.equalsIgnoreCase("es")) {
                suscribirAFirebaseNotis("es");
            } else if (idiomaInicial.equalsIgnoreCase("it")) {
                suscribirAFirebaseNotis("it");
            } else if (idiomaInicial.equalsIgnoreCase("fr")) {
                suscribirAFirebaseNotis("fr");
            } else if (idiomaInicial.equalsIgnoreCase("de")) {
                suscribirAFirebaseNotis("de");
            } else if (idiomaInicial.equalsIgnoreCase("pt")) {
                suscribirAFirebaseNotis("pt");
            } else {
                suscribirAFirebaseNotis("en");
            }
        }
        // Both checks guard against starting the music twice: the static intent covers this
        // process, and the running-service scan covers a service that is still alive.
        if (myService == null && !isMyServiceRunning(BackgroundSoundService.class)) {
            myService = new Intent(getApplicationContext(), BackgroundSoundService.class);
            myService.setAction("PLAY");
            startService(myService);
        }
        // Each creation adds one to both counters. vecesEntradas is read back after the save, so
        // it equals 20 on the twentieth launch since the last reset.
        int vecesEntradas = this.preferencias.recogerInt("vecesEntradas", 0);
        this.preferencias.guardarInt("vecesEntradas", vecesEntradas + 1);
        int controlAnuncios = this.preferencias.recogerInt("controlAnuncios", 0);
        this.preferencias.guardarInt("controlAnuncios", controlAnuncios + 1);
        // Ask for a rating every 20 launches
        if (this.preferencias.recogerInt("vecesEntradas", 0) == 20) {
            // new Handler() binds to the main looper, so askRatings runs on the UI thread 500 ms
            // later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    HomeActivity.this.askRatings();
                }
            }, 500L);
            // The reset happens at once rather than after the review, so the next request comes 20
            // launches later whatever the review flow does.
            this.preferencias.guardarInt("vecesEntradas", 0);
        }
        Window w = getWindow();
        // Status and navigation bar colours only take effect when the window draws the system bar
        // backgrounds and the translucent status flag is off.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(getResources().getColor(R.color.moradoMainUmbreonOscuro));
        w.setNavigationBarColor(getResources().getColor(R.color.moradoMainUmbreonOscuro));
        new Anuncios(this).loadBannerAd(findViewById(R.id.adView));
        BlurView blurViewBar = findViewById(R.id.blurViewBar);
        Animaciones.animarDedoSobreImagenSinAlpha(this.blurViewPlay, 150);
        Animaciones.animarDedoSobreImagenSinAlpha(this.blurViewInfo, 150);
        Animaciones.animarDedoSobreImagenSinAlpha(this.blurViewSettings, 150);
        this.blurViewPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.abrirJuego(view);
            }
        });
        this.blurViewInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new task is created on each click because an AsyncTask instance can only be
                // executed once.
                new CargarLogrosActivity(HomeActivity.this).execute();
            }
        });
        this.blurViewSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.abrirAjustes(view);
            }
        });
        iniciarBlurViews(this.blurViewPlay);
        iniciarBlurViews(this.blurViewInfo);
        iniciarBlurViews(this.blurViewSettings);
        iniciarBlurViews(blurViewBar);
    }

    private void abrirJuego(View v) {
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
    }

    private void abrirAjustes(View v) {
        Intent i = new Intent(this, SettingsActivity.class);
        startActivity(i);
    }

    private void suscribirAFirebaseNotis(String idiomaFirebase) {
        // Topic subscription runs asynchronously; the listener runs on the main thread once the
        // request finishes.
        FirebaseMessaging.getInstance().subscribeToTopic(idiomaFirebase).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                HomeActivity.this.preferencias.guardarBool("suscrito", true);
            }
        });
    }

    /**
     * The request can fail, for example without Play services; in that case nothing is shown. The
     * launch callback is left empty because the review flow does not report whether a dialog
     * appeared.
     */
    void askRatings() {
        final ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(HomeActivity.this, reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task2) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Used for all four blur views. Blur samples the content root (android.R.id.content). The
     * window background fills transparent areas before blurring, and the outline clips to the
     * background's shape.
     */
    private void iniciarBlurViews(BlurView blurView) {
        View decorView = getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();
        // RenderScript's blur intrinsic accepts radii up to 25, so 25.0f is the strongest blur it
        // allows.
        blurView.setupWith(rootView, new RenderScriptBlur(this)).setFrameClearDrawable(windowBackground).setBlurRadius(25.0f);
        blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurView.setClipToOutline(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Music resumes only when the player exists, is paused and the musicaBool setting is on.
        // When the player exists but the setting is off, nothing happens. A null player means the
        // service is gone, so it is started again.
        if (BackgroundSoundService.mediaPlayer != null && !BackgroundSoundService.mediaPlayer.isPlaying() && this.preferencias.recogerBoolean("musicaBool", true)) {
            BackgroundSoundService.mediaPlayer.start();
        } else if (BackgroundSoundService.mediaPlayer == null) {
            myService = new Intent(getApplicationContext(), BackgroundSoundService.class);
            myService.setAction("PLAY");
            startService(myService);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing rather than stopping keeps the player, so onResume can continue from the same
        // position.
        if (BackgroundSoundService.mediaPlayer != null && BackgroundSoundService.mediaPlayer.isPlaying()) {
            BackgroundSoundService.mediaPlayer.pause();
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so click listeners on the trigger still fire. A
     * press shows the glow at once; any other action but a move fades it out over duracion ms.
     */
    public static void animarIlum(View disparador_brillo, final View brillito, final int duracion) {
        disparador_brillo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    brillito.setAlpha(1.0f);
                } else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
                    // Cancelling first stops any fade still running, so the new fade starts from
                    // the current alpha.
                    brillito.animate().cancel();
                    brillito.animate().alpha(0.0f).setDuration(duracion).start();
                }
                return false;
            }
        });
    }

    /**
     * The new drawable is set before the platform fade_in starts, so the new image fades in from
     * transparent. The empty listener leaves nothing to run when the animation ends.
     */
    public static void imageViewAnimatedChange(Context c, final ImageView v, final Drawable new_image) {
        Animation anim_in = AnimationUtils.loadAnimation(c, android.R.anim.fade_in);
        anim_in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        v.setImageDrawable(new_image);
        v.startAnimation(anim_in);
    }

    /**
     * The scan compares fully qualified class names. From API 26, getRunningServices lists only
     * the caller's own services, which still covers this app's service.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * doInBackground runs on a worker thread, away from the UI thread where Room refuses queries.
     * onPostExecute then runs on the UI thread to show the result.
     */
    private class CargarLogrosActivity extends AsyncTask<List<Logro>, Integer, List<Logro>> {
        private Context context;

        public CargarLogrosActivity(Context context) {
            this.context = context;
        }

        @Override
        protected List<Logro> doInBackground(List<Logro>... lists) {
            // Each run builds and closes its own database instance on the "logros-bd" file.
            BDLogros bd = Room.databaseBuilder(this.context, BDLogros.class, "logros-bd").build();
            List<Logro> listaCompletLogros = bd.logroDao().getAll();
            // Achievement 30 is unlocked once 30 other achievements are completed
            if (!listaCompletLogros.get(30).isCompletado()) {
                int conteoCompletados = 0;
                for (int i = 0; i < listaCompletLogros.size(); i++) {
                    if (listaCompletLogros.get(i).isCompletado()) {
                        conteoCompletados++;
                    }
                }
                // The test is for equality, so an unlock happens only when the count is exactly
                // 30.
                if (conteoCompletados == 30) {
                    listaCompletLogros.get(30).setCompletado(true);
                    // The updated entry is written to the database and also stays changed in the
                    // returned list, so the fragment shows it as completed.
                    bd.logroDao().insertLogro(listaCompletLogros.get(30));
                }
            }
            bd.close();
            return listaCompletLogros;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(List<Logro> logros) {
            FragmentLogros fragment = new FragmentLogros(HomeActivity.this, HomeActivity.this, logros);
            // Adding the transaction to the back stack lets Back remove the achievements fragment
            // and return to the home screen.
            HomeActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.contenedorFragment, fragment).addToBackStack(null).commit();
        }
    }
}
