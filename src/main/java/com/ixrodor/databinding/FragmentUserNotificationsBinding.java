package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Final view references for the notifications layout, each assigned once. refreshLayout is a
 * separate field from the ConstraintLayout root.
 */
public final class FragmentUserNotificationsBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView imageView;
  public final LinearLayout listLayout;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView titleText;
  public final TextView emptyText;

  /**
   * Positional assignment with no null checks. titleText and emptyText share a type, so their
   * argument order decides which view each field gets.
   */
  public FragmentUserNotificationsBinding(ConstraintLayout rootView, ImageView imageView, LinearLayout listLayout,
      ProgressBar progressBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, TextView titleText,
      TextView emptyText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.listLayout = listLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }
}
