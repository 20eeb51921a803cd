/*
 * Declares a ViewBinding with no bound views, whose getRoot always returns null.
 */
package com.ixrodor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EbookTeacherDownloadItemBinding implements ViewBinding {

  @Override
  public View getRoot() {
    return null;
  }
}
