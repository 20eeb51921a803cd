/*
 * Binds the parent_activity_recent_card layout: a LinearLayout root with a title text, a divider,
 * a progress bar, a RecyclerView and a MaterialButton. inflate creates the tree, and bind finds
 * those five views by id in that order, throwing with the name of the first missing one. Nothing
 * here switches the views' visibility; that is left to the holder of the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class ParentActivityRecentCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecentActivity;

  /**
   * Declared as a plain View, so a view of any class with this id passes the lookup; only its
   * absence can fail.
   */
  @NonNull
  public final View dividerRecentActivity;

  @NonNull
  public final ProgressBar progressBarRecent;

  @NonNull
  public final RecyclerView rvRecentActivity;

  @NonNull
  public final MaterialButton btnViewDetailedActivity;

  /**
   * Private: instances come only from bind, after all five lookups have succeeded.
   */
  private ParentActivityRecentCardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRecentActivity, @NonNull View dividerRecentActivity, @NonNull ProgressBar progressBarRecent, @NonNull RecyclerView rvRecentActivity, @NonNull MaterialButton btnViewDetailedActivity) {
    this.rootView = rootView;
    this.tvRecentActivity = tvRecentActivity;
    this.dividerRecentActivity = dividerRecentActivity;
    this.progressBarRecent = progressBarRecent;
    this.rvRecentActivity = rvRecentActivity;
    this.btnViewDetailedActivity = btnViewDetailedActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentActivityRecentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentActivityRecentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent passed to inflate only supplies layout params. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.parent_activity_recent_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentActivityRecentCardBinding bind(@NonNull View rootView) {
    int id;
    // If progressBarRecent is missing, id is R.id.progressBarRecent at the break. rvRecentActivity
    // and btnViewDetailedActivity are then never looked up, and the throw below names
    // progressBarRecent.
    missingId: {
      id = R.id.tvRecentActivity;
      TextView tvRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentActivity == null) {
        break missingId;
      }
      id = R.id.dividerRecentActivity;
      View dividerRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (dividerRecentActivity == null) {
        break missingId;
      }
      id = R.id.progressBarRecent;
      ProgressBar progressBarRecent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRecent == null) {
        break missingId;
      }
      id = R.id.rvRecentActivity;
      RecyclerView rvRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentActivity == null) {
        break missingId;
      }
      id = R.id.btnViewDetailedActivity;
      MaterialButton btnViewDetailedActivity = ViewBindings.findChildViewById(rootView, id);
      if (btnViewDetailedActivity == null) {
        break missingId;
      }

      return new ParentActivityRecentCardBinding((LinearLayout) rootView, tvRecentActivity, dividerRecentActivity, progressBarRecent, rvRecentActivity, btnViewDetailedActivity);
    }
    // getResourceName gives the id's package:type/name form, so the message carries the view's
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
