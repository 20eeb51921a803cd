package com.ixrodor.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds six nested ComponentSingleStatBinding instances, stat1 to stat6, alongside the card views.
 * There is no bind method, so callers assemble every part.
 */
public final class ParentActivityStatsCardBinding implements ViewBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ComponentSingleStatBinding stat1;

  @NonNull
  public final ComponentSingleStatBinding stat2;

  @NonNull
  public final ComponentSingleStatBinding stat3;

  @NonNull
  public final ComponentSingleStatBinding stat4;

  @NonNull
  public final ComponentSingleStatBinding stat5;

  @NonNull
  public final ComponentSingleStatBinding stat6;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Takes thirteen positional parameters. stat1..stat6, the two buttons and the two text views
   * each share a type, so a swapped argument compiles without error.
   */
  public ParentActivityStatsCardBinding(@NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull ComponentSingleStatBinding stat1,
      @NonNull ComponentSingleStatBinding stat2, @NonNull ComponentSingleStatBinding stat3,
      @NonNull ComponentSingleStatBinding stat4, @NonNull ComponentSingleStatBinding stat5,
      @NonNull ComponentSingleStatBinding stat6, @NonNull MaterialCardView card,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.stat1 = stat1;
    this.stat2 = stat2;
    this.stat3 = stat3;
    this.stat4 = stat4;
    this.stat5 = stat5;
    this.stat6 = stat6;
    this.card = card;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
