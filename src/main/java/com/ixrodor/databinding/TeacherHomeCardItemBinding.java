/*
 * Connects the teacher_home_card_item layout to a ConstraintLayout root, an MstChip and two
 * TextViews. inflate creates the tree and passes the root to bind. In bind the clHomeCardItem
 * field is not looked up: it is the root itself, so clHomeCardItem and getRoot return the same
 * object. The three children are found by ID in order. A missing one raises a NullPointerException
 * naming it.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrodor.app.R;
import com.ixrodor.components.MstChip;

public final class TeacherHomeCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeCardItem;

  @NonNull
    public final MstChip chipOnlyOnWeb;

  @NonNull
    public final TextView tvSingleCardDescription;

  @NonNull
    public final TextView tvSingleCardTitle;

  public TeacherHomeCardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHomeCardItem, @NonNull MstChip chipOnlyOnWeb, @NonNull TextView tvSingleCardDescription, @NonNull TextView tvSingleCardTitle) {
    this.rootView = rootView;
    this.clHomeCardItem = clHomeCardItem;
        this.chipOnlyOnWeb = chipOnlyOnWeb;
        this.tvSingleCardDescription = tvSingleCardDescription;
        this.tvSingleCardTitle = tvSingleCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherHomeCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not applied
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherHomeCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params while attachToRoot false keeps the card root as the return
    // value. Attaching happens by hand below and requires a non-null parent.
    View root = inflater.inflate(R.layout.teacher_home_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherHomeCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as clHomeCardItem. The cast runs before any lookup, so a root that is not
      // a ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout clHomeCardItem = (ConstraintLayout) rootView;
      id = R.id.chipOnlyOnWeb;
      MstChip chipOnlyOnWeb = ViewBindings.findChildViewById(rootView, id);
      if (chipOnlyOnWeb == null) {
        break missingId;
      }
      id = R.id.tvSingleCardDescription;
      TextView tvSingleCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleCardDescription == null) {
        break missingId;
      }
      id = R.id.tvSingleCardTitle;
      TextView tvSingleCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleCardTitle == null) {
        break missingId;
      }

      // rootView and clHomeCardItem are the same object here, so the constructor receives one view
      // twice.
      return new TeacherHomeCardItemBinding((ConstraintLayout) rootView, clHomeCardItem, chipOnlyOnWeb, tvSingleCardDescription, tvSingleCardTitle);
    }
    // id still names the last lookup tried, here one of the three children, since clHomeCardItem
    // needs no lookup and can never be reported missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
