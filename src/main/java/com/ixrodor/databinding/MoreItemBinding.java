package com.ixrodor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodor.app.R;
import com.ixrodor.components.MstLanguageSwitcher;

/**
 * bind requires both the language switcher and the divider, so a layout lacking either cannot be
 * bound.
 */
public final class MoreItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MstLanguageSwitcher languageSwitcher;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  public MoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView icon, @NonNull MstLanguageSwitcher languageSwitcher,
      @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.icon = icon;
    this.languageSwitcher = languageSwitcher;
    this.title = title;
    this.divider = divider;
  }

  @NonNull
  public static MoreItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is icon, switcher, title, divider. On a break, id names the first one missing.
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout fails before any ID is
      // checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivMoreItem_Icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.languageSwitcherMore;
      MstLanguageSwitcher languageSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitcher == null) {
        break missingId;
      }

      id = R.id.tvMoreItem_Title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vMoreItemDivider;
      // The divider is typed as a plain View, so a view of any type with this ID is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root layout fills both the root and the item layout slots.
      return new MoreItemBinding(rootLayout, rootLayout, icon, languageSwitcher, title, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
