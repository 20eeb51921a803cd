/*
 * Connects the views of the library filter bottom sheet layout to typed fields, so callers can
 * reach them without repeated lookups. Callers go through either inflate overload, which inflates
 * the layout and passes its root to bind, or they call bind on a root they already hold. bind
 * looks up sixteen child views by id in a fixed order. It stops at the first absent one and
 * throws; otherwise it builds the binding through the constructor. Every field is final and set
 * once, so a binding always refers to the view tree it was built from.
 */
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

public final class DialogBottomsheetLibraryFilterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is kept private while the child views are
   * public fields.
   */
  @NonNull
  private final ScrollView rootView;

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
   * Takes views that bind has already resolved. Nothing here checks that the arguments exist or
   * belong to one tree, so calling it directly skips the checks bind performs.
   */
  public DialogBottomsheetLibraryFilterBinding(@NonNull ScrollView rootView, @NonNull MaterialButton applyButton, @NonNull ImageView backIcon, @NonNull ProgressBar assetsProgress, @NonNull AppCompatSpinner assetsSpinner, @NonNull MaterialCardView assetsSpinnerCard, @NonNull TextView assetsText, @NonNull AppCompatSpinner courseSpinner, @NonNull MaterialCardView courseSpinnerCard, @NonNull TextView courseLevelText, @NonNull ProgressBar levelProgress, @NonNull TextView filters, @NonNull MaterialButton resetButton, @NonNull AppCompatSpinner subjectsSpinner, @NonNull MaterialCardView subjectSpinnerCard, @NonNull TextView subjectsText, @NonNull ProgressBar subjectsProgress) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backIcon = backIcon;
    this.assetsProgress = assetsProgress;
    this.assetsSpinner = assetsSpinner;
    this.assetsSpinnerCard = assetsSpinnerCard;
    this.assetsText = assetsText;
    this.courseSpinner = courseSpinner;
    this.courseSpinnerCard = courseSpinnerCard;
    this.courseLevelText = courseLevelText;
    this.levelProgress = levelProgress;
    this.filters = filters;
    this.resetButton = resetButton;
    this.subjectsSpinner = subjectsSpinner;
    this.subjectSpinnerCard = subjectSpinnerCard;
    this.subjectsText = subjectsText;
    this.subjectsProgress = subjectsProgress;
  }

  /**
   * Hands back the ScrollView that bind cast from its argument; this is the view a caller places
   * on screen.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static DialogBottomsheetLibraryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the code calls parent.addView on it.
   */
  @NonNull
  public static DialogBottomsheetLibraryFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, which is what bind
    // needs. parent is still passed so the root gets layout params suited to that container.
    View root = inflater.inflate(R.layout.dialog_bottomsheet_library_filter, parent, false);
    // Attaching by hand after inflation keeps the returned root pointing at the layout itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomsheetLibraryFilterBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found. For example, if backIcon is absent, lookups stop there and id equals
    // R.id.backIcon.
    int id;
    missingId: {
      id = R.id.applyButton;
      // findChildViewById searches the descendants of rootView, not rootView itself. If a view of
      // another class has a matching id, the assignment fails with a ClassCastException.
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      id = R.id.assetsProgress;
      ProgressBar assetsProgress = ViewBindings.findChildViewById(rootView, id);
      if (assetsProgress == null) {
        break missingId;
      }
      id = R.id.assetsSpinner;
      AppCompatSpinner assetsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (assetsSpinner == null) {
        break missingId;
      }
      id = R.id.assetsSpinnerCard;
      MaterialCardView assetsSpinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (assetsSpinnerCard == null) {
        break missingId;
      }
      id = R.id.assetsText;
      TextView assetsText = ViewBindings.findChildViewById(rootView, id);
      if (assetsText == null) {
        break missingId;
      }
      id = R.id.courseSpinner;
      AppCompatSpinner courseSpinner = ViewBindings.findChildViewById(rootView, id);
      if (courseSpinner == null) {
        break missingId;
      }
      id = R.id.courseSpinnerCard;
      MaterialCardView courseSpinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (courseSpinnerCard == null) {
        break missingId;
      }
      id = R.id.courseLevelText;
      TextView courseLevelText = ViewBindings.findChildViewById(rootView, id);
      if (courseLevelText == null) {
        break missingId;
      }
      id = R.id.levelProgress;
      ProgressBar levelProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelProgress == null) {
        break missingId;
      }
      id = R.id.filters;
      TextView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }
      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      id = R.id.subjectsSpinner;
      AppCompatSpinner subjectsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subjectsSpinner == null) {
        break missingId;
      }
      id = R.id.subjectSpinnerCard;
      MaterialCardView subjectSpinnerCard = ViewBindings.findChildViewById(rootView, id);
      if (subjectSpinnerCard == null) {
        break missingId;
      }
      id = R.id.subjectsText;
      TextView subjectsText = ViewBindings.findChildViewById(rootView, id);
      if (subjectsText == null) {
        break missingId;
      }
      id = R.id.subjectsProgress;
      ProgressBar subjectsProgress = ViewBindings.findChildViewById(rootView, id);
      if (subjectsProgress == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the cast assumes the layout root is a
      // ScrollView.
      return new DialogBottomsheetLibraryFilterBinding((ScrollView) rootView, applyButton, backIcon, assetsProgress, assetsSpinner, assetsSpinnerCard, assetsText, courseSpinner, courseSpinnerCard, courseLevelText, levelProgress, filters, resetButton, subjectsSpinner, subjectSpinnerCard, subjectsText, subjectsProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
