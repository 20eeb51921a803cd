/*
 * Maps the download report bottom sheet onto typed fields. These are a download button, CSV and
 * PDF check boxes with matching cards, a date range input and a days input each with an
 * MstTextInputLayout field, a back icon, several text views, a format row, and an included loading
 * layout. inflate builds the layout, and bind resolves eighteen children by id in fixed order,
 * turning the last one into its own ComponentLinearLoadingBinding. The first missing id ends the
 * lookups and is reported in a NullPointerException; otherwise a binding with eighteen public view
 * fields plus the root is returned.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTextInputLayout;

public final class DownloadReportBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final CheckBox csvCheckBox;

  @NonNull
  public final MaterialCardView csvCard;

  @NonNull
  public final TextInputEditText dateRangeInput;

  @NonNull
  public final MstTextInputLayout dateRangeLayout;

  @NonNull
  public final TextView dateRangeText;

  /**
   * lastDaysInput is an AutoCompleteTextView rather than a TextInputEditText; bind looks it up
   * just before daysDropdownLayout.
   */
  @NonNull
  public final AutoCompleteTextView lastDaysInput;

  @NonNull
  public final MstTextInputLayout daysDropdownLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CheckBox pdfCheckBox;

  @NonNull
  public final MaterialCardView pdfCard;

  @NonNull
  public final TextView classText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView availableReportsText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final LinearLayout reportFormatLayout;

  @NonNull
  public final TextView reportFormatText;

  /**
   * Not a raw view but a nested binding built from the included loading view, so the loading views
   * are reached through this object.
   */
  @NonNull
  public final ComponentLinearLoadingBinding loadingLayout;

  /**
   * Stores all nineteen arguments as given; only bind checks that the views were found.
   */
  public DownloadReportBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton downloadButton, @NonNull CheckBox csvCheckBox, @NonNull MaterialCardView csvCard, @NonNull TextInputEditText dateRangeInput, @NonNull MstTextInputLayout dateRangeLayout, @NonNull TextView dateRangeText, @NonNull AutoCompleteTextView lastDaysInput, @NonNull MstTextInputLayout daysDropdownLayout, @NonNull ImageView backIcon, @NonNull CheckBox pdfCheckBox, @NonNull MaterialCardView pdfCard, @NonNull TextView classText, @NonNull TextView titleText, @NonNull TextView availableReportsText, @NonNull TextView noteText, @NonNull LinearLayout reportFormatLayout, @NonNull TextView reportFormatText, @NonNull ComponentLinearLoadingBinding loadingLayout) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.csvCheckBox = csvCheckBox;
    this.csvCard = csvCard;
    this.dateRangeInput = dateRangeInput;
    this.dateRangeLayout = dateRangeLayout;
    this.dateRangeText = dateRangeText;
    this.lastDaysInput = lastDaysInput;
    this.daysDropdownLayout = daysDropdownLayout;
    this.backIcon = backIcon;
    this.pdfCheckBox = pdfCheckBox;
    this.pdfCard = pdfCard;
    this.classText = classText;
    this.titleText = titleText;
    this.availableReportsText = availableReportsText;
    this.noteText = noteText;
    this.reportFormatLayout = reportFormatLayout;
    this.reportFormatText = reportFormatText;
    this.loadingLayout = loadingLayout;
  }

  /**
   * Returns the ConstraintLayout root of the sheet.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadReportBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling with attachToParent true and a null parent throws at parent.addView.
   */
  @NonNull
  public static DownloadReportBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false hands bind the layout root; a non-null parent only contributes layout
    // params here.
    View root = inflater.inflate(R.layout.download_report_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadReportBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If noteText is absent, id stays R.id.noteText, and
    // reportFormatLayout, reportFormatText and loadingLayout are never searched.
    missingId: {
      id = R.id.downloadButton;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }
      id = R.id.csvCheckBox;
      CheckBox csvCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (csvCheckBox == null) {
        break missingId;
      }
      id = R.id.csvCard;
      MaterialCardView csvCard = ViewBindings.findChildViewById(rootView, id);
      if (csvCard == null) {
        break missingId;
      }
      id = R.id.dateRangeInput;
      TextInputEditText dateRangeInput = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeInput == null) {
        break missingId;
      }
      id = R.id.dateRangeLayout;
      // MstTextInputLayout is requested like any other view type; a view of a different class
      // under this id fails the cast at assignment.
      MstTextInputLayout dateRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeLayout == null) {
        break missingId;
      }
      id = R.id.dateRangeText;
      TextView dateRangeText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }
      id = R.id.lastDaysInput;
      AutoCompleteTextView lastDaysInput = ViewBindings.findChildViewById(rootView, id);
      if (lastDaysInput == null) {
        break missingId;
      }
      id = R.id.daysDropdownLayout;
      MstTextInputLayout daysDropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysDropdownLayout == null) {
        break missingId;
      }
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      id = R.id.pdfCheckBox;
      CheckBox pdfCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pdfCheckBox == null) {
        break missingId;
      }
      id = R.id.pdfCard;
      MaterialCardView pdfCard = ViewBindings.findChildViewById(rootView, id);
      if (pdfCard == null) {
        break missingId;
      }
      id = R.id.classText;
      TextView classText = ViewBindings.findChildViewById(rootView, id);
      if (classText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.availableReportsText;
      TextView availableReportsText = ViewBindings.findChildViewById(rootView, id);
      if (availableReportsText == null) {
        break missingId;
      }
      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }
      id = R.id.reportFormatLayout;
      LinearLayout reportFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportFormatLayout == null) {
        break missingId;
      }
      id = R.id.reportFormatText;
      TextView reportFormatText = ViewBindings.findChildViewById(rootView, id);
      if (reportFormatText == null) {
        break missingId;
      }
      id = R.id.loadingLayout;
      // Found as a plain View because only ComponentLinearLoadingBinding.bind needs it. The null
      // check runs before that call, so a missing include reports this id and the nested binding
      // is built only when the include exists.
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      ComponentLinearLoadingBinding loadingLayout = ComponentLinearLoadingBinding.bind(loadingLayoutView);

      // Every lookup succeeded; the cast requires a ConstraintLayout root.
      return new DownloadReportBottomsheetBinding((ConstraintLayout) rootView, downloadButton, csvCheckBox, csvCard, dateRangeInput, dateRangeLayout, dateRangeText, lastDaysInput, daysDropdownLayout, backIcon, pdfCheckBox, pdfCard, classText, titleText, availableReportsText, noteText, reportFormatLayout, reportFormatText, loadingLayout);
    }
    // The resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
