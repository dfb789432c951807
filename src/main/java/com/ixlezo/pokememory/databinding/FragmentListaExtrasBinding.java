/*
 * Wraps the fragment_lista_extras layout so its views can be reached as typed, non-null fields
 * instead of by repeated lookups. The inflate overloads turn the layout resource into a view tree
 * and hand its root to bind. bind finds each required child by ID, casts the root to FrameLayout
 * and builds the holder through the private constructor. bind can also be called on a tree
 * inflated elsewhere. A caller can inflate once, keep the instance, and use getRoot() as the
 * fragment's view.
 */
package com.ixlezo.pokememory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlezo.pokememory.R;

/**
 * Immutable holder: every field is set once in the constructor, so the views it points at stay
 * those of the tree passed to bind.
 */
public final class FragmentListaExtrasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avisoNoComprados;

  @NonNull
  public final ImageView btnAtras;

  @NonNull
  public final Button btnFilterAlola;

  @NonNull
  public final Button btnFilterBalls;

  @NonNull
  public final Button btnFilterGalar;

  @NonNull
  public final Button btnFilterGmax;

  @NonNull
  public final Button btnFilterHisui;

  @NonNull
  public final Button btnFilterMegas;

  @NonNull
  public final Button btnFilterOwned;

  @NonNull
  public final Button btnFilterTodo;

  @NonNull
  public final Button btnFilterTrainers;

  @NonNull
  public final ImageView btnRewardAd;

  @NonNull
  public final RecyclerView recyclerViewListaExtras;

  @NonNull
  public final TextView txtNumMonedas;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private FragmentListaExtrasBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avisoNoComprados, @NonNull ImageView btnAtras,
      @NonNull Button btnFilterAlola, @NonNull Button btnFilterBalls, @NonNull Button btnFilterGalar,
      @NonNull Button btnFilterGmax, @NonNull Button btnFilterHisui, @NonNull Button btnFilterMegas,
      @NonNull Button btnFilterOwned, @NonNull Button btnFilterTodo, @NonNull Button btnFilterTrainers,
      @NonNull ImageView btnRewardAd, @NonNull RecyclerView recyclerViewListaExtras,
      @NonNull TextView txtNumMonedas) {
    this.rootView = rootView;
    this.avisoNoComprados = avisoNoComprados;
    this.btnAtras = btnAtras;
    this.btnFilterAlola = btnFilterAlola;
    this.btnFilterBalls = btnFilterBalls;
    this.btnFilterGalar = btnFilterGalar;
    this.btnFilterGmax = btnFilterGmax;
    this.btnFilterHisui = btnFilterHisui;
    this.btnFilterMegas = btnFilterMegas;
    this.btnFilterOwned = btnFilterOwned;
    this.btnFilterTodo = btnFilterTodo;
    this.btnFilterTrainers = btnFilterTrainers;
    this.btnRewardAd = btnRewardAd;
    this.recyclerViewListaExtras = recyclerViewListaExtras;
    this.txtNumMonedas = txtNumMonedas;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, not a new wrapper.
    return rootView;
  }

  @NonNull
  public static FragmentListaExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListaExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent, while still returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_lista_extras, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListaExtrasBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just searched.
    // Finding all fourteen views returns from inside the block, so the code after it only runs on
    // failure.
    missingId: {
      // Lookups run in this fixed order, so if both this view and txtNumMonedas are missing, the
      // error names this one.
      id = R.id.avisoNoComprados;
      TextView avisoNoComprados = ViewBindings.findChildViewById(rootView, id);
      if (avisoNoComprados == null) {
        break missingId;
      }

      id = R.id.btnAtras;
      ImageView btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnFilterAlola;
      Button btnFilterAlola = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterAlola == null) {
        break missingId;
      }

      id = R.id.btnFilterBalls;
      Button btnFilterBalls = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterBalls == null) {
        break missingId;
      }

      id = R.id.btnFilterGalar;
      Button btnFilterGalar = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterGalar == null) {
        break missingId;
      }

      id = R.id.btnFilterGmax;
      Button btnFilterGmax = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterGmax == null) {
        break missingId;
      }

      id = R.id.btnFilterHisui;
      Button btnFilterHisui = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterHisui == null) {
        break missingId;
      }

      id = R.id.btnFilterMegas;
      Button btnFilterMegas = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterMegas == null) {
        break missingId;
      }

      id = R.id.btnFilterOwned;
      Button btnFilterOwned = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterOwned == null) {
        break missingId;
      }

      id = R.id.btnFilterTodo;
      Button btnFilterTodo = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterTodo == null) {
        break missingId;
      }

      id = R.id.btnFilterTrainers;
      Button btnFilterTrainers = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterTrainers == null) {
        break missingId;
      }

      id = R.id.btnRewardAd;
      ImageView btnRewardAd = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardAd == null) {
        break missingId;
      }

      // The resource ID uses the layout's underscore name, while the field uses camel case.
      id = R.id.recycler_view_lista_extras;
      RecyclerView recyclerViewListaExtras = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewListaExtras == null) {
        break missingId;
      }

      id = R.id.txtNumMonedas;
      TextView txtNumMonedas = ViewBindings.findChildViewById(rootView, id);
      if (txtNumMonedas == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new FragmentListaExtrasBinding((FrameLayout) rootView, avisoNoComprados, btnAtras,
          btnFilterAlola, btnFilterBalls, btnFilterGalar, btnFilterGmax, btnFilterHisui,
          btnFilterMegas, btnFilterOwned, btnFilterTodo, btnFilterTrainers, btnRewardAd,
          recyclerViewListaExtras, txtNumMonedas);
    }
    // getResourceName turns the integer ID into its package:type/name form, so the message names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException at bind time, so no binding with a null field is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
