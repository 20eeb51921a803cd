/*
 * Holds typed references to eight views of the fragment_quiz_question layout under its
 * LinearLayout root: a NestedScrollView, two TextViews, a nested LinearLayout, a RecyclerView, a
 * ProgressBar and two MaterialButtons. Both inflate overloads end in bind, which finds each view
 * by id in a fixed order and hands them to the private constructor. A binding therefore exists
 * only when all eight views were found. The fields are final and set once, so callers read them
 * straight after inflating.
 */
package com.ixrodor.ivy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentQuizQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView nsvQuestion;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final LinearLayout llQuizQuestion;

  @NonNull
  public final TextView tvChooseAnswer;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final ProgressBar progressBarQuestion;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final MaterialButton btnNext;

  private FragmentQuizQuestionBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView nsvQuestion, @NonNull TextView tvQuestion, @NonNull LinearLayout llQuizQuestion, @NonNull TextView tvChooseAnswer, @NonNull RecyclerView rvAnswers, @NonNull ProgressBar progressBarQuestion, @NonNull MaterialButton btnPrevious, @NonNull MaterialButton btnNext) {
    this.rootView = rootView;
    this.nsvQuestion = nsvQuestion;
    this.tvQuestion = tvQuestion;
    this.llQuizQuestion = llQuizQuestion;
    this.tvChooseAnswer = tvChooseAnswer;
    this.rvAnswers = rvAnswers;
    this.progressBarQuestion = progressBarQuestion;
    this.btnPrevious = btnPrevious;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asked to attach, so the root is added
    // below and bind still receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_quiz_question, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and leaving id
    // set to the view that was missing.
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both
      // tvQuestion and btnNext absent, the exception names tvQuestion.
      id = R.id.nsvQuestion;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      NestedScrollView nsvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (nsvQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.llQuizQuestion;
      LinearLayout llQuizQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuizQuestion == null) {
        break missingId;
      }

      id = R.id.tvChooseAnswer;
      TextView tvChooseAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseAnswer == null) {
        break missingId;
      }

      id = R.id.rvAnswers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.progressBarQuestion;
      ProgressBar progressBarQuestion = ViewBindings.findChildViewById(rootView, id);
      if (progressBarQuestion == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentQuizQuestionBinding((LinearLayout) rootView, nsvQuestion, tvQuestion, llQuizQuestion, tvChooseAnswer, rvAnswers, progressBarQuestion, btnPrevious, btnNext);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
