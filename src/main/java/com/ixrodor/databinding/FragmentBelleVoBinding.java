/*
 * Gives typed access to the views of R.layout.fragment_belle_vo: a MaterialButton, a RecyclerView,
 * a SwipeRefreshLayout and a TextView, held beside the ConstraintLayout root. Both inflate
 * overloads end in bind. bind can also wrap a tree inflated elsewhere, as long as that tree
 * contains all four IDs.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentBelleVoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTakeEndOfLesson;

  @NonNull
  public final RecyclerView rvReportMastery;

  @NonNull
  public final SwipeRefreshLayout slBelleVo;

  @NonNull
  public final TextView tvNoReports;

  public FragmentBelleVoBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnTakeEndOfLesson, @NonNull RecyclerView rvReportMastery, @NonNull SwipeRefreshLayout slBelleVo, @NonNull TextView tvNoReports) {
    this.rootView = rootView;
    this.btnTakeEndOfLesson = btnTakeEndOfLesson;
    this.rvReportMastery = rvReportMastery;
    this.slBelleVo = slBelleVo;
    this.tvNoReports = tvNoReports;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBelleVoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBelleVoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_belle_vo, parent, false);
    if (attachToParent) {
      // The root is added here rather than by the inflater, so root stays the layout's own top
      // view. A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBelleVoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnTakeEndOfLesson;
      // findChildViewById searches the views below rootView, so an ID placed on rootView itself is
      // not matched here.
      MaterialButton btnTakeEndOfLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnTakeEndOfLesson == null) {
        break missingId;
      }
      id = R.id.rvReportMastery;
      RecyclerView rvReportMastery = ViewBindings.findChildViewById(rootView, id);
      if (rvReportMastery == null) {
        break missingId;
      }
      id = R.id.slBelleVo;
      SwipeRefreshLayout slBelleVo = ViewBindings.findChildViewById(rootView, id);
      if (slBelleVo == null) {
        break missingId;
      }
      id = R.id.tvNoReports;
      TextView tvNoReports = ViewBindings.findChildViewById(rootView, id);
      if (tvNoReports == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new FragmentBelleVoBinding((ConstraintLayout) rootView, btnTakeEndOfLesson, rvReportMastery, slBelleVo, tvNoReports);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first missing view. For example, if the button and the RecyclerView
    // were found but slBelleVo was not, it carries the resource name of slBelleVo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
