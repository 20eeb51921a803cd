/*
 * Wraps the tree inflated from R.layout.fragment_credit_and_purchase so callers can reach its
 * views as typed fields: a back image, a LineChart, a progress bar, a tab layout with a
 * ViewPager2, and three TextViews. inflate creates the tree and passes its root to bind. bind
 * looks up each child by id beneath the root and builds the binding only when every lookup
 * succeeds. A failed lookup ends in a NullPointerException naming that id, and the root must be a
 * ConstraintLayout.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.ixrodor.app.R;

public final class FragmentCreditAndPurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackButtonCredit;

  /**
   * The chart type comes from the MPAndroidChart library. It is bound like any other view, with
   * the found view cast to LineChart.
   */
  @NonNull
  public final LineChart lineChartCreditHistory;

  @NonNull
  public final ProgressBar progressBarChar;

  @NonNull
  public final TabLayout tlCreditAndPurchase;

  @NonNull
  public final TextView tvCreditListing;

  @NonNull
  public final TextView tvCreditUsage;

  /**
   * textView5 takes its name from its id, R.id.textView5, and is required like the other views.
   */
  @NonNull
  public final TextView textView5;

  @NonNull
  public final ViewPager2 vpCreditAndPurchase;

  /**
   * Stores the arguments without validation; bind has already ensured they are present.
   */
  public FragmentCreditAndPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackButtonCredit, @NonNull LineChart lineChartCreditHistory, @NonNull ProgressBar progressBarChar, @NonNull TabLayout tlCreditAndPurchase, @NonNull TextView tvCreditListing, @NonNull TextView tvCreditUsage, @NonNull TextView textView5, @NonNull ViewPager2 vpCreditAndPurchase) {
    this.rootView = rootView;
    this.ivBackButtonCredit = ivBackButtonCredit;
    this.lineChartCreditHistory = lineChartCreditHistory;
    this.progressBarChar = progressBarChar;
    this.tlCreditAndPurchase = tlCreditAndPurchase;
    this.tvCreditListing = tvCreditListing;
    this.tvCreditUsage = tvCreditUsage;
    this.textView5 = textView5;
    this.vpCreditAndPurchase = vpCreditAndPurchase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditAndPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditAndPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false, so bind gets the inflated root and parent only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_credit_and_purchase, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditAndPurchaseBinding bind(@NonNull View rootView) {
    // Records the lookup under way for the error message.
    int id;
    missingId: {
      id = R.id.ivBackButtonCredit;
      ImageView ivBackButtonCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButtonCredit == null) {
        break missingId;
      }
      id = R.id.lineChartCreditHistory;
      // A null result here skips straight to the throw with id equal to
      // R.id.lineChartCreditHistory, and every other lookup behaves the same way.
      LineChart lineChartCreditHistory = ViewBindings.findChildViewById(rootView, id);
      if (lineChartCreditHistory == null) {
        break missingId;
      }
      id = R.id.progressBarChar;
      ProgressBar progressBarChar = ViewBindings.findChildViewById(rootView, id);
      if (progressBarChar == null) {
        break missingId;
      }
      id = R.id.tlCreditAndPurchase;
      TabLayout tlCreditAndPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tlCreditAndPurchase == null) {
        break missingId;
      }
      id = R.id.tvCreditListing;
      TextView tvCreditListing = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditListing == null) {
        break missingId;
      }
      id = R.id.tvCreditUsage;
      TextView tvCreditUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditUsage == null) {
        break missingId;
      }
      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }
      id = R.id.vpCreditAndPurchase;
      ViewPager2 vpCreditAndPurchase = ViewBindings.findChildViewById(rootView, id);
      if (vpCreditAndPurchase == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view.
      return new FragmentCreditAndPurchaseBinding((ConstraintLayout) rootView, ivBackButtonCredit, lineChartCreditHistory, progressBarChar, tlCreditAndPurchase, tvCreditListing, tvCreditUsage, textView5, vpCreditAndPurchase);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // If tlCreditAndPurchase and vpCreditAndPurchase are both absent, only tlCreditAndPurchase is
    // named, because it is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
