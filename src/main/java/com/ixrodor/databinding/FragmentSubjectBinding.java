/*
 * Binds the subject screen: a tab row, a ViewPager2, a no-internet container and two included
 * sub-layouts, each wrapped in its own binding. inflate builds the tree and hands the root to
 * bind. bind resolves every id under the root before building the instance, or throws
 * NullPointerException with the resource name of the first id it could not find.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixrodor.app.R;

public final class FragmentSubjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlNoInternet;

  @NonNull
  public final TabLayout tlFragmentSubject;

  @NonNull
  public final ViewPager2 vpFragmentSubject;

  /**
   * Nested binding built from the view found at this id; the toolbar's own children are reached
   * through this object, not through fields of this class.
   */
  @NonNull
  public final MstToolbarBinding mstToolbar;

  /**
   * A second included layout, bound with ComponentNoInternetViewDownloadsBinding and held
   * separately from the rlNoInternet container.
   */
  @NonNull
  public final ComponentNoInternetViewDownloadsBinding componentNoInternet;

  public FragmentSubjectBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout rlNoInternet, @NonNull TabLayout tlFragmentSubject, @NonNull ViewPager2 vpFragmentSubject, @NonNull MstToolbarBinding mstToolbar, @NonNull ComponentNoInternetViewDownloadsBinding componentNoInternet) {
    this.rootView = rootView;
    this.rlNoInternet = rlNoInternet;
    this.tlFragmentSubject = tlFragmentSubject;
    this.vpFragmentSubject = vpFragmentSubject;
    this.mstToolbar = mstToolbar;
    this.componentNoInternet = componentNoInternet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * During inflation, parent only lends layout parameters. The root joins parent only when
   * attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static FragmentSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubjectBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break here leaves id naming the missing view for the error
    // path below.
    missingId: {
      id = R.id.rlNoInternet;
      RelativeLayout rlNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (rlNoInternet == null) {
        break missingId;
      }
      id = R.id.tlFragmentSubject;
      TabLayout tlFragmentSubject = ViewBindings.findChildViewById(rootView, id);
      if (tlFragmentSubject == null) {
        break missingId;
      }
      id = R.id.vpFragmentSubject;
      ViewPager2 vpFragmentSubject = ViewBindings.findChildViewById(rootView, id);
      if (vpFragmentSubject == null) {
        break missingId;
      }
      id = R.id.mstToolbar;
      // The include is located as a plain View and passed to MstToolbarBinding.bind only after the
      // null check, so that call never receives null.
      View mstToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (mstToolbarView == null) {
        break missingId;
      }
      MstToolbarBinding mstToolbar = MstToolbarBinding.bind(mstToolbarView);
      id = R.id.componentNoInternet;
      View componentNoInternetView = ViewBindings.findChildViewById(rootView, id);
      if (componentNoInternetView == null) {
        break missingId;
      }
      ComponentNoInternetViewDownloadsBinding componentNoInternet = ComponentNoInternetViewDownloadsBinding.bind(componentNoInternetView);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentSubjectBinding((ConstraintLayout) rootView, rlNoInternet, tlFragmentSubject, vpFragmentSubject, mstToolbar, componentNoInternet);
    }
    // Gives a readable name such as one ending in id/rlNoInternet when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
