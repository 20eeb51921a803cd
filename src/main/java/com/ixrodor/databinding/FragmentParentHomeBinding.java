package com.ixrodor.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The root and workAdMainContainer are both declared SwipeRefreshLayout. The constructor does not
 * check whether they are different views.
 */
public final class FragmentParentHomeBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final ConstraintLayout container;

  /**
   * incLayoutNet and toolbar are nested bindings, not views, so their widgets are reached through
   * them.
   */
  @NonNull
  public final ComponentNoInternetViewDownloadsBinding incLayoutNet;

  @NonNull
  public final CardView materialCardView;

  @NonNull
  public final TextView pagetitle;

  @NonNull
  public final LinearLayout parentsActArea;

  @NonNull
  public final MstToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout viewMainContent;

  @NonNull
  public final RecyclerView workAdActivities;

  @NonNull
  public final SwipeRefreshLayout workAdMainContainer;

  @NonNull
  public final TextView workDate;

  @NonNull
  public final TextView workDropFilter;

  @NonNull
  public final TextView workSubtitle;

  @NonNull
  public final TextView workTitle;

  @NonNull
  public final ConstraintLayout workWorkEmpty;

  /**
   * rootView and workAdMainContainer share a type and sit in positions 1 and 11, so passing them
   * in swapped order still compiles. The same holds for the five TextView and the two
   * ConstraintLayout parameters.
   */
  public FragmentParentHomeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton button2,
      @NonNull ConstraintLayout container,
      @NonNull ComponentNoInternetViewDownloadsBinding incLayoutNet,
      @NonNull CardView materialCardView, @NonNull TextView pagetitle,
      @NonNull LinearLayout parentsActArea, @NonNull MstToolbarBinding toolbar,
      @NonNull RelativeLayout viewMainContent, @NonNull RecyclerView workAdActivities,
      @NonNull SwipeRefreshLayout workAdMainContainer, @NonNull TextView workDate,
      @NonNull TextView workDropFilter, @NonNull TextView workSubtitle, @NonNull TextView workTitle,
      @NonNull ConstraintLayout workWorkEmpty) {
    this.rootView = rootView;
    this.button2 = button2;
    this.container = container;
    this.incLayoutNet = incLayoutNet;
    this.materialCardView = materialCardView;
    this.pagetitle = pagetitle;
    this.parentsActArea = parentsActArea;
    this.toolbar = toolbar;
    this.viewMainContent = viewMainContent;
    this.workAdActivities = workAdActivities;
    this.workAdMainContainer = workAdMainContainer;
    this.workDate = workDate;
    this.workDropFilter = workDropFilter;
    this.workSubtitle = workSubtitle;
    this.workTitle = workTitle;
    this.workWorkEmpty = workWorkEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

}
