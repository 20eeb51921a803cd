/*
 * Holds typed references to the player view, the progress bar and the three annotation overlays of
 * activity_ivy_player. inflate always inflates without attaching, adds the root itself when asked,
 * and then passes the root to bind. bind looks up each required child below the root in a fixed
 * order and builds a nested binding for each annotation view. The first id it cannot find leaves
 * the labeled block and is reported by its resource name in a NullPointerException, so a partly
 * filled binding is never returned.
 */
package com.ixrodor.ivy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.ixrodor.app.R;

public final class ActivityIvyPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView pvIvyPlayer;

  @NonNull
  public final ProgressBar ivyProgressBar;

  @NonNull
  public final AnnotationButtonLayoutBinding annotationButton;

  @NonNull
  public final AnnotationQnaLayoutBinding annotationQuestion;

  @NonNull
  public final AnnotationEndOfLessonBinding annotationEndOfLesson;

  private ActivityIvyPlayerBinding(@NonNull FrameLayout rootView, @NonNull StyledPlayerView pvIvyPlayer, @NonNull ProgressBar ivyProgressBar, @NonNull AnnotationButtonLayoutBinding annotationButton, @NonNull AnnotationQnaLayoutBinding annotationQuestion, @NonNull AnnotationEndOfLessonBinding annotationEndOfLesson) {
    this.rootView = rootView;
    this.pvIvyPlayer = pvIvyPlayer;
    this.ivyProgressBar = ivyProgressBar;
    this.annotationButton = annotationButton;
    this.annotationQuestion = annotationQuestion;
    this.annotationEndOfLesson = annotationEndOfLesson;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIvyPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIvyPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.activity_ivy_player, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIvyPlayerBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that the code after it can name the id that was missing.
    int id;
    missingId: {
      id = R.id.pvIvyPlayer;
      StyledPlayerView pvIvyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pvIvyPlayer == null) {
        break missingId;
      }

      id = R.id.ivyProgressBar;
      ProgressBar ivyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivyProgressBar == null) {
        break missingId;
      }

      id = R.id.annotationButton;
      View annotationButtonView = ViewBindings.findChildViewById(rootView, id);
      if (annotationButtonView == null) {
        break missingId;
      }
      // The nested bind checks its own children, and a missing one throws there under that child's
      // id.
      AnnotationButtonLayoutBinding annotationButton = AnnotationButtonLayoutBinding.bind(annotationButtonView);

      id = R.id.annotationQuestion;
      View annotationQuestionView = ViewBindings.findChildViewById(rootView, id);
      if (annotationQuestionView == null) {
        break missingId;
      }
      AnnotationQnaLayoutBinding annotationQuestion = AnnotationQnaLayoutBinding.bind(annotationQuestionView);

      id = R.id.annotationEndOfLesson;
      View annotationEndOfLessonView = ViewBindings.findChildViewById(rootView, id);
      if (annotationEndOfLessonView == null) {
        break missingId;
      }
      AnnotationEndOfLessonBinding annotationEndOfLesson = AnnotationEndOfLessonBinding.bind(annotationEndOfLessonView);

      // The layout's root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ActivityIvyPlayerBinding((FrameLayout) rootView, pvIvyPlayer, ivyProgressBar, annotationButton, annotationQuestion, annotationEndOfLesson);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
