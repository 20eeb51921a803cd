/*
 * Binds the fragment_new_testpaper layout without exposing any child views. The binding holds only
 * its ConstraintLayout root, and bind just checks and casts what it is given.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.ixrodor.app.R;

public final class FragmentNewTestpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentNewTestpaperBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewTestpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewTestpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that the ConstraintLayout root itself reaches bind.
    View root = inflater.inflate(R.layout.fragment_new_testpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewTestpaperBinding bind(@NonNull View rootView) {
    // The null check runs despite the @NonNull mark, so a null root gives a NullPointerException
    // with the message rootView right away.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException when the root is not a ConstraintLayout.
    return new FragmentNewTestpaperBinding((ConstraintLayout) rootView);
  }
}
