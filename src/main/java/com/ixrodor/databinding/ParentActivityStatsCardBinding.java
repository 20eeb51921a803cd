/*
 * Binds the parent_activity_stats_card layout: a LinearLayout root with two buttons, two text
 * views, a progress bar, a card container and six sections, each with its own
 * ComponentSingleStatBinding. inflate builds the tree and calls bind. bind finds the six plain
 * views by id, then for each section finds its root view and binds it as a nested binding before
 * moving to the next. The result holds the nested bindings rather than their root views, so
 * callers reach a section's children through them. Any missing id ends bind with a
 * NullPointerException naming it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class ParentActivityStatsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnStatsCalendar;

  @NonNull
  public final MaterialButton btnStatsDropdown;

  @NonNull
  public final TextView tvStatsLastUpdated;

  @NonNull
  public final TextView tvOnlyShowing;

  @NonNull
  public final ProgressBar progressBarStats;

  @NonNull
  public final LinearLayout llStatsCard;

  /**
   * Nested binding built from the view found under R.id.componentLogins. The other five component
   * fields follow the same pattern with their own ids.
   */
  @NonNull
  public final ComponentSingleStatBinding componentLogins;

  @NonNull
  public final ComponentSingleStatBinding componentAverageLogin;

  @NonNull
  public final ComponentSingleStatBinding componentTimeSpent;

  @NonNull
  public final ComponentSingleStatBinding componentAverageTimeSpent;

  @NonNull
  public final ComponentSingleStatBinding componentTestPapers;

  @NonNull
  public final ComponentSingleStatBinding componentCreditsUsed;

  /**
   * Private: instances come only from bind, which has already checked every view and built each
   * nested binding.
   */
  private ParentActivityStatsCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnStatsCalendar, @NonNull MaterialButton btnStatsDropdown, @NonNull TextView tvStatsLastUpdated, @NonNull TextView tvOnlyShowing, @NonNull ProgressBar progressBarStats, @NonNull LinearLayout llStatsCard, @NonNull ComponentSingleStatBinding componentLogins, @NonNull ComponentSingleStatBinding componentAverageLogin, @NonNull ComponentSingleStatBinding componentTimeSpent, @NonNull ComponentSingleStatBinding componentAverageTimeSpent, @NonNull ComponentSingleStatBinding componentTestPapers, @NonNull ComponentSingleStatBinding componentCreditsUsed) {
    this.rootView = rootView;
    this.btnStatsCalendar = btnStatsCalendar;
    this.btnStatsDropdown = btnStatsDropdown;
    this.tvStatsLastUpdated = tvStatsLastUpdated;
    this.tvOnlyShowing = tvOnlyShowing;
    this.progressBarStats = progressBarStats;
    this.llStatsCard = llStatsCard;
    this.componentLogins = componentLogins;
    this.componentAverageLogin = componentAverageLogin;
    this.componentTimeSpent = componentTimeSpent;
    this.componentAverageTimeSpent = componentAverageTimeSpent;
    this.componentTestPapers = componentTestPapers;
    this.componentCreditsUsed = componentCreditsUsed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParentActivityStatsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParentActivityStatsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes parent for layout params without attaching, then attaches by hand, so bind always
    // starts from this layout's root. If attachToParent is true and parent is null, addView
    // throws.
    View root = inflater.inflate(R.layout.parent_activity_stats_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParentActivityStatsCardBinding bind(@NonNull View rootView) {
    int id;
    // The six plain lookups come first, in the order btnStatsCalendar, btnStatsDropdown,
    // tvStatsLastUpdated, tvOnlyShowing, progressBarStats, llStatsCard. The first null breaks out
    // with id still set to that id.
    missingId: {
      id = R.id.btnStatsCalendar;
      MaterialButton btnStatsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnStatsCalendar == null) {
        break missingId;
      }
      id = R.id.btnStatsDropdown;
      MaterialButton btnStatsDropdown = ViewBindings.findChildViewById(rootView, id);
      if (btnStatsDropdown == null) {
        break missingId;
      }
      id = R.id.tvStatsLastUpdated;
      TextView tvStatsLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsLastUpdated == null) {
        break missingId;
      }
      id = R.id.tvOnlyShowing;
      TextView tvOnlyShowing = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyShowing == null) {
        break missingId;
      }
      id = R.id.progressBarStats;
      ProgressBar progressBarStats = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStats == null) {
        break missingId;
      }
      id = R.id.llStatsCard;
      LinearLayout llStatsCard = ViewBindings.findChildViewById(rootView, id);
      if (llStatsCard == null) {
        break missingId;
      }
      id = R.id.componentLogins;
      // Found as a plain View because its content is wrapped by a separate binding class, created
      // next.
      View componentLoginsView = ViewBindings.findChildViewById(rootView, id);
      if (componentLoginsView == null) {
        break missingId;
      }
      // Bound only after the null check above, so a missing section root reports its own id
      // instead of failing inside the nested bind call.
      ComponentSingleStatBinding componentLogins = ComponentSingleStatBinding.bind(componentLoginsView);
      id = R.id.componentAverageLogin;
      View componentAverageLoginView = ViewBindings.findChildViewById(rootView, id);
      if (componentAverageLoginView == null) {
        break missingId;
      }
      ComponentSingleStatBinding componentAverageLogin = ComponentSingleStatBinding.bind(componentAverageLoginView);
      id = R.id.componentTimeSpent;
      View componentTimeSpentView = ViewBindings.findChildViewById(rootView, id);
      if (componentTimeSpentView == null) {
        break missingId;
      }
      ComponentSingleStatBinding componentTimeSpent = ComponentSingleStatBinding.bind(componentTimeSpentView);
      id = R.id.componentAverageTimeSpent;
      View componentAverageTimeSpentView = ViewBindings.findChildViewById(rootView, id);
      if (componentAverageTimeSpentView == null) {
        break missingId;
      }
      // Sections are bound one after another. If componentTestPapers is missing, the four nested
      // bindings already made are dropped and the message names R.id.componentTestPapers.
      ComponentSingleStatBinding componentAverageTimeSpent = ComponentSingleStatBinding.bind(componentAverageTimeSpentView);
      id = R.id.componentTestPapers;
      View componentTestPapersView = ViewBindings.findChildViewById(rootView, id);
      if (componentTestPapersView == null) {
        break missingId;
      }
      ComponentSingleStatBinding componentTestPapers = ComponentSingleStatBinding.bind(componentTestPapersView);
      id = R.id.componentCreditsUsed;
      View componentCreditsUsedView = ViewBindings.findChildViewById(rootView, id);
      if (componentCreditsUsedView == null) {
        break missingId;
      }
      ComponentSingleStatBinding componentCreditsUsed = ComponentSingleStatBinding.bind(componentCreditsUsedView);

      // The LinearLayout cast is the last check, so a root of another type fails with
      // ClassCastException only after all twelve lookups have succeeded.
      return new ParentActivityStatsCardBinding((LinearLayout) rootView, btnStatsCalendar, btnStatsDropdown, tvStatsLastUpdated, tvOnlyShowing, progressBarStats, llStatsCard, componentLogins, componentAverageLogin, componentTimeSpent, componentAverageTimeSpent, componentTestPapers, componentCreditsUsed);
    }
    // id is the last one set before the break, so the message names the first missing view or
    // section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
