/*
 * Lists achievements (Logro) in a RecyclerView. Each row has an icon, a description, a progress
 * bar with a done/target count and a coin button. The button's look depends on whether the
 * achievement is complete and whether its coins were claimed. Binding passes the Logro at each
 * position to ViewHolderDatos.asignarDatos, which wires the button through prepararBtnCanjear only
 * for a completed, unclaimed achievement. A tap there marks that same Logro object as claimed,
 * redraws its row, adds its coins to the stored balance, plays a sound and saves the Logro to a
 * Room database on a background thread. Other row taps go to an external listener through onClick.
 */
package com.ixlezo.pokememory.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.ixlezo.pokememory.R;
import com.ixlezo.pokememory.model.Extras.Logro;
import com.ixlezo.pokememory.model.Extras.bd.BDLogros;
import com.ixlezo.pokememory.util.Animaciones;
import com.ixlezo.pokememory.util.AudiosJuego;
import com.ixlezo.pokememory.util.Preferencias;

import java.util.List;

public class AdapterLogros extends RecyclerView.Adapter<AdapterLogros.ViewHolderDatos> implements View.OnClickListener {

    private Context context;
    private List<Logro> listaLogros;

    private View.OnClickListener listener;
    private Activity activity;
    private int idLogro;

    public AdapterLogros(Context context, List<Logro> listaLogros, Activity activity) {
        this.context = context;
        this.listaLogros = listaLogros;
        this.activity= activity;
    }

    @Override
    public ViewHolderDatos onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows use the parent's context, which replaces the constructor's one and is shared with
        // the holders and the claim handler.
        this.context = parent.getContext();
        // Inflated with no parent, so the row's width and height are set explicitly below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_logro, null, false); // Instancio el layout
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        ));
        view.setOnClickListener(this);

        return new AdapterLogros.ViewHolderDatos(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderDatos holder, int position) {

        idLogro = listaLogros.get(position).getId();

        // The position is passed on so that a later claim can redraw exactly this row.
        holder.asignarDatos(listaLogros.get(position), position);


    }

    @Override
    public int getItemCount() {
        return listaLogros.size(); // tamaño de la lista
    }

    // COMPROBACIÓN DEL CLICK SOBRE UN LOGRO ///////////////////////////////////////////////////////
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Read at tap time, so a listener set after rows exist still receives their taps; with
        // none set, taps are dropped.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    /*
    El ViewHolderDatos se utiliza para manejar eficientemente las vistas
    de cada elemento de la lista en el RecyclerView.
    En onCreateViewHolder se llama al constructor del ViewHolderDatos
    para crear los ViewHolders necesarios para renderizar los elementos de la lista.
    Luego, cuando se necesita mostrar datos en la lista,
    se utiliza onBindViewHolder para actualizar los ViewHolders existentes con los nuevos datos.
     */
    public class ViewHolderDatos extends RecyclerView.ViewHolder {
        FrameLayout item_logro;
        ImageView icon_logro;
        TextView descripcion_logro;
        ProgressBar logro_progreso;
        TextView progreso_txt;
        Button btnCanjear;


        public ViewHolderDatos(View itemView) {
            super(itemView);
            item_logro = itemView.findViewById(R.id.item_logro);
            icon_logro = itemView.findViewById(R.id.icon_logro);
            descripcion_logro = itemView.findViewById(R.id.descripcion_logro);
            logro_progreso = itemView.findViewById(R.id.logro_progreso);
            progreso_txt = itemView.findViewById(R.id.progreso_txt);
            btnCanjear = itemView.findViewById(R.id.btnCanjear);


        }

        // ASIGNACIÓN DE DATOS SOBRE UNA POSICIÓN DETERMINADA DE LA LISTA
        public void asignarDatos(Logro logro, int posicion) {

            // The icon is found by name, logros_ followed by the achievement type, so such a
            // drawable must exist for every type in the list.
            icon_logro.setImageDrawable(context.getDrawable(context.getResources().getIdentifier("logros_" +
                    logro.getTipoLogro(), "drawable", context.getPackageName())));

            // Not completed: the disabled, faded button still shows how many coins the achievement
            // will give.
            if (!logro.isCompletado()) {
                btnCanjear.setEnabled(false);
                btnCanjear.setAlpha(0.6f);
                btnCanjear.setText(String.valueOf(logro.getMonedas()));
                btnCanjear.setCompoundDrawablesWithIntrinsicBounds(R.drawable.moneda_en_boton, 0, 0, 0);
            }else if (logro.isCompletado() && !logro.isCanjeado()) {
                btnCanjear.setEnabled(true);
                btnCanjear.setAlpha(1f);
                btnCanjear.setText(String.valueOf(logro.getMonedas()));
                prepararBtnCanjear(btnCanjear, logro, posicion);
                btnCanjear.setCompoundDrawablesWithIntrinsicBounds(R.drawable.moneda_en_boton, 0, 0, 0);
                btnCanjear.setBackgroundResource(R.drawable.button_primary_white_enabled_claimed);
                Animaciones.animarDedoSobreImagenSinAlpha(btnCanjear, 150);
            }else {
                // Reached only when the achievement is completed and claimed; the button then
                // shows the claimed text with no coin icon.
                if (logro.isCanjeado()) {
                    btnCanjear.setEnabled(false);
                    btnCanjear.setAlpha(1f);
                    btnCanjear.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    btnCanjear.setText(context.getResources().getString(R.string.canjeado));
                }
            }

            // The max is set before the progress so the progress is not clamped to an older,
            // smaller max. For example, progress 3 with target 10 fills the bar to 30% and reads
            // 3/10.
            logro_progreso.setMax(logro.getObjetivo());
            logro_progreso.setProgress(logro.getProgreso());
            progreso_txt.setText(logro.getProgreso() + "/" + logro.getObjetivo());
            // The description is the ArrLogrosDesc entry at the achievement id, so every id must
            // be a valid index of that array.
            descripcion_logro.setText(context.getResources().getStringArray(R.array.ArrLogrosDesc)[logro.getId()]);

        }

        // FIN ASIGNACIÓN DE DATOS //////////////////////////////////////////////////////////////////
    }
    // FIN VIEWHOLDERDATOS //////////////////////////////////////////////////////////////////////////

    // PREPARACIÓN BOTÓN PARA CANJEAR UN LOGRO //////////////////////////////////////////////////////
    private void prepararBtnCanjear(Button btnCanjear, Logro logro, int posicion) {
        btnCanjear.setOnClickListener(view -> {
            // A second tap before the row is redrawn claims nothing more.
            if (logro.isCanjeado()) {
                return;
            }
            // Marked as claimed before notifyItemChanged so the rebind draws the claimed state.
            // This is the same object held in listaLogros, so the list keeps the change.
            logro.setCanjeado(true);
            notifyItemChanged(posicion);
            Preferencias preferencias = new Preferencias(context);

            // Adds the reward to the saved balance and uses 2000 when none is stored yet. With
            // nothing saved and a reward of 300, the new balance is 2300.
            preferencias.guardarInt("monedas",preferencias.recogerInt("monedas", 2000)
                    + logro.getMonedas());
            AudiosJuego audiosJuego = new AudiosJuego(context, preferencias);
            audiosJuego.sonidoMonedasGanadas();

            // Room refuses database work on the main thread by default, so the save runs on a new
            // thread. The thread opens logros-bd, writes the Logro with its claimed flag set and
            // closes the database.
            Thread thread = new Thread(() -> {
                BDLogros dbLogros = Room.databaseBuilder(context, BDLogros.class, "logros-bd").build();
                dbLogros.logroDao().insertLogro(logro);
                dbLogros.close();

            });
            thread.start();

        });
    }
    // FIN PREPARACIÓN BOTÓN PARA CANJEAR UN LOGRO //////////////////////////////////////////////////

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever an achievement moves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the row at that same
        // position.
        return position;
    }
}
