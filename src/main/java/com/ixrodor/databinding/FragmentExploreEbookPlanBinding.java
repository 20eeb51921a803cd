/*
 * Binds the fragment_explore_ebook_plan layout, a ConstraintLayout holding one ComposeView, the
 * view that hosts Jetpack Compose content inside this layout. inflate builds the tree and bind
 * checks the single ID before constructing the binding.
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

public final class FragmentExploreEbookPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView cvEbookExplorePlan;

  public FragmentExploreEbookPlanBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView cvEbookExplorePlan) {
    this.rootView = rootView;
    this.cvEbookExplorePlan = cvEbookExplorePlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreEbookPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreEbookPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_explore_ebook_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreEbookPlanBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the block has a single exit: if cvEbookExplorePlan is absent, id
    // still holds its ID when the error path runs.
    missingId: {
      id = R.id.cvEbookExplorePlan;
      ComposeView cvEbookExplorePlan = ViewBindings.findChildViewById(rootView, id);
      if (cvEbookExplorePlan == null) {
        break missingId;
      }

      // Reached only when the ComposeView was found. The root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentExploreEbookPlanBinding((ConstraintLayout) rootView, cvEbookExplorePlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name looked up from the same root's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
