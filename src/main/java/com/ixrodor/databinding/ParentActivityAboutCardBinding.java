package com.ixrodor.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;

/**
 * Built only by its constructor, with no lookup. labelText1..4, valueText1..2 and the two dividers
 * are same-typed positional parameters, so arguments passed in the wrong order compile silently.
 */
public final class ParentActivityAboutCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialDivider topDivider;

  @NonNull
  public final MaterialDivider bottomDivider;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  public ParentActivityAboutCardBinding(@NonNull MaterialCardView card,
      @NonNull MaterialDivider topDivider, @NonNull MaterialDivider bottomDivider,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView labelText1, @NonNull TextView labelText2, @NonNull TextView labelText3,
      @NonNull TextView labelText4, @NonNull TextView valueText1, @NonNull TextView valueText2) {
    this.card = card;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
  }
}
