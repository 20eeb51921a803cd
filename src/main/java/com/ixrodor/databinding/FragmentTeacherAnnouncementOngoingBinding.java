/*
 * Wraps an inflated view tree rooted at a ConstraintLayout, exposing a ProgressBar, a RecyclerView
 * and a SwipeRefreshLayout directly, plus three included sub-layouts as binding objects. bind
 * resolves the six ids in a fixed order. Each included view is wrapped by its own binding's bind
 * as soon as it is found, before the next lookup. The first missing id raises a
 * NullPointerException naming it. inflate and bind share this path, so both yield the same checks.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentTeacherAnnouncementOngoingBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RecyclerView rvOngoingAnnouncements;

  /**
   * Its id is swipeRefreshLayout, while the history screen's binding looks up swipeRefresh. The
   * layouts use different names for the same widget type.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LibraryNoAnnouncementBinding layoutEmptyAnnouncement;

  @NonNull
  public final LibraryNoResourceErrorBinding layoutLibraryNoResource;

  /**
   * A binding object sits beside the plain ProgressBar field above, so this screen holds two
   * separate loading views.
   */
  @NonNull
  public final ComponentHorizontalLoadingBinding linearProgress;

  /**
   * Stores the six references without checks; only bind guarantees that they all come from the
   * same tree.
   */
  public FragmentTeacherAnnouncementOngoingBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBarLoading, @NonNull RecyclerView rvOngoingAnnouncements, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LibraryNoAnnouncementBinding layoutEmptyAnnouncement, @NonNull LibraryNoResourceErrorBinding layoutLibraryNoResource, @NonNull ComponentHorizontalLoadingBinding linearProgress) {
    this.rootView = rootView;
    this.progressBarLoading = progressBarLoading;
    this.rvOngoingAnnouncements = rvOngoingAnnouncements;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.layoutEmptyAnnouncement = layoutEmptyAnnouncement;
    this.layoutLibraryNoResource = layoutLibraryNoResource;
    this.linearProgress = linearProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherAnnouncementOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherAnnouncementOngoingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the layout root. With attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_teacher_announcement_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherAnnouncementOngoingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups start here and stop at the first null. For example, if only linearProgress is
      // absent, the two earlier nested binds have already run and the message names
      // linearProgress.
      id = R.id.progressBarLoading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }
      id = R.id.rvOngoingAnnouncements;
      RecyclerView rvOngoingAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rvOngoingAnnouncements == null) {
        break missingId;
      }
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.layoutEmptyAnnouncement;
      // Fetched as a plain View because the field keeps the binding built from it on the next
      // step.
      View layoutEmptyAnnouncementView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyAnnouncementView == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind escapes directly, so the later lookups never
      // run.
      LibraryNoAnnouncementBinding layoutEmptyAnnouncement = LibraryNoAnnouncementBinding.bind(layoutEmptyAnnouncementView);
      id = R.id.layoutLibraryNoResource;
      View layoutLibraryNoResourceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLibraryNoResourceView == null) {
        break missingId;
      }
      LibraryNoResourceErrorBinding layoutLibraryNoResource = LibraryNoResourceErrorBinding.bind(layoutLibraryNoResourceView);
      id = R.id.linearProgress;
      View linearProgressView = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressView == null) {
        break missingId;
      }
      // Last nested bind; its result fills the linearProgress field.
      ComponentHorizontalLoadingBinding linearProgress = ComponentHorizontalLoadingBinding.bind(linearProgressView);

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentTeacherAnnouncementOngoingBinding((ConstraintLayout) rootView, progressBarLoading, rvOngoingAnnouncements, swipeRefreshLayout, layoutEmptyAnnouncement, layoutLibraryNoResource, linearProgress);
    }
    // Reached only after a break; the last assigned id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
