/*
 * Binds the more_item layout: a LinearLayout root holding an item container, an icon, a title, a
 * divider and an MstLanguageSwitcher. inflate creates the tree and hands it to bind. bind looks up
 * five ids in order and builds the binding only when each is present; the first missing one is
 * named in a NullPointerException. Because every field is final and checked, callers can use any
 * of them without null tests.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstLanguageSwitcher;

public final class MoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's children, so it is a view inside the LinearLayout, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MstLanguageSwitcher languageSwitcher;

  public MoreItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout itemLayout, @NonNull ImageView icon, @NonNull TextView title, @NonNull View divider, @NonNull MstLanguageSwitcher languageSwitcher) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.icon = icon;
    this.title = title;
    this.divider = divider;
    this.languageSwitcher = languageSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in the order itemLayout, icon, title, divider, languageSwitcher. A missing
    // title, for example, leaves id at R.id.title and skips the last two lookups.
    missingId: {
      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.languageSwitcher;
      MstLanguageSwitcher languageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitcher == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a wrong root type fails
      // with ClassCastException only once every child was found.
      return new MoreItemBinding((LinearLayout) rootView, itemLayout, icon, title, divider, languageSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
