/*
 * Tests the extras shop that opens inside the settings screen: its grid of 156 extras, the Alola
 * and owned filters, buying with the coins kept under "monedas", price tiers, achievement progress
 * from purchases, the rewarded ad and scrolling. Each test calls abrirTienda first, because it
 * sets the pantalla and lista fields that every helper reads. After a recreate the test sets them
 * again itself. In the unfiltered list an extra sits at position id − 10000. Purchases finish in
 * the background, so the test waits on the stored coins after each one.
 */
package com.ixlezo.pokememory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.pokememory.activities.SettingsActivity;
import com.ixlezo.pokememory.adapter.AdapterExtras;
import com.ixlezo.pokememory.model.Extras.ItemExtra;
import com.ixlezo.pokememory.model.Extras.Logro;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class TiendaExtrasTest extends PruebaApp {
    /**
     * The current settings screen and its shop grid, replaced on each abrirTienda; they become
     * stale when the activity is recreated.
     */
    private Activity pantalla;
    private RecyclerView lista;

    /** From a new settings screen, taps "Extras" and waits for the shop's grid. */
    private ActivityController<SettingsActivity> abrirTienda() {
        ActivityController<SettingsActivity> controlador = Robolectric.buildActivity(SettingsActivity.class).setup();
        pantalla = controlador.get();
        pantalla.findViewById(R.id.btnExtras).performClick();
        // The grid is not there straight after the tap, so the test waits until it is in the view
        // tree.
        esperar(() -> pantalla.findViewById(R.id.recycler_view_lista_extras) != null);
        lista = pantalla.findViewById(R.id.recycler_view_lista_extras);
        return controlador;
    }

    private void tocar(int id) {
        pantalla.findViewById(id).performClick();
        // Idling runs the work that the tap posted, so the list shows the new filter before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this position of the shown list, scrolled into view and laid out. */
    private View fila(int posicion) {
        lista.scrollToPosition(posicion);
        // scrollToPosition only requests a layout. The 50 ms of idle lets that layout run, and
        // without it the holder lookup gives null for a row off screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }

    /** The extra's id, read from the sprite the row shows ("sprites_NNNNN"). */
    private int idDe(View fila) {
        int res = shadowOf(((ImageView) fila.findViewById(R.id.extraImg)).getDrawable()).getCreatedFromResId();
        // substring(8) drops the eight characters of "sprites_": "sprites_10051" gives 10051.
        return Integer.parseInt(app.getResources().getResourceEntryName(res).substring(8));
    }

    private String precioDe(View fila) {
        return ((TextView) fila.findViewById(R.id.valor_extra)).getText().toString();
    }

    private boolean comprada(View fila) {
        return fila.findViewById(R.id.item_extra_frame_owned).getVisibility() == View.VISIBLE;
    }

    private int monedas() {
        return ajustes().getInt("monedas", 2000);
    }

    private void confirmar() {
        // The newest dialog is the purchase or ad confirmation, and btnSi accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSi).performClick();
    }

    @Test
    public void comprarConMonedasGuardaElExtraCobraYAvanzaLosLogrosDeCompras() {
        instalar();
        abrirTienda();
        tocar(R.id.btnFilterAlola);
        View alola = fila(0);
        RecyclerView.ViewHolder filaAlola = lista.findViewHolderForAdapterPosition(0);
        assertEquals(10051, idDe(alola));
        assertFalse(comprada(alola));

        // The default 2000 coins are just enough for an Alola extra.
        alola.performClick();
        confirmar();
        // The purchase is written in the background; 2000 − 2000 = 0 coins shows that it has been
        // charged.
        esperar(() -> monedas() == 0);
        List<ItemExtra> guardados = extrasComprados();
        assertEquals(1, guardados.size());
        assertEquals(10051, guardados.get(0).getId());
        assertTrue(comprada(fila(0)));
        // The row's first holder, bound again as the list does when it reuses it, shows the extra
        // in colour.
        ((AdapterExtras) lista.getAdapter()).bindViewHolder((AdapterExtras.ViewHolderDatos) filaAlola, 0);
        assertTrue(comprada(filaAlola.itemView));
        assertNull(((ImageView) filaAlola.itemView.findViewById(R.id.extraImg)).getColorFilter());
        // Waits for achievement 17 before reading every row: one purchase must give progress 1 to
        // achievements 9 through 17 and leave the rest at 0.
        esperar(() -> logros().get(17).getProgreso() == 1);
        List<Logro> logros = logros();
        for (int i = 0; i < logros.size(); i++) {
            assertEquals("logro " + i, i >= 9 && i <= 17 ? 1 : 0, logros.get(i).getProgreso());
        }

        tocar(R.id.btnFilterOwned);
        // With one extra owned, the owned filter hides its empty-list notice and lists just that
        // extra.
        assertEquals(View.GONE, pantalla.findViewById(R.id.avisoNoComprados).getVisibility());
        assertEquals(1, lista.getAdapter().getItemCount());
        assertEquals(10051, idDe(fila(0)));

        // A new settings screen reads the bought extra back from the database.
        abrirTienda();
        // Unfiltered, the bought id 10051 is at position 51, and its neighbour 10050 at position
        // 50 stays unbought.
        assertTrue(comprada(fila(51)));
        assertFalse(comprada(fila(50)));
        assertEquals("0", ((TextView) pantalla.findViewById(R.id.txtNumMonedas)).getText().toString());
    }

    @Test
    public void laTiendaSigueTrasRecrearLaPantalla() {
        instalar();
        ActivityController<SettingsActivity> controlador = abrirTienda();
        // recreate destroys the screen and builds a new one, so the shop must come back from saved
        // state and the fields must point at the new views.
        controlador.recreate();
        pantalla = controlador.get();
        lista = pantalla.findViewById(R.id.recycler_view_lista_extras);
        assertEquals(156, lista.getAdapter().getItemCount());
        // Position 51 is id 10051, priced at 2000, which the default balance covers exactly.
        fila(51).performClick();
        confirmar();
        esperar(() -> monedas() == 0);
        assertTrue(comprada(fila(51)));
        // The back button inside the shop removes it from contenedorFragment once the posted
        // transaction has run.
        controlador.get().getSupportFragmentManager().findFragmentById(R.id.contenedorFragment)
                .getView().findViewById(R.id.btnAtras).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controlador.get().getSupportFragmentManager().findFragmentById(R.id.contenedorFragment));
    }

    @Test
    public void sinMonedasSuficientesAvisaYNoCompra() {
        // One coin short of the 2000 that the extra at position 51 costs.
        ajustes().edit().putInt("monedas", 1999).commit();
        abrirTienda();
        fila(51).performClick();
        // Idling lets the toast appear; no confirmation dialog may be shown.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.monedas_insuficientes), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(extrasComprados().isEmpty());
        assertEquals(1999, monedas());
    }

    @Test
    public void losFiltrosMuestranSuRangoYElDeCompradosAvisaSiEstaVacio() {
        abrirTienda();
        View aviso = pantalla.findViewById(R.id.avisoNoComprados);
        assertEquals(156, lista.getAdapter().getItemCount());

        tocar(R.id.btnFilterAlola);
        // Alola holds ids 10051 to 10068: 10068 − 10051 + 1 = 18 rows.
        assertEquals(18, lista.getAdapter().getItemCount());
        assertEquals(10051, idDe(fila(0)));
        assertEquals(10068, idDe(fila(17)));
        assertEquals(View.GONE, aviso.getVisibility());

        tocar(R.id.btnFilterOwned);
        assertEquals(0, lista.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, aviso.getVisibility());

        tocar(R.id.btnFilterTodo);
        assertEquals(156, lista.getAdapter().getItemCount());
        assertEquals(View.GONE, aviso.getVisibility());
        assertEquals(10000, idDe(fila(0)));
        assertEquals(10155, idDe(fila(155)));
    }

    @Test
    public void elPrecioMostradoEsElCobradoEnCadaLimiteDeTramo() {
        instalar();
        // 100000 coins cover all twelve purchases, which add up to 26400.
        ajustes().edit().putInt("monedas", 100000).commit();
        abrirTienda();
        // Ids in pairs on each side of a price boundary, with the price each must show and charge;
        // for example, 10050 costs 2500 and 10051 costs 2000.
        int[] ids = {10050, 10051, 10068, 10069, 10087, 10088, 10118, 10119, 10136, 10137, 10150, 10151};
        String[] precios = {"2500", "2000", "2000", "2000", "2000", "2200", "2200", "2000", "2000", "3000", "3000", "1500"};
        for (int i = 0; i < ids.length; i++) {
            // The position is the id minus 10000; for example, 10137 is at 137.
            View fila = fila(ids[i] - 10000);
            assertEquals("id " + ids[i], precios[i], precioDe(fila));
            int antes = monedas();
            fila.performClick();
            confirmar();
            // The charge lands in the background, so the test waits for any change and then checks
            // its size.
            esperar(() -> monedas() != antes);
            assertEquals("id " + ids[i], antes - Integer.parseInt(precios[i]), monedas());
            // Each buy's achievement update must end before the next one reads the rows.
            int compras = i + 1;
            // compras copies i + 1 because the lambda needs a final value; after the twelfth
            // purchase, achievement 17 must read 12.
            esperar(() -> logros().get(17).getProgreso() == compras);
        }
    }

    @Test
    public void elAnuncioSumaSuRecompensaYSinAnuncioCargadoAvisaYRecarga() {
        // 500 coins make each reward of 100 visible: first 600, then 700.
        ajustes().edit().putInt("monedas", 500).commit();
        abrirTienda();
        View btnAnuncio = pantalla.findViewById(R.id.btnRewardAd);
        TextView txtMonedas = pantalla.findViewById(R.id.txtNumMonedas);

        btnAnuncio.performClick();
        confirmar();
        // Five seconds of idle let the ad's posted callbacks and the reward run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(600, monedas());
        assertEquals("600", txtMonedas.getText().toString());

        // The shown ad was dismissed, so none is loaded: a notice, and a new one is loaded.
        btnAnuncio.performClick();
        confirmar();
        assertEquals(app.getString(R.string.anuncio_no_cargado_aviso), ShadowToast.getTextOfLatestToast());
        // While a new ad loads, the button is disabled and no coins are added; idling finishes the
        // load and enables it again.
        assertFalse(btnAnuncio.isEnabled());
        assertEquals(600, monedas());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(btnAnuncio.isEnabled());

        btnAnuncio.performClick();
        confirmar();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(700, monedas());
    }
    @Test
    public void elDedoYLaBarraDeDesplazamientoRapidoMuevenLaLista() {
        abrirTienda();
        // Laying out row 0 gives the grid the size that the drags below use.
        fila(0);
        GridLayoutManager rejilla = (GridLayoutManager) lista.getLayoutManager();
        // A finger drags the grid up by its height.
        arrastrar(lista.getWidth() / 2f, lista.getHeight() - 5, 5);
        assertTrue(rejilla.findFirstVisibleItemPosition() > 0);
        assertTrue(rejilla.findLastVisibleItemPosition() < 155);
        // A frame places the scroller; its thumb, on the right edge, is dragged to the bottom.
        lista.draw(new Canvas(Bitmap.createBitmap(lista.getWidth(), lista.getHeight(), Bitmap.Config.ARGB_8888)));
        // The thumb's top is taken as the grid height times the first visible position over 156: a
        // height of 1560 with position 12 puts it at 120, and the +2 lands inside it.
        float pulgar = lista.getHeight() * rejilla.findFirstVisibleItemPosition() / 156f;
        // x = width − 2 keeps the touch on the thumb at the right edge; dragging to the last pixel
        // must reach the end of the list.
        arrastrar(lista.getWidth() - 2, pulgar + 2, lista.getHeight() - 1);
        assertEquals(155, rejilla.findLastVisibleItemPosition());
    }

    /** A finger drag on the grid from one height to another. */
    private void arrastrar(float x, float desde, float hasta) {
        long t = SystemClock.uptimeMillis();
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, desde, 0));
        for (int paso = 1; paso <= 10; paso++) {
            // Ten equal steps: from 795 to 5, step 5 is at y = 400.
            float y = desde + (hasta - desde) * paso / 10;
            lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        lista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, hasta, 0));
        // 50 ms of idle lets the scroll and its layout settle before the caller checks positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
