/*
 * Gives typed access to the tree from R.layout.fragment_diagnostic_report under a NestedScrollView
 * root. It exposes a MstChip, a nested ConstraintLayout, a divider, a HorizontalScrollView, a
 * progress bar, a RecyclerView and several TextViews, plus three card sub-trees wrapped in their
 * own binding classes. inflate creates the tree and calls bind. bind looks up each id beneath the
 * root in field order and wraps each card's view as soon as it passes its null check. The binding
 * is built only after all lookups succeed; the first absent id ends bind with a
 * NullPointerException naming it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.divider.MaterialDivider;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class FragmentDiagnosticReportBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MstChip chipSubjectSummary;

  @NonNull
  public final ConstraintLayout clSubjectDetail;

  @NonNull
  public final MaterialDivider dividerOverview;

  @NonNull
  public final HorizontalScrollView hsvReport;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSubjectDiagnostic;

  @NonNull
  public final TextView tvNoSubjectData;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvSubjectDetail;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvSubjectReport;

  /**
   * The three card fields hold bindings, not views, so the views inside each card are reached
   * through cvReportCard, cvStatsCard and cvSubjectCard.
   */
  @NonNull
  public final DiagnosticReportReportCardBinding cvReportCard;

  @NonNull
  public final DiagnosticReportStatsCardBinding cvStatsCard;

  @NonNull
  public final DiagnosticReportSubjectCardBinding cvSubjectCard;

  /**
   * Stores every argument as given, with no checks.
   */
  public FragmentDiagnosticReportBinding(@NonNull NestedScrollView rootView, @NonNull MstChip chipSubjectSummary, @NonNull ConstraintLayout clSubjectDetail, @NonNull MaterialDivider dividerOverview, @NonNull HorizontalScrollView hsvReport, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSubjectDiagnostic, @NonNull TextView tvNoSubjectData, @NonNull TextView tvOverview, @NonNull TextView tvSubjectDetail, @NonNull TextView tvSubjectName, @NonNull TextView tvSubjectReport, @NonNull DiagnosticReportReportCardBinding cvReportCard, @NonNull DiagnosticReportStatsCardBinding cvStatsCard, @NonNull DiagnosticReportSubjectCardBinding cvSubjectCard) {
    this.rootView = rootView;
    this.chipSubjectSummary = chipSubjectSummary;
    this.clSubjectDetail = clSubjectDetail;
    this.dividerOverview = dividerOverview;
    this.hsvReport = hsvReport;
    this.progressBar = progressBar;
    this.rvSubjectDiagnostic = rvSubjectDiagnostic;
    this.tvNoSubjectData = tvNoSubjectData;
    this.tvOverview = tvOverview;
    this.tvSubjectDetail = tvSubjectDetail;
    this.tvSubjectName = tvSubjectName;
    this.tvSubjectReport = tvSubjectReport;
    this.cvReportCard = cvReportCard;
    this.cvStatsCard = cvStatsCard;
    this.cvSubjectCard = cvSubjectCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosticReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosticReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that bind works on the inflated root.
    View root = inflater.inflate(R.layout.fragment_diagnostic_report, parent, false);
    // A null parent with attachToParent true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosticReportBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it holds the failing id.
    int id;
    // Any null lookup exits here to the error path.
    missingId: {
      id = R.id.chipSubjectSummary;
      MstChip chipSubjectSummary = ViewBindings.findChildViewById(rootView, id);
      if (chipSubjectSummary == null) {
        break missingId;
      }
      id = R.id.clSubjectDetail;
      ConstraintLayout clSubjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (clSubjectDetail == null) {
        break missingId;
      }
      id = R.id.dividerOverview;
      MaterialDivider dividerOverview = ViewBindings.findChildViewById(rootView, id);
      if (dividerOverview == null) {
        break missingId;
      }
      id = R.id.hsvReport;
      // The horizontal scroller is a required view like the rest.
      HorizontalScrollView hsvReport = ViewBindings.findChildViewById(rootView, id);
      if (hsvReport == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvSubjectDiagnostic;
      RecyclerView rvSubjectDiagnostic = ViewBindings.findChildViewById(rootView, id);
      if (rvSubjectDiagnostic == null) {
        break missingId;
      }
      id = R.id.tvNoSubjectData;
      TextView tvNoSubjectData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSubjectData == null) {
        break missingId;
      }
      id = R.id.tvOverview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }
      id = R.id.tvSubjectDetail;
      TextView tvSubjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectDetail == null) {
        break missingId;
      }
      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }
      id = R.id.tvSubjectReport;
      TextView tvSubjectReport = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectReport == null) {
        break missingId;
      }
      id = R.id.cvReportCard;
      // The report card is fetched as a plain View, checked, then wrapped.
      View cvReportCardView = ViewBindings.findChildViewById(rootView, id);
      if (cvReportCardView == null) {
        break missingId;
      }
      // Wrapped before the stats card is searched. An exception from this call skips the remaining
      // lookups and the message below.
      DiagnosticReportReportCardBinding cvReportCard = DiagnosticReportReportCardBinding.bind(cvReportCardView);
      id = R.id.cvStatsCard;
      View cvStatsCardView = ViewBindings.findChildViewById(rootView, id);
      if (cvStatsCardView == null) {
        break missingId;
      }
      // The stats card's view is wrapped by its own binding class.
      DiagnosticReportStatsCardBinding cvStatsCard = DiagnosticReportStatsCardBinding.bind(cvStatsCardView);
      id = R.id.cvSubjectCard;
      View cvSubjectCardView = ViewBindings.findChildViewById(rootView, id);
      if (cvSubjectCardView == null) {
        break missingId;
      }
      // The subject card is wrapped last, after every plain view and the other two cards.
      DiagnosticReportSubjectCardBinding cvSubjectCard = DiagnosticReportSubjectCardBinding.bind(cvSubjectCardView);

      // Cast requires a NestedScrollView root.
      return new FragmentDiagnosticReportBinding((NestedScrollView) rootView, chipSubjectSummary, clSubjectDetail, dividerOverview, hsvReport, progressBar, rvSubjectDiagnostic, tvNoSubjectData, tvOverview, tvSubjectDetail, tvSubjectName, tvSubjectReport, cvReportCard, cvStatsCard, cvSubjectCard);
    }
    // For example, an absent stats card yields a name ending in id/cvStatsCard.
    String missingId = rootView.getResources().getResourceName(id);
    // If rvSubjectDiagnostic and cvReportCard are both absent, only rvSubjectDiagnostic is named,
    // since it is searched earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
