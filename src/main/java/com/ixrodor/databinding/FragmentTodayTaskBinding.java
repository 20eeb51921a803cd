package com.ixrodor.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.ixrodor.components.MstTabLayout;

/**
 * Mirrors FragmentTeacherTaskBinding field for field. A change to one type's views does not carry
 * over to the other.
 */
public final class FragmentTodayTaskBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ConstraintLayout contentLayout;
  public final LinearLayout listLayout;
  public final MaterialCardView cardView;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final SwipeRefreshLayout refreshLayout;
  public final MstTabLayout tabLayout;
  public final TextView emptyText;
  public final TextView titleText;
  public final TextView dateText;

  /**
   * Arguments are stored by position without null checks. rootView and contentLayout are both
   * ConstraintLayout, so swapping them compiles unnoticed.
   */
  public FragmentTodayTaskBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      LinearLayout listLayout, MaterialCardView cardView, ProgressBar progressBar, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, MstTabLayout tabLayout, TextView emptyText, TextView titleText,
      TextView dateText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.listLayout = listLayout;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.dateText = dateText;
  }
}
