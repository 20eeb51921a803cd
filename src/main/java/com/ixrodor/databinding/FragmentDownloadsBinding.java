/*
 * Wraps the tree from R.layout.fragment_downloads, whose root is itself exposed as the scrollView
 * field. The other fields are two images, a low-storage sub-tree held as a
 * ComponentLowStorageBinding, an error container, a tab layout, two TextViews and a ViewPager2.
 * inflate builds the tree and calls bind. bind casts the root first, then looks up each id beneath
 * it and wraps the low-storage view. It builds the binding only when everything is found,
 * otherwise throwing with the first absent id's name.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixrodor.app.R;

public final class FragmentDownloadsBinding implements ViewBinding {
  /**
   * The root, also stored as scrollView; both fields refer to the same object.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Not a separate child: bind fills this field with the root itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final ComponentLowStorageBinding lowStorageBinding;

  @NonNull
  public final RelativeLayout errorContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives the root twice, once as rootView and once as scrollView.
   */
  public FragmentDownloadsBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollView, @NonNull ImageView firstImageView, @NonNull ImageView secondImageView, @NonNull ComponentLowStorageBinding lowStorageBinding, @NonNull RelativeLayout errorContainer, @NonNull TabLayout tabLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.lowStorageBinding = lowStorageBinding;
    this.errorContainer = errorContainer;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so bind receives the inflated root, which it casts at once.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    // attachToParent true requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // Holds the id being searched.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a NestedScrollView fails with a
      // ClassCastException before any id is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;
      // Field names here differ from their ids: this lookup uses R.id.ivBackButton, so an absent
      // view is reported as ivBackButton, not firstImageView.
      id = R.id.ivBackButton;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }
      id = R.id.ivFilter;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }
      // The low-storage sub-tree is fetched as a View, checked for null, then wrapped.
      id = R.id.layoutLowStorage;
      View lowStorageBindingView = ViewBindings.findChildViewById(rootView, id);
      if (lowStorageBindingView == null) {
        break missingId;
      }
      // Wraps the found view; an exception here leaves bind before the later lookups run.
      ComponentLowStorageBinding lowStorageBinding = ComponentLowStorageBinding.bind(lowStorageBindingView);
      id = R.id.rlErrorContainer;
      RelativeLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }
      id = R.id.tlDownloads;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.tvDownloadInfo;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.tvDownloadTitle;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }
      id = R.id.vpDownloads;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as scrollView.
      return new FragmentDownloadsBinding((NestedScrollView) rootView, scrollView, firstImageView, secondImageView, lowStorageBinding, errorContainer, tabLayout, textView, textView2, viewPager);
    }
    // The name comes from the id, so an absent secondImageView is reported with a name ending in
    // id/ivFilter.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
