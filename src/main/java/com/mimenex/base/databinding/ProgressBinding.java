/*
 * Wraps the progress layout, exposing the TextView jindu and the ProgressBar progress beneath a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind looks up jindu and
 * then progress, and builds the binding only when both exist.
 */
package com.mimenex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimenex.base.R;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jindu;

  @NonNull
  public final ProgressBar progress;

  private ProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView jindu,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.jindu = jindu;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root, which bind expects.
    View root = inflater.inflate(R.layout.progress, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If jindu is missing, the search stops before progress and only jindu is reported.
    missingId: {
      id = R.id.jindu;
      TextView jindu = ViewBindings.findChildViewById(rootView, id);
      if (jindu == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cast to LinearLayout is unchecked. A different root type throws
      // ClassCastException.
      return new ProgressBinding((LinearLayout) rootView, jindu, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is turned into its package:id/name string so the exception points at the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
