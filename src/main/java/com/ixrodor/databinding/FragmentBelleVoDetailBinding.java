/*
 * Wraps the views of R.layout.fragment_belle_vo_detail, which are a back ImageView, a RecyclerView
 * and two TextViews, together with the ConstraintLayout root. Creation runs inflate and then bind.
 * bind checks the four IDs in field order and builds the object only when all of them are present.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentBelleVoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReportDetailBack;

  @NonNull
  public final RecyclerView rvMasteryList;

  @NonNull
  public final TextView tvNoStudents;

  @NonNull
  public final TextView tvPaymentTransactionTitle;

  /**
   * Stores the references as given without checking them; only bind guarantees that none of them
   * is null.
   */
  public FragmentBelleVoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReportDetailBack, @NonNull RecyclerView rvMasteryList, @NonNull TextView tvNoStudents, @NonNull TextView tvPaymentTransactionTitle) {
    this.rootView = rootView;
    this.ivReportDetailBack = ivReportDetailBack;
    this.rvMasteryList = rvMasteryList;
    this.tvNoStudents = tvNoStudents;
    this.tvPaymentTransactionTitle = tvPaymentTransactionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBelleVoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container, no layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBelleVoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the layout root even when parent is given, so bind
    // inspects the right tree.
    View root = inflater.inflate(R.layout.fragment_belle_vo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBelleVoDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below while id
    // still holds that lookup's ID.
    missingId: {
      id = R.id.ivReportDetailBack;
      ImageView ivReportDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (ivReportDetailBack == null) {
        break missingId;
      }
      id = R.id.rvMasteryList;
      RecyclerView rvMasteryList = ViewBindings.findChildViewById(rootView, id);
      if (rvMasteryList == null) {
        break missingId;
      }
      // Reached only after ivReportDetailBack and rvMasteryList were both found. A missing
      // tvNoStudents is therefore reported even if tvPaymentTransactionTitle is also missing.
      id = R.id.tvNoStudents;
      TextView tvNoStudents = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStudents == null) {
        break missingId;
      }
      id = R.id.tvPaymentTransactionTitle;
      TextView tvPaymentTransactionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTransactionTitle == null) {
        break missingId;
      }

      return new FragmentBelleVoDetailBinding((ConstraintLayout) rootView, ivReportDetailBack, rvMasteryList, tvNoStudents, tvPaymentTransactionTitle);
    }
    // getResourceName turns the integer into a readable name of the form package:id/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
