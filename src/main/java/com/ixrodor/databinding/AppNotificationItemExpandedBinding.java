/*
 * Holds only a root view, which the private constructor sets and getRoot returns, with no
 * references to children.
 */
package com.ixrodor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AppNotificationItemExpandedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AppNotificationItemExpandedBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
