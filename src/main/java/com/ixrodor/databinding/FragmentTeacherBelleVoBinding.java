/*
 * Binds the fragment_teacher_belle_vo layout to typed fields: four ReportMasteryItemBinding
 * objects for included rows, plus a LinearLayout, a ProgressBar and a TextView. inflate produces
 * the root and calls bind; bind looks each id up in order, wraps each include in its own binding,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentTeacherBelleVoBinding implements ViewBinding {
  /**
   * The layout root, which bind requires to be a NestedScrollView; getRoot returns it with that
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * adequateMastery, completeMastery, inadequateMastery and notCompleted share one binding type;
   * which row is which comes only from the include id each was found under.
   */
  @NonNull
  public final ReportMasteryItemBinding adequateMastery;

  @NonNull
  public final ReportMasteryItemBinding completeMastery;

  @NonNull
  public final ReportMasteryItemBinding inadequateMastery;

  @NonNull
  public final ReportMasteryItemBinding notCompleted;

  @NonNull
  public final LinearLayout llReports;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvNeedToBeOffline;

  public FragmentTeacherBelleVoBinding(@NonNull NestedScrollView rootView, @NonNull ReportMasteryItemBinding adequateMastery, @NonNull ReportMasteryItemBinding completeMastery, @NonNull ReportMasteryItemBinding inadequateMastery, @NonNull ReportMasteryItemBinding notCompleted, @NonNull LinearLayout llReports, @NonNull ProgressBar progressBar, @NonNull TextView tvNeedToBeOffline) {
    this.rootView = rootView;
    this.adequateMastery = adequateMastery;
    this.completeMastery = completeMastery;
    this.inadequateMastery = inadequateMastery;
    this.notCompleted = notCompleted;
    this.llReports = llReports;
    this.progressBar = progressBar;
    this.tvNeedToBeOffline = tvNeedToBeOffline;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherBelleVoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so nothing provides LayoutParams for the root until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherBelleVoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed so inflate returns the new root rather than parent; attaching, if asked for,
    // follows as a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_teacher_belle_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherBelleVoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below; id keeps the value that
    // failed.
    missingId: {
      id = R.id.adequateMastery;
      View adequateMasteryView = ViewBindings.findChildViewById(rootView, id);
      if (adequateMasteryView == null) {
        break missingId;
      }
      // The included view is wrapped immediately, so ReportMasteryItemBinding.bind runs before the
      // later ids are searched.
      ReportMasteryItemBinding adequateMastery = ReportMasteryItemBinding.bind(adequateMasteryView);
      id = R.id.completeMastery;
      View completeMasteryView = ViewBindings.findChildViewById(rootView, id);
      if (completeMasteryView == null) {
        break missingId;
      }
      ReportMasteryItemBinding completeMastery = ReportMasteryItemBinding.bind(completeMasteryView);
      id = R.id.inadequateMastery;
      View inadequateMasteryView = ViewBindings.findChildViewById(rootView, id);
      if (inadequateMasteryView == null) {
        break missingId;
      }
      ReportMasteryItemBinding inadequateMastery = ReportMasteryItemBinding.bind(inadequateMasteryView);
      id = R.id.notCompleted;
      View notCompletedView = ViewBindings.findChildViewById(rootView, id);
      if (notCompletedView == null) {
        break missingId;
      }
      ReportMasteryItemBinding notCompleted = ReportMasteryItemBinding.bind(notCompletedView);
      id = R.id.llReports;
      // Lookups cover descendants of the root only, so llReports cannot resolve to the root scroll
      // view itself.
      LinearLayout llReports = ViewBindings.findChildViewById(rootView, id);
      if (llReports == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.tvNeedToBeOffline;
      TextView tvNeedToBeOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedToBeOffline == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all lookups succeed; any other root class
      // throws ClassCastException here.
      return new FragmentTeacherBelleVoBinding((NestedScrollView) rootView, adequateMastery, completeMastery, inadequateMastery, notCompleted, llReports, progressBar, tvNeedToBeOffline);
    }
    // Converts the failed id to its resource name, e.g. an absent llReports gives a message ending
    // in id/llReports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
