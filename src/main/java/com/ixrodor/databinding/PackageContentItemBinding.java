package com.ixrodor.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps the one TextView passed in; no bind method checks that it exists.
 */
public final class PackageContentItemBinding implements ViewBinding {
  @NonNull
  public final TextView title;

  public PackageContentItemBinding(@NonNull TextView title) {
    this.title = title;
  }
}
