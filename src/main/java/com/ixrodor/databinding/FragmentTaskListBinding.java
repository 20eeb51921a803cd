/*
 * Binds the task list layout: a back icon, a text view, a tab layout and a ViewPager2. inflate
 * produces the tree and passes the root to bind. bind resolves the four ids in turn and builds the
 * instance only when all are present; otherwise it throws NullPointerException naming the first
 * missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixrodor.app.R;

public final class FragmentTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackTaskList;

  /**
   * Bound by the id textView3, exactly as that id is written in the layout.
   */
  @NonNull
  public final TextView textView3;

  @NonNull
  public final TabLayout tlTaskList;

  @NonNull
  public final ViewPager2 vpTaskList;

  public FragmentTaskListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackTaskList, @NonNull TextView textView3, @NonNull TabLayout tlTaskList, @NonNull ViewPager2 vpTaskList) {
    this.rootView = rootView;
    this.ivBackTaskList = ivBackTaskList;
    this.textView3 = textView3;
    this.tlTaskList = tlTaskList;
    this.vpTaskList = vpTaskList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds the root to parent only when attachToParent is true; that case
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can report the absent view.
    int id;
    // The first failed lookup breaks out here and skips the rest; ivBackTaskList is checked first.
    missingId: {
      id = R.id.ivBackTaskList;
      ImageView ivBackTaskList = ViewBindings.findChildViewById(rootView, id);
      if (ivBackTaskList == null) {
        break missingId;
      }
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }
      id = R.id.tlTaskList;
      TabLayout tlTaskList = ViewBindings.findChildViewById(rootView, id);
      if (tlTaskList == null) {
        break missingId;
      }
      id = R.id.vpTaskList;
      ViewPager2 vpTaskList = ViewBindings.findChildViewById(rootView, id);
      if (vpTaskList == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a ConstraintLayout.
      return new FragmentTaskListBinding((ConstraintLayout) rootView, ivBackTaskList, textView3, tlTaskList, vpTaskList);
    }
    // Resolves the failing id to a name such as one ending in id/vpTaskList when only the pager is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
