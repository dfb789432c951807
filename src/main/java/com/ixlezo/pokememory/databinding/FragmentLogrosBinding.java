/*
 * Gives typed access to the two required views of the fragment_logros layout, a back ImageView and
 * a RecyclerView, under a FrameLayout root. Either inflate overload builds the tree and passes it
 * to bind. bind looks up both children, fails on the first one absent, and otherwise wraps them
 * together with the root.
 */
package com.ixlezo.pokememory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlezo.pokememory.R;

/**
 * Fields are final and non-null once built, so code holding this binding can use them without null
 * checks.
 */
public final class FragmentLogrosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAtras;

  @NonNull
  public final RecyclerView recyclerViewListaLogros;

  private FragmentLogrosBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnAtras,
      @NonNull RecyclerView recyclerViewListaLogros) {
    this.rootView = rootView;
    this.btnAtras = btnAtras;
    this.recyclerViewListaLogros = recyclerViewListaLogros;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogrosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogrosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_logros, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogrosBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnAtras;
      ImageView btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      // Checked only after btnAtras is found, so a layout missing both views reports btnAtras.
      id = R.id.recycler_view_lista_logros;
      RecyclerView recyclerViewListaLogros = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewListaLogros == null) {
        break missingId;
      }

      return new FragmentLogrosBinding((FrameLayout) rootView, btnAtras, recyclerViewListaLogros);
    }
    // id holds whichever of the two IDs failed, since each break leaves it at the value assigned
    // just before that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
