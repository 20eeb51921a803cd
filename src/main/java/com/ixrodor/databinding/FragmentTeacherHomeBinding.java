package com.ixrodor.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and refreshLayout are both SwipeRefreshLayout fields. The constructor stores each as
 * given and never checks whether they are the same view.
 */
public final class FragmentTeacherHomeBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;
  public final ConstraintLayout contentLayout;
  /**
   * noInternetView and toolbar are nested bindings, so their views are reached through those
   * objects, not directly.
   */
  public final ComponentNoInternetViewDownloadsBinding noInternetView;
  public final CardView cardView;
  public final TextView titleText;
  public final LinearLayout listLayout;
  public final MstToolbarBinding toolbar;
  public final RelativeLayout headerLayout;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView emptyText;
  public final TextView countText;
  public final TextView footerText;

  /**
   * Assignment is positional with no null checks. The three TextView parameters compile in any
   * order.
   */
  public FragmentTeacherHomeBinding(SwipeRefreshLayout rootView, ConstraintLayout contentLayout,
      ComponentNoInternetViewDownloadsBinding noInternetView, CardView cardView, TextView titleText,
      LinearLayout listLayout, MstToolbarBinding toolbar, RelativeLayout headerLayout, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, TextView emptyText, TextView countText, TextView footerText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.noInternetView = noInternetView;
    this.cardView = cardView;
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.toolbar = toolbar;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.countText = countText;
    this.footerText = footerText;
  }
}
