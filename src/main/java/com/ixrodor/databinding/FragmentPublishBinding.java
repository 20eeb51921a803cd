package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * container is a ConstraintLayout like the root but is a separate field. Nothing here requires
 * them to be distinct views.
 */
public final class FragmentPublishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button18;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView titleText3;

  @NonNull
  public final TextView titleText4;

  /**
   * titleText through titleText4 share TextView, and container shares ConstraintLayout with
   * rootView. Misordering either group compiles but binds the wrong views.
   */
  public FragmentPublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button18, @NonNull ConstraintLayout container,
      @NonNull ImageView icon, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView titleText2, @NonNull TextView titleText3,
      @NonNull TextView titleText4) {
    this.rootView = rootView;
    this.button18 = button18;
    this.container = container;
    this.icon = icon;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
    this.titleText4 = titleText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
