/*
 * Gives typed, checked access to the views of the fragment_ivy_downloads layout, whose root is a
 * NestedScrollView. The inflate overloads create the layout and pass its root to bind, which
 * resolves eight child IDs in a fixed order. The first absent ID aborts with a
 * NullPointerException naming it. When all are found, bind casts the root and passes the views to
 * the constructor, so every public field is non-null from then on.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;
import com.ixrodor.components.MstSearchBar;

public final class FragmentIvyDownloadsBinding implements ViewBinding {
  /**
   * getRoot returns this exact type, so callers can use its scroll methods without casting; bind's
   * cast requires the layout root to be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnGoToSubjects;

  @NonNull
  public final ConstraintLayout clIvyDownloads;

  @NonNull
  public final LinearLayout llNoDownloads;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvIvyDownloads;

  /**
   * Typed as the app's MstSearchBar component, so the view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final MstSearchBar searchDownloads;

  @NonNull
  public final TextView tvResultNotFound;

  @NonNull
  public final TextView tvYouHaveNoDownloads;

  /**
   * Public, so an instance can be built from existing views without bind's lookups.
   */
  public FragmentIvyDownloadsBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnGoToSubjects, @NonNull ConstraintLayout clIvyDownloads, @NonNull LinearLayout llNoDownloads, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvIvyDownloads, @NonNull MstSearchBar searchDownloads, @NonNull TextView tvResultNotFound, @NonNull TextView tvYouHaveNoDownloads) {
    this.rootView = rootView;
    this.btnGoToSubjects = btnGoToSubjects;
    this.clIvyDownloads = clIvyDownloads;
    this.llNoDownloads = llNoDownloads;
    this.progressBar = progressBar;
    this.rvIvyDownloads = rvIvyDownloads;
    this.searchDownloads = searchDownloads;
    this.tvResultNotFound = tvResultNotFound;
    this.tvYouHaveNoDownloads = tvYouHaveNoDownloads;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIvyDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIvyDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ivy_downloads, parent, false);
    // attachToParent true needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIvyDownloadsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error path reports the exact ID that failed.
    int id;
    missingId: {
      id = R.id.btnGoToSubjects;
      MaterialButton btnGoToSubjects = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSubjects == null) {
        break missingId;
      }
      id = R.id.clIvyDownloads;
      ConstraintLayout clIvyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (clIvyDownloads == null) {
        break missingId;
      }
      id = R.id.llNoDownloads;
      LinearLayout llNoDownloads = ViewBindings.findChildViewById(rootView, id);
      if (llNoDownloads == null) {
        break missingId;
      }
      id = R.id.progressBar;
      // The lookup only searches views under rootView, so another layout using the same
      // progressBar ID does not interfere.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvIvyDownloads;
      RecyclerView rvIvyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (rvIvyDownloads == null) {
        break missingId;
      }
      id = R.id.searchDownloads;
      MstSearchBar searchDownloads = ViewBindings.findChildViewById(rootView, id);
      if (searchDownloads == null) {
        break missingId;
      }
      id = R.id.tvResultNotFound;
      TextView tvResultNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNotFound == null) {
        break missingId;
      }
      id = R.id.tvYouHaveNoDownloads;
      TextView tvYouHaveNoDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvYouHaveNoDownloads == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast throws ClassCastException if the root is not a
      // NestedScrollView.
      return new FragmentIvyDownloadsBinding((NestedScrollView) rootView, btnGoToSubjects, clIvyDownloads, llNoDownloads, progressBar, rvIvyDownloads, searchDownloads, tvResultNotFound, tvYouHaveNoDownloads);
    }
    // Example: with btnGoToSubjects, clIvyDownloads and llNoDownloads present but progressBar
    // missing, id stays R.id.progressBar and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
