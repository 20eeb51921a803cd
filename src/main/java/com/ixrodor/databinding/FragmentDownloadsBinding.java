package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Final references for the downloads page.
 */
public final class FragmentDownloadsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  /**
   * A nested binding for the low-storage notice; its views are reached through its own fields.
   */
  @NonNull
  public final ComponentLowStorageBinding lowStorageBinding;

  /**
   * rootLayout is an inner RelativeLayout, distinct from rootView. getRoot() returns the
   * NestedScrollView, never rootLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The paired ImageView and TextView arguments are positional, so swapping either pair compiles
   * but binds the wrong view.
   */
  public FragmentDownloadsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView firstImageView, @NonNull ImageView secondImageView,
      @NonNull ComponentLowStorageBinding lowStorageBinding,
      @NonNull RelativeLayout rootLayout, @NonNull TabLayout tabLayout, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.lowStorageBinding = lowStorageBinding;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.textView2 = textView2;
    this.viewPager = viewPager;
  }

  /**
   * Returns the scrolling root.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
