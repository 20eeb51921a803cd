package com.ixrodor.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrodor.components.MstSearchBar;

public final class FragmentMultiSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MstSearchBar searchBar;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView titleText;

  /**
   * textView, textView17 and titleText share the type TextView, so their order must match the
   * fields. A swap compiles and binds the wrong views.
   */
  public FragmentMultiSelectBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView icon, @NonNull RecyclerView recyclerView, @NonNull MstSearchBar searchBar,
      @NonNull CheckBox selectAll, @NonNull TextView textView, @NonNull TextView textView17,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.selectAll = selectAll;
    this.textView = textView;
    this.textView17 = textView17;
    this.titleText = titleText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so no cast is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
