/*
 * Inflates diagnostic_report_report_card or binds an existing copy, exposing the MaterialCardView
 * root, a RecyclerView and two text views. inflate delegates to bind, which casts the root and
 * then looks up the children by ID, throwing with the name of the first missing ID.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class DiagnosticReportReportCardBinding implements ViewBinding {
    @NonNull
  private final MaterialCardView rootView;

    /**
     * Refers to the same MaterialCardView object as rootView; bind passes the root for both.
     */
    @NonNull
  public final MaterialCardView rootCard;

  @NonNull
  public final RecyclerView rvReportDiagnostic;

    /**
     * Bound from R.id.tvNoSubjectData.
     */
    @NonNull
    public final TextView noSubjectDataText;

    /**
     * Bound from R.id.tvReportDiagnosticTitle.
     */
    @NonNull
    public final TextView reportTitleText;

  public DiagnosticReportReportCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView rootCard, @NonNull RecyclerView rvReportDiagnostic, @NonNull TextView noSubjectDataText, @NonNull TextView reportTitleText) {
        this.rootView = rootView;
    this.rootCard = rootCard;
    this.rvReportDiagnostic = rvReportDiagnostic;
        this.noSubjectDataText = noSubjectDataText;
        this.reportTitleText = reportTitleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosticReportReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosticReportReportCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind gets the card itself; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.diagnostic_report_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
    public static DiagnosticReportReportCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
      // The cast happens before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException before the missing-view check can run.
      MaterialCardView rootCard = (MaterialCardView) rootView;
      id = R.id.rvReportDiagnostic;
      RecyclerView rvReportDiagnostic = ViewBindings.findChildViewById(rootView, id);
      // If the RecyclerView is missing, the break leaves id at R.id.rvReportDiagnostic, the two
      // text lookups are skipped, and that name is thrown.
      if (rvReportDiagnostic == null) {
                break missingId;
      }
            id = R.id.tvNoSubjectData;
            TextView noSubjectDataText = ViewBindings.findChildViewById(rootView, id);
            if (noSubjectDataText == null) {
                break missingId;
      }
            id = R.id.tvReportDiagnosticTitle;
            TextView reportTitleText = ViewBindings.findChildViewById(rootView, id);
            if (reportTitleText == null) {
                break missingId;
      }

      return new DiagnosticReportReportCardBinding((MaterialCardView) rootView, rootCard, rvReportDiagnostic, noSubjectDataText, reportTitleText);
    }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
