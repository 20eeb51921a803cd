/*
 * Holds typed references to the back arrow, the title and subtitle, the question counter, the down
 * arrow and the quiz container of activity_quiz. inflate inflates without attaching, adds the root
 * to the parent when asked, and then binds it. bind finds each child below the root in the order
 * the fields are declared. The first missing one ends the labeled block, and its resource name is
 * reported in a NullPointerException.
 */
package com.ixrodor.ivy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class ActivityQuizBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBackQuiz;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvQuestionCounter;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final FrameLayout flQuiz;

  private ActivityQuizBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView ivBackQuiz, @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvQuestionCounter, @NonNull ImageView ivDownArrow, @NonNull FrameLayout flQuiz) {
    this.rootView = rootView;
    this.ivBackQuiz = ivBackQuiz;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvQuestionCounter = tvQuestionCounter;
    this.ivDownArrow = ivDownArrow;
    this.flQuiz = flQuiz;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand below, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    int id;
    // Every break carries the most recent id out of the block, so the message names the first view
    // that was not found.
    missingId: {
      id = R.id.ivBackQuiz;
      ImageView ivBackQuiz = ViewBindings.findChildViewById(rootView, id);
      if (ivBackQuiz == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestionCounter;
      TextView tvQuestionCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionCounter == null) {
        break missingId;
      }

      id = R.id.ivDownArrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.flQuiz;
      FrameLayout flQuiz = ViewBindings.findChildViewById(rootView, id);
      if (flQuiz == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout, otherwise the cast throws.
      return new ActivityQuizBinding((CoordinatorLayout) rootView, ivBackQuiz, tvTitle, tvSubTitle, tvQuestionCounter, ivDownArrow, flQuiz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
