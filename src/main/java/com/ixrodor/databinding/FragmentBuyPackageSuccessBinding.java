package com.ixrodor.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * bonusPackageReceivedBinding holds a binding object, not a view, so it is not part of what
 * getRoot returns.
 */
public final class FragmentBuyPackageSuccessBinding implements ViewBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final BonusPackageReceivedBinding bonusPackageReceivedBinding;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView textView;

  /**
   * The ten arguments map one to one onto ten final fields. The three TextViews come last, in
   * textView, second, third order.
   */
  public FragmentBuyPackageSuccessBinding(@NonNull ScrollView rootView, @NonNull Button button,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull BonusPackageReceivedBinding bonusPackageReceivedBinding,
      @NonNull ImageView imageView, @NonNull RelativeLayout relativeLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.bonusPackageReceivedBinding = bonusPackageReceivedBinding;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
