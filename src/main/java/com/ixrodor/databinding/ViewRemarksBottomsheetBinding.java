/*
 * Connects the view_remarks_bottomsheet layout to thirteen typed children under a ConstraintLayout
 * root: a MaterialCardView, a LinearLayout container, an ImageView, a remarks RecyclerView and
 * nine TextViews. inflate builds the tree and passes its root to bind. bind resolves the IDs in a
 * fixed order, stopping at the first one not found, and then throws a NullPointerException naming
 * it. Because the constructor is private, bind is the only way to get an instance, so every field
 * of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class ViewRemarksBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView detailFour;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView remarksList;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailThree;

  @NonNull
  public final TextView nameText;

  /**
   * The constructor is private, so every instance comes from bind after all thirteen lookups have
   * succeeded.
   */
  private ViewRemarksBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card, @NonNull LinearLayout container, @NonNull TextView detailFour, @NonNull TextView detailOne, @NonNull ImageView icon, @NonNull RecyclerView remarksList, @NonNull TextView statusText, @NonNull TextView subtitleText, @NonNull TextView dateText, @NonNull TextView detailTwo, @NonNull TextView titleText, @NonNull TextView detailThree, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.detailFour = detailFour;
    this.detailOne = detailOne;
    this.icon = icon;
    this.remarksList = remarksList;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.detailTwo = detailTwo;
    this.titleText = titleText;
    this.detailThree = detailThree;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemarksBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not applied
    // at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemarksBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the sheet root as the
    // result, and addView attaches it on request. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.view_remarks_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemarksBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // The search follows this order, not the field declaration order. For instance, detailFour is
    // checked before detailOne, so if both are absent the error names detailFour.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.detailFour;
      TextView detailFour = ViewBindings.findChildViewById(rootView, id);
      if (detailFour == null) {
        break missingId;
      }
      id = R.id.detailOne;
      TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }
      // The lookup result is assigned as an ImageView, so a view with this ID of another class
      // throws ClassCastException here rather than being reported as missing.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.remarksList;
      RecyclerView remarksList = ViewBindings.findChildViewById(rootView, id);
      if (remarksList == null) {
        break missingId;
      }
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }
      id = R.id.detailTwo;
      TextView detailTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailTwo == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.detailThree;
      TextView detailThree = ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // All thirteen children were found, but the root must still be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new ViewRemarksBottomsheetBinding((ConstraintLayout) rootView, card, container, detailFour, detailOne, icon, remarksList, statusText, subtitleText, dateText, detailTwo, titleText, detailThree, nameText);
    }
    // id holds the lookup that failed; its full resource name goes into the exception message so
    // the absent view can be traced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
