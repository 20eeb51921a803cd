package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.components.MstChip;

/**
 * Final view references for the review resources layout, each set once in the constructor.
 */
public final class FragmentTeacherReviewResourcesBinding implements ViewBinding {
  public final NestedScrollView rootView;
  public final MaterialButton actionButton;
  /**
   * chipOne and chipTwo share the MstChip type, so their order in the constructor decides which
   * field gets which chip.
   */
  public final MstChip chipOne;
  public final MstChip chipTwo;
  public final MaterialCardView cardView;
  public final ImageView imageView;
  public final TextView titleText;
  public final TextView descriptionText;
  public final TextView dateText;
  public final TextView authorText;
  public final TextView subjectText;
  public final TextView gradeText;
  public final TextView countText;

  /**
   * Takes thirteen positional arguments, seven of them TextView. None is null-checked, and a
   * swapped TextView pair compiles silently.
   */
  public FragmentTeacherReviewResourcesBinding(NestedScrollView rootView, MaterialButton actionButton,
      MstChip chipOne, MstChip chipTwo, MaterialCardView cardView, ImageView imageView, TextView titleText,
      TextView descriptionText, TextView dateText, TextView authorText, TextView subjectText, TextView gradeText,
      TextView countText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.chipOne = chipOne;
    this.chipTwo = chipTwo;
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.authorText = authorText;
    this.subjectText = subjectText;
    this.gradeText = gradeText;
    this.countText = countText;
  }
}
