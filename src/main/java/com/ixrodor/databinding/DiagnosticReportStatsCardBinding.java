/*
 * Inflates diagnostic_report_stats_card or binds an existing copy, exposing the MaterialCardView
 * root, an MstTabLayout and two nested ComponentLinearProgressBarBinding instances. bind finds
 * each included view by ID and hands it to ComponentLinearProgressBarBinding.bind. A nested layout
 * missing one of its own children therefore throws from that inner bind, naming the inner ID.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;
import com.ixrodor.components.MstTabLayout;

public final class DiagnosticReportStatsCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final MstTabLayout tabLayout;

    /**
     * Wraps the included view found under R.id.completionComponent; its progress indicator and
     * text fields are reached through this nested binding.
     */
    @NonNull
    public final ComponentLinearProgressBarBinding completionComponent;

    /**
     * A second, independent binding of the same progress-bar layout, found under
     * R.id.globalCompletionComponent.
     */
    @NonNull
  public final ComponentLinearProgressBarBinding globalCompletionComponent;

  public DiagnosticReportStatsCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView rootCard, @NonNull MstTabLayout tabLayout, @NonNull ComponentLinearProgressBarBinding completionComponent, @NonNull ComponentLinearProgressBarBinding globalCompletionComponent) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.tabLayout = tabLayout;
    this.completionComponent = completionComponent;
    this.globalCompletionComponent = globalCompletionComponent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

    @NonNull
  public static DiagnosticReportStatsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

    @NonNull
  public static DiagnosticReportStatsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnostic_report_stats_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
    public static DiagnosticReportStatsCardBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            MaterialCardView rootCard = (MaterialCardView) rootView;
            id = R.id.tabLayout;
            MstTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
      }
      id = R.id.completionComponent;
      // The included view is fetched as a plain View and checked here, so its absence goes through
      // this block's break and reports R.id.completionComponent.
      View completionComponentView = ViewBindings.findChildViewById(rootView, id);
      if (completionComponentView == null) {
        break missingId;
      }
      // The nested bind runs before the global component is looked up, so a fault inside the first
      // included layout is reported even when the second is also absent.
      ComponentLinearProgressBarBinding completionComponent = ComponentLinearProgressBarBinding.bind(completionComponentView);
      id = R.id.globalCompletionComponent;
      View globalCompletionComponentView = ViewBindings.findChildViewById(rootView, id);
      if (globalCompletionComponentView == null) {
        break missingId;
      }
      ComponentLinearProgressBarBinding globalCompletionComponent = ComponentLinearProgressBarBinding.bind(globalCompletionComponentView);

      return new DiagnosticReportStatsCardBinding((MaterialCardView) rootView, rootCard, tabLayout, completionComponent, globalCompletionComponent);
    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
