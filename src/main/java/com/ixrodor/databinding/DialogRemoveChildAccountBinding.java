/*
 * Binds the remove-child-account dialog, whose root is a MaterialCardView, to public final fields
 * for its buttons, texts, progress bar and inner LinearLayout. inflate loads
 * R.layout.dialog_remove_child_account and hands the root to bind. bind looks up each required
 * child by id in alphabetical field order and builds the binding only when none of them is null.
 * rootView is private here and reachable only through getRoot. The constructor is public, so other
 * code can also build a binding from views it supplies, without bind's checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class DialogRemoveChildAccountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnCancelRemoveChild;

  @NonNull
  public final MaterialButton btnRemoveChild;

  @NonNull
  public final LinearLayout llRemoveChild;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvRemoveChildInfo;

  @NonNull
  public final TextView tvRemoveChildTitle;

  /**
   * Stores the views as given; unlike bind, it does no null or type checks, so a caller using it
   * directly must pass the real views of the layout.
   */
  public DialogRemoveChildAccountBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnCancelRemoveChild, @NonNull MaterialButton btnRemoveChild, @NonNull LinearLayout llRemoveChild, @NonNull ProgressBar progressbar, @NonNull TextView tvRemoveChildInfo, @NonNull TextView tvRemoveChildTitle) {
    this.rootView = rootView;
    this.btnCancelRemoveChild = btnCancelRemoveChild;
    this.btnRemoveChild = btnRemoveChild;
    this.llRemoveChild = llRemoveChild;
    this.progressbar = progressbar;
    this.tvRemoveChildInfo = tvRemoveChildInfo;
    this.tvRemoveChildTitle = tvRemoveChildTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveChildAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, since there is no
    // parent to build layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveChildAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_remove_child_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveChildAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancelRemoveChild;
      MaterialButton btnCancelRemoveChild = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRemoveChild == null) {
        break missingId;
      }
      id = R.id.btnRemoveChild;
      MaterialButton btnRemoveChild = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveChild == null) {
        break missingId;
      }
      id = R.id.llRemoveChild;
      LinearLayout llRemoveChild = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveChild == null) {
        break missingId;
      }
      // The id is spelled progressbar, all lower case, and R.id.progressbar must match the id
      // written in the layout exactly or this lookup breaks out.
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      id = R.id.tvRemoveChildInfo;
      TextView tvRemoveChildInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveChildInfo == null) {
        break missingId;
      }
      id = R.id.tvRemoveChildTitle;
      TextView tvRemoveChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveChildTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root is cast to MaterialCardView, which
      // throws ClassCastException for a root of another type.
      return new DialogRemoveChildAccountBinding((MaterialCardView) rootView, btnCancelRemoveChild, btnRemoveChild, llRemoveChild, progressbar, tvRemoveChildInfo, tvRemoveChildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
