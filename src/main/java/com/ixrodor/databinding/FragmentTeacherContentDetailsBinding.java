package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Final view references for the content details layout, each assigned once by the constructor.
 */
public final class FragmentTeacherContentDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final ImageView imageView;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final NestedScrollView scrollView;
  public final SwipeRefreshLayout refreshLayout;
  public final TextView titleText;
  public final TextView bodyText;

  /**
   * Parameters map to fields in declaration order, without null checks. titleText and bodyText
   * share a type, so swapping them compiles unnoticed.
   */
  public FragmentTeacherContentDetailsBinding(ConstraintLayout rootView, ImageView imageView,
      ProgressBar progressBar, RecyclerView recyclerView, NestedScrollView scrollView,
      SwipeRefreshLayout refreshLayout, TextView titleText, TextView bodyText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }
}
