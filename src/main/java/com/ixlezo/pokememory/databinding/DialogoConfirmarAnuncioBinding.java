/*
 * Gives typed references to the four views of the R.layout.dialogo_confirmar_anuncio layout: a
 * blur view, the buttons btnSi and btnNo, and the descripcion text. inflate builds the layout and
 * passes its root to bind, which looks up each view by id. bind returns a binding only when all
 * four exist; otherwise it throws with the name of the first missing id. getRoot returns the
 * CoordinatorLayout root.
 */
package com.ixlezo.pokememory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlezo.pokememory.R;

import eightbitlab.com.blurview.BlurView;

public final class DialogoConfirmarAnuncioBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnSi;

  @NonNull
  public final TextView descripcion;

  /**
   * Private, so only bind creates instances, and every field is non-null.
   */
  private DialogoConfirmarAnuncioBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BlurView blurView, @NonNull Button btnNo, @NonNull Button btnSi,
      @NonNull TextView descripcion) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnNo = btnNo;
    this.btnSi = btnSi;
    this.descripcion = descripcion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoConfirmarAnuncioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoConfirmarAnuncioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, not parent; parent only lends
    // layout params, and if attachToParent is true it must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialogo_confirmar_anuncio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoConfirmarAnuncioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the lookup in progress for the error path; for example, a missing btnSi leaves id
    // at R.id.btnSi, and descripcion is never searched.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnSi;
      Button btnSi = ViewBindings.findChildViewById(rootView, id);
      if (btnSi == null) {
        break missingId;
      }

      id = R.id.descripcion;
      TextView descripcion = ViewBindings.findChildViewById(rootView, id);
      if (descripcion == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new DialogoConfirmarAnuncioBinding((CoordinatorLayout) rootView, blurView, btnNo, btnSi,
          descripcion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
