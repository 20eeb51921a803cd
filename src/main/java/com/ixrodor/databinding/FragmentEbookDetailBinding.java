/*
 * Exposes the ComposeView from R.layout.fragment_ebook_detail under a ConstraintLayout root;
 * inflate builds the tree and bind finds the single required child, throwing if it is absent.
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

public final class FragmentEbookDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvEbookDetail;

  public FragmentEbookDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView cvEbookDetail) {
    this.rootView = rootView;
    this.cvEbookDetail = cvEbookDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEbookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so bind receives the layout root; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_ebook_detail, parent, false);
    // A null parent with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbookDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvEbookDetail;
      ComposeView cvEbookDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvEbookDetail == null) {
        break missingId;
      }

      // The cast succeeds only for a ConstraintLayout root.
      return new FragmentEbookDetailBinding((ConstraintLayout) rootView, cvEbookDetail);
    }
    // Reached only when cvEbookDetail was not found; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
