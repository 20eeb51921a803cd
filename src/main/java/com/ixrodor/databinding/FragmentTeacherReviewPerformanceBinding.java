/*
 * Wraps an inflated view tree whose root is a NestedScrollView, exposing a MaterialButton, a
 * RecyclerView, two TextViews and one included sub-layout as a binding object. bind resolves the
 * four direct views, then finds the included view and wraps it with that sub-layout's bind before
 * constructing. A missing id stops everything with a NullPointerException that names it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class FragmentTeacherReviewPerformanceBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as NestedScrollView, so the whole screen sits inside that
   * scrolling root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final RecyclerView rvTestYourself;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvTestTitle;

  /**
   * Here this is a binding object, whereas the field with the same name in the history screen's
   * binding is a LinearProgressIndicator. Code that touches one cannot be copied to the other
   * unchanged.
   */
  @NonNull
  public final ComponentLinearLoadingBinding layoutLinearLoading;

  public FragmentTeacherReviewPerformanceBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnClose, @NonNull RecyclerView rvTestYourself, @NonNull TextView tvBottomTitle, @NonNull TextView tvTestTitle, @NonNull ComponentLinearLoadingBinding layoutLinearLoading) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvTestYourself = rvTestYourself;
    this.tvBottomTitle = tvBottomTitle;
    this.tvTestTitle = tvTestTitle;
    this.layoutLinearLoading = layoutLinearLoading;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherReviewPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherReviewPerformanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root for bind. The addView that follows needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_teacher_review_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherReviewPerformanceBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btnClose;
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.rvTestYourself;
      RecyclerView rvTestYourself = ViewBindings.findChildViewById(rootView, id);
      if (rvTestYourself == null) {
        break missingId;
      }
      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }
      id = R.id.tvTestTitle;
      TextView tvTestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTitle == null) {
        break missingId;
      }
      id = R.id.layoutLinearLoading;
      // Found as a plain View and wrapped on the next step; an exception from that nested bind
      // propagates out directly.
      View layoutLinearLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinearLoadingView == null) {
        break missingId;
      }
      ComponentLinearLoadingBinding layoutLinearLoading = ComponentLinearLoadingBinding.bind(layoutLinearLoadingView);

      // The cast throws ClassCastException unless the root is a NestedScrollView.
      return new FragmentTeacherReviewPerformanceBinding((NestedScrollView) rootView, btnClose, rvTestYourself, tvBottomTitle, tvTestTitle, layoutLinearLoading);
    }
    // Only a break reaches here; getResourceName turns the last assigned id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
