/*
 * Provides typed references to the eight views of the fragment_teacher_review_performance_tutorial
 * layout, rooted at a NestedScrollView. inflate builds the hierarchy and delegates to bind; bind
 * looks up each id in declared order and either constructs the binding or throws a
 * NullPointerException carrying the first absent id's resource name.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixrodor.app.R;
import com.ixrodor.components.MstVideoPlayer;

public final class FragmentTeacherReviewPerformanceTutorialBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot with its NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Fields are declared in the same order bind looks them up, and that order decides which absent
   * id is reported first.
   */
  @NonNull
  public final ImageView ivBottomIcon;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvLearnFirstDescription;

  @NonNull
  public final TextView tvLearnSecondDescription;

  @NonNull
  public final MstVideoPlayer mstVideoPlayer;

  @NonNull
  public final MaterialCheckBox cbLearnShow;

  @NonNull
  public final TextView tvLearnShow;

  @NonNull
  public final MaterialButton btnClose;

  /**
   * Assigns the arguments as given; nothing here checks them, so only bind guarantees each came
   * from the layout.
   */
  public FragmentTeacherReviewPerformanceTutorialBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivBottomIcon, @NonNull TextView tvBottomTitle, @NonNull TextView tvLearnFirstDescription, @NonNull TextView tvLearnSecondDescription, @NonNull MstVideoPlayer mstVideoPlayer, @NonNull MaterialCheckBox cbLearnShow, @NonNull TextView tvLearnShow, @NonNull MaterialButton btnClose) {
    this.rootView = rootView;
    this.ivBottomIcon = ivBottomIcon;
    this.tvBottomTitle = tvBottomTitle;
    this.tvLearnFirstDescription = tvLearnFirstDescription;
    this.tvLearnSecondDescription = tvLearnSecondDescription;
    this.mstVideoPlayer = mstVideoPlayer;
    this.cbLearnShow = cbLearnShow;
    this.tvLearnShow = tvLearnShow;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherReviewPerformanceTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the root is neither attached
    // nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherReviewPerformanceTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root that bind needs; attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_teacher_review_performance_tutorial, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherReviewPerformanceTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that finds nothing breaks out of this block, skipping the return and reaching the
    // throw.
    missingId: {
      id = R.id.ivBottomIcon;
      ImageView ivBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomIcon == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.tvLearnFirstDescription;
      TextView tvLearnFirstDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnFirstDescription == null) {
        break missingId;
      }
      id = R.id.tvLearnSecondDescription;
      TextView tvLearnSecondDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnSecondDescription == null) {
        break missingId;
      }
      id = R.id.mstVideoPlayer;
      // The untyped result is cast to MstVideoPlayer on assignment; a different class under
      // mstVideoPlayer raises ClassCastException, not the missing-id error.
      MstVideoPlayer mstVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mstVideoPlayer == null) {
        break missingId;
      }
      id = R.id.cbLearnShow;
      MaterialCheckBox cbLearnShow = ViewBindings.findChildViewById(rootView, id);
      if (cbLearnShow == null) {
        break missingId;
      }
      id = R.id.tvLearnShow;
      TextView tvLearnShow = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnShow == null) {
        break missingId;
      }
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Only now is rootView cast to NestedScrollView, after all eight lookups have passed.
      return new FragmentTeacherReviewPerformanceTutorialBinding((NestedScrollView) rootView, ivBottomIcon, tvBottomTitle, tvLearnFirstDescription, tvLearnSecondDescription, mstVideoPlayer, cbLearnShow, tvLearnShow, btnClose);
    }
    // id still holds the lookup that failed, so the message names it, e.g. ending in id/btnClose
    // if only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
