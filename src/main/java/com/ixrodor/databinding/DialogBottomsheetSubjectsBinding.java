package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

/**
 * Binding for the subjects bottom sheet: a title, a back icon, a subjects list and a continue
 * button.
 */
public final class DialogBottomsheetSubjectsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView subjectsList;

  @NonNull
  public final TextView titleText;

  public DialogBottomsheetSubjectsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton continueButton, @NonNull ImageView backIcon,
      @NonNull RecyclerView subjectsList, @NonNull TextView titleText) {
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

  /**
   * The layout is inflated with a null parent, so layout_* attributes on its root have no parent
   * to resolve against. The caller attaches the returned root.
   */
  @NonNull
  public static DialogBottomsheetSubjectsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_bottomsheet_subjects, null, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so the error names the first missing view. Each id is searched
      // only under this layout's root, so ids shared with other layouts do not clash.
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

      // This cast assumes the layout's root element is a NestedScrollView.
      return new DialogBottomsheetSubjectsBinding((NestedScrollView) rootView, continueButton,
          backIcon, subjectsList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
