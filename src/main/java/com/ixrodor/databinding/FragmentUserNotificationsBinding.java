/*
 * Binds the seven views of the fragment_user_notifications layout under a ConstraintLayout root to
 * typed fields. inflate creates the hierarchy and hands it to bind, which checks each id in the
 * declared order, casting each result to its field's class, and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentUserNotificationsBinding implements ViewBinding {
  /**
   * Root cast from the view passed to bind after all lookups succeed; getRoot returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNotificationBack;

  /**
   * llNoNotifications and rvNotifications are both required; bind itself sets neither visible nor
   * hidden.
   */
  @NonNull
  public final LinearLayout llNoNotifications;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNotifications;

  /**
   * slNotifications is a SwipeRefreshLayout below the root; lookups never return the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout slNotifications;

  @NonNull
  public final TextView tvNotificationTitle;

  @NonNull
  public final TextView tvYouHaveNoNotifications;

  public FragmentUserNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNotificationBack, @NonNull LinearLayout llNoNotifications, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvNotifications, @NonNull SwipeRefreshLayout slNotifications, @NonNull TextView tvNotificationTitle, @NonNull TextView tvYouHaveNoNotifications) {
    this.rootView = rootView;
    this.ivNotificationBack = ivNotificationBack;
    this.llNoNotifications = llNoNotifications;
    this.progressBar = progressBar;
    this.rvNotifications = rvNotifications;
    this.slNotifications = slNotifications;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvYouHaveNoNotifications = tvYouHaveNoNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller gets a detached root without LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so the call returns the new root, not parent; attaching follows
    // below only when requested.
    View root = inflater.inflate(R.layout.fragment_user_notifications, parent, false);
    // parent must be non-null here, since addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below; id still holds the value that failed.
    missingId: {
      id = R.id.ivNotificationBack;
      // The generic result is cast to ImageView on assignment, so a different class under
      // ivNotificationBack throws ClassCastException rather than breaking.
      ImageView ivNotificationBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationBack == null) {
        break missingId;
      }
      id = R.id.llNoNotifications;
      LinearLayout llNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (llNoNotifications == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }
      id = R.id.slNotifications;
      SwipeRefreshLayout slNotifications = ViewBindings.findChildViewById(rootView, id);
      if (slNotifications == null) {
        break missingId;
      }
      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }
      id = R.id.tvYouHaveNoNotifications;
      TextView tvYouHaveNoNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvYouHaveNoNotifications == null) {
        break missingId;
      }

      return new FragmentUserNotificationsBinding((ConstraintLayout) rootView, ivNotificationBack, llNoNotifications, progressBar, rvNotifications, slNotifications, tvNotificationTitle, tvYouHaveNoNotifications);
    }
    // Resolves the failed id's resource name, e.g. a message ending in id/tvYouHaveNoNotifications
    // when that text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
