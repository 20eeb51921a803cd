/*
 * Inflates diagnostic_report_subject_card or binds an existing copy, exposing the MaterialCardView
 * root and ten text views. inflate delegates to bind, which casts the root and then looks up every
 * text view by an ID made of tvOverviewSubject plus a suffix. Each view is stored under a shorter
 * field name. The first lookup that returns null ends the search and becomes the exception
 * message.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class DiagnosticReportSubjectCardBinding implements ViewBinding {
    @NonNull
  private final MaterialCardView rootView;

  /**
   * Same MaterialCardView object as rootView, kept as its own public field.
   */
  @NonNull
  public final MaterialCardView rootCard;

    /**
     * Each text field below holds the view whose ID is tvOverviewSubject followed by the field
     * name's stem, capitalised. For example, completedText comes from tvOverviewSubjectCompleted
     * and viewedTimeText from tvOverviewSubjectViewedTime.
     */
    @NonNull
    public final TextView completedText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView masteredText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalCompletedText;

    @NonNull
    public final TextView totalMasteredText;

    @NonNull
    public final TextView totalViewedText;

    @NonNull
    public final TextView viewedText;

    @NonNull
    public final TextView viewedTimeText;

  /**
   * The public constructor stores its twelve arguments without checks; bind is the path that takes
   * them all from one root view.
   */
  public DiagnosticReportSubjectCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView rootCard, @NonNull TextView completedText, @NonNull TextView detailText, @NonNull TextView infoText, @NonNull TextView masteredText, @NonNull TextView titleText, @NonNull TextView totalCompletedText, @NonNull TextView totalMasteredText, @NonNull TextView totalViewedText, @NonNull TextView viewedText, @NonNull TextView viewedTimeText) {
        this.rootView = rootView;
    this.rootCard = rootCard;
        this.completedText = completedText;
        this.detailText = detailText;
        this.infoText = infoText;
        this.masteredText = masteredText;
        this.titleText = titleText;
        this.totalCompletedText = totalCompletedText;
        this.totalMasteredText = totalMasteredText;
        this.totalViewedText = totalViewedText;
        this.viewedText = viewedText;
        this.viewedTimeText = viewedTimeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosticReportSubjectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosticReportSubjectCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so bind always gets the card root; addView is the only attach step.
    View root = inflater.inflate(R.layout.diagnostic_report_subject_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

    @NonNull
    public static DiagnosticReportSubjectCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any child is
      // searched.
      MaterialCardView rootCard = (MaterialCardView) rootView;
      // Lookups follow field order. If tvOverviewSubjectTotalMastered were absent, the six views
      // before it would already be found, the break would fire with id on that ID, and the last
      // three lookups would not run.
      id = R.id.tvOverviewSubjectCompleted;
      TextView completedText = ViewBindings.findChildViewById(rootView, id);
      if (completedText == null) {
        break missingId;
      }
      id = R.id.tvOverviewSubjectDetail;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }
      id = R.id.tvOverviewSubjectInfo;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }
      id = R.id.tvOverviewSubjectMastered;
      TextView masteredText = ViewBindings.findChildViewById(rootView, id);
      if (masteredText == null) {
        break missingId;
      }
      id = R.id.tvOverviewSubjectTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.tvOverviewSubjectTotalCompleted;
      TextView totalCompletedText = ViewBindings.findChildViewById(rootView, id);
      if (totalCompletedText == null) {
        break missingId;
      }
      id = R.id.tvOverviewSubjectTotalMastered;
      TextView totalMasteredText = ViewBindings.findChildViewById(rootView, id);
      if (totalMasteredText == null) {
        break missingId;
      }
      id = R.id.tvOverviewSubjectTotalViewed;
      TextView totalViewedText = ViewBindings.findChildViewById(rootView, id);
      if (totalViewedText == null) {
        break missingId;
      }
      id = R.id.tvOverviewSubjectViewed;
      TextView viewedText = ViewBindings.findChildViewById(rootView, id);
      if (viewedText == null) {
        break missingId;
      }
      id = R.id.tvOverviewSubjectViewedTime;
      TextView viewedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (viewedTimeText == null) {
                break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new DiagnosticReportSubjectCardBinding((MaterialCardView) rootView, rootCard, completedText, detailText, infoText, masteredText, titleText, totalCompletedText, totalMasteredText, totalViewedText, viewedText, viewedTimeText);
    }
        // getResourceName resolves the failing numeric ID through the root's Resources, so the
        // NullPointerException carries a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
