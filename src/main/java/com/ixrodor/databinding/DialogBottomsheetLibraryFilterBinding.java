package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

/**
 * Binding for the library filter bottom sheet. It holds every required child view of the layout.
 * All views are found once in inflate, so callers never look them up by id again.
 */
public final class DialogBottomsheetLibraryFilterBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ProgressBar assetsProgress;

  @NonNull
  public final AppCompatSpinner assetsSpinner;

  @NonNull
  public final MaterialCardView assetsSpinnerCard;

  @NonNull
  public final TextView assetsText;

  @NonNull
  public final AppCompatSpinner courseSpinner;

  @NonNull
  public final MaterialCardView courseSpinnerCard;

  @NonNull
  public final TextView courseLevelText;

  @NonNull
  public final ProgressBar levelProgress;

  @NonNull
  public final TextView filters;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final AppCompatSpinner subjectsSpinner;

  @NonNull
  public final MaterialCardView subjectSpinnerCard;

  @NonNull
  public final TextView subjectsText;

  @NonNull
  public final ProgressBar subjectsProgress;

  /**
   * The parameter order differs from the field order. Many parameters share a type, so swapped
   * arguments still compile but wire the wrong views. Keep the call in inflate in step with this
   * list.
   */
  public DialogBottomsheetLibraryFilterBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton applyButton, @NonNull MaterialButton resetButton,
      @NonNull MaterialCardView assetsSpinnerCard, @NonNull MaterialCardView courseSpinnerCard,
      @NonNull MaterialCardView subjectSpinnerCard, @NonNull TextView filters,
      @NonNull ImageView backIcon, @NonNull ProgressBar assetsProgress,
      @NonNull ProgressBar levelProgress, @NonNull ProgressBar subjectsProgress,
      @NonNull AppCompatSpinner assetsSpinner, @NonNull AppCompatSpinner courseSpinner,
      @NonNull AppCompatSpinner subjectsSpinner, @NonNull TextView assetsText,
      @NonNull TextView courseLevelText, @NonNull TextView subjectsText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.assetsSpinnerCard = assetsSpinnerCard;
    this.courseSpinnerCard = courseSpinnerCard;
    this.subjectSpinnerCard = subjectSpinnerCard;
    this.filters = filters;
    this.backIcon = backIcon;
    this.assetsProgress = assetsProgress;
    this.levelProgress = levelProgress;
    this.subjectsProgress = subjectsProgress;
    this.assetsSpinner = assetsSpinner;
    this.courseSpinner = courseSpinner;
    this.subjectsSpinner = subjectsSpinner;
    this.assetsText = assetsText;
    this.courseLevelText = courseLevelText;
    this.subjectsText = subjectsText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The parent is used only to resolve the root's layout parameters. Because attachToRoot is
   * false, the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static DialogBottomsheetLibraryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.dialog_bottomsheet_library_filter, parent, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order, and each one overwrites id first. When several views are
      // missing, only the first one checked is reported.
      id = R.id.btnFilterApply;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.cvSpinnerFilterAssets;
      MaterialCardView assetsSpinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (assetsSpinnerCard == null) {
        break missingId;
      }

      id = R.id.cvSpinnerFilterCourse;
      MaterialCardView courseSpinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (courseSpinnerCard == null) {
        break missingId;
      }

      id = R.id.cvSpinnerFilterSubject;
      MaterialCardView subjectSpinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (subjectSpinnerCard == null) {
        break missingId;
      }

      id = R.id.filters;
      TextView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.ivFilter_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.progressBarAssets;
      ProgressBar assetsProgress = ViewBindings.findChildViewById(rootView, id);
      if (assetsProgress == null) {
        break missingId;
      }

      id = R.id.progressBarLevel;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }

      id = R.id.progressBarSubjects;
      ProgressBar subjectsProgress = ViewBindings.findChildViewById(rootView, id);
      if (subjectsProgress == null) {
        break missingId;
      }

      id = R.id.spFilterAssets;
      AppCompatSpinner assetsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (assetsSpinner == null) {
        break missingId;
      }

      id = R.id.spFilterCourse;
      AppCompatSpinner courseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (courseSpinner == null) {
        break missingId;
      }

      id = R.id.spFilterSubjects;
      AppCompatSpinner subjectsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subjectsSpinner == null) {
        break missingId;
      }

      id = R.id.tvFilterAssets;
      TextView assetsText = ViewBindings.findChildViewById(rootView, id);
      if (assetsText == null) {
        break missingId;
      }

      id = R.id.tvFilterCourseLevel;
      TextView courseLevelText = ViewBindings.findChildViewById(rootView, id);
      if (courseLevelText == null) {
        break missingId;
      }

      id = R.id.tvFilterSubjects;
      TextView subjectsText = ViewBindings.findChildViewById(rootView, id);
      if (subjectsText == null) {
        break missingId;
      }

      // This cast assumes the layout's root element is a ScrollView. Any other root type throws
      // ClassCastException here.
      return new DialogBottomsheetLibraryFilterBinding((ScrollView) rootView, applyButton,
          resetButton, assetsSpinnerCard, courseSpinnerCard, subjectSpinnerCard, filters, backIcon,
          assetsProgress, levelProgress, subjectsProgress, assetsSpinner, courseSpinner,
          subjectsSpinner, assetsText, courseLevelText, subjectsText);
    }
    // This is reached only through a break, so id still holds the failed lookup. getResourceName
    // turns it into a readable name of the form package:id/entry, for example ending in
    // id/btnFilterApply.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a partial binding is what lets every @NonNull field above
    // be relied on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
