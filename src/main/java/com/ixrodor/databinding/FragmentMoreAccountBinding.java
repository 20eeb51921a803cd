package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * id1, id2, id3, id5 and id6 are nested MoreItemBinding objects, not views, so their widgets are
 * reached through them.
 */
public final class FragmentMoreAccountBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MoreItemBinding id1;

  @NonNull
  public final MoreItemBinding id2;

  @NonNull
  public final MoreItemBinding id3;

  @NonNull
  public final MoreItemBinding id5;

  @NonNull
  public final MoreItemBinding id6;

  @NonNull
  public final TextView titleText;

  public FragmentMoreAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull MoreItemBinding id1, @NonNull MoreItemBinding id2, @NonNull MoreItemBinding id3,
      @NonNull MoreItemBinding id5, @NonNull MoreItemBinding id6, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.id1 = id1;
    this.id2 = id2;
    this.id3 = id3;
    this.id5 = id5;
    this.id6 = id6;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
