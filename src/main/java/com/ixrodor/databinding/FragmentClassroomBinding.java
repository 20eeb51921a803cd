package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds final references to the classroom screen's views, so callers need no repeated lookups.
 * Every field is set once in the constructor and never reassigned.
 */
public final class FragmentClassroomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  /**
   * This is a nested binding, not a view. Reach its views through its own fields, or call
   * getRoot() where a View is needed.
   */
  @NonNull
  public final ComponentNoInternetViewDownloadsBinding noInternetView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final LinearLayout listLayout;

  /**
   * Also a nested binding; pass toolbar.getRoot() wherever a View is expected.
   */
  @NonNull
  public final MstToolbarBinding toolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * progressBar and progressBar2 share a type, and so do spinner and spinner2. Swapping either
   * pair in the constructor call still compiles but binds the wrong widget.
   */
  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final RelativeLayout emptyStateLayout;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final AppCompatSpinner spinner2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentClassroomBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton fab,
      @NonNull ComponentNoInternetViewDownloadsBinding noInternetView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout secondaryLayout,
      @NonNull ImageView imageView, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull LinearLayout listLayout, @NonNull MstToolbarBinding toolbar,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar2,
      @NonNull RelativeLayout emptyStateLayout, @NonNull AppCompatSpinner spinner,
      @NonNull AppCompatSpinner spinner2, @NonNull TabLayout tabLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView emptyText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fab = fab;
    this.noInternetView = noInternetView;
    this.contentLayout = contentLayout;
    this.secondaryLayout = secondaryLayout;
    this.imageView = imageView;
    this.linearLayoutCompat = linearLayoutCompat;
    this.listLayout = listLayout;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.progressBar2 = progressBar2;
    this.emptyStateLayout = emptyStateLayout;
    this.spinner = spinner;
    this.spinner2 = spinner2;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding by returning the outermost view, typed as RelativeLayout so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
