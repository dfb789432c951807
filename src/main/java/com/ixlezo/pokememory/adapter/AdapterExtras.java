/*
 * Shows a list of ItemExtra entries in a RecyclerView. Each row shows a sprite, a type label and a
 * price. A row is drawn black with a locked frame until its entry is unlocked. onCreateViewHolder
 * inflates item_extra rows and sends every row tap to the adapter's onClick, which passes it to a
 * listener set from outside. onBindViewHolder reads the entry at a position and lets
 * ViewHolderDatos.asignarDatos fill the row, and the holders use the adapter's shared context
 * field.
 */
package com.ixlezo.pokememory.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.pokememory.R;
import com.ixlezo.pokememory.model.Extras.ItemExtra;
import com.ixlezo.pokememory.util.Animaciones;

import java.util.List;

public class AdapterExtras extends RecyclerView.Adapter<AdapterExtras.ViewHolderDatos>implements View.OnClickListener {
    private Context context;
    private List<ItemExtra> listaExtras;

    private View.OnClickListener listener;
    /**
     * Holds the id of the entry bound most recently; onBindViewHolder writes it just before
     * handing it to asignarDatos.
     */
    private int idExtra;


    private Activity activity;

    public AdapterExtras(Context context, List<ItemExtra> listaExtras, Activity activity) {
        this.context = context;
        this.listaExtras = listaExtras;
        this.activity= activity;
    }

    @Override
    public ViewHolderDatos onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context replaces the one given to the constructor, and the holders use it
        // for every lookup.
        this.context = parent.getContext();
        // Inflated with no parent, so the root's XML layout params are dropped; the params set
        // next make the row fill the list's width and wrap its height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_extra, null, false); // Instancio el layout
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        ));
        view.setOnClickListener(this);

        return new AdapterExtras.ViewHolderDatos(view);

    }

    @Override
    public void onBindViewHolder(ViewHolderDatos holder, int position) {

        idExtra = listaExtras.get(position).getId();
        // The slide-in animation is set again each time a row is bound, including when it scrolls
        // back into view.
        holder.extra_img.setAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));

        if (!listaExtras.get(position).isUnlocked()) {
            Animaciones.animarDedoSobreImagenSinAlpha(holder.item_extra, 150);
        }

        holder.asignarDatos(idExtra, listaExtras.get(position).isUnlocked());
    }

    @Override
    public int getItemCount() {
        return listaExtras.size(); // tamaño de la lista
    }

    // COMPROBACIÓN DEL CLICK SOBRE UN EXTRA ///////////////////////////////////////////////////////
    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The listener field is read at tap time, so a listener set after rows exist still gets
        // their taps; with none set, taps are ignored.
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

        LinearLayout item_extra;
        ImageView extra_img;
        FrameLayout item_extra_frame_locked, item_extra_frame_owned;
        TextView tipo_extra, valor_extra;

        public ViewHolderDatos(View itemView) {
            super(itemView);
            item_extra = itemView.findViewById(R.id.item_extra);
            extra_img = itemView.findViewById(R.id.extraImg);
            item_extra_frame_locked = itemView.findViewById(R.id.item_extra_frame_locked);
            item_extra_frame_owned = itemView.findViewById(R.id.item_extra_frame_owned);
            tipo_extra = itemView.findViewById(R.id.tipo_extra);
            valor_extra = itemView.findViewById(R.id.valor_extra);
        }

        // ASIGNACIÓN DE DATOS SOBRE ID
        public void asignarDatos(int id, boolean unlockedFrame) {

            // The sprite is found by name, sprites_ followed by the id, so a drawable with that
            // exact name must exist for every id in the list.
            extra_img.setImageDrawable(context.getDrawable(context.getResources().getIdentifier("sprites_" +
                    id, "drawable", context.getPackageName())));

            int valor;
            String tipo ="";

            // Locked entries are tinted black, show the locked frame and keep the LinearLayout
            // enabled; unlocked ones drop the tint, show the owned frame and disable it.
            if(!unlockedFrame){
                extra_img.setColorFilter(context.getResources().getColor(R.color.black));
                item_extra_frame_locked.setVisibility(View.VISIBLE);
                item_extra_frame_owned.setVisibility(View.GONE);
                item_extra.setEnabled(true);
            }else{
                item_extra.setEnabled(false);
                extra_img.clearColorFilter();
                item_extra_frame_locked.setVisibility(View.GONE);
                item_extra_frame_owned.setVisibility(View.VISIBLE);
            }

            // The first upper bound the id does not exceed picks type and price. For example, id
            // 10060 fails id <= 10050 but passes id <= 10068, which gives Alola and 2000. Any id
            // above 10155 gets an empty label and 1500.
            if (id <= 10050) {
                tipo ="Mega";
                valor = 2500;
            } else if (id <= 10068) {
                tipo ="Alola";
                valor = 2000;
            } else if (id <= 10087) {
                tipo="Galar";
                valor = 2000;
            } else if (id <= 10118) {
                tipo="Gmax";
                valor = 2200;
            } else if (id <= 10136) {
                tipo="Hisui";
                valor = 2000;
            } else if (id <= 10150) {
                // Only this range takes its label from a string resource.
                tipo= context.getResources().getString(R.string.item_extra_filter_trainers);
                valor = 3000;
            } else if (id <= 10155) {
                tipo="Ball";
                valor = 1500;
            } else {
                tipo = "";
                valor = 1500;
            }
            tipo_extra.setText(tipo);
            valor_extra.setText(String.valueOf(valor));

        } // END ASIGNAR DATOS

    } // END VIEWHOLDERDATOS

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever an entry moves.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the row at that same
        // position.
        return position;
    }
}
