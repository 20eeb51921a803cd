/*
 * Binds the get_answers_item layout, a MaterialCardView holding the TextViews titleText and
 * descriptionText; inflate hands the root to bind, which requires both ids and throws a
 * NullPointerException naming the first absent one.
 */
package com.ixrodor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.ixrodor.app.R;

public final class GetAnswersItemBinding implements ViewBinding {
  /**
   * bind casts the given view to MaterialCardView, so the item layout's root must be that class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  public GetAnswersItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GetAnswersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetAnswersItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is left false so the inflater returns the card itself; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.get_answers_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetAnswersItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText is checked first, so if both ids are absent only titleText appears in the error.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new GetAnswersItemBinding((MaterialCardView) rootView, titleText, descriptionText);
    }
    // id keeps the failed lookup, e.g. a message ending in id/descriptionText when only the
    // description is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
