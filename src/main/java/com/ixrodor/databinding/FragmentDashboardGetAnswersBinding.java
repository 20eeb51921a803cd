/*
 * Binds the tree from R.layout.fragment_dashboard_get_answers: a close button, several TextViews,
 * and two sub-trees, each exposed as a GetAnswersItemBinding. inflate inflates the layout and
 * forwards the root to bind. bind searches for each id under the root and wraps both item
 * sub-trees by passing their views to GetAnswersItemBinding.bind. It constructs the binding only
 * when nothing is absent, and an absent view stops bind with a NullPointerException naming its id.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentDashboardGetAnswersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView tvAnswerDescription;

  @NonNull
  public final TextView tvAnswerImportant;

  @NonNull
  public final TextView tvAnswerInfo;

  @NonNull
  public final TextView tvAnswerQuestion;

  @NonNull
  public final TextView tvBottomTitle;

  /**
   * Both item fields use the same binding class, but each wraps a different view found under its
   * own id, so their inner views are separate objects.
   */
  @NonNull
  public final GetAnswersItemBinding cvAnswerFirstItem;

  @NonNull
  public final GetAnswersItemBinding cvAnswerSecondItem;

  /**
   * Stores the references as given, without checks.
   */
  public FragmentDashboardGetAnswersBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnClose, @NonNull TextView tvAnswerDescription, @NonNull TextView tvAnswerImportant, @NonNull TextView tvAnswerInfo, @NonNull TextView tvAnswerQuestion, @NonNull TextView tvBottomTitle, @NonNull GetAnswersItemBinding cvAnswerFirstItem, @NonNull GetAnswersItemBinding cvAnswerSecondItem) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvAnswerDescription = tvAnswerDescription;
    this.tvAnswerImportant = tvAnswerImportant;
    this.tvAnswerInfo = tvAnswerInfo;
    this.tvAnswerQuestion = tvAnswerQuestion;
    this.tvBottomTitle = tvBottomTitle;
    this.cvAnswerFirstItem = cvAnswerFirstItem;
    this.cvAnswerSecondItem = cvAnswerSecondItem;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardGetAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardGetAnswersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag stays false so the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_dashboard_get_answers, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardGetAnswersBinding bind(@NonNull View rootView) {
    // The current lookup id, reported if that lookup fails.
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.tvAnswerDescription;
      TextView tvAnswerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerDescription == null) {
        break missingId;
      }
      id = R.id.tvAnswerImportant;
      TextView tvAnswerImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerImportant == null) {
        break missingId;
      }
      id = R.id.tvAnswerInfo;
      TextView tvAnswerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerInfo == null) {
        break missingId;
      }
      id = R.id.tvAnswerQuestion;
      TextView tvAnswerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerQuestion == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.cvAnswerFirstItem;
      // Fetched as a plain View because the field stores a binding, not the view; the wrap happens
      // only after the null check.
      View cvAnswerFirstItemView = ViewBindings.findChildViewById(rootView, id);
      if (cvAnswerFirstItemView == null) {
        break missingId;
      }
      // Wrapped before cvAnswerSecondItem is searched. If this call raises an exception, the
      // second item is never looked up.
      GetAnswersItemBinding cvAnswerFirstItem = GetAnswersItemBinding.bind(cvAnswerFirstItemView);
      id = R.id.cvAnswerSecondItem;
      View cvAnswerSecondItemView = ViewBindings.findChildViewById(rootView, id);
      if (cvAnswerSecondItemView == null) {
        break missingId;
      }
      GetAnswersItemBinding cvAnswerSecondItem = GetAnswersItemBinding.bind(cvAnswerSecondItemView);

      // The cast requires a NestedScrollView root.
      return new FragmentDashboardGetAnswersBinding((NestedScrollView) rootView, btnClose, tvAnswerDescription, tvAnswerImportant, tvAnswerInfo, tvAnswerQuestion, tvBottomTitle, cvAnswerFirstItem, cvAnswerSecondItem);
    }
    // Converts the failing id, for example cvAnswerSecondItem, into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The first absent id in lookup order is the one named; the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
