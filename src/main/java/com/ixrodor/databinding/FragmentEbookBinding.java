/*
 * Gives a typed handle on the tree from R.layout.fragment_ebook, whose single required child is a
 * ComposeView found by bind beneath a ConstraintLayout root; inflate creates the tree and then
 * calls bind.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentEbookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvEbook;

  public FragmentEbookBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView cvEbook) {
    this.rootView = rootView;
    this.cvEbook = cvEbook;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always passed to the inflater as false; the optional addView below needs a non-null
   * parent when attachToParent is true.
   */
  @NonNull
  public static FragmentEbookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvEbook;
      ComposeView cvEbook = ViewBindings.findChildViewById(rootView, id);
      // When no view carries this id, control breaks to the throw, which names cvEbook.
      if (cvEbook == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new FragmentEbookBinding((ConstraintLayout) rootView, cvEbook);
    }
    // Resolves the id to a name such as one ending in id/cvEbook.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
