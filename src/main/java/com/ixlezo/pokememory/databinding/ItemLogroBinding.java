/*
 * Binds the item_logro layout into a typed holder for one row. Its FrameLayout root holds a
 * button, an icon, a progress bar and two text views. inflate creates the tree and passes it to
 * bind, which finds the five children by ID in a fixed order and throws naming the first ID it
 * cannot find. bind also takes the root itself as itemLogro, so rootView and itemLogro refer to
 * one FrameLayout.
 */
package com.ixlezo.pokememory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlezo.pokememory.R;

/**
 * All six view fields are final and non-null; the binding adds no behaviour beyond holding them.
 */
public final class ItemLogroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCanjear;

  @NonNull
  public final TextView descripcionLogro;

  @NonNull
  public final ImageView iconLogro;

  @NonNull
  public final FrameLayout itemLogro;

  /**
   * The range and current value of this bar are not set here; callers set them.
   */
  @NonNull
  public final ProgressBar logroProgreso;

  @NonNull
  public final TextView progresoTxt;

  private ItemLogroBinding(@NonNull FrameLayout rootView, @NonNull Button btnCanjear,
      @NonNull TextView descripcionLogro, @NonNull ImageView iconLogro,
      @NonNull FrameLayout itemLogro, @NonNull ProgressBar logroProgreso,
      @NonNull TextView progresoTxt) {
    this.rootView = rootView;
    this.btnCanjear = btnCanjear;
    this.descripcionLogro = descripcionLogro;
    this.iconLogro = iconLogro;
    this.itemLogro = itemLogro;
    this.logroProgreso = logroProgreso;
    this.progresoTxt = progresoTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, use the one-argument overload or pass attachToParent false; passing true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_logro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogroBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCanjear;
      Button btnCanjear = ViewBindings.findChildViewById(rootView, id);
      if (btnCanjear == null) {
        break missingId;
      }

      id = R.id.descripcion_logro;
      TextView descripcionLogro = ViewBindings.findChildViewById(rootView, id);
      if (descripcionLogro == null) {
        break missingId;
      }

      id = R.id.icon_logro;
      ImageView iconLogro = ViewBindings.findChildViewById(rootView, id);
      if (iconLogro == null) {
        break missingId;
      }

      // The root is the itemLogro view itself, so it is cast rather than searched for among the
      // children. A root of another type throws ClassCastException here, after btnCanjear,
      // descripcion_logro and icon_logro have already been found.
      FrameLayout itemLogro = (FrameLayout) rootView;

      id = R.id.logro_progreso;
      ProgressBar logroProgreso = ViewBindings.findChildViewById(rootView, id);
      if (logroProgreso == null) {
        break missingId;
      }

      id = R.id.progreso_txt;
      TextView progresoTxt = ViewBindings.findChildViewById(rootView, id);
      if (progresoTxt == null) {
        break missingId;
      }

      return new ItemLogroBinding((FrameLayout) rootView, btnCanjear, descripcionLogro, iconLogro,
          itemLogro, logroProgreso, progresoTxt);
    }
    // id is the last one assigned before the break. For example, it is R.id.logro_progreso if the
    // progress bar is absent while the first three views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
