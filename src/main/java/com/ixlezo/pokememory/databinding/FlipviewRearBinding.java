/*
 * Binds the R.layout.flipview_rear layout, a FrameLayout root with one required image view exposed
 * as imageviewRear; inflate builds the layout, and bind confirms the image view exists before
 * creating the binding.
 */
package com.ixlezo.pokememory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlezo.pokememory.R;

public final class FlipviewRearBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageviewRear;

  private FlipviewRearBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageviewRear) {
    this.rootView = rootView;
    this.imageviewRear = imageviewRear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipviewRearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipviewRearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated FrameLayout is returned, not parent, because attachToRoot is false; attaching
    // happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.flipview_rear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipviewRearBinding bind(@NonNull View rootView) {
    int id;
    // Only R.id.imageview_rear can be missing, so it is the id the exception reports when the
    // block is left early.
    missingId: {
      id = R.id.imageview_rear;
      ImageView imageviewRear = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRear == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new FlipviewRearBinding((FrameLayout) rootView, imageviewRear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
