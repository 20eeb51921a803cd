package com.ixrodor.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentRecentActivitiesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button17;

  /**
   * editIcon and icon are both ImageView, so their constructor positions must not be swapped.
   */
  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView120;

  @NonNull
  public final TextView textView169;

  /**
   * Apart from the two ImageView parameters, textView120 and textView169 are the only other pair
   * that shares a type. Every other parameter has a unique type, so misplacing one of those fails
   * to compile.
   */
  public FragmentRecentActivitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button17, @NonNull ImageView editIcon, @NonNull ImageView icon,
      @NonNull LinearLayout linearLayout10, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView120,
      @NonNull TextView textView169) {
    this.rootView = rootView;
    this.button17 = button17;
    this.editIcon = editIcon;
    this.icon = icon;
    this.linearLayout10 = linearLayout10;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.textView120 = textView120;
    this.textView169 = textView169;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
