package com.ixrodor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The root is a ScrollView. Most id fields, plus imageView11 and imageView6, are MoreItemBinding.
 * id11 and secondDisabledItem are MoreItemDisabledBinding, and versionItem is ItemVersionBinding.
 */
public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageFilterView circleImageView3;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MoreItemBinding id1;

  @NonNull
  public final MoreItemBinding id10;

  @NonNull
  public final MoreItemDisabledBinding id11;

  @NonNull
  public final MoreItemBinding id12;

  @NonNull
  public final MoreItemBinding id2;

  @NonNull
  public final MoreItemBinding id3;

  @NonNull
  public final MoreItemBinding id4;

  @NonNull
  public final MoreItemBinding id5;

  @NonNull
  public final MoreItemBinding id7;

  @NonNull
  public final MoreItemBinding id8;

  @NonNull
  public final MoreItemBinding id9;

  /**
   * Despite its name this field is a MoreItemBinding, not an ImageView, so its views are reached
   * through the binding.
   */
  @NonNull
  public final MoreItemBinding imageView11;

  @NonNull
  public final MoreItemBinding imageView6;

  @NonNull
  public final MoreItemDisabledBinding secondDisabledItem;

  @NonNull
  public final ItemVersionBinding versionItem;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView titleText;

  /**
   * view, view17 and view7 are typed as plain View, so only base View methods are available
   * without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view17;

  @NonNull
  public final View view7;

  /**
   * Twelve parameters share the type MoreItemBinding, so swapping two of them still compiles and
   * silently binds the wrong rows. The id group is in text order, not numeric order: id10 to id12
   * come before id2.
   */
  public FragmentMoreBinding(@NonNull ScrollView rootView, @NonNull MaterialButton button,
      @NonNull ConstraintLayout container, @NonNull CardView card,
      @NonNull ImageFilterView circleImageView3, @NonNull ImageView firstIcon,
      @NonNull ImageView icon, @NonNull MoreItemBinding id1, @NonNull MoreItemBinding id10,
      @NonNull MoreItemDisabledBinding id11, @NonNull MoreItemBinding id12,
      @NonNull MoreItemBinding id2,
      @NonNull MoreItemBinding id3, @NonNull MoreItemBinding id4, @NonNull MoreItemBinding id5,
      @NonNull MoreItemBinding id7, @NonNull MoreItemBinding id8, @NonNull MoreItemBinding id9,
      @NonNull MoreItemBinding imageView11, @NonNull MoreItemBinding imageView6,
      @NonNull MoreItemDisabledBinding secondDisabledItem, @NonNull ItemVersionBinding versionItem,
      @NonNull TextView textView11, @NonNull TextView textView2, @NonNull TextView textView21,
      @NonNull TextView textView22, @NonNull TextView textView3, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView titleText, @NonNull View view,
      @NonNull View view17, @NonNull View view7) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.card = card;
    this.circleImageView3 = circleImageView3;
    this.firstIcon = firstIcon;
    this.icon = icon;
    this.id1 = id1;
    this.id10 = id10;
    this.id11 = id11;
    this.id12 = id12;
    this.id2 = id2;
    this.id3 = id3;
    this.id4 = id4;
    this.id5 = id5;
    this.id7 = id7;
    this.id8 = id8;
    this.id9 = id9;
    this.imageView11 = imageView11;
    this.imageView6 = imageView6;
    this.secondDisabledItem = secondDisabledItem;
    this.versionItem = versionItem;
    this.textView11 = textView11;
    this.textView2 = textView2;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.titleText = titleText;
    this.view = view;
    this.view17 = view17;
    this.view7 = view7;
  }

  /**
   * Narrows the return type to ScrollView so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}
