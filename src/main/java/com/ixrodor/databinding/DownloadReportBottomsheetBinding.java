package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTextInputLayout;

/**
 * Binding for the download-report bottom sheet. It holds CSV and PDF format choices, date range
 * and last-days inputs, and a nested loading-indicator binding.
 */
public final class DownloadReportBottomsheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  /**
   * This is a nested binding for the included loading layout. Its child views are reached through
   * this object.
   */
  @NonNull
  public final ComponentLinearLoadingBinding loadingLayout;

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
   * The parameter order differs from both the field order and the lookup order in inflate. Many
   * arguments share a type, such as CheckBox, MaterialCardView, MstTextInputLayout and TextView,
   * so swapped arguments compile silently.
   */
  public DownloadReportBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton downloadButton, @NonNull CheckBox csvCheckBox,
      @NonNull CheckBox pdfCheckBox, @NonNull TextInputEditText dateRangeInput,
      @NonNull AutoCompleteTextView lastDaysInput, @NonNull ImageView backIcon,
      @NonNull ComponentLinearLoadingBinding loadingLayout, @NonNull LinearLayout reportFormatLayout,
      @NonNull MaterialCardView csvCard, @NonNull MaterialCardView pdfCard,
      @NonNull MstTextInputLayout dateRangeLayout, @NonNull MstTextInputLayout daysDropdownLayout,
      @NonNull TextView availableReportsText, @NonNull TextView titleText,
      @NonNull TextView classText, @NonNull TextView dateRangeText, @NonNull TextView noteText,
      @NonNull TextView reportFormatText) {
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
    this.loadingLayout = loadingLayout;
    this.classText = classText;
    this.titleText = titleText;
    this.availableReportsText = availableReportsText;
    this.noteText = noteText;
    this.reportFormatLayout = reportFormatLayout;
    this.reportFormatText = reportFormatText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with a null parent, so the root gets no parent layout parameters. The
   * caller must attach the returned root itself.
   */
  @NonNull
  public static DownloadReportBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.download_report_bottomsheet, null, false);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is updated before each one. If several views are
      // missing, only the first checked is named in the error.
      id = R.id.btnDownload;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.cbCsv;
      CheckBox csvCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (csvCheckBox == null) {
        break missingId;
      }

      id = R.id.cbPdf;
      CheckBox pdfCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pdfCheckBox == null) {
        break missingId;
      }

      id = R.id.etDateRange;
      TextInputEditText dateRangeInput = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeInput == null) {
        break missingId;
      }

      id = R.id.etLastDays;
      AutoCompleteTextView lastDaysInput = ViewBindings.findChildViewById(rootView, id);
      if (lastDaysInput == null) {
        break missingId;
      }

      // Each lookup searches only under this layout's root. Reusing ivBottomBack and tvBottomTitle
      // from other layouts is therefore fine.
      id = R.id.ivBottomBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The included loading layout is found as a plain View by its include id. It is wrapped only
      // after the null check, so bind never receives null.
      id = R.id.linearProgress;
      View linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }
      ComponentLinearLoadingBinding loadingLayout = ComponentLinearLoadingBinding.bind(linearProgress);

      id = R.id.llReportFormat;
      LinearLayout reportFormatLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportFormatLayout == null) {
        break missingId;
      }

      id = R.id.mcCsv;
      MaterialCardView csvCard = ViewBindings.findChildViewById(rootView, id);
      if (csvCard == null) {
        break missingId;
      }

      id = R.id.mcPdf;
      MaterialCardView pdfCard = ViewBindings.findChildViewById(rootView, id);
      if (pdfCard == null) {
        break missingId;
      }

      id = R.id.tilDateRange;
      MstTextInputLayout dateRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeLayout == null) {
        break missingId;
      }

      id = R.id.tilDaysDropdown;
      MstTextInputLayout daysDropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (daysDropdownLayout == null) {
        break missingId;
      }

      id = R.id.tvAvailableReports;
      TextView availableReportsText = ViewBindings.findChildViewById(rootView, id);
      if (availableReportsText == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView classText = ViewBindings.findChildViewById(rootView, id);
      if (classText == null) {
        break missingId;
      }

      id = R.id.tvDateRange;
      TextView dateRangeText = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeText == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tvReportFormat;
      TextView reportFormatText = ViewBindings.findChildViewById(rootView, id);
      if (reportFormatText == null) {
        break missingId;
      }

      // This cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException.
      return new DownloadReportBottomsheetBinding((ConstraintLayout) rootView, downloadButton,
          csvCheckBox, pdfCheckBox, dateRangeInput, lastDaysInput, backIcon, loadingLayout,
          reportFormatLayout, csvCard, pdfCard, dateRangeLayout, daysDropdownLayout,
          availableReportsText, titleText, classText, dateRangeText, noteText, reportFormatText);
    }
    // This is reached only through a break. getResourceName turns the failed id into a readable
    // type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
