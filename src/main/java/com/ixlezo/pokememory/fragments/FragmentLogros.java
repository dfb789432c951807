/*
 * Shows a list of achievements handed in by the caller in a vertical RecyclerView through
 * AdapterLogros, with a back button that goes through the activity.
 */
package com.ixlezo.pokememory.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.pokememory.R;
import com.ixlezo.pokememory.adapter.AdapterLogros;
import com.ixlezo.pokememory.model.Extras.Logro;
import com.ixlezo.pokememory.util.Animaciones;

import java.util.ArrayList;
import java.util.List;

public class FragmentLogros extends Fragment {
    private Context context;
    private Activity activity;
    private AdapterLogros adapterLogros;
    private RecyclerView recyclerView_logros;
    private List<Logro> listaLogros;
    /**
     * Used when the system recreates the fragment; onCreateView then reads the list back from the
     * arguments and takes context and activity from the host.
     */
    public FragmentLogros(){

        // Required empty public constructor
    }
    /**
     * The list is passed in rather than queried here, so it shows whatever state the caller read.
     * It is kept in the arguments too, for when the system recreates this fragment through the
     * empty constructor.
     */
    public FragmentLogros(Context context, Activity activity, List<Logro> listaLogros) {
        this.context = context;
        this.activity = activity;
        this.listaLogros = listaLogros;
        Bundle argumentos = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value, which the
        // List interface is not.
        argumentos.putSerializable("listaLogros", new ArrayList<>(listaLogros));
        setArguments(argumentos);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewFragment = inflater.inflate(R.layout.fragment_logros, container, false);
        // Fields are set again because a recreated fragment has none; getArguments is only
        // non-null if the list was stored under listaLogros.
        context = getContext();
        activity = getActivity();
        listaLogros = (List<Logro>) getArguments().getSerializable("listaLogros");

        ImageView btnAtras = viewFragment.findViewById(R.id.btnAtras);
        Animaciones.animarDedoSobreImagen(btnAtras,150);
        btnAtras.setOnClickListener(view -> {
            activity.onBackPressed();
        });

        recyclerView_logros = viewFragment.findViewById(R.id.recycler_view_lista_logros);
        // Vertical and not reversed, so achievements appear in list order from the top.
        recyclerView_logros.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapterLogros = new AdapterLogros(context,listaLogros,activity);
        recyclerView_logros.setAdapter(adapterLogros);




        return viewFragment;
    }
}
