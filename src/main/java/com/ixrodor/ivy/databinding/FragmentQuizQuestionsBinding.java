/*
 * Holds typed references to six views of the fragment_quiz_questions layout, found under a
 * LinearLayout root. Callers either inflate through one of the two overloads or call bind on a
 * view already inflated from this layout. Both routes end in the same id lookups and private
 * constructor, so every public field is non-null once a binding exists. If a view is missing,
 * construction stops with a NullPointerException naming its id.
 */
package com.ixrodor.ivy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.ixrodor.app.R;

/**
 * Binding for fragment_quiz_questions: the back button, the count of unanswered questions, the
 * three filter chips and the grid of question buttons.
 */
public final class FragmentQuizQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBackToQuestion;

  @NonNull
  public final TextView tvUnansweredQuestions;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipAnswered;

  @NonNull
  public final Chip chipUnanswered;

  @NonNull
  public final RecyclerView rvQuestions;

  /**
   * Only bind calls this, after it has found all six views.
   */
  private FragmentQuizQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBackToQuestion, @NonNull TextView tvUnansweredQuestions,
      @NonNull Chip chipAll, @NonNull Chip chipAnswered, @NonNull Chip chipUnanswered,
      @NonNull RecyclerView rvQuestions) {
    this.rootView = rootView;
    this.btnBackToQuestion = btnBackToQuestion;
    this.tvUnansweredQuestions = tvUnansweredQuestions;
    this.chipAll = chipAll;
    this.chipAnswered = chipAnswered;
    this.chipUnanswered = chipUnanswered;
    this.rvQuestions = rvQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; attaching, when asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_quiz_questions, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that finds nothing breaks out here, skipping the constructor with id naming the
    // missing view.
    missingId: {
      // Lookups run in this order, so the first missing view in it is the one reported.
      id = R.id.btnBackToQuestion;
      MaterialButton btnBackToQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToQuestion == null) {
        break missingId;
      }

      id = R.id.tvUnansweredQuestions;
      TextView tvUnansweredQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvUnansweredQuestions == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipAnswered;
      Chip chipAnswered = ViewBindings.findChildViewById(rootView, id);
      if (chipAnswered == null) {
        break missingId;
      }

      id = R.id.chipUnanswered;
      Chip chipUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (chipUnanswered == null) {
        break missingId;
      }

      id = R.id.rvQuestions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentQuizQuestionsBinding((LinearLayout) rootView, btnBackToQuestion,
          tvUnansweredQuestions, chipAll, chipAnswered, chipUnanswered, rvQuestions);
    }
    // The numeric id is resolved to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
