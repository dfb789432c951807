/*
 * Shows the shop of extra items in a grid, lets the player filter it by category, and lets the
 * player buy items with coins kept in Preferencias. The player can also earn coins by watching a
 * rewarded ad. A tap on an item compares the price from calcularPrecio with the stored balance and
 * asks for confirmation. ComprarExtra then writes the item to a Room database off the main thread
 * and, back on the main thread, unlocks it, redraws its cell, takes the coins and advances
 * achievements 9 to 17. Filter taps swap in a new adapter over a slice of listaExtras, and the ad
 * button works only while mRewardedAd holds a loaded ad.
 */
package com.ixlezo.pokememory.fragments;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ixlezo.pokememory.R;
import com.ixlezo.pokememory.adapter.AdapterExtras;
import com.ixlezo.pokememory.model.Extras.ItemExtra;
import com.ixlezo.pokememory.model.Extras.Logro;
import com.ixlezo.pokememory.model.Extras.bd.BD;
import com.ixlezo.pokememory.model.Extras.bd.BDLogros;
import com.ixlezo.pokememory.util.Animaciones;
import com.ixlezo.pokememory.util.AudiosJuego;
import com.ixlezo.pokememory.util.CrearFastScroll;
import com.ixlezo.pokememory.util.MarginItemDecoration;
import com.ixlezo.pokememory.util.Preferencias;
import com.shashank.sony.fancytoastlib.FancyToast;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentListaExtras extends Fragment {
    private Context context;
    private Activity activity;
    /**
     * Replaced on every filter tap, so ComprarExtra notifies whichever adapter is current when it
     * finishes.
     */
    private AdapterExtras adapterExtras;
    private RecyclerView recyclerView_extras;
    private ArrayList<ItemExtra> listaExtras;
    private TextView txtNumMonedas;
    private TextView avisoNoComprados;
    private Preferencias preferencias;
    /**
     * Null until a load succeeds, after a failed load, and after a shown ad is dismissed;
     * anuncioMonedas uses this to choose between showing and reloading.
     */
    private RewardedAd mRewardedAd;
    private ImageView btnRewardAd;

    /**
     * Used when the system recreates the fragment; onCreateView then reads the list back from the
     * arguments and takes context and activity from the host.
     */
    public FragmentListaExtras() {

        // Required empty public constructor
    }

    /**
     * The filters cut listaExtras into fixed index ranges and buys write back into its items, so
     * this list must keep its order and hold at least 156 entries. It is kept in the arguments
     * too, for when the system recreates this fragment through the empty constructor.
     */
    public FragmentListaExtras(Context context, Activity activity, ArrayList<ItemExtra> listaExtras) {
        this.context = context;
        this.activity = activity;
        this.listaExtras = listaExtras;
        Bundle argumentos = new Bundle();
        argumentos.putSerializable("listaExtras", listaExtras);
        setArguments(argumentos);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewFragment = inflater.inflate(R.layout.fragment_lista_extras, container, false);
        // Fields are set again here because a fragment recreated through the empty constructor has
        // none; getArguments is only non-null if the list was stored under the key listaExtras.
        context = getContext();
        activity = getActivity();
        listaExtras = (ArrayList<ItemExtra>) getArguments().getSerializable("listaExtras");

        btnRewardAd = viewFragment.findViewById(R.id.btnRewardAd);
        Animaciones.animarDedoSobreImagenSinAlpha(btnRewardAd,150);
        btnRewardAd.setOnClickListener(view -> {
            dialogoVerAnuncio(context);
        });
        // The first ad load starts as soon as the view is built; only onAdLoaded enables the ad
        // button.
        cargarAnuncioRecompensa();
        preferencias = new Preferencias(context);

        iniciarBtnFiltros(viewFragment);

        avisoNoComprados = viewFragment.findViewById(R.id.avisoNoComprados);

        adapterExtras = new AdapterExtras(context,listaExtras,getActivity());


        recyclerView_extras = viewFragment.findViewById(R.id.recycler_view_lista_extras);
        // The column count comes from a resource integer, so it can differ by device
        // configuration.
        recyclerView_extras.setLayoutManager(new GridLayoutManager(context, getResources().getInteger(R.integer.columnas_extras_list)));
        int divider = (30); //px

        recyclerView_extras.addItemDecoration(new MarginItemDecoration(divider, divider, divider, divider, false));
        CrearFastScroll.crear(recyclerView_extras,context,0,0,0,5);
        recyclerView_extras.setAdapter(adapterExtras);
        // In the unfiltered grid the adapter position indexes listaExtras directly, because this
        // adapter was built on that list.
        adapterExtras.setOnClickListener(view -> {
            int posicion = recyclerView_extras.getChildAdapterPosition(view);
            fakearCompra(listaExtras.get(posicion).getId(),listaExtras,posicion);
        });

        txtNumMonedas = viewFragment.findViewById(R.id.txtNumMonedas);
        // 2000 is the balance used when no coin count has been saved yet; every read of monedas in
        // this class uses the same default.
        txtNumMonedas.setText(String.valueOf(preferencias.recogerInt("monedas",2000)));

        ImageView btnAtras = viewFragment.findViewById(R.id.btnAtras);
        Animaciones.animarDedoSobreImagen(btnAtras,150);
        btnAtras.setOnClickListener(view -> {
            activity.onBackPressed();
        });


        return viewFragment;
    }

    /**
     * Only checks the balance; coins are taken later, in ComprarExtra.onPostExecute, after the
     * item is saved. For example, item id 10100 costs 2200, so a balance of 2000 shows the
     * not-enough-coins toast and no dialog opens.
     */
    private void fakearCompra(int idComprado, ArrayList<ItemExtra> listaExtras, int posicion) {
        int numMonedas = preferencias.recogerInt("monedas",2000);
        if (numMonedas < calcularPrecio(idComprado)) {
            FancyToast.makeText(context,getResources().getString(R.string.monedas_insuficientes),1,6,R.drawable.memory_coin,false).show();
        }else{
            dialogoComprar(context,idComprado,posicion,listaExtras);
        }
    }
    /**
     * Runs on a new thread because Room queries are not allowed on the main thread by default. The
     * loop reads positions 9 to 17 of getAll, so that list needs at least 18 entries in an order
     * that puts the purchase achievements there.
     */
    private void actualizarLogrosGrupo2(){
        new Thread(() -> {
            BDLogros bdLogros = Room.databaseBuilder(context, BDLogros.class,"logros-bd").build();
            List<Logro> listaLogros = bdLogros.logroDao().getAll();
            // Obtenemos el logro en cada caso y su progreso
            for (int i = 9; i <= 17; i++) {
                Logro comprar = listaLogros.get(i);
                if (!comprar.isCompletado()){
                    // Progress is capped at the objective. With objective 3 and progress 2, the
                    // new row gets progress 3 and completado true, and later buys skip it.
                    int nuevoProgreso = Math.min(comprar.getProgreso() + 1, comprar.getObjetivo());
                    // Written back under the same id, with the objective, coin reward and type
                    // carried over unchanged.
                    bdLogros.logroDao().insertLogro(new Logro(
                            comprar.getId(),
                            comprar.getObjetivo(),
                            nuevoProgreso,
                            comprar.getObjetivo() <= (comprar.getProgreso()+1),
                            false,
                            comprar.getMonedas(),
                            comprar.getTipoLogro()
                    ));
                }

            }
            // Each call opens its own database instance, so it is closed here once all nine
            // entries are handled.
            bdLogros.close();
        }).start();
    }


    private void iniciarBtnFiltros(View view){
        Button filterTodo = view.findViewById(R.id.btnFilterTodo);
        Button filterMegas = view.findViewById(R.id.btnFilterMegas);
        Button filterAlola = view.findViewById(R.id.btnFilterAlola);
        Button filterGalar = view.findViewById(R.id.btnFilterGalar);
        Button filterGmax = view.findViewById(R.id.btnFilterGmax);
        Button filterHisui = view.findViewById(R.id.btnFilterHisui);
        Button filterTrainers = view.findViewById(R.id.btnFilterTrainers);
        Button filterBalls = view.findViewById(R.id.btnFilterBalls);
        Button filterComprados = view.findViewById(R.id.btnFilterOwned);
        // The order of this list is the index filtrarLista switches on: 0 shows all, 1 to 7 show
        // the category slices and 8 shows bought items. Moving a button here changes which slice
        // it shows.
        List<Button> listaBtn = new ArrayList<>(Arrays.asList(filterTodo,filterMegas,filterAlola,filterGalar,filterGmax,filterHisui,filterTrainers,filterBalls,filterComprados));
        iniciarLogicaBoton((ArrayList<Button>) listaBtn);
    }

    private void iniciarLogicaBoton(ArrayList<Button> listaBtn) {
        for (int i = 0; i < listaBtn.size(); i++) {
            Button boton = listaBtn.get(i);
            Animaciones.animarDedoSobreImagenSinAlpha(boton,150);
            // Copied into an effectively final local so the lambda can capture the index.
            int finalI = i;
            // Filters first, then shows the tapped button at full alpha and the rest at 0.5.
            boton.setOnClickListener(view -> {
                filtrarLista(finalI);
                indicarBtnActivo(listaBtn, finalI);
            });
        }
    }
    private void indicarBtnActivo(ArrayList<Button> listaBtn, int i) {
        for (int j = 0; j < listaBtn.size(); j++) {
            Button boton = listaBtn.get(j);
            if (j == i) {
                boton.setAlpha(1f);
            }else{
                boton.setAlpha(0.5f);
            }
        }
    }
    /**
     * The slice sizes 51, 18, 19, 31, 18, 14 and 5 match the gaps between the FIN_ bounds in
     * calcularPrecio, so the two must change together. subList returns views over listaExtras, not
     * copies. An index outside 0 to 8 keeps the empty list and shows the notice.
     */
    private void filtrarLista(int tipoBtn) {
        List<ItemExtra> listaFiltrada = new ArrayList<>();
        switch (tipoBtn){
            case 0:
                listaFiltrada = listaExtras.subList(0,listaExtras.size());
                break;
            case 1:
                listaFiltrada = listaExtras.subList(0,51);
                break;
            case 2:
                listaFiltrada = listaExtras.subList(51,69);
                break;
            case 3:
                listaFiltrada = listaExtras.subList(69,88);
                break;
            case 4:
                listaFiltrada = listaExtras.subList(88,119);
                break;
            case 5:
                listaFiltrada = listaExtras.subList(119,137);
                break;
            case 6:
                listaFiltrada = listaExtras.subList(137,151);
                break;
            case 7:
                listaFiltrada = listaExtras.subList(151,156);
                break;
            case 8:
                // Builds a new list, so items unlocked after this tap appear only when the filter
                // is tapped again.
                listaFiltrada = devolverComprados(listaExtras);
                break;
        }
        // A new adapter per tap, so later notifyItemChanged calls reach the filtered grid.
        adapterExtras = new AdapterExtras(context,listaFiltrada,getActivity());
        recyclerView_extras.setAdapter(adapterExtras);

        // Clicks give positions in the filtered list, so they index this copy. The copy holds the
        // same ItemExtra objects, so setUnlocked in ComprarExtra also shows in listaExtras.
        ArrayList<ItemExtra> copiaLista = new ArrayList<>(listaFiltrada);
        adapterExtras.setOnClickListener(view -> {
            int posicion = recyclerView_extras.getChildAdapterPosition(view);
            fakearCompra(copiaLista.get(posicion).getId(),copiaLista,posicion);
        });
        // The notice appears only when the chosen slice has no items, in practice the bought
        // filter before any purchase.
        if (listaFiltrada.isEmpty()){
            avisoNoComprados.setVisibility(View.VISIBLE);
        }else{
            avisoNoComprados.setVisibility(View.GONE);
        }

    }
    /**
     * A linear scan that keeps the shop order of the unlocked items.
     */
    private List<ItemExtra> devolverComprados(List<ItemExtra> listaExtras) {
        List<ItemExtra> listaComprados = new ArrayList<>();
        for (int i = 0; i < listaExtras.size(); i++) {
            if (listaExtras.get(i).isUnlocked()){
                listaComprados.add(listaExtras.get(i));
            }
        }
        return listaComprados;
    }

    private void anuncioMonedas() {
        if (mRewardedAd != null) {
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                }

                // Clearing the reference sends the next tap to the else branch, which starts the
                // next load.
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    mRewardedAd = null;
                }
            });
            mRewardedAd.show(activity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    rewardItem.getType();
                    Log.d("AnuncioRecompensa", "The user earned the reward.");
                    // The amount comes from the reward item and is added to the stored balance.
                    darMonedas(rewardItem.getAmount());
                }
            });
        } else {
            // The button stays disabled until onAdLoaded enables it again; a failed load does not
            // enable it.
            habilitarDeshabilitarBoton(btnRewardAd,false);
            cargarAnuncioRecompensa();
            Log.d("AnuncioRecompensa", "The rewarded ad wasn't ready yet.");
            avisarAnuncioNoCargado();
        }
    }

    private void avisarAnuncioNoCargado(){
        FancyToast.makeText(context,getResources().getString(R.string.anuncio_no_cargado_aviso),1,6,R.drawable.ic_error,false).show();
    }
    /**
     * The result arrives in a callback: success stores the ad and enables the button, while
     * failure logs the message and leaves mRewardedAd null.
     */
    private void cargarAnuncioRecompensa(){
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d("AnuncioRecompensa", loadAdError.getMessage());
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        habilitarDeshabilitarBoton(btnRewardAd,true);
                        Log.d("AnuncioRecompensa", "Ad was loaded.");
                    }
                });
    }

    /**
     * Example: a balance of 2000 plus a reward of 100 animates the counter from 2000 to 2100 over
     * five seconds and saves 2100.
     */
    private void darMonedas(int numMonedas){
        int numMonedasActuales = preferencias.recogerInt("monedas",2000);
        int numMonedasNuevo = numMonedas + numMonedasActuales;
        animarCambioMonedas(txtNumMonedas,numMonedasActuales,numMonedasNuevo,5000);
        preferencias.guardarInt("monedas",numMonedasNuevo);
    }

    /**
     * No floor is applied here; the balance was compared with the price in fakearCompra. Example:
     * 3000 minus a 2500 mega leaves 500, counted down over one second, then the lost-coins sound
     * plays.
     */
    private void quitarMonedas(int numMonedas){
        int numMonedasActuales = preferencias.recogerInt("monedas",2000);
        int numMonedasNuevo = numMonedasActuales - numMonedas;
        animarCambioMonedas(txtNumMonedas,numMonedasActuales,numMonedasNuevo,1000);
        preferencias.guardarInt("monedas",numMonedasNuevo);
        AudiosJuego audiosJuego = new AudiosJuego(context,preferencias);
        audiosJuego.sonidoMonedasPerdidas();
    }
    /**
     * The animator steps through the integers between the two values and writes each one to the
     * text, so the counter ends on numFinal.
     */
    private void animarCambioMonedas(TextView txtMonedas,int numInicial,int numFinal,long duracion){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(numInicial,numFinal);
        valueAnimator.setDuration(duracion);
        valueAnimator.addUpdateListener(animation -> {
            txtMonedas.setText(animation.getAnimatedValue().toString());
        });
        valueAnimator.start();
    }

    /**
     * Alpha 0.5 is the visual cue for a disabled button, matching the dimmed filter buttons.
     */
    private void habilitarDeshabilitarBoton(View view, boolean habilitar) {
        if (habilitar) {
            view.setAlpha(1f);
            view.setEnabled(true);
        }else{
            view.setAlpha(.5f);
            view.setEnabled(false);
        }
    }
    /**
     * The dialog is not cancelable, so only No or Si close it. The blur draws the activity's
     * content view behind the dialog and clears each frame with the window background. Si
     * dismisses the dialog first, then starts ComprarExtra with the list and position the click
     * came from.
     */
    public void dialogoComprar(Context contexto, int idComprado, int posicion, ArrayList<ItemExtra> listaExtras) {
        Dialog dialogo = new Dialog(contexto, R.style.DialogoPersonalizadoTest);
        dialogo.setContentView(R.layout.dialogo_confirmar);
        dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogo.setCancelable(false);

        View decorView = activity.getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        BlurView blurView = dialogo.findViewById(R.id.blurView);
        blurView.setupWith(rootView, new RenderScriptBlur(activity))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(25f);

        blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurView.setClipToOutline(true);


        Button btnNo = dialogo.findViewById(R.id.btnNo);
        Button btnSi = dialogo.findViewById(R.id.btnSi);


        Animaciones.animarDedoSobreImagen(btnNo,150);
        Animaciones.animarDedoSobreImagen(btnSi,150);

        btnNo.setOnClickListener(view -> {
            dialogo.dismiss();
        });
        btnSi.setOnClickListener(view -> {
            dialogo.dismiss();
            ComprarExtra comprarExtra = new ComprarExtra(contexto,idComprado,listaExtras,posicion);
            comprarExtra.execute();
        });
        dialogo.show();
    }
    /**
     * Built the same way as dialogoComprar but with the ad layout; Si goes to anuncioMonedas,
     * which shows the ad or starts a reload.
     */
    public void dialogoVerAnuncio(Context contexto) {
        Dialog dialogo = new Dialog(contexto, R.style.DialogoPersonalizadoTest);
        dialogo.setContentView(R.layout.dialogo_confirmar_anuncio);
        dialogo.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogo.setCancelable(false);

        View decorView = activity.getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        BlurView blurView = dialogo.findViewById(R.id.blurView);
        blurView.setupWith(rootView, new RenderScriptBlur(activity))
                .setFrameClearDrawable(windowBackground)
                .setBlurRadius(25f);

        blurView.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        blurView.setClipToOutline(true);


        Button btnNo = dialogo.findViewById(R.id.btnNo);
        Button btnSi = dialogo.findViewById(R.id.btnSi);


        Animaciones.animarDedoSobreImagen(btnNo,150);
        Animaciones.animarDedoSobreImagen(btnSi,150);

        btnNo.setOnClickListener(view -> {
            dialogo.dismiss();
        });
        btnSi.setOnClickListener(view -> {
            dialogo.dismiss();
            anuncioMonedas();
        });
        dialogo.show();
    }
    /**
     * doInBackground does the database write off the main thread. onPostExecute runs on the main
     * thread, so the unlock, the redraw and the coin change happen only after the write returns.
     * posicion must index the same list the tapped adapter shows.
     */
    private class ComprarExtra extends AsyncTask<Void, Void, Void> {
        private Context context;
        private int idComprado;
        private int posicion;
        private ArrayList<ItemExtra> listaExtras;

        public ComprarExtra(Context context, int idComprado, ArrayList<ItemExtra> listaExtras, int posicion) {
            this.context = context;
            this.idComprado = idComprado;
            this.listaExtras = listaExtras;
            this.posicion = posicion;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Each purchase opens, uses and closes its own instance of the item-extra database.
            BD bd = Room.databaseBuilder(context, BD.class, "item-extra").build();
            bd.itemExtraDao().insertItemExtra(listaExtras.get(posicion));
            bd.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The ItemExtra object is shared with listaExtras, so the unlock reaches every filter;
            // the cell at posicion is redrawn in the current adapter.
            listaExtras.get(posicion).setUnlocked(true);
            adapterExtras.notifyItemChanged(posicion);
            // The price is worked out again from the id, giving the same value fakearCompra
            // compared.
            quitarMonedas(calcularPrecio(idComprado));
            actualizarLogrosGrupo2();
        }
    }
    /**
     * FLAG_NOT_TOUCHABLE makes the activity window ignore touches until permitirTactil clears it,
     * so each call needs a matching clear.
     */
    private void bloquarTactil(){
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    private void permitirTactil(){
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    /**
     * Bounds are checked in rising order, and the first one the id does not exceed sets the price;
     * ids above 10150 fall through to the balls price. Example: 10100 is above 10087 and at most
     * 10118, so it costs 2200, while 10050 still costs 2500.
     */
    private int calcularPrecio(int idExtra){
        final int PRECIO_MEGAS_NORMALES = 2500;
        final int PRECIO_ALOLA = 2000;
        final int PRECIO_GALAR = 2000;
        final int PRECIO_GMAX = 2200;
        final int PRECIO_HISUI = 2000;
        final int PRECIO_TRAINERS = 3000;
        final int PRECIO_BALLS = 1500;
        final int FIN_HD_NORMALES = 10050;
        final int FIN_ALOLA = 10068;
        final int FIN_GALAR = 10087;
        final int FIN_GMAX = 10118;
        final int FIN_HISUI = 10136;
        final int FIN_TRAINERS = 10150;
        if (idExtra <= FIN_HD_NORMALES){
            return PRECIO_MEGAS_NORMALES;
        }
        if (idExtra <= FIN_ALOLA){
            return PRECIO_ALOLA;
        }
        if (idExtra <= FIN_GALAR){
            return PRECIO_GALAR;
        }
        if (idExtra <= FIN_GMAX){
            return PRECIO_GMAX;
        }
        if (idExtra <= FIN_HISUI){
            return PRECIO_HISUI;
        }
        if (idExtra <= FIN_TRAINERS){
            return PRECIO_TRAINERS;
        }
        return PRECIO_BALLS;
    }
}
