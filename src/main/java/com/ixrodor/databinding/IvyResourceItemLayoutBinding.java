/*
 * Gives typed access to the views of the ivy_resource_item_layout layout. inflate builds the view
 * tree and hands it to bind, which finds three child views by id and wraps them with the root in
 * one binding. bind also accepts a tree inflated elsewhere. Every lookup must succeed before the
 * object is built, so holders of a binding can use each field without null checks.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;

/**
 * A lesson resource's row (layout ivy_resource_item_layout): icon, title and the trailing icon.
 */
public final class IvyResourceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInteractionIcon;

  @NonNull
  public final ImageView ivResourceIcon;

  @NonNull
  public final TextView tvResourceTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private IvyResourceItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInteractionIcon,
      @NonNull ImageView ivResourceIcon, @NonNull TextView tvResourceTitle) {
    this.rootView = rootView;
    this.ivInteractionIcon = ivInteractionIcon;
    this.ivResourceIcon = ivResourceIcon;
    this.tvResourceTitle = tvResourceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IvyResourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IvyResourceItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ivy_resource_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IvyResourceItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // throw below names the first missing view. For example, if the interaction icon is found but
    // the resource icon is not, the throw names R.id.ivResourceIcon.
    missingId: {
      id = R.id.ivInteractionIcon;
      ImageView ivInteractionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInteractionIcon == null) {
        break missingId;
      }
      id = R.id.ivResourceIcon;
      ImageView ivResourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceIcon == null) {
        break missingId;
      }
      id = R.id.tvResourceTitle;
      TextView tvResourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceTitle == null) {
        break missingId;
      }

      return new IvyResourceItemLayoutBinding((LinearLayout) rootView, ivInteractionIcon, ivResourceIcon, tvResourceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
