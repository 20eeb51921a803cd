/*
 * Gives typed access to the views of the subjects bottom sheet: a continue button, a back icon, a
 * subject list and a title. inflate creates the layout and hands its root to bind. bind resolves
 * four children by id and returns a binding when all are found; otherwise it throws, naming the
 * first missing id.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class DialogBottomsheetSubjectsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field names differ from the layout ids: continueButton comes from btnContinue, backIcon from
   * ivBottomBack, subjectsList from rvIvySubjects and titleText from tvBottomTitle.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView subjectsList;

  @NonNull
  public final TextView titleText;

  public DialogBottomsheetSubjectsBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton continueButton, @NonNull ImageView backIcon, @NonNull RecyclerView subjectsList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.backIcon = backIcon;
    this.subjectsList = subjectsList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomsheetSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomsheetSubjectsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root passed to bind.
    // Attaching, when asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottomsheet_subjects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomsheetSubjectsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view, skipping the remaining lookups.
    missingId: {
      id = R.id.btnContinue;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ivBottomBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rvIvySubjects;
      RecyclerView subjectsList = ViewBindings.findChildViewById(rootView, id);
      if (subjectsList == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView.
      return new DialogBottomsheetSubjectsBinding((NestedScrollView) rootView, continueButton, backIcon, subjectsList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
