/*
 * Binds the views of the fragment_credit_history layout to typed fields. inflate builds the view
 * tree from that layout and passes its root to bind. bind finds a progress bar, a recycler view
 * and three text views by ID, or throws an exception naming the first ID it cannot find. The
 * resulting object holds only final references and never reassigns them.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentCreditHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarCreditHistory;

  @NonNull
  public final RecyclerView rvCreditsCreditHistory;

  @NonNull
  public final TextView tvNoPurchaseHistoryFound;

  @NonNull
  public final TextView tvRemarksCreditHistory;

  @NonNull
  public final TextView tvTutorCreditCreditHistory;

  public FragmentCreditHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBarCreditHistory, @NonNull RecyclerView rvCreditsCreditHistory, @NonNull TextView tvNoPurchaseHistoryFound, @NonNull TextView tvRemarksCreditHistory, @NonNull TextView tvTutorCreditCreditHistory) {
    this.rootView = rootView;
    this.progressBarCreditHistory = progressBarCreditHistory;
    this.rvCreditsCreditHistory = rvCreditsCreditHistory;
    this.tvNoPurchaseHistoryFound = tvNoPurchaseHistoryFound;
    this.tvRemarksCreditHistory = tvRemarksCreditHistory;
    this.tvTutorCreditCreditHistory = tvTutorCreditCreditHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root, with attachToRoot fixed
    // at false. Attaching is left to the addView below, so calling with attachToParent true and a
    // null parent ends in a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_credit_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When a lookup returns null and breaks out of this block, id
    // still holds that view's ID for the error path below, and the first absent view stops the
    // search.
    missingId: {
      id = R.id.progressBarCreditHistory;
      ProgressBar progressBarCreditHistory = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCreditHistory == null) {
        break missingId;
      }
      id = R.id.rvCreditsCreditHistory;
      RecyclerView rvCreditsCreditHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvCreditsCreditHistory == null) {
        break missingId;
      }
      id = R.id.tvNoPurchaseHistoryFound;
      TextView tvNoPurchaseHistoryFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPurchaseHistoryFound == null) {
        break missingId;
      }
      id = R.id.tvRemarksCreditHistory;
      TextView tvRemarksCreditHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarksCreditHistory == null) {
        break missingId;
      }
      id = R.id.tvTutorCreditCreditHistory;
      TextView tvTutorCreditCreditHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorCreditCreditHistory == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new FragmentCreditHistoryBinding((ConstraintLayout) rootView, progressBarCreditHistory, rvCreditsCreditHistory, tvNoPurchaseHistoryFound, tvRemarksCreditHistory, tvTutorCreditCreditHistory);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
