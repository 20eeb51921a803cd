/*
 * Wraps an inflated view tree rooted at a ConstraintLayout, exposing three widgets directly and
 * two included sub-layouts as binding objects. bind first finds the progress indicator, the
 * RecyclerView and the SwipeRefreshLayout. It then finds each included view and immediately wraps
 * it with that sub-layout's own bind before moving on. The first missing id throws a
 * NullPointerException naming it. Both inflate overloads funnel into bind, so the two routes to an
 * instance behave the same.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixrodor.app.R;

public final class FragmentTeacherAnnouncementHistoryBinding implements ViewBinding {
  /**
   * Private; exposed only through getRoot, which returns it as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearProgressIndicator layoutLinearLoading;

  @NonNull
  public final RecyclerView rvHistoryAnnouncements;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stores a binding object built from the view found under this id, not the view itself. Widgets
   * inside the included layout are reached through this object.
   */
  @NonNull
  public final LibraryNoAnnouncementBinding layoutEmptyAnnouncement;

  @NonNull
  public final LibraryNoResourceErrorBinding layoutLibraryNoResource;

  public FragmentTeacherAnnouncementHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearProgressIndicator layoutLinearLoading, @NonNull RecyclerView rvHistoryAnnouncements, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LibraryNoAnnouncementBinding layoutEmptyAnnouncement, @NonNull LibraryNoResourceErrorBinding layoutLibraryNoResource) {
    this.rootView = rootView;
    this.layoutLinearLoading = layoutLinearLoading;
    this.rvHistoryAnnouncements = rvHistoryAnnouncements;
    this.swipeRefresh = swipeRefresh;
    this.layoutEmptyAnnouncement = layoutEmptyAnnouncement;
    this.layoutLibraryNoResource = layoutLibraryNoResource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherAnnouncementHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherAnnouncementHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps inflate returning the layout root that bind needs. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_teacher_announcement_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherAnnouncementHistoryBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break reports exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.layoutLinearLoading;
      LinearProgressIndicator layoutLinearLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinearLoading == null) {
        break missingId;
      }
      id = R.id.rvHistoryAnnouncements;
      RecyclerView rvHistoryAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryAnnouncements == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.layoutEmptyAnnouncement;
      // Fetched as a plain View because the field stores the binding built from it, not the view.
      View layoutEmptyAnnouncementView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyAnnouncementView == null) {
        break missingId;
      }
      // Runs before the next lookup. Any exception thrown by this nested bind leaves the method
      // directly, skipping both the remaining lookups and the missing-id message below.
      LibraryNoAnnouncementBinding layoutEmptyAnnouncement = LibraryNoAnnouncementBinding.bind(layoutEmptyAnnouncementView);
      id = R.id.layoutLibraryNoResource;
      View layoutLibraryNoResourceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLibraryNoResourceView == null) {
        break missingId;
      }
      LibraryNoResourceErrorBinding layoutLibraryNoResource = LibraryNoResourceErrorBinding.bind(layoutLibraryNoResourceView);

      // The cast demands a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentTeacherAnnouncementHistoryBinding((ConstraintLayout) rootView, layoutLinearLoading, rvHistoryAnnouncements, swipeRefresh, layoutEmptyAnnouncement, layoutLibraryNoResource);
    }
    // Only a break reaches this line; the resource name of the last assigned id becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
