/*
 * Binds the fragment_chapter_report layout: a ConstraintLayout root and ten required child views.
 * inflate creates the tree and calls bind. bind searches for each id in turn, then either builds
 * the binding or throws a NullPointerException naming the first missing id. Once built, callers
 * read the final fields directly.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;
import com.ixrodor.components.MstSearchBar;

public final class FragmentChapterReportBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MstChip chipLite;

  /**
   * cvProfile is a plain CardView reference, not a nested binding; the whole card and its children
   * are looked up separately.
   */
  @NonNull
  public final CardView cvProfile;

  @NonNull
  public final ImageFilterView ifvStudent;

  @NonNull
  public final ImageView ivBackChapterReport;

  @NonNull
  public final RecyclerView rvChapterReport;

  /**
   * Typed MstSearchBar; a view of another class under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final MstSearchBar searchVideos;

  @NonNull
  public final TextView tvChapterReportTitle;

  @NonNull
  public final TextView tvResultNotFound;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvStudentNickName;

  /**
   * Assigns the eleven references as given, without checks.
   */
  public FragmentChapterReportBinding(@NonNull ConstraintLayout rootView, @NonNull MstChip chipLite, @NonNull CardView cvProfile, @NonNull ImageFilterView ifvStudent, @NonNull ImageView ivBackChapterReport, @NonNull RecyclerView rvChapterReport, @NonNull MstSearchBar searchVideos, @NonNull TextView tvChapterReportTitle, @NonNull TextView tvResultNotFound, @NonNull TextView tvStudentName, @NonNull TextView tvStudentNickName) {
    this.rootView = rootView;
    this.chipLite = chipLite;
    this.cvProfile = cvProfile;
    this.ifvStudent = ifvStudent;
    this.ivBackChapterReport = ivBackChapterReport;
    this.rvChapterReport = rvChapterReport;
    this.searchVideos = searchVideos;
    this.tvChapterReportTitle = tvChapterReportTitle;
    this.tvResultNotFound = tvResultNotFound;
    this.tvStudentName = tvStudentName;
    this.tvStudentNickName = tvStudentNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns the root detached.
   */
  @NonNull
  public static FragmentChapterReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot false keeps root equal to the layout root that bind expects; addView attaches it
   * only on request, and needs a non-null parent.
   */
  @NonNull
  public static FragmentChapterReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chapter_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block provides a single failure path; the first null lookup breaks out and later
   * ids are not tried.
   */
  @NonNull
  public static FragmentChapterReportBinding bind(@NonNull View rootView) {
    // Holds the id under test for the error message.
    int id;
    missingId: {
      // Example: if chipLite is present but cvProfile is missing, id is R.id.cvProfile when the
      // block breaks, so that is the name reported.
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
      id = R.id.rvChapterReport;
      RecyclerView rvChapterReport = ViewBindings.findChildViewById(rootView, id);
      if (rvChapterReport == null) {
        break missingId;
      }
      id = R.id.searchVideos;
      MstSearchBar searchVideos = ViewBindings.findChildViewById(rootView, id);
      if (searchVideos == null) {
        break missingId;
      }
      id = R.id.tvChapterReportTitle;
      TextView tvChapterReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterReportTitle == null) {
        break missingId;
      }
      id = R.id.tvResultNotFound;
      TextView tvResultNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNotFound == null) {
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

      // All ten children are present; the root cast throws ClassCastException unless the root is a
      // ConstraintLayout.
      return new FragmentChapterReportBinding((ConstraintLayout) rootView, chipLite, cvProfile, ifvStudent, ivBackChapterReport, rvChapterReport, searchVideos, tvChapterReportTitle, tvResultNotFound, tvStudentName, tvStudentNickName);
    }
    // Converts the failing id to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes; a missing view always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
