/*
 * Gives typed references to the seven views of the R.layout.dialogo_final_juego layout: a blur
 * view, two image views (btnClose and stars), the buttons btnExit and btnRestart, and the titulo
 * and txtNumMonedas texts. inflate builds the layout and passes its root to bind, which finds each
 * view by id in a fixed order. bind returns a binding only when all seven exist; otherwise it
 * throws, naming the first missing id. getRoot returns the CoordinatorLayout root.
 */
package com.ixlezo.pokememory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlezo.pokememory.R;

import eightbitlab.com.blurview.BlurView;

public final class DialogoFinalJuegoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnRestart;

  @NonNull
  public final ImageView stars;

  @NonNull
  public final TextView titulo;

  @NonNull
  public final TextView txtNumMonedas;

  /**
   * Private, so instances exist only after bind has found all seven views; the constructor stores
   * them without checks.
   */
  private DialogoFinalJuegoBinding(@NonNull CoordinatorLayout rootView, @NonNull BlurView blurView,
      @NonNull ImageView btnClose, @NonNull Button btnExit, @NonNull Button btnRestart,
      @NonNull ImageView stars, @NonNull TextView titulo, @NonNull TextView txtNumMonedas) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnClose = btnClose;
    this.btnExit = btnExit;
    this.btnRestart = btnRestart;
    this.stars = stars;
    this.titulo = titulo;
    this.txtNumMonedas = txtNumMonedas;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoFinalJuegoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoFinalJuegoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the new root instead of parent;
    // parent, if given, only supplies layout params, and the attaching done below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialogo_final_juego, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoFinalJuegoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so breaking out leaves it at the failing view. For
    // example, if stars is missing, blurView through btnRestart have been found, id equals
    // R.id.stars, and titulo and txtNumMonedas are never looked up.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      Button btnRestart = ViewBindings.findChildViewById(rootView, id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.stars;
      ImageView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      id = R.id.txtNumMonedas;
      TextView txtNumMonedas = ViewBindings.findChildViewById(rootView, id);
      if (txtNumMonedas == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new DialogoFinalJuegoBinding((CoordinatorLayout) rootView, blurView, btnClose, btnExit,
          btnRestart, stars, titulo, txtNumMonedas);
    }
    // The id is turned into its resource name so that the message reads as a name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
