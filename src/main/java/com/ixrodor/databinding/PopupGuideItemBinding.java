package com.ixrodor.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class PopupGuideItemBinding implements ViewBinding {
  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView label;

  /**
   * Stores the toggle and label as given; there is no bind method to look them up.
   */
  public PopupGuideItemBinding(@NonNull SwitchCompat toggle, @NonNull TextView label) {
    this.toggle = toggle;
    this.label = label;
  }
}
