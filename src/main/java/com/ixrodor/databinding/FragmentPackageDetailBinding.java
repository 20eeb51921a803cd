package com.ixrodor.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.ixrodor.components.MstTabLayout;

public final class FragmentPackageDetailBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton button4;

  /**
   * contentItem is a nested PackageContentItemBinding, so its views are reached through it rather
   * than as fields here.
   */
  @NonNull
  public final PackageContentItemBinding contentItem;

  @NonNull
  public final ImageView coverImage;

  /**
   * coverImage and imageView10 are both ImageView, so their constructor positions must not be
   * swapped.
   */
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MstTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView textView159;

  @NonNull
  public final TextView textView160;

  @NonNull
  public final TextView textView162;

  @NonNull
  public final TextView textView163;

  @NonNull
  public final TextView textView166;

  /**
   * Six TextView parameters run in a row: titleText, then textView159 to textView166. Reordering
   * any of them compiles but binds the wrong views.
   */
  public FragmentPackageDetailBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton button4, @NonNull PackageContentItemBinding contentItem,
      @NonNull ImageView coverImage, @NonNull ImageView imageView10,
      @NonNull RecyclerView recyclerView, @NonNull MstTabLayout tabLayout,
      @NonNull TextView titleText, @NonNull TextView textView159, @NonNull TextView textView160,
      @NonNull TextView textView162, @NonNull TextView textView163, @NonNull TextView textView166) {
    this.rootView = rootView;
    this.button4 = button4;
    this.contentItem = contentItem;
    this.coverImage = coverImage;
    this.imageView10 = imageView10;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.textView159 = textView159;
    this.textView160 = textView160;
    this.textView162 = textView162;
    this.textView163 = textView163;
    this.textView166 = textView166;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

}
