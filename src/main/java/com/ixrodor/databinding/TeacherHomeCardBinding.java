/*
 * Binds the teacher_home_card layout: a MaterialCardView root with, below it, a ConstraintLayout,
 * an icon, a title and two sub-layouts. bind finds the plain views by id. It hands each sub-layout
 * view to TeacherHomeCardItemBinding.bind and stores the returned bindings, so callers reach the
 * items through cardItemFirst and cardItemSecond.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class TeacherHomeCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout clHomeCard;

  @NonNull
  public final ImageView ivHomeCardIcon;

  @NonNull
  public final TextView tvHomeCardTitle;

  /**
   * A binding object, not a view: the result of TeacherHomeCardItemBinding.bind on the view found
   * under R.id.cardItemFirst.
   */
  @NonNull
  public final TeacherHomeCardItemBinding cardItemFirst;

  @NonNull
  public final TeacherHomeCardItemBinding cardItemSecond;

  /**
   * Public, so a caller can also build one from views it already holds; those views are then not
   * checked against the layout.
   */
  public TeacherHomeCardBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout clHomeCard, @NonNull ImageView ivHomeCardIcon, @NonNull TextView tvHomeCardTitle, @NonNull TeacherHomeCardItemBinding cardItemFirst, @NonNull TeacherHomeCardItemBinding cardItemSecond) {
    this.rootView = rootView;
    this.clHomeCard = clHomeCard;
    this.ivHomeCardIcon = ivHomeCardIcon;
    this.tvHomeCardTitle = tvHomeCardTitle;
    this.cardItemFirst = cardItemFirst;
    this.cardItemSecond = cardItemSecond;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherHomeCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.teacher_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherHomeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clHomeCard;
      ConstraintLayout clHomeCard = ViewBindings.findChildViewById(rootView, id);
      if (clHomeCard == null) {
        break missingId;
      }
      id = R.id.ivHomeCardIcon;
      ImageView ivHomeCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeCardIcon == null) {
        break missingId;
      }
      id = R.id.tvHomeCardTitle;
      TextView tvHomeCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCardTitle == null) {
        break missingId;
      }
      id = R.id.cardItemFirst;
      // Looked up as a plain View and handed to TeacherHomeCardItemBinding.bind. Any exception
      // that call throws leaves this method as it is, without the missing-id message below.
      View cardItemFirstView = ViewBindings.findChildViewById(rootView, id);
      if (cardItemFirstView == null) {
        break missingId;
      }
      // The first item is bound before the second is looked up, so a failure inside the first item
      // is reported even when cardItemSecond is also missing.
      TeacherHomeCardItemBinding cardItemFirst = TeacherHomeCardItemBinding.bind(cardItemFirstView);
      id = R.id.cardItemSecond;
      View cardItemSecondView = ViewBindings.findChildViewById(rootView, id);
      if (cardItemSecondView == null) {
        break missingId;
      }
      TeacherHomeCardItemBinding cardItemSecond = TeacherHomeCardItemBinding.bind(cardItemSecondView);

      // Throws ClassCastException if the root is a ViewGroup but not a MaterialCardView.
      return new TeacherHomeCardBinding((MaterialCardView) rootView, clHomeCard, ivHomeCardIcon, tvHomeCardTitle, cardItemFirst, cardItemSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
