/*
 * Gives typed, checked access to the views of the fragment_interactive_video layout. Both inflate
 * overloads build that layout and pass its root to bind. Bind resolves eleven child IDs in order
 * and fails on the first absent one with a NullPointerException carrying its resource name. On
 * success it casts the root to ConstraintLayout and stores each view in a final field, so callers
 * use them without further lookups.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class FragmentInteractiveVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type; bind's cast requires the layout's top element to
   * be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own MstChip component, so the view with this ID must be that class or a
   * subclass.
   */
  @NonNull
  public final MstChip chipSubjectSummary;

  @NonNull
  public final ConstraintLayout clSubjectDetail;

  /**
   * Typed only as View, so only general View methods such as visibility changes are available on
   * it without a cast.
   */
  @NonNull
  public final View dividerContinueWatching;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvChapters;

  @NonNull
  public final RecyclerView rvContinueWatching;

  @NonNull
  public final TextView tvChapters;

  @NonNull
  public final TextView tvContinueWatching;

  @NonNull
  public final TextView tvNoSubjectData;

  @NonNull
  public final TextView tvSubjectDetail;

  @NonNull
  public final TextView tvSubjectName;

  /**
   * Public, so an instance can also be built directly from views already in hand, without the ID
   * checks that bind performs.
   */
  public FragmentInteractiveVideoBinding(@NonNull ConstraintLayout rootView, @NonNull MstChip chipSubjectSummary, @NonNull ConstraintLayout clSubjectDetail, @NonNull View dividerContinueWatching, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvChapters, @NonNull RecyclerView rvContinueWatching, @NonNull TextView tvChapters, @NonNull TextView tvContinueWatching, @NonNull TextView tvNoSubjectData, @NonNull TextView tvSubjectDetail, @NonNull TextView tvSubjectName) {
    this.rootView = rootView;
    this.chipSubjectSummary = chipSubjectSummary;
    this.clSubjectDetail = clSubjectDetail;
    this.dividerContinueWatching = dividerContinueWatching;
    this.progressBar = progressBar;
    this.rvChapters = rvChapters;
    this.rvContinueWatching = rvContinueWatching;
    this.tvChapters = tvChapters;
    this.tvContinueWatching = tvContinueWatching;
    this.tvNoSubjectData = tvNoSubjectData;
    this.tvSubjectDetail = tvSubjectDetail;
    this.tvSubjectName = tvSubjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent while attachment
    // stays under the flag below.
    View root = inflater.inflate(R.layout.fragment_interactive_video, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveVideoBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the exact ID that failed.
    int id;
    // Any failed lookup breaks to the error path after this block; success returns from inside it.
    missingId: {
      id = R.id.chipSubjectSummary;
      MstChip chipSubjectSummary = ViewBindings.findChildViewById(rootView, id);
      if (chipSubjectSummary == null) {
        break missingId;
      }
      id = R.id.clSubjectDetail;
      ConstraintLayout clSubjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (clSubjectDetail == null) {
        break missingId;
      }
      id = R.id.dividerContinueWatching;
      View dividerContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (dividerContinueWatching == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvChapters;
      RecyclerView rvChapters = ViewBindings.findChildViewById(rootView, id);
      if (rvChapters == null) {
        break missingId;
      }
      id = R.id.rvContinueWatching;
      RecyclerView rvContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (rvContinueWatching == null) {
        break missingId;
      }
      id = R.id.tvChapters;
      TextView tvChapters = ViewBindings.findChildViewById(rootView, id);
      if (tvChapters == null) {
        break missingId;
      }
      id = R.id.tvContinueWatching;
      TextView tvContinueWatching = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWatching == null) {
        break missingId;
      }
      id = R.id.tvNoSubjectData;
      TextView tvNoSubjectData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSubjectData == null) {
        break missingId;
      }
      id = R.id.tvSubjectDetail;
      TextView tvSubjectDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectDetail == null) {
        break missingId;
      }
      id = R.id.tvSubjectName;
      TextView tvSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectName == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast throws ClassCastException if the passed root is not
      // a ConstraintLayout.
      return new FragmentInteractiveVideoBinding((ConstraintLayout) rootView, chipSubjectSummary, clSubjectDetail, dividerContinueWatching, progressBar, rvChapters, rvContinueWatching, tvChapters, tvContinueWatching, tvNoSubjectData, tvSubjectDetail, tvSubjectName);
    }
    // For example, if progressBar is absent, chipSubjectSummary, clSubjectDetail and
    // dividerContinueWatching are found first, the break leaves id at R.id.progressBar, and
    // getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
