/*
 * Binds the fragment_chapter layout: a ConstraintLayout root and thirteen required child views.
 * inflate builds the tree and hands its root to bind. bind finds each id in declaration order and
 * returns a binding with every field set, or else throws a NullPointerException naming the first
 * id not found. The fields are final, so the references stay fixed to one tree.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentChapterBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final ImageView ivSubjectSpinner;

  /**
   * Three separate ProgressBar fields (pbClass, pbSubject, progressBar), each found under its own
   * id; all three are required.
   */
  @NonNull
  public final ProgressBar pbClass;

  @NonNull
  public final ProgressBar pbSubject;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvChapters;

  /**
   * Both spinners are typed AppCompatSpinner, and the assignment in bind casts to that type.
   */
  @NonNull
  public final AppCompatSpinner spinnerClass;

  @NonNull
  public final AppCompatSpinner spinnerSubject;

  /**
   * svMain is a NestedScrollView inside the root, found like any other child.
   */
  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final TextView tvChapterTitle;

  @NonNull
  public final TextView tvClassSpinner;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvSubjectSpinner;

  /**
   * Copies the fourteen references unchecked; validation is only done by bind.
   */
  public FragmentChapterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackButton, @NonNull ImageView ivSubjectSpinner, @NonNull ProgressBar pbClass, @NonNull ProgressBar pbSubject, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvChapters, @NonNull AppCompatSpinner spinnerClass, @NonNull AppCompatSpinner spinnerSubject, @NonNull NestedScrollView svMain, @NonNull TextView tvChapterTitle, @NonNull TextView tvClassSpinner, @NonNull TextView tvHead, @NonNull TextView tvSubjectSpinner) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.ivSubjectSpinner = ivSubjectSpinner;
    this.pbClass = pbClass;
    this.pbSubject = pbSubject;
    this.progressBar = progressBar;
    this.rvChapters = rvChapters;
    this.spinnerClass = spinnerClass;
    this.spinnerSubject = spinnerSubject;
    this.svMain = svMain;
    this.tvChapterTitle = tvChapterTitle;
    this.tvClassSpinner = tvClassSpinner;
    this.tvHead = tvHead;
    this.tvSubjectSpinner = tvSubjectSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static FragmentChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so root is the layout root, not parent; addView attaches it on
   * request, and needs a non-null parent.
   */
  @NonNull
  public static FragmentChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is followed by a null check that leaves the labeled block, so the search ends at
   * the first absent view.
   */
  @NonNull
  public static FragmentChapterBinding bind(@NonNull View rootView) {
    // id is assigned before every search so its value at a break names the missing view.
    int id;
    missingId: {
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }
      id = R.id.ivSubjectSpinner;
      ImageView ivSubjectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivSubjectSpinner == null) {
        break missingId;
      }
      // Example: with ivBackButton and ivSubjectSpinner found but pbClass missing, the block
      // breaks with id = R.id.pbClass, and pbSubject is not searched.
      id = R.id.pbClass;
      ProgressBar pbClass = ViewBindings.findChildViewById(rootView, id);
      if (pbClass == null) {
        break missingId;
      }
      id = R.id.pbSubject;
      ProgressBar pbSubject = ViewBindings.findChildViewById(rootView, id);
      if (pbSubject == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvChapters;
      RecyclerView rvChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvChapters == null) {
        break missingId;
      }
      id = R.id.spinnerClass;
      AppCompatSpinner spinnerClass = ViewBindings.findChildViewById(rootView, id);
      if (spinnerClass == null) {
        break missingId;
      }
      id = R.id.spinnerSubject;
      AppCompatSpinner spinnerSubject = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubject == null) {
        break missingId;
      }
      id = R.id.svMain;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }
      id = R.id.tvChapterTitle;
      TextView tvChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterTitle == null) {
        break missingId;
      }
      id = R.id.tvClassSpinner;
      TextView tvClassSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvClassSpinner == null) {
        break missingId;
      }
      id = R.id.tvHead;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }
      id = R.id.tvSubjectSpinner;
      TextView tvSubjectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectSpinner == null) {
        break missingId;
      }

      // Reached after thirteen successful lookups. A root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentChapterBinding((ConstraintLayout) rootView, ivBackButton, ivSubjectSpinner, pbClass, pbSubject, progressBar, rvChapters, spinnerClass, spinnerSubject, svMain, tvChapterTitle, tvClassSpinner, tvHead, tvSubjectSpinner);
    }
    // Resolves the failing id to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Exactly one id is reported per failure, the first one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
