/*
 * Robolectric tests of the achievements list opened by the home screen's Info button. A completed
 * achievement can be claimed once for its coins, the last one completes when the 30 before it are
 * completed, and the list survives recreating the activity and closes with its back button.
 * abrirLogros opens the fragment and keeps its RecyclerView in lista, and fila scrolls to a
 * position and lays the list out until that row is bound.
 */
package com.ixlezo.pokememory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.pokememory.activities.HomeActivity;
import com.ixlezo.pokememory.fragments.FragmentLogros;
import com.ixlezo.pokememory.model.Extras.Logro;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class LogrosTest extends PruebaApp {
    /**
     * The list of the screen last opened by abrirLogros or looked up after a recreate; fila reads
     * its rows.
     */
    private RecyclerView lista;

    @Test
    public void unLogroCompletadoSeCanjeaUnaVezPorSusMonedas() {
        instalar();
        Logro logro = logros().get(0);
        logro.setProgreso(50);
        logro.setCompletado(true);
        // The replacing insert overwrites the seeded row with progress 50 and completed.
        bdLogros().logroDao().insertLogro(logro);
        abrirLogros();

        View fila = fila(0);
        assertEquals("50/50", ((TextView) fila.findViewById(R.id.progreso_txt)).getText().toString());
        assertEquals(50, ((ProgressBar) fila.findViewById(R.id.logro_progreso)).getProgress());
        assertEquals(app.getResources().getStringArray(R.array.ArrLogrosDesc)[0],
                ((TextView) fila.findViewById(R.id.descripcion_logro)).getText().toString());
        assertEquals("logros_1", app.getResources().getResourceEntryName(shadowOf(
                ((ImageView) fila.findViewById(R.id.icon_logro)).getDrawable()).getCreatedFromResId()));
        Button canjear = fila.findViewById(R.id.btnCanjear);
        // The button shows the reward: 750 coins for the first achievement.
        assertEquals("750", canjear.getText().toString());
        assertTrue(canjear.isEnabled());

        // A second tap before the row is redrawn claims nothing more.
        canjear.performClick();
        canjear.performClick();
        // 2000 starting coins + 750, counted once despite two taps.
        assertEquals(2750, ajustes().getInt("monedas", 0));
        // The claimed flag is stored in the background, so the test polls before reading the
        // redrawn row.
        esperar(() -> logros().get(0).isCanjeado());
        canjear = fila(0).findViewById(R.id.btnCanjear);
        assertEquals(app.getString(R.string.canjeado), canjear.getText().toString());
        assertFalse(canjear.isEnabled());
        // The second achievement is not completed, so its button stays disabled.
        assertFalse(fila(1).findViewById(R.id.btnCanjear).isEnabled());
    }

    @Test
    public void elLogro30SeCompletaAlCompletarLosOtros30() {
        instalar();
        List<Logro> todos = logros();
        for (int i = 0; i < 30; i++) {
            // Completes achievements 1 to 29 and leaves 0 incomplete, so achievement 30 must stay
            // locked.
            todos.get(i).setCompletado(i > 0);
        }
        bdLogros().logroDao().insertLogro(todos.toArray(new Logro[0]));
        abrirLogros();
        assertFalse(fila(30).findViewById(R.id.btnCanjear).isEnabled());
        assertFalse(logros().get(30).isCompletado());

        todos.get(0).setCompletado(true);
        bdLogros().logroDao().insertLogro(todos.get(0));
        // Reopening with all 30 complete marks achievement 30 complete and lets it be claimed for
        // 25000.
        abrirLogros();

        assertTrue(logros().get(30).isCompletado());
        Button canjear = fila(30).findViewById(R.id.btnCanjear);
        assertTrue(canjear.isEnabled());
        assertEquals("25000", canjear.getText().toString());
    }

    @Test
    public void laListaSigueTrasRecrearLaPantalla() {
        instalar();
        ActivityController<HomeActivity> controlador = abrirLogros();
        // After recreate the old views are gone, so the list is looked up again in the new
        // activity.
        controlador.recreate();
        lista = controlador.get().findViewById(R.id.recycler_view_lista_logros);
        // 31 rows: the 30 achievements and the one that needs them all.
        assertEquals(31, lista.getAdapter().getItemCount());
        assertEquals("0/50", ((TextView) fila(0).findViewById(R.id.progreso_txt)).getText().toString());
        Fragment logros = controlador.get().getSupportFragmentManager().findFragmentById(R.id.contenedorFragment);
        // The fragment's back button removes it from the container.
        logros.getView().findViewById(R.id.btnAtras).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controlador.get().getSupportFragmentManager().findFragmentById(R.id.contenedorFragment));
    }

    private ActivityController<HomeActivity> abrirLogros() {
        ActivityController<HomeActivity> controlador = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controlador.get();
        home.findViewById(R.id.blurViewInfo).performClick();
        esperar(() -> home.getSupportFragmentManager()
                .findFragmentById(R.id.contenedorFragment) instanceof FragmentLogros);
        lista = home.findViewById(R.id.recycler_view_lista_logros);
        return controlador;
    }

    /** The row on screen for this position, after scrolling to it and laying the list out. */
    private View fila(int posicion) {
        lista.scrollToPosition(posicion);
        esperar(() -> {
            // Measuring and laying out at a fixed 1080 × 1920 makes the RecyclerView bind the rows
            // now in view; repeated until the wanted row's holder exists.
            lista.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            lista.layout(0, 0, 1080, 1920);
            return lista.findViewHolderForAdapterPosition(posicion) != null;
        });
        return lista.findViewHolderForAdapterPosition(posicion).itemView;
    }
}
