/*
 * Holds the restart-lesson and start-quiz buttons of annotation_end_of_lesson. inflate inflates
 * without attaching, adds the root when asked, and then binds it. bind requires both buttons below
 * the root, checking the restart button first. A missing one is reported by its resource name in a
 * NullPointerException. ActivityIvyPlayerBinding calls bind on its included end-of-lesson view.
 */
package com.ixrodor.ivy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class AnnotationEndOfLessonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRestartLesson;

  @NonNull
  public final MaterialButton btnStartQuiz;

  private AnnotationEndOfLessonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnRestartLesson, @NonNull MaterialButton btnStartQuiz) {
    this.rootView = rootView;
    this.btnRestartLesson = btnRestartLesson;
    this.btnStartQuiz = btnStartQuiz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationEndOfLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationEndOfLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root, which bind then wraps.
    View root = inflater.inflate(R.layout.annotation_end_of_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationEndOfLessonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the name of the failing view.
    missingId: {
      id = R.id.btnRestartLesson;
      MaterialButton btnRestartLesson = ViewBindings.findChildViewById(rootView, id);
      if (btnRestartLesson == null) {
        break missingId;
      }

      id = R.id.btnStartQuiz;
      MaterialButton btnStartQuiz = ViewBindings.findChildViewById(rootView, id);
      if (btnStartQuiz == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout.
      return new AnnotationEndOfLessonBinding((LinearLayout) rootView, btnRestartLesson, btnStartQuiz);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
