/*
 * Holds the question container, title, question row, answer list and submit button of
 * annotation_qna_layout. inflate inflates without attaching, adds the root when asked, and then
 * binds it. bind looks up the five children below the root in a fixed order and stops at the first
 * missing one, naming it in a NullPointerException. ActivityIvyPlayerBinding calls bind on its
 * included question view, so a gap here fails the player binding as well.
 */
package com.ixrodor.ivy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class AnnotationQnaLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout qnaContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final MaterialButton btnSubmit;

  private AnnotationQnaLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout qnaContainer, @NonNull TextView tvTitle, @NonNull LinearLayout llQuestion, @NonNull RecyclerView rvAnswers, @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.qnaContainer = qnaContainer;
    this.tvTitle = tvTitle;
    this.llQuestion = llQuestion;
    this.rvAnswers = rvAnswers;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnotationQnaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnotationQnaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that bind receives the layout's own root; the parent is
    // joined below only if asked.
    View root = inflater.inflate(R.layout.annotation_qna_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnotationQnaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qnaContainer;
      LinearLayout qnaContainer = ViewBindings.findChildViewById(rootView, id);
      if (qnaContainer == null) {
        break missingId;
      }

      // The search covers only views below this root, so another layout with a tvTitle id does not
      // interfere.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.llQuestion;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.rvAnswers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout, otherwise this cast throws.
      return new AnnotationQnaLayoutBinding((FrameLayout) rootView, qnaContainer, tvTitle, llQuestion, rvAnswers, btnSubmit);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
