/*
 * Gives typed references to the five views of the R.layout.dialogo_confirmar layout: a blur view,
 * the buttons btnSi and btnNo, and the titulo and descripcion texts. inflate builds the layout and
 * hands its root to bind. bind searches the ids in a fixed order and either returns a binding with
 * all five fields set or throws, naming the first id it could not find. getRoot returns the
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

public final class DialogoConfirmarBinding implements ViewBinding {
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

  @NonNull
  public final TextView titulo;

  /**
   * Private; reachable only from bind, after all five views were found.
   */
  private DialogoConfirmarBinding(@NonNull CoordinatorLayout rootView, @NonNull BlurView blurView,
      @NonNull Button btnNo, @NonNull Button btnSi, @NonNull TextView descripcion,
      @NonNull TextView titulo) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnNo = btnNo;
    this.btnSi = btnSi;
    this.descripcion = descripcion;
    this.titulo = titulo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogoConfirmarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogoConfirmarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the inflated root that bind expects;
    // passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialogo_confirmar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogoConfirmarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each branch sets id first so that the exception names the right view; for example, if titulo
    // alone is absent, the four earlier lookups succeed and id ends as R.id.titulo.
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

      id = R.id.titulo;
      TextView titulo = ViewBindings.findChildViewById(rootView, id);
      if (titulo == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new DialogoConfirmarBinding((CoordinatorLayout) rootView, blurView, btnNo, btnSi,
          descripcion, titulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
