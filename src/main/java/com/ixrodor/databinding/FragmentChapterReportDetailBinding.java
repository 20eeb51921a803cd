/*
 * Binds the fragment_chapter_report_detail layout: a ConstraintLayout root and thirteen required
 * child views. inflate builds the tree and passes the root to bind. bind finds each id in
 * declaration order and returns the filled binding, or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class FragmentChapterReportDetailBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnWatchVideo;

  @NonNull
  public final MstChip chipLite;

  @NonNull
  public final CardView cvProfile;

  /**
   * A MaterialDivider found by id like any other view; the binding fails if the layout drops it.
   */
  @NonNull
  public final MaterialDivider dividerChapterReportBottom;

  @NonNull
  public final ImageFilterView ifvStudent;

  @NonNull
  public final ImageView ivBackChapterReport;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * rvReportMastery and swipeRefreshReportMastery are separate lookups; the binding does not
   * record that one contains the other.
   */
  @NonNull
  public final RecyclerView rvReportMastery;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshReportMastery;

  /**
   * Typed AppCompatTextView here; the assignment in bind casts to that type, so a plain TextView
   * under this id would throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvChapterReportTitle;

  @NonNull
  public final TextView tvNoDiagnosticReport;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentNickName;

  /**
   * Stores the fourteen references unchecked; only bind checks that each exists.
   */
  public FragmentChapterReportDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnWatchVideo, @NonNull MstChip chipLite, @NonNull CardView cvProfile, @NonNull MaterialDivider dividerChapterReportBottom, @NonNull ImageFilterView ifvStudent, @NonNull ImageView ivBackChapterReport, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvReportMastery, @NonNull SwipeRefreshLayout swipeRefreshReportMastery, @NonNull AppCompatTextView tvChapterReportTitle, @NonNull TextView tvNoDiagnosticReport, @NonNull TextView tvStudentName, @NonNull TextView tvStudentNickName) {
    this.rootView = rootView;
    this.btnWatchVideo = btnWatchVideo;
    this.chipLite = chipLite;
    this.cvProfile = cvProfile;
    this.dividerChapterReportBottom = dividerChapterReportBottom;
    this.ifvStudent = ifvStudent;
    this.ivBackChapterReport = ivBackChapterReport;
    this.progressBar = progressBar;
    this.rvReportMastery = rvReportMastery;
    this.swipeRefreshReportMastery = swipeRefreshReportMastery;
    this.tvChapterReportTitle = tvChapterReportTitle;
    this.tvNoDiagnosticReport = tvNoDiagnosticReport;
    this.tvStudentName = tvStudentName;
    this.tvStudentNickName = tvStudentNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static FragmentChapterReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root; addView attaches it when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static FragmentChapterReportDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chapter_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All lookups sit in the labeled block missingId; a null result breaks to the shared error code
   * below and the rest are skipped.
   */
  @NonNull
  public static FragmentChapterReportDetailBinding bind(@NonNull View rootView) {
    // The id most recently assigned is the one named on failure.
    int id;
    missingId: {
      // Example: if btnWatchVideo is absent, the block breaks at once with id =
      // R.id.btnWatchVideo, and none of the other twelve ids are searched.
      id = R.id.btnWatchVideo;
      MaterialButton btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }
      id = R.id.chipLite;
      MstChip chipLite = ViewBindings.findChildViewById(rootView, id);
      if (chipLite == null) {
        break missingId;
      }
      id = R.id.cvProfile;
      CardView cvProfile = ViewBindings.findChildViewById(rootView, id);
      if (cvProfile == null) {
        break missingId;
      }
      id = R.id.dividerChapterReportBottom;
      MaterialDivider dividerChapterReportBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerChapterReportBottom == null) {
        break missingId;
      }
      id = R.id.ifvStudent;
      ImageFilterView ifvStudent = ViewBindings.findChildViewById(rootView, id);
      if (ifvStudent == null) {
        break missingId;
      }
      id = R.id.ivBackChapterReport;
      ImageView ivBackChapterReport = ViewBindings.findChildViewById(rootView, id);
      if (ivBackChapterReport == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvReportMastery;
      RecyclerView rvReportMastery = ViewBindings.findChildViewById(rootView, id);
      if (rvReportMastery == null) {
        break missingId;
      }
      id = R.id.swipeRefreshReportMastery;
      SwipeRefreshLayout swipeRefreshReportMastery = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshReportMastery == null) {
        break missingId;
      }
      id = R.id.tvChapterReportTitle;
      AppCompatTextView tvChapterReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterReportTitle == null) {
        break missingId;
      }
      // tvNoDiagnosticReport is required even if it is usually hidden; a layout without it cannot
      // be bound.
      id = R.id.tvNoDiagnosticReport;
      TextView tvNoDiagnosticReport = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDiagnosticReport == null) {
        break missingId;
      }
      id = R.id.tvStudentName;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }
      id = R.id.tvStudentNickName;
      TextView tvStudentNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentNickName == null) {
        break missingId;
      }

      // Thirteen lookups have succeeded; a root of any type other than ConstraintLayout fails here
      // with ClassCastException.
      return new FragmentChapterReportDetailBinding((ConstraintLayout) rootView, btnWatchVideo, chipLite, cvProfile, dividerChapterReportBottom, ifvStudent, ivBackChapterReport, progressBar, rvReportMastery, swipeRefreshReportMastery, tvChapterReportTitle, tvNoDiagnosticReport, tvStudentName, tvStudentNickName);
    }
    // Resolves the failing id into package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
