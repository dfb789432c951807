/*
 * Binds the item_extra layout into one holder suited to per-row use. The layout is a LinearLayout
 * root with an image, two FrameLayouts and two text views. inflate builds the tree and hands it to
 * bind, which checks the five child views by ID and throws naming the first absent ID. bind also
 * reuses the root itself as the itemExtra field, so rootView and itemExtra point at the same
 * LinearLayout.
 */
package com.ixlezo.pokememory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlezo.pokememory.R;

/**
 * Holds references only; it sets no text, images or visibility, which callers do through the
 * public fields.
 */
public final class ItemExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView extraImg;

  /**
   * Same object as the value getRoot returns, exposed under the name of the root's ID.
   */
  @NonNull
  public final LinearLayout itemExtra;

  @NonNull
  public final FrameLayout itemExtraFrameLocked;

  @NonNull
  public final FrameLayout itemExtraFrameOwned;

  @NonNull
  public final TextView tipoExtra;

  @NonNull
  public final TextView valorExtra;

  private ItemExtraBinding(@NonNull LinearLayout rootView, @NonNull ImageView extraImg,
      @NonNull LinearLayout itemExtra, @NonNull FrameLayout itemExtraFrameLocked,
      @NonNull FrameLayout itemExtraFrameOwned, @NonNull TextView tipoExtra,
      @NonNull TextView valorExtra) {
    this.rootView = rootView;
    this.extraImg = extraImg;
    this.itemExtra = itemExtra;
    this.itemExtraFrameLocked = itemExtraFrameLocked;
    this.itemExtraFrameOwned = itemExtraFrameOwned;
    this.tipoExtra = tipoExtra;
    this.valorExtra = valorExtra;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the row the container's layout params
    // without adding it, leaving attaching to the caller.
    View root = inflater.inflate(R.layout.item_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.extraImg;
      ImageView extraImg = ViewBindings.findChildViewById(rootView, id);
      if (extraImg == null) {
        break missingId;
      }

      // The root is itself the itemExtra view, so it is cast directly rather than looked up among
      // its children. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout itemExtra = (LinearLayout) rootView;

      id = R.id.item_extra_frame_locked;
      FrameLayout itemExtraFrameLocked = ViewBindings.findChildViewById(rootView, id);
      if (itemExtraFrameLocked == null) {
        break missingId;
      }

      id = R.id.item_extra_frame_owned;
      FrameLayout itemExtraFrameOwned = ViewBindings.findChildViewById(rootView, id);
      if (itemExtraFrameOwned == null) {
        break missingId;
      }

      id = R.id.tipo_extra;
      TextView tipoExtra = ViewBindings.findChildViewById(rootView, id);
      if (tipoExtra == null) {
        break missingId;
      }

      id = R.id.valor_extra;
      TextView valorExtra = ViewBindings.findChildViewById(rootView, id);
      if (valorExtra == null) {
        break missingId;
      }

      // rootView reaches the constructor twice, once as the root and once through itemExtra, so
      // the two fields always hold the same view.
      return new ItemExtraBinding((LinearLayout) rootView, extraImg, itemExtra,
          itemExtraFrameLocked, itemExtraFrameOwned, tipoExtra, valorExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
