/*
 * Robolectric tests of the memory game screen: dealing by difficulty, the opening look at the
 * cards, found and missed pairs, the countdown, stars and coins on the end dialog, achievement
 * progress, and which sprites a generation deals. The test owns the clock: empezar pauses frame
 * drawing and records the deal time in inicio, and hasta and avanzar move the main looper in 10 ms
 * steps relative to it. ganar plays a whole game from the pairs that parejas finds by grouping
 * cards on the resource id of their rear image.
 */
package com.ixlezo.pokememory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.room.Room;

import com.ixlezo.pokememory.activities.MainActivity;
import com.ixlezo.pokememory.customPackages.flipview.FlipView;
import com.ixlezo.pokememory.model.Extras.ItemExtra;
import com.ixlezo.pokememory.model.Extras.Logro;
import com.ixlezo.pokememory.model.Extras.bd.BD;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JuegoTest extends PruebaApp {
    /**
     * Indexed by difficulty 0, 1, 2: how long the opening look lasts (cards are up at 300 +
     * VISTAZO ms and down by 450 + VISTAZO ms), how many cards are dealt, and the countdown in
     * seconds.
     */
    private static final long[] VISTAZO = {600, 1000, 1500};
    private static final int[] CARTAS = {6, 12, 16};
    private static final int[] LIMITE = {25, 45, 60};
    /**
     * SystemClock.elapsedRealtime at the deal, derived by empezar from the countdown's base; hasta
     * measures every time from it, so empezar must run first.
     */
    private long inicio;

    @After
    public void restaurar() {
        // Undoes what single tests set, so visible windows and paused frames do not carry into the
        // next test.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void partidaNormalGanadaDaEstrellasMonedasYLogros() {
        instalar();
        MainActivity juego = empezar(1);
        // Medium game whose end dialog appears 10 s after the deal.
        Dialog fin = ganar(juego, 10_000);

        assertEquals(app.getString(R.string.juego_ganado), texto(fin, R.id.titulo));
        // 10 s used: 3 stars, (45 - 10) × 6 coins.
        assertEquals("stars_3 210", resumen(fin));
        // Coins start at 2000 after instalar, so 2000 + 210.
        assertEquals(2210, ajustes().getInt("monedas", 0));
        // Achievements are written in the background, so the test polls until the last values it
        // checks have been stored.
        esperar(() -> logros().get(26).getProgreso() == 210 && logros().get(8).getProgreso() == 1
                && logros().get(28).getProgreso() == 1);
        List<Logro> logros = logros();
        // Indices 0 to 8 each gain one and 18 to 26 each gain the 210 coins, while 9 and 27 stay
        // at 0.
        for (int i = 0; i <= 8; i++) {
            assertEquals(1, logros.get(i).getProgreso());
            assertEquals(210, logros.get(18 + i).getProgreso());
        }
        assertEquals(0, logros.get(9).getProgreso());
        assertEquals(0, logros.get(27).getProgreso());
    }

    @Test
    public void sinTiempoPierdeSinMonedas() {
        instalar();
        // A phone tells the app its window is visible; Robolectric must be told to, or the
        // countdown (a Chronometer) never ticks.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        ajustes().edit().putInt("monedas", 700).commit();
        List<ShadowMediaPlayer> sonidos = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sonidos.add(shadow));
        MainActivity juego = empezar(1);

        // The first 40 s pass in one jump, since nothing is played; only the window around the
        // limit is stepped finely.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // Nothing at 44.5 s and the timeout dialog up by 47 s, so for a 45 s limit it appears
        // inside that window.
        hasta(44_500);
        assertNull(ShadowDialog.getLatestDialog());
        hasta(47_000);
        Dialog fin = ShadowDialog.getLatestDialog();
        assertTrue(fin != null && fin.isShowing());
        assertEquals(app.getString(R.string.juego_sintiempo), texto(fin, R.id.titulo));
        assertEquals("stars_0 0", resumen(fin));
        assertEquals(700, ajustes().getInt("monedas", 0));
        // The most recently created media player was loaded with the losing sound.
        assertEquals(R.raw.juego_perdido, sonidos.get(sonidos.size() - 1).getSourceResId());

        // The cards no longer turn.
        FlipView carta = cartas(juego).get(0);
        carta.performClick();
        avanzar(100);
        assertFalse(carta.isFlipped());
    }

    @Test
    public void ultimaParejaEnElUltimoSegundoSoloGana() {
        instalar();
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        List<ShadowMediaPlayer> sonidos = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sonidos.add(shadow));
        // The last pair at 44.5 s of 45: the countdown runs out before the win dialog comes.
        Dialog fin = ganar(empezar(1), 45_500);
        // Running on past the 45 s mark: had the timeout fired as well, a second dialog or the
        // losing sound would show up.
        avanzar(2000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(app.getString(R.string.juego_ganado), texto(fin, R.id.titulo));
        for (ShadowMediaPlayer sonido : sonidos) {
            assertFalse(sonido.getSourceResId() == R.raw.juego_perdido);
        }
    }

    @Test
    public void salirTrasLaUltimaParejaNoAbreElDialogoFinal() {
        instalar();
        MainActivity juego = empezar(0);
        // Easy game, three pairs; each pair is tapped 1100 ms after the previous one so the
        // earlier match has settled.
        for (List<FlipView> pareja : parejas(juego)) {
            avanzar(1100);
            pareja.get(0).performClick();
            pareja.get(1).performClick();
        }
        // Back is pressed right after the last pair, inside the 1100 ms in which ganar expects the
        // end dialog to appear.
        juego.onBackPressed();
        avanzar(1100);
        assertTrue(juego.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dialogoFinalCierraReiniciaOSale() {
        instalar();
        MainActivity juego = empezar(1);
        Dialog fin = ganar(juego, 9000);
        // Close only dismisses the dialog: the game screen stays and no activity is started.
        fin.findViewById(R.id.btnClose).performClick();
        avanzar(100);
        assertFalse(fin.isShowing());
        assertFalse(juego.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        juego = empezar(1);
        // Restart finishes this screen and starts an intent that filterEquals the one that opened
        // it.
        ganar(juego, 9000).findViewById(R.id.btnRestart).performClick();
        avanzar(100);
        assertTrue(juego.isFinishing());
        Intent otra = shadowOf(app).getNextStartedActivity();
        assertTrue(otra != null && otra.filterEquals(juego.getIntent()));

        juego = empezar(1);
        // Exit finishes the screen without starting any other.
        ganar(juego, 9000).findViewById(R.id.btnExit).performClick();
        avanzar(100);
        assertTrue(juego.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void estrellasYMonedasSegunTiempoYDificultad() {
        instalar();
        // {difficulty, ms until the end dialog, result}: whole seconds count; medium forgives
        // 4 s and hard 10 s for the stars.
        Object[][] casos = {
                {1, 19_900, "stars_3 156"},
                {1, 20_000, "stars_2 150"},
                {2, 51_000, "stars_1 72"},
                {0, 16_900, "stars_2 27"},
        };
        // Coins are whole seconds left times the number of pairs: medium at 19.9 s gives (45 − 19)
        // × 6 = 156, at 20 s (45 − 20) × 6 = 150; hard at 51 s gives (60 − 51) × 8 = 72; easy at
        // 16.9 s gives (25 − 16) × 3 = 27.
        for (Object[] caso : casos) {
            int antes = ajustes().getInt("monedas", 2000);
            Dialog fin = ganar(empezar((int) caso[0]), (int) caso[1]);
            assertEquals(caso[2], resumen(fin));
            // Each game's coins add to the stored balance, so the running total carries from one
            // case to the next.
            String monedas = ((String) caso[2]).split(" ")[1];
            assertEquals(antes + Integer.parseInt(monedas), ajustes().getInt("monedas", 0));
        }
    }

    @Test
    public void logrosSeCompletanJustoEnElObjetivoSinPasarse() {
        instalar();
        List<Logro> logros = logros();
        // Seeds progress just short of, at, or far from each target and writes it all back with
        // the replacing insert.
        logros.get(0).setProgreso(49);
        logros.get(1).setProgreso(100);
        logros.get(1).setCompletado(true);
        logros.get(1).setCanjeado(true);
        logros.get(2).setProgreso(248);
        logros.get(18).setProgreso(900);
        bdLogros().logroDao().insertLogro(logros.toArray(new Logro[0]));

        ganar(empezar(1), 10_000);
        // Polls until both the one-step and the 210-coin achievements have been stored.
        esperar(() -> logros().get(0).getProgreso() == 50 && logros().get(18).getProgreso() != 900);
        logros = logros();
        assertTrue(logros.get(0).isCompletado());
        // An achievement already completed and claimed keeps its progress at 100.
        assertEquals(100, logros.get(1).getProgreso());
        assertTrue(logros.get(1).isCanjeado());
        // 248 + 1 = 249 stays below its target.
        assertEquals(249, logros.get(2).getProgreso());
        assertFalse(logros.get(2).isCompletado());
        // 900 + 210 = 1110 would pass the target, so progress stops at 1000 and the achievement
        // completes; index 19 reaches only 210.
        assertEquals(1000, logros.get(18).getProgreso());
        assertTrue(logros.get(18).isCompletado());
        assertEquals(210, logros.get(19).getProgreso());
        assertFalse(logros.get(19).isCompletado());
    }

    @Test
    public void fallarDaVueltaLasCartasYVibraSinContar() {
        ajustes().edit().putInt("vibracionValue", 5).commit();
        MainActivity juego = empezar(1);
        List<List<FlipView>> parejas = parejas(juego);
        FlipView a = parejas.get(0).get(0), b = parejas.get(1).get(0);
        a.performClick();
        b.performClick();
        avanzar(400);
        Vibrator vibrador = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(260, shadowOf(vibrador).getMilliseconds());
        assertEquals("0/6", texto(juego, R.id.indicadorProgresoPareja));
        // The two wrong cards stay face up, with touches blocked, until at least 1900 ms after the
        // miss, and are face down with touches back by 2100 ms.
        avanzar(1500);
        assertTrue(a.isFlipped() && b.isFlipped());
        assertFalse(tocable(juego));
        avanzar(200);
        assertFalse(a.isFlipped() || b.isFlipped());
        assertTrue(tocable(juego));

        // Tapping the same card twice is not a pair; its twin then is.
        a.performClick();
        a.performClick();
        assertEquals("0/6", texto(juego, R.id.indicadorProgresoPareja));
        // The counter moves only when the twin is tapped.
        parejas.get(0).get(1).performClick();
        assertEquals("1/6", texto(juego, R.id.indicadorProgresoPareja));
    }

    @Test
    public void primeraGeneracionDaSeisParejasDistintasConNombreDeTresCifras() {
        // Generation 0 is expected to deal sprites numbered 1 to 151.
        ajustes().edit().putInt("generacion", 0).commit();
        boolean menorQue100 = false;
        // Each game draws at random; one with a card under 100 comes almost always at once.
        for (int partida = 0; partida < 10 && !menorQue100; partida++) {
            for (List<FlipView> pareja : parejas(empezar(1))) {
                String nombre = nombre(pareja.get(0));
                // Three digits are required even below 100, so small ids must be zero-padded; the
                // outer loop runs until such a card is seen.
                assertTrue(nombre, nombre.matches("sprites_\\d{3}"));
                // substring(8) drops the 8 characters of "sprites_".
                int id = Integer.parseInt(nombre.substring(8));
                assertTrue(nombre, id >= 1 && id <= 151);
                menorQue100 |= id < 100;
            }
        }
        assertTrue(menorQue100);
    }

    @Test
    public void extraCompradoEntraComoPareja() {
        // Writes a bought extra straight into the app's item-extra database before the game opens.
        BD bd = Room.databaseBuilder(app, BD.class, "item-extra").allowMainThreadQueries().build();
        bd.itemExtraDao().insertItemExtra(new ItemExtra(10005, true));
        bd.close();
        // Generation 7 deals ids 810 to 905, so 10005 can only come from the extra.
        ajustes().edit().putInt("generacion", 7).commit();
        List<String> vistas = new ArrayList<>();
        for (List<FlipView> pareja : parejas(empezar(0))) {
            vistas.add(nombre(pareja.get(0)));
        }
        // Checked on a single easy game of three pairs, so the enabled extra is expected in every
        // deal.
        assertTrue(vistas.toString(), vistas.contains("sprites_10005"));
        for (String nombre : vistas) {
            int id = Integer.parseInt(nombre.substring(8));
            assertTrue(nombre, id == 10005 || (id >= 810 && id <= 905));
        }

        // With extrasBool off the extra is no longer dealt.
        ajustes().edit().putBoolean("extrasBool", false).commit();
        for (List<FlipView> pareja : parejas(empezar(0))) {
            assertFalse(nombre(pareja.get(0)).equals("sprites_10005"));
        }
    }

    /** Starts a game and waits, as a player does, until the cards have been shown and hidden. */
    private MainActivity empezar(int dificultad) {
        // 0, 1 or 2, the index into VISTAZO, CARTAS and LIMITE.
        ajustes().edit().putInt("dificultad", dificultad).commit();
        // Drawing a frame must not move the clock by itself, so that the test sets the time.
        ShadowChoreographer.setPaused(true);
        MainActivity juego = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Frames (and the messages queued behind them) run only as the clock moves.
        esperar(() -> {
            avanzar(5);
            // card1 shows a sprite once the deal has happened; until then the loop keeps moving
            // the clock 5 ms at a time.
            return nombre(juego.findViewById(R.id.card1)).startsWith("sprites_");
        });
        // The countdown starts when the cards are dealt: its base is that moment plus the limit.
        inicio = ((Chronometer) juego.findViewById(R.id.temporizador)).getBase()
                - LIMITE[dificultad] * 1000L;
        List<FlipView> cartas = cartas(juego);
        assertEquals(CARTAS[dificultad], cartas.size());
        assertEquals("0/" + cartas.size() / 2, texto(juego, R.id.indicadorProgresoPareja));
        // For medium, all cards are face up with touches blocked at 1300 ms, and face down with
        // touches allowed by 1450 ms.
        hasta(300 + VISTAZO[dificultad]);
        for (FlipView carta : cartas) {
            assertTrue(carta.isFlipped());
        }
        assertFalse(tocable(juego));
        hasta(450 + VISTAZO[dificultad]);
        for (FlipView carta : cartas) {
            assertFalse(carta.isFlipped());
        }
        assertTrue(tocable(juego));
        return juego;
    }

    /** Finds every pair, the last one so that the end dialog comes msDialogo after the start. */
    private Dialog ganar(MainActivity juego, int msDialogo) {
        List<List<FlipView>> parejas = parejas(juego);
        int total = parejas.size();
        for (int i = 0; i < total; i++) {
            // The last pair is tapped 1000 ms before msDialogo; the 1100 ms wait below then covers
            // the dialog's delay, so it is up at msDialogo.
            if (i == total - 1) {
                hasta(msDialogo - 1000);
            }
            assertTrue(tocable(juego));
            parejas.get(i).get(0).performClick();
            parejas.get(i).get(1).performClick();
            assertEquals((i + 1) + "/" + total, texto(juego, R.id.indicadorProgresoPareja));
            // Also lets each match finish before the next pair is tapped.
            avanzar(1100);
            // A found pair stays up on the pair background.
            for (FlipView carta : parejas.get(i)) {
                assertTrue(carta.isFlipped());
                assertEquals(R.drawable.background_front_flip_rear_pareja, shadowOf(
                        carta.getChildBackgroundDrawable(FlipView.REAR_VIEW_INDEX)).getCreatedFromResId());
            }
        }
        Dialog fin = ShadowDialog.getLatestDialog();
        assertTrue(fin != null && fin.isShowing());
        // Runs on past the dialog's appearance before the caller inspects it.
        avanzar(900);
        return fin;
    }

    private List<FlipView> cartas(MainActivity juego) {
        List<FlipView> cartas = new ArrayList<>();
        // Layouts hold card1 to card16; cards the difficulty does not use are hidden, so only
        // shown ones count.
        for (int i = 1; i <= 16; i++) {
            FlipView carta = juego.findViewById(
                    app.getResources().getIdentifier("card" + i, "id", app.getPackageName()));
            if (carta.isShown()) {
                cartas.add(carta);
            }
        }
        return cartas;
    }

    private List<List<FlipView>> parejas(MainActivity juego) {
        // LinkedHashMap keeps pairs in card order, so repeated calls return them in the same
        // order.
        Map<Integer, List<FlipView>> porFoto = new LinkedHashMap<>();
        for (FlipView carta : cartas(juego)) {
            assertTrue(foto(carta) != 0);
            porFoto.computeIfAbsent(foto(carta), k -> new ArrayList<>()).add(carta);
        }
        Collection<List<FlipView>> parejas = porFoto.values();
        for (List<FlipView> pareja : parejas) {
            // Every image must appear on exactly two cards.
            assertEquals(2, pareja.size());
        }
        return new ArrayList<>(parejas);
    }

    private int foto(FlipView carta) {
        Drawable d = carta.getRearImageView().getDrawable();
        // Robolectric's shadow records the resource id a drawable was loaded from; 0 marks a card
        // with no rear image yet.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    private String nombre(FlipView carta) {
        return app.getResources().getResourceEntryName(foto(carta));
    }

    private String resumen(Dialog fin) {
        Drawable estrellas = ((ImageView) fin.findViewById(R.id.stars)).getDrawable();
        // Joins the stars drawable's resource name and the coins text, for example "stars_3 210".
        return app.getResources().getResourceEntryName(shadowOf(estrellas).getCreatedFromResId())
                + " " + texto(fin, R.id.txtNumMonedas);
    }

    private static String texto(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static String texto(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean tocable(MainActivity juego) {
        // Touchable while the window lacks FLAG_NOT_TOUCHABLE.
        return (juego.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0;
    }

    /** Runs the game until ms after the cards were dealt. */
    private void hasta(long ms) {
        // Absolute time from the deal; since avanzar rejects negative steps, asking for a time
        // already passed fails the test.
        avanzar(inicio + ms - SystemClock.elapsedRealtime());
    }

    private static void avanzar(long ms) {
        assertTrue(ms >= 0);
        // In short steps: a pending frame holds back the messages queued behind it until the
        // clock passes it, so one long jump would run them late.
        for (long paso; ms > 0; ms -= paso) {
            paso = Math.min(ms, 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(paso));
        }
    }
}
