/*
 * Binds the fragment_parent_home layout, whose root is a SwipeRefreshLayout. Among its descendants
 * are a second SwipeRefreshLayout, a card, a notice row, an email verification notice with its
 * resend button, a RecyclerView of home cards, and two nested bindings for a toolbar and a
 * no-internet panel. The inflate overloads build the tree and pass the root to bind. bind checks
 * fifteen ids in field order, wraps the two nested views after finding them, and throws a
 * NullPointerException naming the first id not found.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentParentHomeBinding implements ViewBinding {
  /**
   * getRoot returns this SwipeRefreshLayout, which is distinct from the secondSwipeRefresh found
   * below it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnResendEmail;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CardView cvHomeTask;

  /**
   * Typed as TextView; a view of another class under R.id.ivHomeTaskTitle makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView ivHomeTaskTitle;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final RelativeLayout rlNoInternet;

  @NonNull
  public final RecyclerView rvHomeCards;

  /**
   * A SwipeRefreshLayout below the root. findChildViewById skips the root itself, so this lookup
   * can only match a descendant.
   */
  @NonNull
  public final SwipeRefreshLayout secondSwipeRefresh;

  @NonNull
  public final TextView tvEmailVerificationNotice;

  @NonNull
  public final TextView tvUnreadNotice;

  @NonNull
  public final TextView tvViewNotice;

  @NonNull
  public final TextView tvWelcomeMessage;

  /**
   * Plain View, so any widget with the id vVerifyEmail is accepted.
   */
  @NonNull
  public final View vVerifyEmail;

  @NonNull
  public final MstToolbarBinding mstToolbar;

  @NonNull
  public final ComponentNoInternetViewDownloadsBinding componentNoInternet;

  public FragmentParentHomeBinding(@NonNull SwipeRefreshLayout rootView, @NonNull MaterialButton btnResendEmail, @NonNull ConstraintLayout clMain, @NonNull CardView cvHomeTask, @NonNull TextView ivHomeTaskTitle, @NonNull LinearLayout llNotice, @NonNull RelativeLayout rlNoInternet, @NonNull RecyclerView rvHomeCards, @NonNull SwipeRefreshLayout secondSwipeRefresh, @NonNull TextView tvEmailVerificationNotice, @NonNull TextView tvUnreadNotice, @NonNull TextView tvViewNotice, @NonNull TextView tvWelcomeMessage, @NonNull View vVerifyEmail, @NonNull MstToolbarBinding mstToolbar, @NonNull ComponentNoInternetViewDownloadsBinding componentNoInternet) {
    this.rootView = rootView;
    this.btnResendEmail = btnResendEmail;
    this.clMain = clMain;
    this.cvHomeTask = cvHomeTask;
    this.ivHomeTaskTitle = ivHomeTaskTitle;
    this.llNotice = llNotice;
    this.rlNoInternet = rlNoInternet;
    this.rvHomeCards = rvHomeCards;
    this.secondSwipeRefresh = secondSwipeRefresh;
    this.tvEmailVerificationNotice = tvEmailVerificationNotice;
    this.tvUnreadNotice = tvUnreadNotice;
    this.tvViewNotice = tvViewNotice;
    this.tvWelcomeMessage = tvWelcomeMessage;
    this.vVerifyEmail = vVerifyEmail;
    this.mstToolbar = mstToolbar;
    this.componentNoInternet = componentNoInternet;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the SwipeRefreshLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_parent_home, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParentHomeBinding bind(@NonNull View rootView) {
    // The id under lookup; it is the one the message below names after a break.
    int id;
    missingId: {
      id = R.id.btnResendEmail;
      MaterialButton btnResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnResendEmail == null) {
        break missingId;
      }
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }
      id = R.id.cvHomeTask;
      CardView cvHomeTask = ViewBindings.findChildViewById(rootView, id);
      if (cvHomeTask == null) {
        break missingId;
      }
      id = R.id.ivHomeTaskTitle;
      TextView ivHomeTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTaskTitle == null) {
        break missingId;
      }
      id = R.id.llNotice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }
      id = R.id.rlNoInternet;
      RelativeLayout rlNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoInternet == null) {
        break missingId;
      }
      id = R.id.rvHomeCards;
      RecyclerView rvHomeCards = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeCards == null) {
        break missingId;
      }
      id = R.id.secondSwipeRefresh;
      SwipeRefreshLayout secondSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (secondSwipeRefresh == null) {
        break missingId;
      }
      id = R.id.tvEmailVerificationNotice;
      TextView tvEmailVerificationNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailVerificationNotice == null) {
        break missingId;
      }
      id = R.id.tvUnreadNotice;
      TextView tvUnreadNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadNotice == null) {
        break missingId;
      }
      id = R.id.tvViewNotice;
      TextView tvViewNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvViewNotice == null) {
        break missingId;
      }
      id = R.id.tvWelcomeMessage;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }
      id = R.id.vVerifyEmail;
      View vVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (vVerifyEmail == null) {
        break missingId;
      }
      // The two nested views come last; each is null-checked as a View before its binding wraps
      // it.
      id = R.id.mstToolbar;
      View mstToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (mstToolbarView == null) {
        break missingId;
      }
      // If MstToolbarBinding.bind throws, that exception leaves this method as it is, not as the
      // missing-id message.
      MstToolbarBinding mstToolbar = MstToolbarBinding.bind(mstToolbarView);
      id = R.id.componentNoInternet;
      View componentNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (componentNoInternetView == null) {
        break missingId;
      }
      ComponentNoInternetViewDownloadsBinding componentNoInternet = ComponentNoInternetViewDownloadsBinding.bind(componentNoInternetView);

      // Throws ClassCastException when the root is not a SwipeRefreshLayout.
      return new FragmentParentHomeBinding((SwipeRefreshLayout) rootView, btnResendEmail, clMain, cvHomeTask, ivHomeTaskTitle, llNotice, rlNoInternet, rvHomeCards, secondSwipeRefresh, tvEmailVerificationNotice, tvUnreadNotice, tvViewNotice, tvWelcomeMessage, vVerifyEmail, mstToolbar, componentNoInternet);
    }
    // Example: if vVerifyEmail and mstToolbar are both absent, the thirteenth check breaks first,
    // so the message names vVerifyEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
