/*
 * Exposes the range selection sheet's views as typed fields: an apply button, a title text, and
 * five option names (all time, custom range, fourteen, seven and thirty days), each with an
 * ImageView, a LinearLayout and a TextView field. inflate builds the layout and passes its root to
 * bind. bind resolves seventeen children by id and either returns the binding or throws, naming
 * the first id it could not find. The fields are final, so a binding stays tied to one inflated
 * tree.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixrodor.app.R;

public final class DialogRangeSelectBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnApplyRange;

  /**
   * The five ImageView fields share their option suffixes with the LinearLayout and TextView
   * fields, so one option's three views can be picked by name, for example ivSevenDays,
   * llSevenDays and tvSevenDays.
   */
  @NonNull
  public final ImageView ivAllTime;

  @NonNull
  public final ImageView ivCustomRange;

  @NonNull
  public final ImageView ivFourteenDays;

  @NonNull
  public final ImageView ivSevenDays;

  @NonNull
  public final ImageView ivThirtyDays;

  @NonNull
  public final LinearLayout llAllTime;

  @NonNull
  public final LinearLayout llCustomRange;

  @NonNull
  public final LinearLayout llFourteenDays;

  @NonNull
  public final LinearLayout llSevenDays;

  @NonNull
  public final LinearLayout llThirtyDays;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvCustomRange;

  @NonNull
  public final TextView tvFourteenDays;

  /**
   * tvSelectRange is the one text view without a matching image and row field.
   */
  @NonNull
  public final TextView tvSelectRange;

  @NonNull
  public final TextView tvSevenDays;

  @NonNull
  public final TextView tvThirtyDays;

  /**
   * Public constructor; it stores the eighteen arguments without checking them, unlike bind, which
   * refuses nulls.
   */
  public DialogRangeSelectBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton btnApplyRange, @NonNull ImageView ivAllTime, @NonNull ImageView ivCustomRange, @NonNull ImageView ivFourteenDays, @NonNull ImageView ivSevenDays, @NonNull ImageView ivThirtyDays, @NonNull LinearLayout llAllTime, @NonNull LinearLayout llCustomRange, @NonNull LinearLayout llFourteenDays, @NonNull LinearLayout llSevenDays, @NonNull LinearLayout llThirtyDays, @NonNull TextView tvAllTime, @NonNull TextView tvCustomRange, @NonNull TextView tvFourteenDays, @NonNull TextView tvSelectRange, @NonNull TextView tvSevenDays, @NonNull TextView tvThirtyDays) {
    this.rootView = rootView;
    this.btnApplyRange = btnApplyRange;
    this.ivAllTime = ivAllTime;
    this.ivCustomRange = ivCustomRange;
    this.ivFourteenDays = ivFourteenDays;
    this.ivSevenDays = ivSevenDays;
    this.ivThirtyDays = ivThirtyDays;
    this.llAllTime = llAllTime;
    this.llCustomRange = llCustomRange;
    this.llFourteenDays = llFourteenDays;
    this.llSevenDays = llSevenDays;
    this.llThirtyDays = llThirtyDays;
    this.tvAllTime = tvAllTime;
    this.tvCustomRange = tvCustomRange;
    this.tvFourteenDays = tvFourteenDays;
    this.tvSelectRange = tvSelectRange;
    this.tvSevenDays = tvSevenDays;
    this.tvThirtyDays = tvThirtyDays;
  }

  /**
   * Returns the NestedScrollView root that bind cast from its argument.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRangeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static DialogRangeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind requires to be a
    // NestedScrollView.
    View root = inflater.inflate(R.layout.dialog_range_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRangeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field type groups (button, images, rows, texts). A break on llCustomRange,
    // for example, leaves id at that view and skips the nine lookups after it.
    missingId: {
      id = R.id.btnApplyRange;
      // findChildViewById searches below rootView, not rootView itself, so the root cannot satisfy
      // one of these ids.
      MaterialButton btnApplyRange = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyRange == null) {
        break missingId;
      }
      id = R.id.ivAllTime;
      ImageView ivAllTime = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTime == null) {
        break missingId;
      }
      id = R.id.ivCustomRange;
      ImageView ivCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomRange == null) {
        break missingId;
      }
      id = R.id.ivFourteenDays;
      ImageView ivFourteenDays = ViewBindings.findChildViewById(rootView, id);
      if (ivFourteenDays == null) {
        break missingId;
      }
      id = R.id.ivSevenDays;
      ImageView ivSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (ivSevenDays == null) {
        break missingId;
      }
      id = R.id.ivThirtyDays;
      ImageView ivThirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (ivThirtyDays == null) {
        break missingId;
      }
      id = R.id.llAllTime;
      LinearLayout llAllTime = ViewBindings.findChildViewById(rootView, id);
      if (llAllTime == null) {
        break missingId;
      }
      id = R.id.llCustomRange;
      LinearLayout llCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (llCustomRange == null) {
        break missingId;
      }
      id = R.id.llFourteenDays;
      LinearLayout llFourteenDays = ViewBindings.findChildViewById(rootView, id);
      if (llFourteenDays == null) {
        break missingId;
      }
      id = R.id.llSevenDays;
      LinearLayout llSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (llSevenDays == null) {
        break missingId;
      }
      id = R.id.llThirtyDays;
      LinearLayout llThirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (llThirtyDays == null) {
        break missingId;
      }
      id = R.id.tvAllTime;
      TextView tvAllTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllTime == null) {
        break missingId;
      }
      id = R.id.tvCustomRange;
      TextView tvCustomRange = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomRange == null) {
        break missingId;
      }
      id = R.id.tvFourteenDays;
      TextView tvFourteenDays = ViewBindings.findChildViewById(rootView, id);
      if (tvFourteenDays == null) {
        break missingId;
      }
      id = R.id.tvSelectRange;
      TextView tvSelectRange = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRange == null) {
        break missingId;
      }
      id = R.id.tvSevenDays;
      TextView tvSevenDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSevenDays == null) {
        break missingId;
      }
      id = R.id.tvThirtyDays;
      TextView tvThirtyDays = ViewBindings.findChildViewById(rootView, id);
      if (tvThirtyDays == null) {
        break missingId;
      }

      // Reached only when all seventeen views exist; the cast throws a ClassCastException for any
      // root type other than NestedScrollView.
      return new DialogRangeSelectBinding((NestedScrollView) rootView, btnApplyRange, ivAllTime, ivCustomRange, ivFourteenDays, ivSevenDays, ivThirtyDays, llAllTime, llCustomRange, llFourteenDays, llSevenDays, llThirtyDays, tvAllTime, tvCustomRange, tvFourteenDays, tvSelectRange, tvSevenDays, tvThirtyDays);
    }
    // getResourceName gives the id's full resource name, so the message identifies the view
    // without a numeric lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
