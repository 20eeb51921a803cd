/*
 * Binds the join-classroom dialog: a browser button, a text view, and an included loading layout
 * wrapped in its own binding. Only one inflate method exists. It inflates without a parent,
 * resolves the three children in order and throws naming the first missing id.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class DialogJoinClassroomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton browserButton;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final ComponentLinearLoadingBinding loadingLayout;

  /**
   * Public and unchecked; inflate is the path that confirms each view exists before calling it.
   */
  public DialogJoinClassroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton browserButton, @NonNull TextView continueText,
      @NonNull ComponentLinearLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.browserButton = browserButton;
    this.continueText = continueText;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from any container and stays unattached.
    View rootView = inflater.inflate(R.layout.dialog_join_classroom, null, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnContinueInBrowser;
      MaterialButton browserButton = ViewBindings.findChildViewById(rootView, id);
      if (browserButton == null) {
        break missingId;
      }

      id = R.id.continueInBrowser;
      TextView continueText = ViewBindings.findChildViewById(rootView, id);
      if (continueText == null) {
        break missingId;
      }

      // Found as a plain View because it is handed to ComponentLinearLoadingBinding.bind rather
      // than stored directly. The null check runs first, so a missing include reports this id.
      id = R.id.layoutLinearLoading;
      View layoutLinearLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinearLoading == null) {
        break missingId;
      }
      ComponentLinearLoadingBinding loadingLayout = ComponentLinearLoadingBinding.bind(layoutLinearLoading);

      // The cast to ConstraintLayout happens only after every lookup succeeds.
      return new DialogJoinClassroomBinding((ConstraintLayout) rootView, browserButton, continueText,
          loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
