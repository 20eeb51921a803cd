/*
 * Gives typed, checked access to the views of the fragment_home layout. The two inflate overloads
 * build the view tree from that layout and hand its root to bind. Bind looks up eighteen required
 * child IDs in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Only when every lookup succeeds does bind call the private
 * constructor, so each instance holds non-null references, including a nested binding object for
 * the included no-internet component.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.ixrodor.app.R;

/**
 * Fields are final and set once in the constructor; each public one refers to a view found under
 * the tree that getRoot returns.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the passed view to CoordinatorLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout llOfflineChip;

  @NonNull
  public final Chip chipOffline;

  @NonNull
  public final SwipeRefreshLayout swipeLayoutHome;

  @NonNull
  public final TextView tvWelcomeMessage;

  @NonNull
  public final ImageView ivSchoolLogo;

  @NonNull
  public final LinearLayout vVerifyEmail;

  @NonNull
  public final TextView tvEmailVerificationNotice;

  @NonNull
  public final MaterialButton btnResendEmail;

  @NonNull
  public final ImageView ivCloseVerifyEmail;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final TextView tvUnreadNotice;

  @NonNull
  public final TextView tvViewNotice;

  @NonNull
  public final CardView cvHomeTask;

  /**
   * Declared as a TextView, so callers set text on it rather than an image.
   */
  @NonNull
  public final TextView ivHomeTaskTitle;

  @NonNull
  public final RecyclerView rvHomeCards;

  @NonNull
  public final RelativeLayout rlNoInternet;

  /**
   * Holds a binding object for the included component, not a View; the views inside that component
   * are reached through its fields.
   */
  @NonNull
  public final ComponentNoInternetViewDownloadsBinding componentNoInternet;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout llOfflineChip, @NonNull Chip chipOffline, @NonNull SwipeRefreshLayout swipeLayoutHome, @NonNull TextView tvWelcomeMessage, @NonNull ImageView ivSchoolLogo, @NonNull LinearLayout vVerifyEmail, @NonNull TextView tvEmailVerificationNotice, @NonNull MaterialButton btnResendEmail, @NonNull ImageView ivCloseVerifyEmail, @NonNull LinearLayout llNotice, @NonNull TextView tvUnreadNotice, @NonNull TextView tvViewNotice, @NonNull CardView cvHomeTask, @NonNull TextView ivHomeTaskTitle, @NonNull RecyclerView rvHomeCards, @NonNull RelativeLayout rlNoInternet, @NonNull ComponentNoInternetViewDownloadsBinding componentNoInternet) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.llOfflineChip = llOfflineChip;
    this.chipOffline = chipOffline;
    this.swipeLayoutHome = swipeLayoutHome;
    this.tvWelcomeMessage = tvWelcomeMessage;
    this.ivSchoolLogo = ivSchoolLogo;
    this.vVerifyEmail = vVerifyEmail;
    this.tvEmailVerificationNotice = tvEmailVerificationNotice;
    this.btnResendEmail = btnResendEmail;
    this.ivCloseVerifyEmail = ivCloseVerifyEmail;
    this.llNotice = llNotice;
    this.tvUnreadNotice = tvUnreadNotice;
    this.tvViewNotice = tvViewNotice;
    this.cvHomeTask = cvHomeTask;
    this.ivHomeTaskTitle = ivHomeTaskTitle;
    this.rvHomeCards = rvHomeCards;
    this.rlNoInternet = rlNoInternet;
    this.componentNoInternet = componentNoInternet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached anywhere and gets no container layout params, so the
   * caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to that parent, while
    // attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below and skips construction,
    // while success returns from inside the block.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.llOfflineChip;
      LinearLayout llOfflineChip = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineChip == null) {
        break missingId;
      }
      id = R.id.chipOffline;
      Chip chipOffline = ViewBindings.findChildViewById(rootView, id);
      if (chipOffline == null) {
        break missingId;
      }
      id = R.id.swipeLayoutHome;
      SwipeRefreshLayout swipeLayoutHome = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayoutHome == null) {
        break missingId;
      }
      id = R.id.tvWelcomeMessage;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }
      id = R.id.ivSchoolLogo;
      ImageView ivSchoolLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSchoolLogo == null) {
        break missingId;
      }
      id = R.id.vVerifyEmail;
      LinearLayout vVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (vVerifyEmail == null) {
        break missingId;
      }
      id = R.id.tvEmailVerificationNotice;
      TextView tvEmailVerificationNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailVerificationNotice == null) {
        break missingId;
      }
      id = R.id.btnResendEmail;
      MaterialButton btnResendEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnResendEmail == null) {
        break missingId;
      }
      id = R.id.ivCloseVerifyEmail;
      ImageView ivCloseVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseVerifyEmail == null) {
        break missingId;
      }
      id = R.id.llNotice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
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
      id = R.id.rvHomeCards;
      RecyclerView rvHomeCards = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeCards == null) {
        break missingId;
      }
      id = R.id.rlNoInternet;
      RelativeLayout rlNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoInternet == null) {
        break missingId;
      }
      id = R.id.componentNoInternet;
      // Looked up as a plain View because it is an included layout whose typed views come from its
      // own binding class.
      View componentNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (componentNoInternetView == null) {
        break missingId;
      }
      // Converts the included view into its binding object before the outer binding is built.
      ComponentNoInternetViewDownloadsBinding componentNoInternet = ComponentNoInternetViewDownloadsBinding.bind(componentNoInternetView);
      // All eighteen lookups succeeded; the cast throws ClassCastException if the passed root is
      // not a CoordinatorLayout.
      return new FragmentHomeBinding((CoordinatorLayout) rootView, toolbar, llOfflineChip, chipOffline, swipeLayoutHome, tvWelcomeMessage, ivSchoolLogo, vVerifyEmail, tvEmailVerificationNotice, btnResendEmail, ivCloseVerifyEmail, llNotice, tvUnreadNotice, tvViewNotice, cvHomeTask, ivHomeTaskTitle, rvHomeCards, rlNoInternet, componentNoInternet);
    }
    // Turns the numeric ID into its full resource name: if chipOffline is absent, toolbar and
    // llOfflineChip are found first, id is left at R.id.chipOffline, and the message names that
    // resource instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
