/*
 * Binds the R.layout.flipview_front layout, a FrameLayout root holding one required image view
 * exposed as imageviewFront; inflate builds the layout, and bind checks that the image view is
 * present before constructing the object.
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

public final class FlipviewFrontBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageviewFront;

  private FlipviewFrontBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageviewFront) {
    this.rootView = rootView;
    this.imageviewFront = imageviewFront;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipviewFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipviewFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated FrameLayout; passing
    // attachToParent as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.flipview_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipviewFrontBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only name imageview_front when the block is left early; the
    // field name is the id converted to camel case.
    missingId: {
      id = R.id.imageview_front;
      ImageView imageviewFront = ViewBindings.findChildViewById(rootView, id);
      if (imageviewFront == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new FlipviewFrontBinding((FrameLayout) rootView, imageviewFront);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
