/*
 * Wraps the view_custom_snackbar layout, whose root is a ConstraintLayout holding an icon, a
 * LinearLayout content area, a ProgressBar and a TextView. inflate builds the tree without letting
 * the inflater attach it, optionally adds it to parent, and hands the root to bind. bind resolves
 * the four children in order and throws naming the first id it cannot find. Unlike the other
 * bindings in this package, getRoot() returns a ConstraintLayout.
 */
package com.mimenex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimenex.base.R;

public final class ViewCustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * A child container found by id, separate from the ConstraintLayout root.
   */
  @NonNull
  public final LinearLayout snackbarContentLayout;

  @NonNull
  public final ProgressBar snackbarProgressbar;

  @NonNull
  public final TextView snackbarText;

  private ViewCustomSnackbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout snackbarContentLayout, @NonNull ProgressBar snackbarProgressbar,
      @NonNull TextView snackbarText) {
    this.rootView = rootView;
    this.icon = icon;
    this.snackbarContentLayout = snackbarContentLayout;
    this.snackbarProgressbar = snackbarProgressbar;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value at this layout's root, so bind never receives parent.
    View root = inflater.inflate(R.layout.view_custom_snackbar, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomSnackbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups go icon, snackbarContentLayout, snackbarProgressbar, snackbarText. A break at, say,
    // snackbarProgressbar leaves snackbarText unchecked.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.snackbarContentLayout;
      // The generic lookup returns the found view as the declared type. A view with this id that
      // is not a LinearLayout throws ClassCastException at this assignment.
      LinearLayout snackbarContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContentLayout == null) {
        break missingId;
      }

      id = R.id.snackbarProgressbar;
      ProgressBar snackbarProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbarProgressbar == null) {
        break missingId;
      }

      id = R.id.snackbarText;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      // The root cast is unchecked and fails with ClassCastException unless the layout root is a
      // ConstraintLayout.
      return new ViewCustomSnackbarBinding((ConstraintLayout) rootView, icon, snackbarContentLayout,
          snackbarProgressbar, snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its package:id/name resource string.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
