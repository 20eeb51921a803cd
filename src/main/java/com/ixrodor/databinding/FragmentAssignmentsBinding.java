package com.ixrodor.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.components.RecyclerViewComponent;

/**
 * The root is a ConstraintLayout. scrollView and swipeRefreshLayout are held as ordinary fields,
 * not as the root.
 */
public final class FragmentAssignmentsBinding implements ViewBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView firstCardView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * recyclerViewComponent and recyclerView are distinct fields of different types. They are passed
   * next to each other, component first.
   */
  @NonNull
  public final RecyclerViewComponent recyclerViewComponent;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final MaterialCardView secondCardView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final MaterialCardView thirdCardView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * linearLayout is the second argument although it is declared last. The three card views follow
   * it in first, second, third order and are interchangeable by type.
   */
  public FragmentAssignmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull LinearLayout linearLayout,
      @NonNull MaterialCardView firstCardView, @NonNull MaterialCardView secondCardView,
      @NonNull MaterialCardView thirdCardView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerViewComponent recyclerViewComponent, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
    this.rootView = rootView;
    this.button = button;
    this.firstCardView = firstCardView;
    this.fifthTextView = fifthTextView;
    this.fourthTextView = fourthTextView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewComponent = recyclerViewComponent;
    this.secondTextView = secondTextView;
    this.secondCardView = secondCardView;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.thirdTextView = thirdTextView;
    this.thirdCardView = thirdCardView;
    this.textView = textView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
