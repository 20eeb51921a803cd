/*
 * Abstract ViewDataBinding base that stores a ConstraintLayout, an image view and two text views.
 * A subclass locates these views and passes them in.
 */
package com.ixrodor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class MoreItemDisabledBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  public MoreItemDisabledBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
      ImageView icon, TextView info, TextView title) {
    // The third argument is the count of observable local fields; 0 means this binding watches
    // none.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.info = info;
    this.title = title;
  }
}
