/*
 * Wraps the fragment_multi_select layout, rooted at a LinearLayout. It exposes a back image, a
 * title, an MstSearchBar, an all label with its checkbox, a not-found text, a RecyclerView and an
 * okay button. The inflate overloads create the views and pass the root to bind. bind finds the
 * eight children by id in declaration order and throws a NullPointerException naming the first one
 * absent.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;
import com.ixrodor.components.MstSearchBar;

public final class FragmentMultiSelectBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMultiSelectBack;

  @NonNull
  public final TextView tvMultiSelectTitle;

  /**
   * If the view with this id is some class other than MstSearchBar, the assignment in bind throws
   * ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final MstSearchBar searchView;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final CheckBox selectCheckbox;

  @NonNull
  public final TextView tvResultNotFound;

  @NonNull
  public final RecyclerView rvMultiSelect;

  @NonNull
  public final MaterialButton btnOkay;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentMultiSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMultiSelectBack, @NonNull TextView tvMultiSelectTitle, @NonNull MstSearchBar searchView, @NonNull TextView tvAll, @NonNull CheckBox selectCheckbox, @NonNull TextView tvResultNotFound, @NonNull RecyclerView rvMultiSelect, @NonNull MaterialButton btnOkay) {
    this.rootView = rootView;
    this.ivMultiSelectBack = ivMultiSelectBack;
    this.tvMultiSelectTitle = tvMultiSelectTitle;
    this.searchView = searchView;
    this.tvAll = tvAll;
    this.selectCheckbox = selectCheckbox;
    this.tvResultNotFound = tvResultNotFound;
    this.rvMultiSelect = rvMultiSelect;
    this.btnOkay = btnOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the LinearLayout root, which bind casts.
    View root = inflater.inflate(R.layout.fragment_multi_select, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiSelectBinding bind(@NonNull View rootView) {
    // Holds the id under lookup. The throw after the block reports whatever this was when a lookup
    // failed.
    int id;
    missingId: {
      id = R.id.ivMultiSelectBack;
      ImageView ivMultiSelectBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiSelectBack == null) {
        break missingId;
      }

      id = R.id.tvMultiSelectTitle;
      TextView tvMultiSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiSelectTitle == null) {
        break missingId;
      }

      id = R.id.searchView;
      MstSearchBar searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // selectCheckbox is checked after tvAll, so in a layout missing both, the message names
      // tvAll.
      id = R.id.selectCheckbox;
      CheckBox selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.tvResultNotFound;
      TextView tvResultNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvResultNotFound == null) {
        break missingId;
      }

      id = R.id.rvMultiSelect;
      RecyclerView rvMultiSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiSelect == null) {
        break missingId;
      }

      id = R.id.btnOkay;
      MaterialButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      // The LinearLayout cast runs last and throws ClassCastException if the root has another
      // type.
      return new FragmentMultiSelectBinding((LinearLayout) rootView, ivMultiSelectBack, tvMultiSelectTitle, searchView, tvAll, selectCheckbox, tvResultNotFound, rvMultiSelect, btnOkay);
    }
    // getResourceName gives the package:type/name form of the id, and that form is what the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
