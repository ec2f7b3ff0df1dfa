/*
 * Wraps the agreement_dialog_two layout, exposing its two Buttons as final fields next to the
 * LinearLayout root. Both inflate overloads inflate the layout and hand the root to bind. bind
 * resolves button_no and then okbutton, and throws naming the first id it cannot find.
 */
package com.mimenex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mimenex.base.R;

public final class AgreementDialogTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button okbutton;

  private AgreementDialogTwoBinding(@NonNull LinearLayout rootView, @NonNull Button buttonNo,
      @NonNull Button okbutton) {
    this.rootView = rootView;
    this.buttonNo = buttonNo;
    this.okbutton = okbutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementDialogTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementDialogTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind always receives the
    // layout's own root. parent, when given, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.agreement_dialog_two, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementDialogTwoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // If button_no is missing, okbutton is never searched, so only one id appears in the error.
    missingId: {
      id = R.id.button_no;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.okbutton;
      Button okbutton = ViewBindings.findChildViewById(rootView, id);
      if (okbutton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since this cast is unchecked.
      return new AgreementDialogTwoBinding((LinearLayout) rootView, buttonNo, okbutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its package:id/name form so the message names the
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
