/*
 * Gives typed, checked access to the three child views of the fragment_ivy_chapter layout: an
 * ImageView, a RecyclerView and a TextView. The inflate overloads build the layout and pass its
 * root to bind. Bind looks the three IDs up in order and stops at the first absent one with a
 * NullPointerException naming it. Otherwise it casts the root to ConstraintLayout and returns a
 * new instance.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

public final class FragmentIvyChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIvyChapterBack;

  @NonNull
  public final RecyclerView rvIvyChapter;

  @NonNull
  public final TextView tvIvyChapterTitle;

  /**
   * Public, so an instance can also be built directly from existing views, without the ID checks
   * that bind performs.
   */
  public FragmentIvyChapterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIvyChapterBack, @NonNull RecyclerView rvIvyChapter, @NonNull TextView tvIvyChapterTitle) {
    this.rootView = rootView;
    this.ivIvyChapterBack = ivIvyChapterBack;
    this.rvIvyChapter = rvIvyChapter;
    this.tvIvyChapterTitle = tvIvyChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIvyChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIvyChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent, when given, only shapes the root's layout params; attachment happens through
    // addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ivy_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIvyChapterBinding bind(@NonNull View rootView) {
    // After a break, holds the ID that failed: a missing rvIvyChapter leaves it at
    // R.id.rvIvyChapter, because ivIvyChapterBack was already found.
    int id;
    missingId: {
      id = R.id.ivIvyChapterBack;
      ImageView ivIvyChapterBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIvyChapterBack == null) {
        break missingId;
      }
      id = R.id.rvIvyChapter;
      RecyclerView rvIvyChapter = ViewBindings.findChildViewById(rootView, id);
      if (rvIvyChapter == null) {
        break missingId;
      }
      id = R.id.tvIvyChapterTitle;
      TextView tvIvyChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIvyChapterTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      return new FragmentIvyChapterBinding((ConstraintLayout) rootView, ivIvyChapterBack, rvIvyChapter, tvIvyChapterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
