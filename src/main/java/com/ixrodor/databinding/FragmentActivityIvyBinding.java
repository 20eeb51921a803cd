/*
 * Binds the fragment_activity_ivy layout, whose root is a NestedScrollView, to fifteen required
 * views plus three nested bindings. bind looks up the plain views by id first. It then finds the
 * three subtrees cvReportCard, cvStatsCard and cvSubjectCard and wraps each with its own binding
 * class's bind before going on. Any id missing along the way stops the process with a
 * NullPointerException naming that id. inflate builds the layout and hands its root to bind.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class FragmentActivityIvyBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MstChip chipLite;

  @NonNull
  public final MstChip chipSubjectSummary;

  /**
   * hsvReport is a HorizontalScrollView found like any other child; the cards it may contain are
   * looked up separately below.
   */
  @NonNull
  public final HorizontalScrollView hsvReport;

  @NonNull
  public final ImageFilterView ifvStudent;

  @NonNull
  public final ImageView ivDropdownSubject;

  @NonNull
  public final ImageView ivIvyBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSubjectDiagnostic;

  @NonNull
  public final AppCompatTextView tvIvyTitle;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentNickName;

  @NonNull
  public final TextView tvSubjectDetail;

  @NonNull
  public final TextView tvSubjectName;

  @NonNull
  public final TextView tvSubjectReport;

  /**
   * Holds a binding object rather than a View; the views under cvReportCard are reached through
   * that binding's own fields.
   */
  @NonNull
  public final DiagnosticReportReportCardBinding cvReportCard;

  /**
   * Built from the subtree found under cvStatsCard, by DiagnosticReportStatsCardBinding.bind.
   */
  @NonNull
  public final DiagnosticReportStatsCardBinding cvStatsCard;

  /**
   * Built from the subtree found under cvSubjectCard, by DiagnosticReportSubjectCardBinding.bind.
   */
  @NonNull
  public final DiagnosticReportSubjectCardBinding cvSubjectCard;

  /**
   * Takes nineteen arguments in the same order as the fields and stores them unchecked, including
   * the three nested bindings.
   */
  public FragmentActivityIvyBinding(@NonNull NestedScrollView rootView, @NonNull MstChip chipLite, @NonNull MstChip chipSubjectSummary, @NonNull HorizontalScrollView hsvReport, @NonNull ImageFilterView ifvStudent, @NonNull ImageView ivDropdownSubject, @NonNull ImageView ivIvyBack, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvSubjectDiagnostic, @NonNull AppCompatTextView tvIvyTitle, @NonNull TextView tvOverview, @NonNull TextView tvStudentName, @NonNull TextView tvStudentNickName, @NonNull TextView tvSubjectDetail, @NonNull TextView tvSubjectName, @NonNull TextView tvSubjectReport, @NonNull DiagnosticReportReportCardBinding cvReportCard, @NonNull DiagnosticReportStatsCardBinding cvStatsCard, @NonNull DiagnosticReportSubjectCardBinding cvSubjectCard) {
    this.rootView = rootView;
    this.chipLite = chipLite;
    this.chipSubjectSummary = chipSubjectSummary;
    this.hsvReport = hsvReport;
    this.ifvStudent = ifvStudent;
    this.ivDropdownSubject = ivDropdownSubject;
    this.ivIvyBack = ivIvyBack;
    this.progressBar = progressBar;
    this.rvSubjectDiagnostic = rvSubjectDiagnostic;
    this.tvIvyTitle = tvIvyTitle;
    this.tvOverview = tvOverview;
    this.tvStudentName = tvStudentName;
    this.tvStudentNickName = tvStudentNickName;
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

  /**
   * Inflates without a parent; the result is detached and its layout params are not resolved
   * against any container.
   */
  @NonNull
  public static FragmentActivityIvyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps the returned view equal to the layout root, which bind needs;
   * attaching is done by addView only when asked, and needs a non-null parent.
   */
  @NonNull
  public static FragmentActivityIvyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity_ivy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Plain views are found first and the three cards last, so a missing plain view is always
   * reported ahead of a missing card. The whole lookup is done in one pass inside the labeled
   * block.
   */
  @NonNull
  public static FragmentActivityIvyBinding bind(@NonNull View rootView) {
    // Holds the id under test so a break reports the right one.
    int id;
    missingId: {
      id = R.id.chipLite;
      MstChip chipLite = ViewBindings.findChildViewById(rootView, id);
      if (chipLite == null) {
        break missingId;
      }
      id = R.id.chipSubjectSummary;
      MstChip chipSubjectSummary = ViewBindings.findChildViewById(rootView, id);
      if (chipSubjectSummary == null) {
        break missingId;
      }
      id = R.id.hsvReport;
      HorizontalScrollView hsvReport = ViewBindings.findChildViewById(rootView, id);
      if (hsvReport == null) {
        break missingId;
      }
      id = R.id.ifvStudent;
      ImageFilterView ifvStudent = ViewBindings.findChildViewById(rootView, id);
      if (ifvStudent == null) {
        break missingId;
      }
      id = R.id.ivDropdownSubject;
      ImageView ivDropdownSubject = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownSubject == null) {
        break missingId;
      }
      id = R.id.ivIvyBack;
      ImageView ivIvyBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIvyBack == null) {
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
      id = R.id.tvIvyTitle;
      AppCompatTextView tvIvyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIvyTitle == null) {
        break missingId;
      }
      id = R.id.tvOverview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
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
      // Found as a plain View because only its subtree matters; the typed access comes from the
      // nested binding built on the next numbered line.
      View cvReportCardView = ViewBindings.findChildViewById(rootView, id);
      if (cvReportCardView == null) {
        break missingId;
      }
      // Runs before cvStatsCard is looked up. If DiagnosticReportReportCardBinding.bind throws,
      // nothing here catches it, and that exception leaves this method instead of the missing-view
      // message below.
      DiagnosticReportReportCardBinding cvReportCard = DiagnosticReportReportCardBinding.bind(cvReportCardView);
      // id is reassigned only after the previous nested bind has returned, so a later break still
      // names the correct outer id.
      id = R.id.cvStatsCard;
      View cvStatsCardView = ViewBindings.findChildViewById(rootView, id);
      if (cvStatsCardView == null) {
        break missingId;
      }
      // Same pattern: find the subtree, then let its own binding class bind it.
      DiagnosticReportStatsCardBinding cvStatsCard = DiagnosticReportStatsCardBinding.bind(cvStatsCardView);
      id = R.id.cvSubjectCard;
      View cvSubjectCardView = ViewBindings.findChildViewById(rootView, id);
      if (cvSubjectCardView == null) {
        break missingId;
      }
      // The last lookup; after it, every field value is ready.
      DiagnosticReportSubjectCardBinding cvSubjectCard = DiagnosticReportSubjectCardBinding.bind(cvSubjectCardView);

      // Requires a NestedScrollView root; any other root type fails here with ClassCastException.
      return new FragmentActivityIvyBinding((NestedScrollView) rootView, chipLite, chipSubjectSummary, hsvReport, ifvStudent, ivDropdownSubject, ivIvyBack, progressBar, rvSubjectDiagnostic, tvIvyTitle, tvOverview, tvStudentName, tvStudentNickName, tvSubjectDetail, tvSubjectName, tvSubjectReport, cvReportCard, cvStatsCard, cvSubjectCard);
    }
    // Names the failing id in package:id/entry form. This path covers only ids looked up directly
    // in this method, not ids inside the nested cards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
