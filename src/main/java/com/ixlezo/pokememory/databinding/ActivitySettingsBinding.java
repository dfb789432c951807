/*
 * Gives typed, non-null references to the seventeen views of the R.layout.activity_settings
 * layout: seek bars, check boxes, themed buttons with their toggle group, a horizontal picker, a
 * switch, a blur view, a fragment container, an image view, a button and a text view. inflate
 * builds the tree from the layout and passes its root to bind, and callers who already hold an
 * inflated tree call bind directly. bind looks up every child by id and constructs the object only
 * when all are present, so each public field is set once and is never null.
 */
package com.ixlezo.pokememory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.goodiebag.horizontalpicker.HorizontalPicker;
import com.ixlezo.pokememory.R;

import eightbitlab.com.blurview.BlurView;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;
import nl.bryanderidder.themedtogglebuttongroup.ThemedToggleButtonGroup;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the tree, exposed only through getRoot; it is the same view that was passed to bind,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field below has the same name as the id it was found under; for example,
   * barVibracion comes from R.id.barVibracion.
   */
  @NonNull
  public final SeekBar barVibracion;

  @NonNull
  public final SeekBar barVolumeEffectos;

  @NonNull
  public final SeekBar barVolumeMusica;

  @NonNull
  public final BlurView blurMainContent;

  @NonNull
  public final ImageView btnAtras;

  @NonNull
  public final Button btnExtras;

  @NonNull
  public final ThemedButton cardEasy;

  @NonNull
  public final ThemedButton cardHard;

  @NonNull
  public final ThemedButton cardNormal;

  @NonNull
  public final CheckBox checkEfectos;

  @NonNull
  public final CheckBox checkMusica;

  @NonNull
  public final CheckBox checkVibracion;

  @NonNull
  public final FragmentContainerView contenedorFragment;

  @NonNull
  public final HorizontalPicker hpicker;

  @NonNull
  public final SwitchCompat switchExtras;

  @NonNull
  public final ThemedToggleButtonGroup themedButtonGroup;

  @NonNull
  public final TextView versionApp;

  /**
   * Private, so instances come only from bind, either directly or through inflate, and bind has
   * already checked every argument; the constructor itself just stores the references and checks
   * nothing.
   */
  private ActivitySettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull SeekBar barVibracion,
      @NonNull SeekBar barVolumeEffectos, @NonNull SeekBar barVolumeMusica,
      @NonNull BlurView blurMainContent, @NonNull ImageView btnAtras, @NonNull Button btnExtras,
      @NonNull ThemedButton cardEasy, @NonNull ThemedButton cardHard,
      @NonNull ThemedButton cardNormal, @NonNull CheckBox checkEfectos,
      @NonNull CheckBox checkMusica, @NonNull CheckBox checkVibracion,
      @NonNull FragmentContainerView contenedorFragment, @NonNull HorizontalPicker hpicker,
      @NonNull SwitchCompat switchExtras, @NonNull ThemedToggleButtonGroup themedButtonGroup,
      @NonNull TextView versionApp) {
    this.rootView = rootView;
    this.barVibracion = barVibracion;
    this.barVolumeEffectos = barVolumeEffectos;
    this.barVolumeMusica = barVolumeMusica;
    this.blurMainContent = blurMainContent;
    this.btnAtras = btnAtras;
    this.btnExtras = btnExtras;
    this.cardEasy = cardEasy;
    this.cardHard = cardHard;
    this.cardNormal = cardNormal;
    this.checkEfectos = checkEfectos;
    this.checkMusica = checkMusica;
    this.checkVibracion = checkVibracion;
    this.contenedorFragment = contenedorFragment;
    this.hpicker = hpicker;
    this.switchExtras = switchExtras;
    this.themedButtonGroup = themedButtonGroup;
    this.versionApp = versionApp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root is inflated without parent layout params and is not
   * attached, so the caller must place getRoot() itself, for example with setContentView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the inflated root rather than
    // parent, which is what bind needs; parent, when non-null, only supplies layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Validates the whole tree before building anything: it either returns a binding with all
   * seventeen fields filled or throws, and never returns a partly filled one; rootView must also
   * be a CoordinatorLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so a null result that breaks out of this labeled block
    // leaves id naming the missing view; lookups run in field order and stop at the first miss.
    // Example: with barVibracion and barVolumeEffectos present but barVolumeMusica absent, id ends
    // as R.id.barVolumeMusica and the other fourteen lookups never run.
    missingId: {
      id = R.id.barVibracion;
      // The generic result is cast to the local's type on assignment, so a view with this id but
      // of another class throws ClassCastException instead of yielding null.
      SeekBar barVibracion = ViewBindings.findChildViewById(rootView, id);
      if (barVibracion == null) {
        break missingId;
      }

      id = R.id.barVolumeEffectos;
      SeekBar barVolumeEffectos = ViewBindings.findChildViewById(rootView, id);
      if (barVolumeEffectos == null) {
        break missingId;
      }

      id = R.id.barVolumeMusica;
      SeekBar barVolumeMusica = ViewBindings.findChildViewById(rootView, id);
      if (barVolumeMusica == null) {
        break missingId;
      }

      id = R.id.blurMainContent;
      BlurView blurMainContent = ViewBindings.findChildViewById(rootView, id);
      if (blurMainContent == null) {
        break missingId;
      }

      id = R.id.btnAtras;
      ImageView btnAtras = ViewBindings.findChildViewById(rootView, id);
      if (btnAtras == null) {
        break missingId;
      }

      id = R.id.btnExtras;
      Button btnExtras = ViewBindings.findChildViewById(rootView, id);
      if (btnExtras == null) {
        break missingId;
      }

      id = R.id.cardEasy;
      ThemedButton cardEasy = ViewBindings.findChildViewById(rootView, id);
      if (cardEasy == null) {
        break missingId;
      }

      id = R.id.cardHard;
      ThemedButton cardHard = ViewBindings.findChildViewById(rootView, id);
      if (cardHard == null) {
        break missingId;
      }

      id = R.id.cardNormal;
      ThemedButton cardNormal = ViewBindings.findChildViewById(rootView, id);
      if (cardNormal == null) {
        break missingId;
      }

      id = R.id.checkEfectos;
      CheckBox checkEfectos = ViewBindings.findChildViewById(rootView, id);
      if (checkEfectos == null) {
        break missingId;
      }

      id = R.id.checkMusica;
      CheckBox checkMusica = ViewBindings.findChildViewById(rootView, id);
      if (checkMusica == null) {
        break missingId;
      }

      id = R.id.checkVibracion;
      CheckBox checkVibracion = ViewBindings.findChildViewById(rootView, id);
      if (checkVibracion == null) {
        break missingId;
      }

      id = R.id.contenedorFragment;
      FragmentContainerView contenedorFragment = ViewBindings.findChildViewById(rootView, id);
      if (contenedorFragment == null) {
        break missingId;
      }

      id = R.id.hpicker;
      HorizontalPicker hpicker = ViewBindings.findChildViewById(rootView, id);
      if (hpicker == null) {
        break missingId;
      }

      id = R.id.switchExtras;
      SwitchCompat switchExtras = ViewBindings.findChildViewById(rootView, id);
      if (switchExtras == null) {
        break missingId;
      }

      id = R.id.themedButtonGroup;
      ThemedToggleButtonGroup themedButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (themedButtonGroup == null) {
        break missingId;
      }

      id = R.id.versionApp;
      TextView versionApp = ViewBindings.findChildViewById(rootView, id);
      if (versionApp == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((CoordinatorLayout) rootView, barVibracion,
          barVolumeEffectos, barVolumeMusica, blurMainContent, btnAtras, btnExtras, cardEasy,
          cardHard, cardNormal, checkEfectos, checkMusica, checkVibracion, contenedorFragment,
          hpicker, switchExtras, themedButtonGroup, versionApp);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
